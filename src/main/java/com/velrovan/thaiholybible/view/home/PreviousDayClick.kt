/*
 * Handles a click that moves the reading-plan view back by one entry. It decrements the shared
 * indexvalue and dayTaskIncreament and recolours the mark-as-read state. It also updates the
 * shared currentday, book number and chapter number from the newly selected entry, then launches a
 * scroll to that entry's first verse. Whatever happens to the index, it afterwards runs the
 * interstitial ad duration check when the device is online.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AutoIntertialLoadEnbale_DurationCheck
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.readingplans.currentday
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class  PreviousDayClick (
    val readplanPlandetailsViewmodelObj: readingplanactivity_viewmodel,
    val versereader: List<planday_activity>,
    val markasreadcolor: MutableState<Color>,
    val readingplansDaysdetailsAndStatusViewmodelObj: readingplans_daysdetails_and_status_viewmodel,
    val verModel: verse_viewModel,
    val scope: CoroutineScope,
    val mainActivity: MainActivity,
    val pagerStateforlazycolumn: LazyListState,
    val loadinDialogAds: MutableState<Boolean>
): () -> Unit{

    /**
     * At index 0 nothing moves, but the ad check below still runs. The entry list is indexed
     * directly, so indexvalue must stay within the bounds of versereader.
     */
    override   fun invoke()
    {
        // Steps back to the previous reading entry of the plan
        if (indexvalue.value != 0) {
            indexvalue.value = indexvalue.value - 1
            // dayTaskIncreament counts the position within a day; at 1 the step crosses into the
            // previous day, so it becomes that day's entry count, e.g. 4 entries gives 4.
            if (dayTaskIncreament.value == 1) {
                // The entry count is looked up for the day of the entry just stepped to.
                dayTaskIncreament.value = readplanPlandetailsViewmodelObj.getParticularPlanactivityandParticularday(planId,if(versereader.isEmpty()) 0 else versereader.get(indexvalue.value).day).size

            } else {
                dayTaskIncreament.value = dayTaskIncreament.value - 1
            }

                     // Green when this plan, day, book, chapter and verse range is already
                     // recorded as read, white otherwise.
                     markasreadcolor.value = if (readingplansDaysdetailsAndStatusViewmodelObj.checkIftheVerseisRead(
                        planId,
                        versereader.get(indexvalue.value).day,
                        versereader.get(indexvalue.value).booknum,
                        versereader.get(indexvalue.value).chapternum,
                        versereader.get(indexvalue.value).versenum
                    )
                ) {
                    Color.Green
                } else {
                    Color.White
                }

                currentday = versereader.get(indexvalue.value).day
            // Verse numbers present in the target chapter; the scroll effect checks the range's
            // first verse against this list before using it as an item index.
            val getversefrombookandchapter =
                verModel.getparticularChaperversecount(
                    Integer.parseInt(versereader.get(indexvalue.value).booknum),
                    Integer.parseInt(versereader.get(indexvalue.value).chapternum)
                )
                .map { it.verse_num }

            val arraylistupdate = ArrayList(getversefrombookandchapter)

            // booknum and chapernum are parsed from the entry's strings; a non-numeric value
            // throws NumberFormatException, which the try block below does not catch.
            utils.booknum.value = Integer.parseInt(versereader.get(
                indexvalue.value
            ).booknum)
            chapernum.value = Integer.parseInt(versereader.get(
                indexvalue.value
            ).chapternum)

            // animateScrollToItem suspends, so the scroll runs in the given scope and invoke
            // returns before it finishes.
            scope.launch {
ScrollToVerseEffect(versereader = this@PreviousDayClick.versereader, pagerStateforlazycolumn = this@PreviousDayClick.pagerStateforlazycolumn, getversefrombookandchapter = arraylistupdate).invoke()
            }



        }
        try {

            if (checkForInternet(mainActivity)) {
                // ChapterAdShown and AutoInterstitialDisable are the two callbacks handed to the
                // duration check; the check is skipped entirely without internet.
                AutoIntertialLoadEnbale_DurationCheck(
                    mainActivity = mainActivity,
                    ChapterAdShown,
                    otherside = AutoInterstitialDisable(
                        mainActivity,
                        loadinDialogAds,
                        scope
                    )
                )
            }

        } catch (e: Exception) {
            // Any exception from the ad check is printed and swallowed, so the navigation already
            // applied above is kept.
            e.printStackTrace()
        }
    }



}
