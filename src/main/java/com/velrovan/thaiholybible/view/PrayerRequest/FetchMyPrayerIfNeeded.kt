/*
 * Decides whether to ask the view model for another page through myprayerPaginationApi. It reads
 * the global apimyprayerCallInitial flag and the view model's pagination state, so callers can
 * invoke it repeatedly and only eligible calls reach the API.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.State
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM

suspend fun fetchMyPrayerIfNeeded(
    mainActivity: MainActivity,
    shouldPaginate: State<Boolean>,
    vm: prayerVM,
    appId: String,
    userId: String
) {
    // Offline calls return early and leave apimyprayerCallInitial set, so the first load can still
    // run later.
    if (!checkForInternet(mainActivity)) return

    // The first call always passes. After that, a request needs shouldPaginate true and a state of
    // IDLE or NODATA. For example, IDLE loads, while STOP or ERROR does not.
    if (apimyprayerCallInitial ||
        (shouldPaginate.value &&
                (vm.myprayerpaginateState.value == PaginationListState.IDLE || vm.myprayerpaginateState.value == PaginationListState.NODATA) &&
                vm.myprayerpaginateState.value != PaginationListState.STOP &&
                vm.myprayerpaginateState.value != PaginationListState.ERROR)
    ) {
        // Cleared before the request so later calls depend only on the pagination state.
        apimyprayerCallInitial = false
        vm.myprayerPaginationApi(appId, userId)
    }
}
