/*
 * Opens the music sheet, looks up the category of the song at userSelectedUri and stores it in
 * categoryId_AlarmTone. If that category is available, it animates the pager to page 1. The sheet
 * is opened first, so it stays open even when the check fails. This is a suspend function and must
 * run inside a coroutine.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmTonecategoryViewmodel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmtoneviewmodel

suspend fun openToneCategoryPage(
    alarmToneSongsTableViewmodel: alarmtoneviewmodel,
    alarmToneCategoryViewmodel: alarmTonecategoryViewmodel,
    pagerState: PagerState
) {
    musicSheetOpen = true
    categoryId_AlarmTone =
        alarmToneSongsTableViewmodel.getSongDetailBySongId(userSelectedUri).categoryID
    if (alarmToneCategoryViewmodel.checkIfTheCategoryIdAvilable(categoryId_AlarmTone)) {
        pagerState.animateScrollToPage(1)
    }
}
