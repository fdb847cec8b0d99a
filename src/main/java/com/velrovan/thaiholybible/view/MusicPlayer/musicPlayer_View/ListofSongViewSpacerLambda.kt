/*
 * Item-content block that adds a 13 dp vertical gap to the song list. Both branches emit the same
 * Spacer, so the gap does not depend on connectivity, though checkForInternet is still called each
 * time this composes.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet

class ListofSongViewSpacerLambda(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        if (!checkForInternet(mainActivity)){
            Spacer(modifier = Modifier.height(13.dp))
        }else{
            Spacer(modifier = Modifier.height(13.dp))
        }
    }
}
