package com.velrovan.thaiholybible.view.bibleProduct

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.Screen

/** Opens the product detail screen for the item at [index]. */
internal class MotherCareListOpenDetail(
    private val navController: NavHostController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Navigation is called before the shared index and page are set; both are plain
        // assignments made in the same call.
        navController.navigate(route = Screen.bibleProductDetailScreen.route)
        indexProduct.value = index
        stateProduct.value = pagerState.value
    }
}
