/*
 * Renders the recent-search heading in a lazy list: the localized Recend_Search string in the
 * regular font at weight 500, coloured white or black by isDark and inset 5dp from the start,
 * followed by a spacer.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item block.
 */
@Composable
internal fun LazyItemScope.RecentSearchTitle(
    mainActivity: MainActivity, isDark: Boolean
) {
    Text(text = mainActivity.resources.getString(R.string.Recend_Search),
        fontSize = getNonScaledSp(18),
        fontFamily = FontFamily(Font(R.font.regular)),
        fontWeight = FontWeight(500),
        color = if (isDark) Color.White else Color.Black,
        modifier = Modifier.padding(start = 5.dp))
    // Padding on a spacer with no set size adds 10dp on every side, which leaves a gap 20dp tall
    // and 20dp wide.
    Spacer(Modifier.padding(10.dp))
}
