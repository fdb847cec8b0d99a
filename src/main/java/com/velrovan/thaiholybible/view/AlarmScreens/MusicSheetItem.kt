/*
 * Adds one clickable card per alarm tone category entry to a lazy grid. Each card shows a music
 * icon above the category name. The tap behaviour comes from MusicSheetItemClick, which receives
 * the tapped entry along with the coroutine scope and pager state passed in here. isDark only
 * chooses the icon tint.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
fun LazyGridScope.MusicSheetItem(items: List<alarmTonecategoryEntity>, scope: CoroutineScope, pagerState: PagerState, isDark: Boolean) {
    // items(items.size) makes one grid cell per index, so items[it] is the entry for that cell; an
    // empty list adds no cells.
    items(items.size) {
        // The click handler object is built while this card composes, bound to this cell's entry,
        // and handed to clickable as its onClick.
        Card(
            modifier = Modifier
                .padding(10.dp)
                .clickable(onClick = MusicSheetItemClick(items[it], scope, pagerState)),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tint is white in dark mode and black otherwise, so one drawable serves both
                // themes.
                Image(
                    painter = painterResource(id = R.drawable.music),
                    contentDescription = "",
                    modifier = Modifier.size(50.dp),
                    colorFilter = ColorFilter.tint(if (isDark) Color.White else Color.Black)
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The category name sits under the icon in bold, centred so that long names wrap
                // evenly.
                Text(text = items[it].name, fontSize = 15.sp,
                    fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        }
    }
}
