/*
 * Builds the home screen body behind the drawer: a full-size box whose content tilts around the
 * vertical axis as the theme color row scrolls, holding the app bar, plus an overlay card that
 * carries that theme row. The caller owns every list, pager and transition state passed in, and
 * this composable mostly forwards them to DismissibleAppBar. It also reads the theme row state
 * itself to set the tilt and to decide whether the overlay shows. A tap on the overlay hands that
 * same state to scrollThemeRow on the coroutine scope created here.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.launch

/**
 * Main content of the drawer screen: the themed background with the app bar, and a card
 * shown while the theme row is at its first item.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MaincontentofDrawerScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    fonterFamily: MutableState<FontFamily>,
    modifier: Modifier,
    pagerState: PagerState,
    pagerStateforlazycolumn: LazyListState,
    themefiveLazyRowstate: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    bookListPopup: MutableTransitionState<Boolean>,
    toolbarOffsetHeightPx: MutableState<Int>,
    popupImageViewmodelObj: popupimageEntity_viewmodel,
    versevalue: VerseScreenUiUpdate,
    ChapterOnClick: (Int) -> Unit,
    bookname: String,
    chaptercount: Int,
    openSettingMenu: () -> Unit,
    openCommentry: () -> Unit,
    modelBottomSheetState: (Boolean) -> Unit,
    textBlinker: MutableState<Color>,
    homeViewmodelObj: homeViewmodel
) {
    // The scope survives recompositions and is cancelled when this composable leaves composition,
    // so coroutines launched from the overlay tap, or by the app bar through insidescope, stop
    // with the screen.
    val coroutineScope = rememberCoroutineScope()

    // Tilts the content while the theme row is scrolled within its first item
    Box(modifier = Modifier
        .graphicsLayer {
            // The state is read inside the graphicsLayer block, so scrolling updates only the
            // layer and does not recompose the content. Offset 0 gives 0/15 - 10 = -10 degrees,
            // offset 75 gives -5, and offset 143 gives about -0.47. Any offset above 143, or first
            // visible index 1, gives 0, so the content straightens as the first item scrolls away.
            // Only index 1 is tested; at other indexes the formula is applied to the offset alone.
            rotationY = if (themefiveLazyRowstate.firstVisibleItemIndex ==
                1 || themefiveLazyRowstate.firstVisibleItemScrollOffset > 143
            ) 0f else
                themefiveLazyRowstate.firstVisibleItemScrollOffset.toFloat() / 15 - 10
        }
        .fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The caller's modifier lays out this column, and the same modifier is reused on the
        // overlay card below. The black or white background follows darkmode and is repeated on
        // the nested box and column so each fills its own bounds in that color.
        Column(
            modifier = modifier.background(if (darkmode.value) Color.Black else Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(
                    if (darkmode.value) Color.Black else Color.White
                ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (darkmode.value) Color.Black else Color.White
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // sliderPosition, fontSpacing, lineheight, darkmode and theme are unwrapped
                    // with .value, so the app bar receives their current values. The MutableState
                    // and list-state parameters are passed through unchanged so the app bar can
                    // read and change them.
                    DismissibleAppBar(
                        mainActivity = mainActivity,
                        booknum = utils.booknum,
                        chapernum = chapernum,
                        navController = navController,
                        fonterFamily = fonterFamily,
                        sliderPosition = sliderPosition.value,
                        fontSpacing = fontSpacing.value,
                        lineheight = lineheight.value,
                        darkmode = darkmode.value,
                        theme = theme.value,
                        index = tts_index,
                        pagerStateforlazycolumn = pagerStateforlazycolumn,
                        markasreadcolor = markasreadcolor,
                        verModel =  verModel,
                        insidescope = coroutineScope,
                        pagerState = pagerState,
                        themefiveLazyRowstate = themefiveLazyRowstate,
                        oldtestmentbooklazycolumn = oldtestmentbooklazycolumn,
                        newtestmentbooklazycolumn = newtestmentbooklazycolumn,
                        countpopupScrollstate = countpopupScrollstate,
                        bookListPopup = bookListPopup,
                        toolbarOffsetHeightPx = toolbarOffsetHeightPx,
                        versevalue = versevalue,
                        ChapterOnClick = ChapterOnClick,
                        bookname = bookname,
                        chaptercount = chaptercount,
                        openSettingMenu = openSettingMenu,
                        openCommentry = openCommentry,
                        modelBottomSheetState = modelBottomSheetState,
                        textBlinker = textBlinker,
                        homeViewmodelObj = homeViewmodelObj
                    )
                }
            }
        }
        // firstVisibleItemIndex is read during composition, so the overlay appears or disappears
        // as the row's first visible index changes. It is declared after the column inside the
        // Box, so it draws on top of the app bar content at the top start.
        if(themefiveLazyRowstate.firstVisibleItemIndex == 0) {
            Card(modifier = modifier
                .noRippleClickable {
                    // The click handler is not a coroutine, so the scroll is launched on the
                    // remembered scope.
                    coroutineScope.launch {
                        scrollThemeRow(themefiveLazyRowstate)
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp) {
                // The card is transparent with zero elevation, so only the row shows, driven by
                // the same themefiveLazyRowstate as the tilt and the visibility check.
                ThemeColorRowview(
                    rowstate = themefiveLazyRowstate
                )
            }
        }
    }
}
