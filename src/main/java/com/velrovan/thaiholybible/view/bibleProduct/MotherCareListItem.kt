/*
 * Renders one product row of a lazy list. The composable looks up the product at the given index
 * and hands it to ListView with the view model, the coroutine scope, the theme settings and a
 * MotherCareListOpenDetail bound to that same index as its click action.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import kotlinx.coroutines.CoroutineScope

/** List item content: shows one product, opening its detail screen on click. */
internal class MotherCareListItem(
    private val items: List<ProductData>,
    private val viewModel: productViewmodel,
    private val coroutineScope: CoroutineScope,
    private val darkThemeColor: Boolean,
    private val themeColor: Long,
    private val isTab: Boolean,
    private val navController: NavHostController,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val data = items[index]
        // The Long theme color's bits are taken as the Color's packed value through toULong.
        ListView(
            item = data,
            viewModel = viewModel,
            scope = coroutineScope,
            darkThemeColor = darkThemeColor,
            themeColor = Color(themeColor.toULong()),
            onClickProduct = MotherCareListOpenDetail(navController, index),
            isTab = isTab,
        )
    }
}
