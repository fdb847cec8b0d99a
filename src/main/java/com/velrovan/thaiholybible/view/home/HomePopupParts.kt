/*
 * Builds the home screen's popups and verse-action pieces: the highlight colour card, the note
 * icon and editor, the copied, bookmark and note confirmations, and the chapter-read popup that
 * moves on to the next chapter. It also saves a verse's highlight colour. Most popups share
 * popupMessage's layout of a picture, a bold message and a full-width okay bar in the theme
 * colour. They close by setting commonpopupvariable to utils.closeCommonPopup. They read the
 * shared reading position (chapernum, verseIndex, utils.booknum) instead of taking it as
 * parameters, so they show whichever chapter and verse is current when they compose.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.imagechangeforAlertJesus
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

/** The highlight colours of the colour card. */
fun getColorsforToppopupWindow(): List<Color> =
    utils.color_popup_highlight.map { Color(android.graphics.Color.parseColor(it)) }

/** The note icon of the colour card. */
@Composable
fun AddNoteIconwithBackgroundColor(onClick: () -> Unit) {
    // clickable comes before padding, so the whole circleshapeforcolor-sized square takes taps
    // while the icon is drawn 10 dp inside it.
    Icon(
        painterResource(R.drawable.n_notes), "note",
        Modifier
            .size(utils.circleshapeforcolor.dp)
            .clickable { onClick() }
            .padding(10.dp)
    )
}

/** Saves the verse's highlight (highlight 1) or opens its note (highlight 0). */
fun add_NoteColor_Highlight(
    mainActivity: MainActivity, booknum: Int, chapternum: Int, verseIndex: Int, highlight: Int,
    loginApisObj: LoginApis, showSnacBarShow: () -> Unit
) {
    // Only highlight == 1 is tested. A value of 1 closes the verse popup by setting PopUp_state to
    // 0. Any other value switches the common popup to the add-note popup. The remaining parameters
    // are not read in this body.
    if (highlight == 1) {
        PopUp_state.value = 0
    } else {
        commonpopupvariable.value = utils.addNotesPopup
    }
}

/** Stores color as the verse's highlight, replacing the one it had. */
fun verseColorSaver_viewModel.updateVerseColor(color: Color, verseIndex: Int, booknum: Int, chapternum: Int) {
    // Masking with 0xFFFFFF drops the alpha byte and keeps RGB. For example, an ARGB of 0xFFFFEB3B
    // gives 0x00FFEB3B, which formats as "#FFEB3B". The stored string therefore never carries
    // transparency.
    val hex = String.format("#%06X", 0xFFFFFF and color.toArgb())
    // The same millisecond timestamp goes with either the update or the insert.
    val time = Calendar.getInstance().timeInMillis
    // If a highlight already exists for this book, chapter and verse, it is updated in place.
    // Otherwise a new row is inserted with id 0 and the last flag false. This keeps at most one
    // colour per verse.
    if (check(booknum, chapternum, verseIndex))
        onEvent(HighLightEvent.UpdateHightLightColor(booknum, chapternum, verseIndex, hex, time))
    else onEvent(HighLightEvent.InsertHighLightColor(versecolorSaver(0, booknum, chapternum, verseIndex, hex, time, false)))
    // ticksetter receives the same hex, so the colour card can mark the chosen swatch without
    // re-reading storage.
    ticksetter.value = hex
}

/** The action row while its entries load. */
fun bottompopupviewLoading(mainActivity: MainActivity): LazyListScope.() -> Unit = {
    items(7) { CircularProgressIndicator(Modifier.padding(20.dp).size(40.dp)) }
}

/** The action row's entries. */
fun bottompopupviewList(
    list: BottomMenuList, mainActivity: MainActivity, darkmode: Boolean, bookname: String, showSnacBarShow: () -> Unit,
    bookmarkViewModel: Bookmark_viewModel, loginApis: LoginApis, navController: NavHostController, noteValueAssign: () -> Unit
): LazyListScope.() -> Unit = BottompopupviewLazyRow(
    mutableStateOf(list), mainActivity, darkmode, bookname, showSnacBarShow, bookmarkViewModel, loginApis, navController,
    noteValueAssign
)::invoke

/**
 * Shared layout for the confirmation popups. The okay bar runs onOkay, which by default just
 * closes the common popup. Callers such as readPopupContent pass their own action instead.
 */
