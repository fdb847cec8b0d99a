/*
 * Fills a lazy column from the shared apiprayerReqListData list, rendering one requestcard per
 * entry with its index and the login-gated click callback, then a single paginateFooter item at
 * the end.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM

// Builds the prayer-request list items followed by the pagination footer.
internal class PrayerRequestList(
    private val vm: prayerVM,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val appId: String,
    private val userId: String,
    private val report: MutableTransitionState<Boolean>,
    private val clickCheckAuthUser: (() -> Unit) -> Unit,
    private val isDark: Boolean
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        val list = apiprayerReqListData
        lazyColumn.items(
            count = list.size
        ) {
            val data = list[it]
            requestcard(mainActivity, navController, appId, userId, data, report, it, clickCheckAuthUser)
        }

        // Keying the footer by paginateState gives it a new identity whenever that state changes,
        // so Compose rebuilds it instead of reusing the old item.
        lazyColumn.item(key = vm.paginateState.value) {
            paginateFooter(vm, isDark)
        }
    }
}
