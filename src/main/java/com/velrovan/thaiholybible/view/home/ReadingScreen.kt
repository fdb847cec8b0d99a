/*
 * Builds the Bible reading screen and the controls around its verse list.
 * HomeBoxConstraintsContent stacks the top bar, an optional commentary tab, the verse list
 * (LazyScrollView) and the bottom bar. versecontent draws each verse; on a tap it fills the shared
 * states that the verse actions use, from verseIndex to PopUp_state. The reading position lives in
 * utils.booknum and chapernum. marknexttext toggles the chapter's read mark and calls
 * changeChapter, which also writes the position to preferences, while markasreadtext steps through
 * a reading plan's entries by indexvalue. Most state is global, so these functions cooperate by
 * writing and reading it rather than by returning values.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.GroupModel
import com.velrovan.thaiholybible.view.VerseColumnContent
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reading screen inside the home box: the top bar (book, chapter, modules, settings) over the verse
 * list of the current chapter.
 */
@Composable
fun BoxWithConstraintsScope.HomeBoxConstraintsContent(
    themefiveLazyRowstate: LazyListState,
    mainActivity: MainActivity,
    navController: NavHostController,
    theme_statusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState,
    scope: CoroutineScope,
    homeViewmodel: homeViewmodel,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    pagerStateforlazycolumn: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    toolbarOffsetHeightPx: MutableState<Int>,
    popupImageViewmodel: popupimageEntity_viewmodel,
    BookNameFromBookNum: String,
    ChapterCountFromBookNum: Int,
    textBlinker: MutableState<Color>,
    versevalue: State<VerseScreenUiUpdate>,
    marker: mark_viewModel,
    loadinDialogAds: MutableState<Boolean>
) {
    // showtop and colorfortopbar belong to this composable only and are handed to LazyScrollView.
    // remember has no key, so colorfortopbar keeps the status-bar colour from the first
    // composition even if theme_statusbar changes later.
    val showtop = remember { androidx.compose.runtime.mutableStateOf(true) }
    val colorfortopbar = remember { androidx.compose.runtime.mutableStateOf(Color(theme_statusbar.value)) }
    Column(Modifier.fillMaxSize()) {
        // The top bar's callbacks are small wrappers rebuilt on each composition. The chapter
        // count action is built from the current book's name and chapter count, so it follows a
        // change of book.
        topappbarhide(
            navController, toolbarOffsetHeightPx, pagerState, pagerStateforlazycolumn,
            oldtestmentbooklazycolumn, newtestmentbooklazycolumn, countpopupScrollstate, bookListPopup,
            ChapterCountAction(ChapterCountFromBookNum, BookNameFromBookNum, scope, countpopupScrollstate),
            BookNameFromBookNum, ChapterCountFromBookNum,
            OpenSettingMenuInBarAction(homeViewmodel), ModelBottomSheetStateAction(homeViewmodel),
            mainActivity
        )
        // The commentary tab, under the bar, as the first commit's reader (DismissibleAppBar,
        // view/home/HomeKt.3.kt) shows it: the chapter's commentary opens in its popup.
        if (utils.sharedHelper.getInt(mainActivity, "commentrybibleAPPId") != 0 && utils.sharedHelper.getInt(mainActivity, "commentrybibleisenable") != 0 &&
            utils.readingplanScreenHandler != Screen.readingplansdesc.route
        ) commentryviewholder(mainActivity, utils.booknum, chapernum, toolbarOffsetHeightPx, OpenCommentryPopupAction(homeViewmodel))
        // weight(1f) gives the list whatever height the top bar, the commentary tab and the bottom
        // bar leave over. This keeps the bottom bar on screen below a long chapter.
        Column(Modifier.weight(1f)) {
            // The global states are read with .value at this call. A change of font size, spacing,
            // line height, dark mode or theme therefore recomposes this screen and passes the new
            // values down.
            LazyScrollView(
                mainActivity, colorfortopbar, fonterFamily, sliderPosition.value, fontSpacing.value, lineheight.value,
                darkmode.value, showtop, theme.value, indexvalue, pagerStateforlazycolumn, markasreadcolor, verModel,
                toolbarOffsetHeightPx, versevalue.value, textBlinker, homeViewmodel
            )
        }
        // The bottom bar under the list (the verse actions and sheets drawn later lie over it); left
        // out on the reading plan description screen.
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            // The bottom bar gets its own ModelBottomSheetStateAction wrapper over the same
            // homeViewmodel as the top bar.
            bottombarhide(mainActivity, navController, toolbarOffsetHeightPx, pagerStateforlazycolumn, ModelBottomSheetStateAction(homeViewmodel), Modifier)
        }
    }
}

