/*
 * Lays out the home reading screen as one full-size box with four layers: the verse list, a top
 * column holding a loading bar and the hideable top bar, a row of floating scroll and commentary
 * controls, and a bottom bar. A nested-scroll connection turns vertical scroll deltas into
 * toolbarOffsetHeightPx. That shared state is kept between -70 and 0 and is handed to the list,
 * the top bar, the commentary holder and the bottom bar, so all of them read one offset. Which
 * controls appear is decided on each composition from sharedHelper values and
 * utils.readingplanScreenHandler.
 */
package com.velrovan.thaiholybible.view.home

import android.annotation.SuppressLint
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScrollConnection
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

// Verse list with the collapsing top bar, the bottom bar and the floating scroll and commentary controls.
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalUnitApi
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@SuppressLint("AutoboxingStateCreation", "UnusedTransitionTargetStateParameter")
@Composable
fun DismissibleAppBar(
    mainActivity: MainActivity,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    navController: NavHostController,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: Float,
    fontSpacing: Float,
    lineheight: Float,
    darkmode: Boolean,
    theme: String,
    index: MutableState<Int>,
    pagerStateforlazycolumn: LazyListState,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    insidescope: CoroutineScope,
    pagerState: PagerState,
    themefiveLazyRowstate: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    bookListPopup: MutableTransitionState<Boolean>,
    toolbarOffsetHeightPx: MutableState<Int>,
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

    // Kept across recompositions and passed to LazyScrollView as colorfortopbar, so the list can
    // change it; it starts as yellow.
    val color = remember {
        mutableStateOf(Color.Yellow)
    }

    // Passed to the list as showtop and starts false; nothing else in this function reads or
    // writes it.
    val isnightmodeenable = remember {
        mutableStateOf(false)
    }

    // Remembered so one connection object survives recompositions instead of a new one being
    // attached each time.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Example: from offset 0, a drag with delta -30 gives -30; a further -50 gives
                // -80, which is clamped to -70; a delta of +100 then gives 30, which is clamped to
                // 0. toInt truncates toward zero, so -30.7 is stored as -30.
                val delta = available.y
                val newOffset = toolbarOffsetHeightPx.value + delta
                toolbarOffsetHeightPx.value = newOffset.coerceIn(-70f, 0f).toInt()
                // Returning Offset.Zero consumes nothing, so the verse list still receives the
                // whole scroll and the bar offset only follows it.
                return Offset.Zero
            }
        }
    }

    // Placing nestedScroll on the outer box lets it see pre-scroll events from scrollable children
    // such as the verse list.
    val modifier = Modifier
        .fillMaxSize()
        .nestedScroll(nestedScrollConnection)

    // Box children are drawn in order, so the list is at the bottom and the top column, the
    // controls and the bottom bar are drawn over it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyScrollView(
            mainActivity = mainActivity,
            colorfortopbar = color,
            fonterFamily = fonterFamily,
            sliderPosition = sliderPosition,
            fontSpacing = fontSpacing ,
            lineheight = lineheight,
            darkmode = darkmode,
            showtop = isnightmodeenable,
            theme = theme,
            indexs = index,
            pagerStateforlazycolumn = pagerStateforlazycolumn,
            markasreadcolor = markasreadcolor,
            verModel = verModel,
            toolbarOffsetHeightPx = toolbarOffsetHeightPx,
            versevalue = versevalue,
            textBlinker = textBlinker,
            homeViewmodelObj = homeViewmodelObj
        )


        Column(
            modifier =
            Modifier
                .align(Alignment.TopCenter)
                .noRippleClickable { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            //region Getting Book or Chapcount online or offline Loading
            if (gettingOfflineDataLoader.value) {
                // Shown while gettingOfflineDataLoader is true. It is black in dark mode;
                // otherwise the theme string goes through android.graphics.Color.parseColor, which
                // throws IllegalArgumentException for a string it cannot parse.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = if (darkmode) {
                        Color.Black
                    } else {
                        Color(android.graphics.Color.parseColor(theme))
                    },
                    backgroundColor = Color.White
                )
            }
            //endregion

            topappbarhide(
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
                chaptercount,
                openSettingMenu,
                modelBottomSheetState,
                mainActivity
            )
        }

        // The box spans the full width so the Row can be aligned to CenterEnd, which places the
        // controls at the right edge.
        Box (modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
            Row(modifier = Modifier.align(alignment = Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically){
                // The scroll control is added only when the stored AUTOSCROLLENABLE flag is false.
                if(!utils.sharedHelper.getBoolean(mainActivity, "AUTOSCROLLENABLE")) {
                    ScrollConnection(
                        Modifier.padding(horizontal = 6.dp, vertical = 6.dp), pagerStateforlazycolumn, Color(
                            android.graphics.Color.parseColor(
                                theme
                            )
                        )
                    ) {
                        // True while any overlay is active: the book list popup, the commentary
                        // popup, counter, the single-swipe bottom sheet,
                        // chooseaudiotexttospeechsheet, or a PopUp_state other than 0.
                        bookListPopup.currentState || homeViewmodelObj.commentrypopup || counter.value|| homeViewmodelObj.modelbottomsheetsingleswipe || chooseaudiotexttospeechsheet.value || PopUp_state.value!=0
                    }
                }
                //For commentry
                if(utils.sharedHelper.getInt(mainActivity,"commentrybibleAPPId")!=0 && utils.sharedHelper.getInt(mainActivity,"commentrybibleisenable")!=0 && utils.readingplanScreenHandler != Screen.readingplansdesc.route){
                    // Shown only when both stored commentary values are nonzero and the current
                    // reading-plan route is not the plan description screen.
                    commentryviewholder(mainActivity,booknum,chapernum,toolbarOffsetHeightPx,openCommentry)
                }
            }

        }


        // The bottom bar uses the same route check as the commentary holder, so neither one
        // appears on the reading-plan description screen.
        if(utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            Card(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {
                // Receives the shared offset and list state together with a plain Modifier, so its
                // sizing comes from bottombarhide and this card adds only the bottom-centre
                // alignment.
                bottombarhide(
                    mainActivity,
                    navController,
                    toolbarOffsetHeightPx,
                    pagerStateforlazycolumn,
                    modelBottomSheetState,
                    Modifier
                )
            }
        }
    }
}
