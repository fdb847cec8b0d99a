/*
 * Lays out a 56 dp row of evenly spaced icon buttons whose clicks go straight to the caller's
 * lambdas; the bar keeps no state of its own. The background is black in dark mode and white
 * otherwise, and every icon uses the caller's iconColor. Each button has a fixed English content
 * description. The row holds three buttons, or four when the voice button is allowed.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

/**
 * Theme 8's bottom bar of the reader (called by `bottombarhide`): search, My Library, the daily
 * verse and, when text-to-speech or the audio Bible is on and the device is online, the voice
 * button; then the bar's ad slot.
 */
@Composable
fun themeEightBottomBarView(
    searchClick: () -> Unit,
    myLibClick: () -> Unit,
    dailyVerseClick: () -> Unit,
    iconColor: Color,
    isDarkMode: Boolean,
    voiceClick: () -> Unit,
    showVoice: Boolean,
    isOnline: Boolean,
    pagerStateforlazycolumn: LazyListState,
    modifier: Modifier,
    adView: @Composable () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp)
            .background(if (isDarkMode) Color.Black else Color.White),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = searchClick) {
            Icon(painterResource(R.drawable.baseline_search_24), "Search", tint = iconColor)
        }
        IconButton(onClick = myLibClick) {
            Icon(painterResource(R.drawable.ic_my_library), "My Library", tint = iconColor)
        }
        IconButton(onClick = dailyVerseClick) {
            Icon(painterResource(R.drawable.baseline_calendar_month_24), "Daily verse", tint = iconColor)
        }
        // Both flags must be true. For example, with showVoice true but isOnline false the voice
        // button is left out, and SpaceEvenly spreads the remaining three buttons across the full
        // width.
        if (showVoice && isOnline) {
            IconButton(onClick = voiceClick) {
                Icon(painterResource(R.drawable.baseline_settings_voice_24), "Voice", tint = iconColor)
            }
        }
    }
    // adView is composed after the Row, not inside it, so its position depends on the layout that
    // encloses this call.
    adView()
}