/** Chapter picker of the top bar: opens the count popup for the current book. */
private fun ChapterCountAction(
    chapterCount: Int, bookname: String, scope: CoroutineScope, countpopupScrollstate: LazyListState
): (Int) -> Unit = { com.velrovan.thaiholybible.view.ChapterCountAction(chapterCount, bookname, scope, countpopupScrollstate)() }

/**
 * One verse of the list: its number and text (highlight colour from colorviewModel), the chapter
 * heading before it, and marks for a bookmark or a note. A tap selects the verse and opens the
 * verse actions.
 */
@Composable
fun versecontent(
    data: verse,
    bkmViewModel: Bookmark_viewModel,
    mainActivity: MainActivity,
    notemViewModel: Note_viewModel,
    chaptertitleName: List<GroupModel>,
    theme: String,
    colorviewModel: verseColorSaver_viewModel,
    darkmode: Boolean,
    sliderPosition: Float,
    fontSpacing: Float,
    lineheight: Float,
    fonterFamily: MutableState<FontFamily>,
    eng_versedatalist: List<eng_verse>?,
    versenumbernumberarray: List<String>,
    filteredallverse: List<verse>,
    homeViewmodelObj: homeViewmodel,
    markviewModel: mark_viewModel,
    versevalue: VerseScreenUiUpdate,
    colorfortopbar: MutableState<Color>,
    coroutineScope: CoroutineScope,
    textBlinker: MutableState<Color>,
    verModel: verse_viewModel,
    index: Int
) {
    // Dark mode decides the colour of both the heading and the verse number's neighbours drawn
    // here; highlight colours come from colorviewModel further down.
    val textColor = if (darkmode) Color.White else Color.Black
    Column(Modifier.fillMaxWidth()) {
        // A heading is drawn when a GroupModel's Verse_No string equals the 1-based verse number,
        // so verse_num 0 matches "1". Only the first match is drawn. Its font is two steps above
        // the verse text's size.
        chaptertitleName.firstOrNull { it.Verse_No == (data.verse_num + 1).toString() }?.let {
            Text(
                it.Title, Modifier.padding(start = 10.dp, top = 10.dp), color = textColor,
                fontWeight = FontWeight.Bold, fontFamily = fonterFamily.value,
                fontSize = getNonScaledSp(sliderPosition.toInt() + 2)
            )
        }
        // The row is grey only while it is the selected verse and PopUp_state is non-zero. Setting
        // PopUp_state back to 0, as changeChapter does, clears the grey from every row.
        Row(
            Modifier
                .fillMaxWidth()
                .background(if (verseIndex.value == data.verse_num && PopUp_state.value != 0) Color.LightGray else Color.Transparent)
                .clickable {
                    // The tap records the verse number, text, bookmark state, note icon colour and
                    // list position, and loads the bottom menu. PopUp_state is written last of
                    // all.
                    verseIndex.value = data.verse_num
                    verseContent.value = data.content
                    Bookmark_button.value = bkmViewModel.BookmarkChecker(data.book_num, data.chapter_num, data.verse_num)
                    // The note icon colour is green when a note exists for this verse and white
                    // otherwise.
                    colorforNoteUpdateIcon =
                        if (notemViewModel.NoteChecker(data.book_num, data.chapter_num, data.verse_num)) Color.Green else Color.White
                    // textClickChecker takes the position in the list (index), whereas verseIndex
                    // holds the 0-based verse_num.
                    textClickChecker.value = index
                    homeViewmodelObj.LoadBottomMenu(mainActivity)
                    PopUp_state.value = utils.heightforcircleshapeforcolor
                }
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .testTag("verse ${data.verse_num + 1}"),
            verticalAlignment = Alignment.Top
        ) {
            // The verse number is shown 1-based at the slider's size, two steps smaller than the
            // heading.
            Text(
                "${data.verse_num + 1}", Modifier.padding(end = 6.dp), color = Color.Gray,
                fontSize = getNonScaledSp(sliderPosition.toInt()), fontFamily = fonterFamily.value
            )
            Column(Modifier.weight(1f)) {
                // VerseColumnContent(...) returns a composable that the trailing () calls at once.
                // A null English verse list is passed on as an empty one.
                VerseColumnContent(
                    colorviewModel, data, darkmode, index, sliderPosition, fontSpacing, lineheight,
                    fonterFamily.value, eng_versedatalist ?: emptyList(), versenumbernumberarray, filteredallverse
                )()
            }
            // Both checkers run again on every composition of the row, separately from the tap's
            // own calls. The marks therefore follow the stored bookmarks and notes whenever the
            // row recomposes.
            if (bkmViewModel.BookmarkChecker(data.book_num, data.chapter_num, data.verse_num))
                Text("\u2605", color = Color(0xFF2E7D32), modifier = Modifier.padding(start = 4.dp))
            if (notemViewModel.NoteChecker(data.book_num, data.chapter_num, data.verse_num))
                Text("\u270E", color = Color(0xFF1565C0), modifier = Modifier.padding(start = 4.dp))
        }
    }
}

