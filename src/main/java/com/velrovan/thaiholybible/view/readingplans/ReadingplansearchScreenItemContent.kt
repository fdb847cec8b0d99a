/*
 * Renders one entry of the recent-search list as a fixed-height swipeable row, preceded by a 5.dp
 * spacer. The row's index and the shared Ref holders for the view model, the loaded recent-view
 * list and the delete flag are passed straight through. The background builder receives all of
 * them plus a coroutine scope created here. The foreground content gets only the index, the list
 * and the nav controller.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.swipetodismiss.SwipeBox
import com.velrovan.thaiholybible.view.readingplans.swipetodismiss.SwipeDirection
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblerecentlySearch_viewmodel

import kotlin.jvm.internal.Ref

// One row of the recent-search list; swiping it from end to start reveals the delete background.
@Composable
internal fun LazyItemScope.ReadingplansearchScreenItemContent(
    index: Int,
    mainActivity: MainActivity,
    readingPlanrecentlySearch_viewModel_obj: Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>,
    getAllRecentSearchviewdatas: Ref.ObjectRef<List<readingplan_recent_view>>,
    searchdelete: Ref.ObjectRef<MutableState<Boolean>>,
    navController: NavHostController,
) {
    Spacer(modifier = Modifier.padding(5.dp))
    // The scope is remembered across recompositions of this row and cancelled when the row leaves
    // composition, so any work the background launches in it stops with the row.
    val coroutineScope = rememberCoroutineScope()
    SwipeBox(
        modifier = Modifier.fillMaxWidth(),
        direction = SwipeDirection.EndToStart,
        height = 60.dp,
        background = ReadingplansearchSwipeBackground(mainActivity,readingPlanrecentlySearch_viewModel_obj,  getAllRecentSearchviewdatas, index, coroutineScope,searchdelete),
        content = { ReadingplansearchSwipeContent(mainActivity,index,getAllRecentSearchviewdatas,navController) })
}