@Composable
private fun popupMessage(
    mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel, bg: Int, message: String,
    onOkay: () -> Unit = { commonpopupvariable.value = utils.closeCommonPopup }
) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives the picture all the height left after the message and the 55 dp okay
        // bar, so those two are never pushed off the card.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            imagechangeforAlertJesus(Modifier, mainActivity, popupImageViewmodelObj)
        }
        Text(
            message, Modifier.padding(10.dp).testTag("popup message"), fontWeight = FontWeight.Bold,
            fontSize = getNonScaledSp(19), color = Color.Black
        )
        // bg is an ARGB int turned into the bar's colour. The label on it is always white, so bg
        // needs to be dark enough to read against.
        Box(
            Modifier
                .padding(7.dp)
                .fillMaxWidth()
                .height(55.dp)
                .background(Color(bg))
                .clickable { onOkay() },
            contentAlignment = Alignment.Center
        ) {
            Text(mainActivity.resources.getString(R.string.label_okay), color = Color.White, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/** The verse-copied popup. */
@Composable
fun imageCardContent(mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel, bg: Int) =
    popupMessage(mainActivity, popupImageViewmodelObj, bg, mainActivity.resources.getString(R.string.label_copied_successfully))

/** The chapter-read popup; its button goes on to the next chapter. */
@Composable
fun readPopupContent(
    mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel, bookname: String, bg: Int,
    coroutineScope: CoroutineScope, pagerStateforlazycolumn: LazyListState, toolbarOffsetHeightPx: MutableState<Int>
) = popupMessage(
    mainActivity, popupImageViewmodelObj, bg,
    "$bookname ${chapernum.value + 1}\n" + mainActivity.resources.getString(R.string.mark_as_read)
) {
    // The popup is closed before the chapter changes, so the popup never sits over the new
    // chapter.
    commonpopupvariable.value = utils.closeCommonPopup
    // Step 1 means forward. changeChapter also crosses into the next book, and it returns without
    // moving when this is the last chapter of the last book.
    changeChapter(mainActivity, 1, coroutineScope, pagerStateforlazycolumn, toolbarOffsetHeightPx)
}

/** The chapter-unread popup's card. */
@Composable
fun unreadCardContent(mainActivity: MainActivity) {
    // chapernum is 0-based, so index 4 shows as chapter 5 after the book title.
    Text(
        "${BookTitle.ifEmpty { "" }} ${chapernum.value + 1}", Modifier.padding(20.dp),
        fontSize = getNonScaledSp(17), color = Color.Black
    )
}

/** The bookmark added / removed popup (utils.ALERTCONTENT). */
@Composable
fun bookmarkCardContent(popupImageViewmodelObj: popupimageEntity_viewmodel, mainActivity: MainActivity, bg: Int) =
    popupMessage(mainActivity, popupImageViewmodelObj, bg, utils.ALERTCONTENT)

/** The note popup saved: notespopupText. */
@Composable
fun noteUpdateContent(mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel, bg: Int) =
    popupMessage(mainActivity, popupImageViewmodelObj, bg, notespopupText)

/** The note editor of the selected verse: save, delete (when it has one) and cancel. */
@Composable
fun notePopupContent(
    bookname: String, fonterFamily: FontFamily, note: String, NotePopupEventHandler: (String?) -> Unit, bg: Int,
    Noter: Note_viewModel, mainActivity: MainActivity, showSnacBarShow: () -> Unit, darkmode: Boolean,
    loginApis_Obj: LoginApis
) {
    // This narrows the nullable handler to a String-only one for the action builders. Passing null
    // itself stays available to callers of NotePopupEventHandler.
    val handler: (String) -> Unit = { NotePopupEventHandler(it) }
    Column(Modifier.padding(12.dp)) {
        // The heading omits the chapter when utils.APPTYPE is 2. Otherwise it shows "book chapter
        // : verse", with both numbers converted from 0-based to 1-based.
        Text(
            "$bookname ${if (utils.APPTYPE != 2) "${chapernum.value + 1} : " else ""}${verseIndex.value + 1}",
            fontWeight = FontWeight.Bold, fontFamily = fonterFamily, color = Color.Black
        )
        // The field is controlled: every keystroke goes to the handler, and the text only changes
        // once the caller passes the new note back in.
        TextField(
            value = note, onValueChange = { NotePopupEventHandler(it) },
            modifier = Modifier.fillMaxWidth().height(160.dp).padding(vertical = 8.dp).testTag("note text")
        )
        Row(Modifier.fillMaxWidth()) {
            TextButton(NoteDismissAction(handler)) { Text(mainActivity.resources.getString(R.string.cancel)) }
            // Delete appears only when the note store already has a note for the current book,
            // chapter and verse, so a new note offers just cancel and save.
            if (Noter.NoteChecker(utils.booknum.value, chapernum.value, verseIndex.value))
                TextButton(NoteDeleteAction(mainActivity, handler, Noter, showSnacBarShow, darkmode)) {
                    Text(mainActivity.resources.getString(R.string.delete_note))
                }
            // This empty weighted row takes the free width, pushing save to the right edge while
            // cancel and delete stay on the left.
            Row(Modifier.weight(1f)) {}
            // The save label takes the theme colour bg, setting it apart from cancel and delete.
            TextButton(NoteSaveAction(note, mainActivity, Noter, showSnacBarShow, darkmode, loginApis_Obj, handler)) {
                Text(mainActivity.resources.getString(R.string.save), color = Color(bg))
            }
        }
    }
}

/** The plan-completed popup. */
@Composable
fun planCompletedContent(mainActivity: MainActivity, navController: NavHostController) {
    // The card fills the popup. Its okay button only clears plancompleted_all, which is what hides
    // this popup.
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(mainActivity.resources.getString(R.string.plan_completed), fontWeight = FontWeight.Bold, color = Color.Black)
        TextButton({ plancompleted_all.value = false }) { Text(mainActivity.resources.getString(R.string.label_okay)) }
    }
}

/** The pause before the rating alert comes up over the reading screen. */
suspend fun rateViewDelay() = kotlinx.coroutines.delay(1000)

