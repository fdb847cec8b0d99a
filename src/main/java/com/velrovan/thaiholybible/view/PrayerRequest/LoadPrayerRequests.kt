/*
 * Restarts both paginated prayer lists from page one: for each it raises the initial-call flag,
 * stops pagination, resets the page number and state, empties the shared list, then requests the
 * first page.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM

import kotlin.jvm.internal.Ref

suspend fun loadPrayerRequests(
    viewmodel: Ref.ObjectRef<prayerVM>,
    appId: String,
    userId: String
) {
    apiCallInitial = true
    viewmodel.element.canPaginate.value = false
    viewmodel.element.pageNum.value = 1
    viewmodel.element.paginateState.value = PaginationListState.IDLE
    // Cleared before the request, so whatever the call adds starts from an empty list.
    apiprayerReqListData.clear()
    viewmodel.element.PaginationApi(appId, userId, "com.velrovan.thaiholybible")

    // Load my prayer requests
    apimyprayerCallInitial = true
    // The same reset order is repeated for the user's own list, using its separate counters and
    // state.
    viewmodel.element.myprayercanPaginate.value = false
    viewmodel.element.myprayerpageNum.value = 1
    viewmodel.element.myprayerpaginateState.value = PaginationListState.IDLE
    apimyprayerListData.clear()
    viewmodel.element.myprayerPaginationApi(appId, userId)
}
