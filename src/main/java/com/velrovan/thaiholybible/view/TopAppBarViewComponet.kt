/*
 * Draws the reading screen's 56dp top bar and routes its taps: the book name opens the book-list
 * popup through its transition state, the chapter number goes to ChapterOnClick, and the two icons
 * call the modules-sheet and settings callbacks. It reads shared state directly: darkmode and
 * theme for the bar colour, chapernum for the chapter shown, and utils.booknum to pick the book
 * list's page. The popup's page is written to testmentpopuppagervalue in the same click that opens
 * it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.testmentpopuppagervalue
import com.velrovan.thaiholybible.view.home.theme

/**
 * The reading screen's top bar: the book (opens the book list on its testament), the chapter
 * (opens the chapter picker), the modules sheet and the settings.
 */
@Composable
fun TopAppBarViewComponet(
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
    // In dark mode the bar is black. Otherwise theme.value must hold a colour string that
    // parseColor accepts, such as "#RRGGBB", or composition throws.
    val barColor = Color(android.graphics.Color.parseColor(if (darkmode.value) "#000000" else theme.value))
    Row(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(barColor)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            bookname, Modifier
                .testTag("book")
                .clickable {
                    // Book numbers here are 0-based: below 39 selects page 0, and 39 or above
                    // selects page 1. For example, booknum 38 gives 0 and booknum 39 gives 1. The
                    // page is written before the popup's target state changes.
                    testmentpopuppagervalue.value = if (utils.booknum.value < 39) 0 else 1
                    // Setting targetState rather than currentState lets a transition observing
                    // this state animate the popup in.
                    bookListPopup.targetState = true
                }
                .padding(8.dp),
            color = Color.White, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(18)
        )
        // chapernum is 0-based and shown plus one; the click hands back the raw 0-based value, so
        // chapter "5" passes 4.
        Text(
            "${chapernum.value + 1}", Modifier
                .testTag("chapter")
                .clickable { ChapterOnClick(chapernum.value) }
                .padding(8.dp),
            color = Color.White, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(18)
        )
        // An empty weighted Row takes the leftover width, which pushes the two icons to the right
        // end.
        Row(Modifier.weight(1f)) {}
        // Size comes before clickable and padding, so the touch area is the full 40dp square and
        // the icon draws in the inner 24dp (40 minus 8 on each side).
        Icon(
            painterResource(R.drawable.menu_icon), "modules",
            Modifier
                .size(40.dp)
                .clickable { modelBottomSheetState(true) }
                .padding(8.dp),
            tint = Color.White
        )
        // This uses the same 40dp target with 8dp inset as the modules icon, so the two line up.
        Icon(
            painterResource(R.drawable.setting), "settings",
            Modifier
                .size(40.dp)
                .clickable { openSettingMenu() }
                .padding(8.dp),
            tint = Color.White
        )
    }
}
