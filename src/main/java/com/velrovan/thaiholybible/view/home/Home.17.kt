/*
 * Builds parts of the home screen: a tappable icon-and-label cell for a bottom popup, a wrapper
 * that hands its arguments to TopAppBarViewComponet, and a scroll-direction test on LazyListState.
 * BottomBarCard takes its icon id and title from a bottompopup item and picks the tint and text
 * colour from darkmode. A set bookmark flag turns the bookmark icon green. isScrollingUp keeps the
 * last seen index and offset in remembered state and compares each new scroll position against
 * them.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.TopAppBarViewComponet
import com.velrovan.thaiholybible.view.utils


/**
 * Tapping anywhere in the column calls buttonClick. Bookmark_button affects the tint only when
 * item.icon is the bookmark drawable.
 */
@Composable
fun BottomBarCard(
    item: bottompopup, mainActivity: MainActivity, darkmode: Boolean, buttonClick: () -> Unit, Bookmark_button: Boolean
) {
    Column(
        modifier = Modifier
            .padding(2.dp)
            .clickable { buttonClick() }
            .height(if (utils.isTabDevice(mainActivity)) {
                115.dp
            } else {
                90.dp
            }), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The tint is chosen by comparing the drawable id with known resources. Share, copy and
        // any unlisted icon all follow darkmode: white when dark, black otherwise.
        Icon(painter = painterResource(id = item.icon), contentDescription = "", modifier = Modifier
            .padding(15.dp)
            .size(utils.iconfortopbar.dp), tint = if (item.icon == R.drawable.share) {
            if (darkmode) {
                Color.White
            } else {
                Color.Black
            }
        } else if (item.icon == R.drawable.copy) {
            if (darkmode) {
                Color.White
            } else {
                Color.Black
            }
        } else if (item.icon == R.drawable.bookmark) {
            // When Bookmark_button is true the icon is green in either theme.
            if (Bookmark_button) {
                Color.Green
            } else {
                if (darkmode) {
                    Color.White
                } else {
                    Color.Black
                }
            }
        } else if (item.icon == R.drawable.note) {
            // The note icon is the only one whose tint ignores darkmode here and comes from
            // colorforNoteUpdateIcon.
            colorforNoteUpdateIcon
        } else {
            if (darkmode) {
                Color.White
            } else {
                Color.Black
            }
        })

        Text(
            text = item.title, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 1.dp),
            color = if (darkmode) {
                Color.White
            } else {
                Color.Black
            }, fontSize = if (utils.isTabDevice(mainActivity)) {
                // Tablets use utils.fontsizefortoppar and phones a fixed 14, both passed through
                // getNonScaledSp.
                getNonScaledSp(utils.fontsizefortoppar)
            } else {
                getNonScaledSp(14)
            },
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Adds no logic of its own: every argument goes to TopAppBarViewComponet in the same order, so a
 * change to that component's parameters must be mirrored here.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun topappbarhide(
    navController: NavHostController,
    toolbarOffsetHeightPx: MutableState<Int>,
    pagerState: PagerState,
    pagerStateforlazycolumn: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    bookListPopup: MutableTransitionState<Boolean>,
    ChapterOnClick: (Int) -> Unit,
    bookname: String,
    ChapterCountFromChapterNumber: Int,
    openSettingMenu: () -> Unit,
    modelBottomSheetState: (Boolean) -> Unit,
    mainActivity: MainActivity,
) {
    TopAppBarViewComponet(
        navController,
        toolbarOffsetHeightPx,
        pagerState,
        pagerStateforlazycolumn,
        oldtestmentbooklazycolumn,
        newtestmentbooklazycolumn,
        countpopupScrollstate,
        bookListPopup,
        ChapterOnClick,
        bookname,
        ChapterCountFromChapterNumber,
        openSettingMenu,
        modelBottomSheetState,
        mainActivity
    )
}


// True while the list is moving towards its start (or not moving at all).
@Composable
fun LazyListState.isScrollingUp(): Boolean {
    // The state is keyed on the LazyListState, so a different list instance starts from its own
    // current position rather than comparing against another list's values.
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            // Example: moving from item 5 to item 4 gives 5 > 4, which is true. Within the same
            // item, an offset change from 120 to 80 gives true, while 80 to 120 gives false.
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                previousScrollOffset >= firstVisibleItemScrollOffset
            }.also {
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}
