/*
 * Renders one movie tile in the home row: a clickable column holding a rounded card with the cover
 * and the movie name beneath it, followed by a small spacer. Taps go to an OpenSongListAction
 * built for the same list and index, and the cover is drawn by MovieCoverContent. Tile sizes
 * switch between tablet and phone values through utils.isTabDevice, and the text colour follows
 * isDark. Each composition reads the shared movie list directly by index.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

/**
 * Holds the shared movie list and the screen dependencies; MusicPlayerHomeLazyRow creates one
 * instance for each row item.
 */
class MusicPlayerHomeItemContent(
    private val allmoviedetails: Ref.ObjectRef<List<moviedetails>>,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val isDark: Boolean,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // A new OpenSongListAction for this index is built on each recomposition and handles taps
        // anywhere in the column.
        Column(modifier = Modifier.clickable(onClick = OpenSongListAction(allmoviedetails, index, mainActivity, navController)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // The card is 200 by 170 dp on tablets and 165 by 135 dp otherwise. Padding comes
            // after the size, so the 5 dp sits inside those bounds.
            Card(
                modifier = Modifier
                    .height(if (utils.isTabDevice(mainActivity)) (200).dp else 165.dp)
                    .width(if (utils.isTabDevice(mainActivity)) (170).dp else 135.dp)
                    .padding(5.dp),
                shape = RoundedCornerShape(15.dp),
                content = { MovieCoverContent(allmoviedetails, index)() })
            // The width matches the card's, so the name wraps under the cover; long names stop at
            // two lines with an ellipsis.
            Text(modifier = Modifier
                .padding(start = (5).dp)
                .width(if (utils.isTabDevice(mainActivity)) (170).dp else 135.dp),
                color = if (isDark) Color.White else Color.Black,
                text = allmoviedetails.element[index].movie_name,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
        }

        // The spacer sits outside the column and follows each tile.
        Spacer(modifier = Modifier.padding(2.dp))
    }
}
