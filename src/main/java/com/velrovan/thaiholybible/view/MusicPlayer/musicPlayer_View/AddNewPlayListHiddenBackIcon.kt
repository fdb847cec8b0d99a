/*
 * A transparent back arrow that keeps the visible arrow's footprint. A row laid out with it has
 * the same spacing as one holding AddNewPlayListBackIcon.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

object AddNewPlayListHiddenBackIcon {
    /**
     * Its size comes from utils.iconfortopbar, just like the visible arrow. Keep the two sizes in
     * step, or the spacing they share no longer matches.
     */
    @JvmStatic
    @Composable
    fun invoke() {
        // The icon has the same size as the visible back arrow but a transparent tint. It takes up
        // the same space without showing anything. shadow(0.dp) adds no visible elevation.
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier
                .then(Modifier.size(utils.iconfortopbar.dp))
                .shadow(0.dp),
            tint = Color.Transparent
        )
    }
}
