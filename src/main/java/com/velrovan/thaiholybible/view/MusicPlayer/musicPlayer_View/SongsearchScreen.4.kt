/*
 * Renders one song search result as a tappable 50dp-high row. Coil loads the artwork on the left,
 * a title line and a singer line sit in the middle, and a more-options icon sits on the right. The
 * caller supplies the row's data and two callbacks: tapping anywhere on the row calls
 * clickSongOnClick, while the icon button calls moreIconClick. The isDark flag picks the colours,
 * and the title turns green when the songid value equals this row's song_id.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data
import com.velrovan.thaiholybible.R

/*
 * Draws one song row of the search results: its artwork, title, singers and a
 * more-options button.
 */
@Composable
fun searchSongListItem(
    it: Data,
    clickSongOnClick: () -> Unit,
    moreIconClick: () -> Unit,
    isDark: Boolean) {

    // Because clickable is applied before padding, the 10dp side margins are also part of the tap
    // area for clickSongOnClick.
    Row(modifier = Modifier
        .clickable { clickSongOnClick.invoke() }
        .padding(start = 10.dp, end = 10.dp)
        .fillMaxWidth()
        .height(50.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically) {
            // The card fills a fixed 45dp-wide slot that stretches to the row's full 50dp height,
            // with a dark grey background in dark mode and a white one otherwise.
            Card(modifier = Modifier
                .fillMaxHeight()
                .width(45.dp),
                backgroundColor = if(isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White) {
                // The same placeholder drawable is shown while the image loads and when the
                // request fails.
                val imagePainter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
                    .data(data = it.song_image)
                    .apply(block = fun ImageRequest.Builder.() {
                        placeholder(R.drawable.musicplayer_placeholder)
                        error(R.drawable.musicplayer_placeholder)
                    }).build())
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
            // A Spacer sized only by padding takes twice its padding, so this adds a 20dp gap.
            Spacer(modifier = Modifier.padding(10.dp))
            // With weight(1f), the text column gets whatever width is left after the 45dp card,
            // the two 20dp spacers and the 45dp button, so long text is cut off instead of pushing
            // the button out.
            Column(modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
                // If song_name is "Aa" and movie_name is "Bb", the title is "Aa - (" plus the from
                // string plus " Bb) ". A null or empty movie_name leaves just "Aa", and one line
                // with an ellipsis keeps the row height fixed.
                Text(text = it.song_name + (if(!it.movie_name.isNullOrEmpty())  " - ("+ stringResource(R.string.from)+" ${it.movie_name}) " else "")  ,
                    color = if(songid == it.song_id) Color.Green else if(isDark) Color.White else Color.Black, fontSize = 15.sp, overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                // The music director is added after a comma only when present, for example "X,Y";
                // otherwise the line is just singer_name.
                Text(text = it.singer_name + (if(!it.music_director_name.isNullOrEmpty()) "," + it.music_director_name else "") ,
                    color = if(isDark) Color.White else Color.Gray, fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.regular)),
                    overflow = TextOverflow.Ellipsis)

            }
            Spacer(modifier = Modifier.padding(10.dp))
            IconButton(
                onClick = { moreIconClick.invoke() },
                modifier = Modifier.size(45.dp)
            ) {
                val imageNew = painterResource(R.drawable.more)
                // The more icon is turned 90 degrees from its drawable's orientation.
                Icon(
                    painter = imageNew,
                    contentDescription = null,
                    modifier = Modifier.rotate(90f),
                    tint =  if(isDark) Color.White else Color.Black
                )
            }
        }

    }
    // These spacers are emitted after the row, in the caller's layout, and each one measures 14dp
    // on both axes.
    Spacer(modifier = Modifier.padding(7.dp))
    Spacer(modifier = Modifier.padding(7.dp))
}
