package com.velrovan.thaiholybible.view.PrayerRequest

// Where the paging of a list stands: IDLE (more may come), LOADING (a page is in flight), NODATA
// (the first page was empty), STOP (the last page came), ERROR (the call failed).
enum class PaginationListState { IDLE, LOADING, NODATA, STOP, ERROR }

// The my-prayer list's loader: LOADING (first page), PAGINATING (a further page), ERROR.
enum class LoadingState { LOADING, PAGINATING, ERROR }
