/*
 * Each composable wraps one item composable in a LazyColumn so that its content can scroll; the
 * first also fills the screen and sets side padding by device type.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

@Composable
fun AboutusScreenFor_Fav(mainActivity: MainActivity, isDark: Boolean) {
    // Start and end padding are 20.dp when utils.TabDevice returns true and 10.dp otherwise; top
    // and bottom stay 0.dp.
    LazyColumn(modifier = Modifier.fillMaxSize().padding(start = if (utils.TabDevice(mainActivity)) {
        20.dp }else{10.dp}, top = 0.dp, end = if (utils.TabDevice(mainActivity)) {
        20.dp }else{10.dp}, bottom = 0.dp)) {
        item {
            AboutusScreenFor_FavItem(mainActivity, isDark)
        }
    }
}

@Composable
fun overScreenFor_fav(mainActivity: MainActivity, isDark: Boolean) {
    // With no modifier, this list takes no fill size or padding.
    LazyColumn {
        item {
            overScreenFor_favItem(mainActivity, isDark)
        }
    }
}
