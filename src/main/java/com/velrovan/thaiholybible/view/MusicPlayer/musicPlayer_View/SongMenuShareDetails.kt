/*
 * Prepares a text-only share of a song. When details exist, it fills the shared share text with
 * the song's name and a fixed promotional paragraph, then switches on the share view. With null
 * details, a tap does nothing.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare

class SongMenuShareDetails(
    private val songDetailsFromSongId: songDetailList?,
) : () -> Unit {
    override fun invoke() {
        if (songDetailsFromSongId != null) {
            // Clears any bitmap left from an earlier share before the new text is set.
            bitmaptest = null
            contenttest =
                    "${songDetailsFromSongId.song_name}\n\n" +
                    "🎵 Discover Inspirational Bible Songs 📖🎶and\"Elevate your soul with Bible-inspired melodies - let music be your spiritual guide.and read the bible in offline 🎵📖\"" +
                    "\n\nDownload the app and Listen the endless bible song using this link \n \n"
            // The text is set before customShare is switched on, so the share view reads the new
            // content.
            customShare.targetState = true
            adView_CollapsibleBannerAds_CustomShare = null
        }
    }
}
