/*
 * Draws one day cell of a reading plan's day list as a card. Content is called once per list item
 * with that item's zero-based index. It colours the card by comparing the day's activities with
 * the ones marked for it and by checking the shared click index. Taps go to ReadingplanDayClick,
 * and the card body is drawn by ReadingplanDayDetails.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything a day cell needs, so the list only passes an index; the MutableState fields are
 * handed to ReadingplanDayClick, so that handler and this card read the same state objects.
 */
class ReadingplanDayItem(
    private val readplanPlandetailsViewmodel: readingplanactivity_viewmodel,
    private val readingplansDaysdetailsAndStatusViewmodel: readingplans_daysdetails_and_status_viewmodel,
    private val statuebarColor: Int,
    private val clickindex: MutableState<Int>,
    private val individualcheckbox: MutableState<Boolean>,
    private val networkStatus: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val lazyrowstate: LazyListState
    ) {

    /**
     * Day numbers are one-based: index 0 is day 1, which is why every lookup uses index+1.
     */
    @Composable
    fun LazyItemScope.Content(index:Int) {
        // Colour example for index 2, which is day 3: with 4 activities and 4 marked, the card
        // takes the status bar colour; with 3 marked, it is light blue when clickindex is 3 and
        // white otherwise. A day with no activities never gets the status bar colour.
        Card(
            modifier = Modifier
                .height(75.dp)
                .widthIn(min = 75.dp, max = 100.dp)
                .padding(8.dp)
                .clickable(onClick =  ReadingplanDayClick(individualcheckbox,networkStatus,mainActivity,scope,index,clickindex,lazyrowstate)),
            elevation = 10.dp,
            // A day with all its activities marked uses the status bar colour; the selected day is light blue
            backgroundColor = if (readplanPlandetailsViewmodel.getParticularPlanactivityandParticularday(planId,index+1).size != 0 && readingplansDaysdetailsAndStatusViewmodel.checkifThedayAllActivitysAreMarked(planId,(index+1).toString()).size != 0 && readplanPlandetailsViewmodel.getParticularPlanactivityandParticularday(planId,index+1).size == readingplansDaysdetailsAndStatusViewmodel.checkifThedayAllActivitysAreMarked(planId,(index+1).toString()).size)
                Color(statuebarColor) else if (clickindex.value != index+1) Color.White else Color(android.graphics.Color.parseColor("#CFE0FC"))
        ) {
            // The inner content receives the zero-based index, not the day number.
            ReadingplanDayDetails(mainActivity,index,readplanPlandetailsViewmodel,readingplansDaysdetailsAndStatusViewmodel)
        }
    }
}
