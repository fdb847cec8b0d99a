/*
 * Supplies small composables, states and actions used by the alternative reader themes. These
 * cover the drawer shade and scroll, the book-row cards, the chapter grid's scroll state,
 * book-click scrolling, toggling a plan reading between read and unread, the account dialog
 * labels, and the drawer's styling values. Most of them read module-level state such as readName,
 * bookListPopup, chapernum, indexvalue and chaptercount instead of taking it as parameters. They
 * therefore show whatever the reading screen has last put there.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces that the other themes' reader files (theme five's drawer and menu, the older book
// lists, the plan reader's footer, the account dialog) name and nothing declared.

/** Theme five's drawer is open while its row shows item 0: a tap on the shade closes it. */
suspend fun scrollThemeRow(rowstate: LazyListState) = rowstate.animateScrollToItem(1)

/** The shade over the reader while theme five's drawer is open. */
@Composable
fun ThemeColorRowview(rowstate: LazyListState) {
    // A translucent black layer (30% alpha) over the whole box. It draws only; closing on a tap is
    // left to the caller.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)))
}

/** The back arrow of the book list's header (themes four and six) closes the list. */
fun arrowDownClick() {
    // Only the target state is set to false here; the list's visibility follows that state.
    bookListPopup.targetState = false
}

// The cards of a book row (as HomeListContent draws them): the book's number, its read chapters
// of all, its chapter count.
@Composable
fun BookCardCover(bookNameFromBookNum: String, index: Int) = BookCardNumber("${readName[index].book_num}", bookNameFromBookNum == readName[index].title)

/**
 * Shows the read count over the chapter total. For example, read 3 and chapters 50 give "3/50".
 */
@Composable
fun BookCardChapters(read: Int, chapters: Int) =
    Text("$read/$chapters", Modifier.padding(horizontal = 5.dp), fontSize = getNonScaledSp(11), fontWeight = FontWeight.Bold)

/**
 * Same card style as the cover, but it shows the book's chapter count. Both cards index readName
 * directly, so index must be within its size.
 */
@Composable
fun BookCardBadge(bookNameFromBookNum: String, index: Int) = BookCardNumber("${readName[index].chapter_count}", bookNameFromBookNum == readName[index].title)

/**
 * current is true when the card's title matches the book passed in. The current book is drawn
 * black and the others dark grey.
 */
@Composable
private fun BookCardNumber(text: String, current: Boolean) = Text(
    text, Modifier.padding(6.dp), color = if (current) Color.Black else Color.DarkGray,
    fontSize = getNonScaledSp(15), fontWeight = FontWeight.Bold
)

/** The chapter the reader is on, as the book lists read it. */
data class ReadingChapter(val chapternum: Int)

/**
 * Each read of this property builds a new derived state that follows chapernum.value, the shared
 * 0-based chapter index.
 */
val verse_viewModel.chapter: State<ReadingChapter> get() = derivedStateOf { ReadingChapter(chapernum.value) }

/**
 * A single file-level list state, so the chapter grid keeps its scroll position across
 * recompositions and across every MainActivity instance.
 */
private val chapterList = LazyListState()

/** The chapter grid of the book list's chapter popup. */
val MainActivity.chapterlistState: LazyListState get() = chapterList

sealed class BibleBookViewEvent {
    /** A book tapped in the book list: its chapter popup opens at the chapter the reader is on. */
    object OnBookClick : BibleBookViewEvent() {
        /**
         * Only the scope, chapternum and the grid state are used. The grid scrolls to chapternum
         * clamped to 0..chaptercount-1. For example, with 50 chapters, 60 becomes 49. With a count
         * of 0, the range collapses to 0..0 and the grid scrolls to 0.
         */
        operator fun invoke(
            verModel: verse_viewModel, booknum: Int, chapternum: Int, bibleViewModel: BibleViewModel,
            scope: CoroutineScope, pagerStateforlazycolumn: LazyListState, chapterlistState: LazyListState
        ) {
            scope.launch { chapterlistState.scrollToItem(chapternum.coerceIn(0, (chaptercount - 1).coerceAtLeast(0))) }
        }
    }
}