/**
 * Under the last verse: the previous and next chapter, and marking this chapter as read (green
 * once read).
 */
@Composable
fun marknexttext(
    context: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    theme: String,
    indexs: MutableState<Int>,
    darkmode: Boolean,
    markasreadcolorChange: (Color) -> Unit,
    markasreadcolor: Color,
    coroutineScope: CoroutineScope,
    pagerStateforlazycolumn: LazyListState,
    toolbarOffsetHeightPx: MutableState<Int>,
    markviewModel: mark_viewModel,
    verModel: verse_viewModel
) {
    val textColor = if (darkmode) Color.White else Color.Black
    // The chapter count is looked up in readName by book_num. If the book is missing, the count is
    // 0, and "next" then shows only when another book follows.
    val chapterCount = readName.firstOrNull { it.book_num == utils.booknum.value }?.chapter_count ?: 0
    // isRead is read at composition, and the tap below uses that same value. For a read chapter
    // the tap deletes the mark, passes white to the colour callback and chooses the unread popup.
    // Otherwise it inserts the mark, passes green and chooses the read popup.
    val isRead = markviewModel.finder(utils.booknum.value, chapernum.value)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            context.resources.getString(if (isRead) R.string.mark_as_unread else R.string.mark_as_read),
            Modifier
                .clickable {
                    if (isRead) markviewModel.delete(utils.booknum.value, chapernum.value)
                    else markviewModel.insert(utils.booknum.value, chapernum.value)
                    markasreadcolorChange(if (isRead) Color.White else Color.Green)
                    commonpopupvariable.value = if (isRead) utils.markUsUnReadPopupn else utils.markUsReadPopupn
                }
                .padding(10.dp),
            color = if (isRead) Color(0xFF2E7D32) else textColor,
            fontFamily = fonterFamily.value, fontWeight = FontWeight.Bold
        )
        // Previous and next are hidden only at the two ends of the Bible, matching the returns in
        // changeChapter.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // For example, book 0 chapter 0 hides "previous". Book 1 chapter 0 shows it, and the
            // tap then goes to book 0's last chapter.
            if (chapernum.value > 0 || utils.booknum.value > 0)
                Text(
                    context.resources.getString(R.string.previous_chapter),
                    Modifier
                        .clickable { changeChapter(context, -1, coroutineScope, pagerStateforlazycolumn, toolbarOffsetHeightPx) }
                        .padding(10.dp),
                    color = textColor, fontFamily = fonterFamily.value
                )
            // "Next" shows while a later chapter or a later book exists. With 66 entries in
            // readName, the last chapter of book 65 hides it.
            if (chapernum.value + 1 < chapterCount || utils.booknum.value + 1 < readName.size)
                Text(
                    context.resources.getString(R.string.next_chapter),
                    Modifier
                        .clickable { changeChapter(context, 1, coroutineScope, pagerStateforlazycolumn, toolbarOffsetHeightPx) }
                        .padding(10.dp),
                    color = textColor, fontFamily = fonterFamily.value
                )
        }
    }
}

/**
 * Moves the reading position one chapter on (step 1) or back (step -1), across book ends, stores
 * it and scrolls the list to its top.
 */
