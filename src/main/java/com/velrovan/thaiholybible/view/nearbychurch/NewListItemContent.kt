/*
 * Renders one lazy list row by taking the Data at index from items. It passes that Data to
 * NewListScreen together with the index, the navigation controller, the dark flag and the theme.
 * An index outside items throws before anything is drawn.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.MainActivity

@Composable
fun LazyItemScope.NewListItemContent(
    items: List<Data>,
    mainActivity: MainActivity,
    navController: NavHostController,
    index: Int,
    isDark: Boolean,
    theme: Color
) {
    val data = items[index]
    NewListScreen(mainActivity, data, navController, index, isDark, theme)
}