/** A verse action of the older popup (the reader's bottom menu list at index). */
fun BottompopupItemContent(mainActivity: MainActivity): @Composable LazyItemScope.(Int) -> Unit = { index ->
    _listofbottompopup.value.menuList.getOrNull(index)?.let { item ->
        Column(Modifier.padding(8.dp)) {
            // This is reached only when index is inside the current menu list, because getOrNull
            // yields null past its end and nothing is drawn. The item's title serves as both the
            // icon's content description and its label.
            Image(painterResource(item.icon), item.title, Modifier.size(30.dp))
            Text(item.title, fontSize = getNonScaledSp(12))
        }
    }
}

/** The plan completed card's picture. */
@Composable
fun congratsContent(mainActivity: MainActivity) =
    Image(painterResource(R.drawable.n_readingplans), mainActivity.resources.getString(R.string.congrats), Modifier.size(90.dp))

/**
 * A white okay label, meant to sit on a coloured button.
 */
@Composable
fun buttonLabel(mainActivity: MainActivity) = Text(mainActivity.resources.getString(R.string.label_okay), color = Color.White)

/** The plan reader's button: the plan's current reading marked read (green), or unread again. */
fun ReadingPlanButtonClick(
    readingplansDaysdetailsViewmodel: readingplans_daysdetails_and_status_viewmodel, versereader: List<planday_activity>,
    markasreadcolor: MutableState<Color>, readplanPlandetailsViewmodel: readingplanactivity_viewmodel, mainActivity: MainActivity
) {
    // indexvalue selects the plan reading now on screen. When it is outside versereader, the click
    // changes nothing.
    val entry = versereader.getOrNull(indexvalue.value) ?: return
    // The colour doubles as the read flag. Green means the reading is marked read, so a tap
    // unmarks it and turns it white. Any other colour marks it read and turns it green.
    if (markasreadcolor.value == Color.Green) {
        readingplansDaysdetailsViewmodel.updateUnReadActivity(planId, entry.day, entry.booknum, entry.chapternum, entry.versenum)
        markasreadcolor.value = Color.White
    } else {
        readingplansDaysdetailsViewmodel.updateReadActivity(planId, entry.day, entry.booknum, entry.chapternum, entry.versenum)
        markasreadcolor.value = Color.Green
    }
}

// The account dialog's buttons once the red one has moved them apart: back, and delete.
@Composable
fun loginButtonText() = Text(stringResource(R.string.cancel), color = Color.White)

@Composable
fun deleteButtonText() = Text(stringResource(R.string.label_delete), color = Color.White)

/**
 * Uses the same delete label as deleteButtonText, for the text drawn inside the red circle.
 */
@Composable
fun redCircleInsideText() = Text(stringResource(R.string.label_delete), color = Color.White)

// Theme five's drawer list (drawercontentThemefive): an entry's name and its two badges (none
// here), the selection colour, and the per-name font when a language is picked in its spinner.
val NavBarSubList.name: String get() = MainMenuName
/**
 * Both badge texts are always empty, so the drawer shows no badges.
 */
val NavBarSubList.leftaboveBox: String get() = ""
val NavBarSubList.rightaboveBox: String get() = ""

/** Whether the drawer marks its entries as selected (it does not). */
const val drawerMenuEarth = false

/**
 * A light blue selection colour. It is held in mutable state so a change recomposes everything
 * that reads it.
 */
val selectedcolorAll = mutableStateOf(Color(0xFFE3F2FD))

/** The drawer's language spinner: whether a language is picked (the names then take its font). */
object num {
    // Starts false; the drawer names only switch font once this becomes true.
    val spinnerselectedItem = mutableStateOf(false)
}

/**
 * The receiver string is not read, so every name gets the same regular font.
 */
fun String.fontfamily_akkpun(): FontFamily = FontFamily(Font(R.font.regular))

/**
 * Returns its argument unchanged.
 */
fun fontFamily(family: FontFamily): FontFamily = family

/** A large tablet (smallest width 720 dp or more). */
fun utils.Companion.isLargeTablet(context: android.content.Context) = context.resources.configuration.smallestScreenWidthDp >= 720

/**
 * A small grey "English" label for the drawer's language choice.
 */
@Composable
fun utils.Companion.Button_English() = Text("English", Modifier.padding(4.dp), fontSize = getNonScaledSp(12), color = Color.Gray)

/** A grey placeholder row while the drawer's entries load. */
@Composable
fun Shimmer_progressMenuLayout() = Box(Modifier.padding(vertical = 6.dp).fillMaxWidth().height(33.dp).background(Color(0xFFE0E0E0)))
