/*
 * Draws a placeholder grid cell from two empty spacers that shimmerEffect paints, one round and
 * one a bar.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// A cell of the settings grid while its entries load (LazyGridItemsContent's twelve): a shimmering
// icon over a shimmering label.
val settingGridItemContent: @Composable LazyGridItemScope.(Int) -> Unit = {
    Column(Modifier.padding(top = 10.dp, bottom = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon placeholder's size is utils.settingIcons taken as dp; clipping to a circle
        // before shimmerEffect keeps the shimmer inside the circle.
        Spacer(Modifier.padding(10.dp).size(utils.settingIcons.dp).clip(CircleShape).shimmerEffect())
        // A 12 dp bar at 70% of the cell's width stands in for the label.
        Spacer(Modifier.fillMaxWidth(0.7f).height(12.dp).shimmerEffect())
    }
}
