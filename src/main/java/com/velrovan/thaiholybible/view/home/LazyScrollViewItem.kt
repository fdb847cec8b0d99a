/*
 * Composes one lazy-list item that shows a mark-as-read control, followed by either a banner ad
 * area or plain spacing. The constructor captures all shared state and view models, so invoke only
 * needs the LazyItemScope, which the body does not use. Which control appears depends on
 * utils.readingplanScreenHandler and utils.APPTHEME, read each time the item composes. The ad area
 * depends on a subscription flag read through utils.sharedHelper.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.CommonMarkAsReadView
import com.velrovan.thaiholybible.view.NewDesignForAllinOneBibleMarkAsReadView
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState fields are passed on as the same objects, so the views and click handler that
 * receive them can read and write the caller's state rather than a copy.
 */
class LazyScrollViewItem(
    private val darkmode: Boolean,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val mainActivity: MainActivity,
    private val indexs: MutableState<Int>,
    private val verModel: verse_viewModel,
    private val showtop: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val marker: mark_viewModel,
    private val fonterFamily: MutableState<FontFamily>,
    private val theme: String,
    private val loadinDialogAds: MutableState<Boolean>,
    private val markasreadcolor: MutableState<Color>,
    private val readingplansDaysdetailsViewmodel: readingplans_daysdetails_and_status_viewmodel,
    private val versereader: List<planday_activity>,
    private val readplanPlandetailsViewmodel: readingplanactivity_viewmodel,
    private val versevalue: VerseScreenUiUpdate
) {

    /**
     * Reading fonterFamily.value and markasreadcolor.value in this body subscribes the item to
     * those states, so a change to either recomposes it.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Any route other than the reading-plan description route gets a mark-as-read view;
            // the description route gets the reading-plan button instead.
            if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {

                // Only an APPTHEME of 8 selects the variant that also receives theme; every other
                // value uses CommonMarkAsReadView, which takes no theme argument.
                if (utils.APPTHEME == 8) {
                    NewDesignForAllinOneBibleMarkAsReadView(
                        darkmode,
                        toolbarOffsetHeightPx,
                        mainActivity,
                        indexs,
                        verModel,
                        showtop,
                        coroutineScope,
                        pagerStateforlazycolumn,
                        marker,
                        fonterFamily.value,
                        theme,
                        loadinDialogAds
                    )

                } else {

                    CommonMarkAsReadView(
                        darkmode,
                        toolbarOffsetHeightPx,
                        mainActivity,
                        indexs,
                        verModel,
                        showtop,
                        coroutineScope,
                        pagerStateforlazycolumn,
                        marker,
                        fonterFamily.value,
                        loadinDialogAds
                    )

                }

            } else {
                // Padding of 10.dp on every side gives this spacer 20.dp of height above the
                // button.
                Spacer(modifier = Modifier.padding(10.dp))
                Box(modifier = Modifier.fillMaxWidth()) {
                    val shape = RoundedCornerShape(20.dp)
                    // The background follows markasreadcolor only when it is exactly Color.Green;
                    // any other stored color, such as red, falls back to black.
                    val colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = if (markasreadcolor.value == Color.Green) markasreadcolor.value else Color.Black
                        )
                    // The click hands markasreadcolor to ReadingPlanButtonClick together with the
                    // plan's day entries, so any new value written to that state recolors this
                    // button on the next recomposition.
                    Button(
                        onClick = {
                            ReadingPlanButtonClick(
                                readingplansDaysdetailsViewmodel,
                                versereader, markasreadcolor, readplanPlandetailsViewmodel, mainActivity
                            )
                        },
                        modifier = Modifier.align(Alignment.Center),
                        shape = shape,
                        colors = colors
                    ) {
                        // A new MarkAsReadLabel is built on each composition and invoked with the
                        // Button content's RowScope as its receiver.
                        MarkAsReadLabel(markasreadcolor, mainActivity)(this)
                    }
                }
                // Padding of 30.dp on each side leaves 60.dp of space below the button.
                Spacer(modifier = Modifier.padding(30.dp))
            }
            // This spacer follows both branches, and its bottom-only padding adds 25.dp of height.
            Spacer(modifier = Modifier.padding(bottom = 25.dp))
            // Users without the subscription flag set get a fixed 350.dp ad area; subscribers get
            // blank space instead.
            if (!utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)) {
                Box(modifier = Modifier.fillMaxWidth().height(350.dp)) {
                    // The box still takes 350.dp when verseList is empty, and the ad composable is
                    // added only once verses exist. It is then passed the verse count and the list
                    // state.
                    if (versevalue.verseList.isNotEmpty()) {
                        bottomBannerAds(
                            mainActivity,
                            pagerStateforlazycolumn, versevalue.verseList.size
                        )
                    }
                }
            } else {
                // Subscribers get 100.dp of bottom space in place of the ad area.
                Spacer(modifier = Modifier.padding(bottom = 100.dp))
            }
        }
    }
}
