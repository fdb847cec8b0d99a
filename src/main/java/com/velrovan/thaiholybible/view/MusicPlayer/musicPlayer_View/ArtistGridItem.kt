/*
 * Draws one artist card in a lazy grid from the movie entry at the given index. The card's height
 * depends on whether the activity runs on a tablet. A click passes the entry, activity and
 * navigation controller to onArtistItemClick. ArtistCardContent draws the card's inner content.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.view.utils

class ArtistGridItem(
    private val items: List<moviedetails>,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val navigationObject: NavHostController?
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, so the grid's item count has to match items.size.
        val movieItem = items[index]
        // The padding comes after the size, so it is taken out of the 160 by 220dp box. On a phone
        // the visible card is 140 by 200dp, or 140 by 240dp on a tablet. There is no border or
        // elevation, so the card is flat.
        Card(
            modifier = Modifier
                .width(160.dp)
                .height(
                    // Tablets get taller cards
                    if (utils.isTabDevice(mainActivity)) 260.dp else 220.dp
                )
                .padding(10.dp)
                .clickable {
                    // The navigation controller may be null and is passed along unchanged.
                    onArtistItemClick(movieItem, mainActivity, navigationObject)
                },
            shape = RoundedCornerShape(6.dp),
            backgroundColor = (if (isDark) androidx.compose.ui.graphics.Color(
                Color.parseColor("#454545")
            )
            else androidx.compose.ui.graphics.Color.White),
            border = null,
            elevation = 0.dp,
            content = { ArtistCardContent(movieItem, isDark) }
        )
    }
}
