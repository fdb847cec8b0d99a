/*
 * Renders one lazy-list item: a full-width padded card holding the image of the product at the
 * shared indexProduct.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ProductCardContent(
    private val isDark: Boolean,
    private val viewModel: productViewmodel,
    private val isTab: Boolean
) : @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Card(
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            backgroundColor = if (isDark) Color(0xFF454545) else Color.White,
            elevation = 0.dp,
            content = { ProductImageContent(viewModel, isTab)() }
        )
    }
}
