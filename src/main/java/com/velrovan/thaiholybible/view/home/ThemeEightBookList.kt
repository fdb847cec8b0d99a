/*
 * Builds a two-page book list: a title bar with the testament tabs above a horizontal pager whose
 * page 0 lists Old Testament items and page 1 New Testament items. One PagerState is shared by the
 * bar and the pager. The bar gets the current testament that homeViewmodel derives from that
 * state, and its tab callbacks scroll the same state. Before any tab is used, the pager is moved
 * to the page stored in testmentpopuppagervalue. Both pages get the same list state, colours, font
 * size and second-language holder, so only the item builder differs between them.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Theme 8's book list sheet: its title bar with the two testament tabs over a pager of the Old
 * and the New Testament books. A book opens the chapter picker.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ThemeEightBookList(
    mainActivity: MainActivity,
    scope: CoroutineScope,
    pagerState: PagerState,
    homeViewmodelObj: homeViewmodel,
    pagerStateforlazycolumn: LazyListState,
    verModel: verse_viewModel,
    marker: mark_viewModel,
    fontFamily: FontFamily,
    biLanBookName: BibleSecondViewModel?
) {
    // Holds the given BibleSecondViewModel or, when none is given, the activity-scoped one. The
    // same holder is passed to both item builders.
    val secondBible = Ref.ObjectRef<BibleSecondViewModel>().apply {
        element = biLanBookName ?: ViewModelProvider(mainActivity)[BibleSecondViewModel::class.java]
    }
    val currentTestament = homeViewmodelObj.getCurrentTestament(pagerState)
    // Text colour follows darkmode: white on the dark background, black on the light one.
    val modeColor = if (darkmode.value) Color.White else Color.Black
    // The background goes to the item builders as a hex string, not as a Color.
    val background = if (darkmode.value) "#000000" else "#FFFFFF"
    // theme.value must be a colour string that android.graphics.Color.parseColor accepts, such as
    // "#3e54af"; otherwise parseColor throws IllegalArgumentException.
    val themeColor = Color(android.graphics.Color.parseColor(theme.value))
    // opens on the testament its opener chose (the top bar's book, the modules sheet's testaments)
    LaunchedEffect(Unit) { pagerState.scrollToPage(testmentpopuppagervalue.value) }
    Column {
        // The first tab callback animates the pager to page 1 and the second to page 0. Both run
        // in the passed scope, because animateScrollToPage is a suspend call.
        BookshowpopuptopAppbar(
            mainActivity, scope, currentTestament.value, bookListPopup, theme.value,
            { scope.launch { pagerState.animateScrollToPage(1) } },
            { scope.launch { pagerState.animateScrollToPage(0) } },
            pagerState, currentTestament
        )
        // count = 2 fixes the pages. Page 0 gets OldTestamentItems and any other page gets
        // NewTestamentItems, each in a full-size LazyColumn.
        HorizontalPager(count = 2, state = pagerState) { page ->
            LazyColumn(
                Modifier.fillMaxSize(),
                content = if (page == 0) OldTestamentItems(
                    mainActivity, scope, pagerStateforlazycolumn, verModel, marker, fontFamily, background,
                    modeColor, 16.sp, themeColor, secondBible
                ) else NewTestamentItems(
                    mainActivity, scope, pagerStateforlazycolumn, verModel, marker, fontFamily, background,
                    modeColor, 16.sp, themeColor, secondBible
                )
            )
        }
    }
}
