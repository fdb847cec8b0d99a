/*
 * Renders the daily verse screen inside CustomShare and keeps top-level Compose state for daily
 * verse data and loading. VersContentsScreen fills the space above a banner ad and receives the
 * remembered loading flag, which also drives the overlay's LoaderComponent. A helper joins verse
 * text for a single verse or a range.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.Data
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity

var dailyverseData : List<Data>? = null
/**
 * Recomposition is triggered only by assigning a new list; mutating the ArrayList in place does
 * not notify readers.
 */
var dailyversedatas by mutableStateOf(arrayListOf<DailyVerseList>())
/**
 * Starts as (IDLE, false); assign a new Pair to trigger recomposition.
 */
var LoaderContent by mutableStateOf(Pair(DailyverseState.IDLE, false))

@Composable
fun daily_verse(mainActivity: MainActivity, navController: NavHostController) {

    // Passed to VersContentsScreen; while true, the CustomShare overlay shows LoaderComponent.
    var LoadingIssueHander = remember {
        mutableStateOf(false)
    }
    var currentContentTest = contenttest
    CustomShare(null, null, currentContentTest, {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives this column all leftover height, pushing the ad Box to the
                // bottom.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start ) {
                    VersContentsScreen(mainActivity,navController,LoadingIssueHander)
                }

                Box(modifier = Modifier.fillMaxWidth(), contentAlignment=
                Alignment.TopStart){
                    // The banner is hidden whenever customShare.targetState is true.
                    if (!customShare.targetState){
                        ads_Controller().CollapsibleBannerAdView_DailyVerse(
                            mainActivity, BannerAdStaus.MutipleBanner
                        )
                    }
                }
            }
        }, mainActivity, overlay = {
            if (LoadingIssueHander.value) {
                LoaderComponent()
            }
        })
}

/**
 * Bounds are checked against size - 1, but verses are matched on verse_num. With 10 verses, start
 * 3 and end 5 gives verse_num 3–5 joined by "\n \n". With end 12, only verse 3 is returned. A
 * start of -1, or a start beyond the last index, gives "".
 */
fun VerseErrorHandleIfEndVerseAvilable(startVerse: Int, endVerse: Int, chapterWiseVerse: List<verse>): String {

    var content = ""

    if (startVerse != -1 && endVerse != -1 && startVerse <= chapterWiseVerse.size - 1 && endVerse <= chapterWiseVerse.size - 1) {

        // If startVerse > endVerse the range is empty and the result is "".
        content = chapterWiseVerse.filter { it.verse_num in startVerse..endVerse }
            .map { it.content }
            .joinToString("\n \n")
    } else if (startVerse != -1 && startVerse <= chapterWiseVerse.size - 1) {
        content = chapterWiseVerse.filter { it.verse_num == startVerse }
            .map { it.content }
            .joinToString("\n \n")
    }

    return content
}