fun changeChapter(
    mainActivity: MainActivity, step: Int, scope: CoroutineScope,
    pagerStateforlazycolumn: LazyListState, toolbarOffsetHeightPx: MutableState<Int>
) {
    var book = utils.booknum.value
    // The new chapter may fall outside the book; the checks below move across the book border. The
    // step is meant as 1 or -1, since a border crossing lands on the previous book's last chapter
    // or the next book's chapter 0 whatever the step's size.
    var chapter = chapernum.value + step
    // At book 0 the function returns without writing anything. Otherwise it moves back one book;
    // for example, book 5 chapter 0 with a chapter_count of 12 for book 4 gives book 4, chapter
    // 11. A previous book missing from readName counts as 1 chapter, which lands on chapter 0.
    if (chapter < 0) {
        if (book == 0) return
        book -= 1
        chapter = (readName.firstOrNull { it.book_num == book }?.chapter_count ?: 1) - 1
    } else if (chapter >= (readName.firstOrNull { it.book_num == book }?.chapter_count ?: 0)) {
        if (book + 1 >= readName.size) return
        book += 1
        chapter = 0
    }
    // Both the preferences and the in-memory states are updated, book before chapter, so a later
    // start and the current screen agree on the position.
    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book)
    utils.booknum.value = book
    utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
    chapernum.value = chapter
    // Resetting verseIndex and PopUp_state drops the verse selection and its grey row. The toolbar
    // offset goes back to 0.
    verseIndex.value = 0
    PopUp_state.value = 0
    toolbarOffsetHeightPx.value = 0
    // The scroll to the first item is launched in scope, so it runs after this function has
    // returned.
    scope.launch { pagerStateforlazycolumn.scrollToItem(0) }
}

/**
 * Under the last verse in reading-plan mode: marks the plan's reading as read, then goes on to the
 * plan's next reading.
 */
@Composable
fun markasreadtext(
    context: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    theme: String,
    loadinDialogAds: MutableState<Boolean>,
    showtop: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    pagerStateforlazycolumn: LazyListState,
    markviewModel: mark_viewModel,
    darkmode: Boolean,
    markasreadcolorChange: (Color) -> Unit,
    markasreadcolor: Color,
    usersViewModelrs: com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel,
    conversationEntriesr: List<com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity>,
    usersViewModelr: com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel,
    versevalue: VerseScreenUiUpdate
) {
    Text(
        context.resources.getString(R.string.mark_as_read),
        Modifier
            .clickable {
                // The mark goes to the chapter on screen (utils.booknum, chapernum). The plan's
                // activity is updated with the numbers of the entry at indexvalue, together with
                // the global planId. The two refer to the same chapter only when the screen shows
                // that entry.
                markviewModel.insert(utils.booknum.value, chapernum.value)
                // indexvalue must be a valid index into conversationEntriesr. With an empty list
                // or an index out of range, this get throws IndexOutOfBoundsException.
                val entry = conversationEntriesr[indexvalue.value]
                usersViewModelrs.updateReadActivity(planId, entry.day, entry.booknum, entry.chapternum, entry.versenum)
                markasreadcolorChange(Color.Green)
                // The plan advances only when another entry follows. With 3 entries and indexvalue
                // at 2, nothing moves; only the mark and the green colour change.
                if (indexvalue.value + 1 < conversationEntriesr.size) {
                    indexvalue.value += 1
                    val next = conversationEntriesr[indexvalue.value]
                    // Only the in-memory position changes here. No preference is written and
                    // verseIndex and PopUp_state are left as they were, unlike in changeChapter.
                    utils.booknum.value = next.booknum.toInt()
                    chapernum.value = next.chapternum.toInt()
                    // The list scrolls back to its first item in coroutineScope after the position
                    // has been set.
                    coroutineScope.launch { pagerStateforlazycolumn.scrollToItem(0) }
                }
            }
            .padding(10.dp),
        color = if (markasreadcolor == Color.Green) Color(0xFF2E7D32) else if (darkmode) Color.White else Color.Black,
        fontFamily = fonterFamily.value, fontWeight = FontWeight.Bold
    )
}

/** The empty chapter's card. */
@Composable
fun noDataCardContent() {
    // Shown in place of the verse list: a single large grey mark, centred both ways on the full
    // size.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("\u2205", fontSize = getNonScaledSp(80), color = Color.Gray)
    }
}
