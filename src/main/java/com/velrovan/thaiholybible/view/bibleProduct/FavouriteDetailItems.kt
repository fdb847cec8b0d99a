/*
 * Adds two lazy-list items for a favourite product's detail screen: the product card first, then
 * the action row with its description, in that order.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

internal fun LazyListScope.favouriteDetailItems(
    isDark: Boolean,
    viewModel: productViewmodel,
    isTab: Boolean,
    navController: NavHostController,
    context: Context,
    scope: CoroutineScope
) {
    item {
        // The value from ProductCardContent is called with this item scope.
        ProductCardContent(isDark, viewModel, isTab)(this)
    }

    item {
        favouriteDetailActions(isDark, viewModel, navController, context, scope)
    }
}
