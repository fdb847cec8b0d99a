package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import kotlinx.coroutines.CoroutineScope

/** Grid item content: shows one product with its open, share and wishlist actions. */
internal class MotherCareGridItem(
    private val items: List<ProductData>,
    private val darkThemeColor: Boolean,
    private val themeColor: Long,
    private val isTab: Boolean,
    private val navController: NavHostController,
    private val productbyCat: List<ProductData>,
    private val viewModel: productViewmodel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Index must be within items; the same index is passed on to the detail opener.
        val content = items[index]
        GridViewContent(
            item = content,
            darkThemeColor = darkThemeColor,
            themeColor = Color(themeColor.toULong()),
            click = MotherCareListOpenDetail(navController, index),
            shareFunction = { shareClick(viewModel, content, coroutineScope) },
            function = { favouriteClick(content) },
            isTab = isTab,
        )
    }
}
