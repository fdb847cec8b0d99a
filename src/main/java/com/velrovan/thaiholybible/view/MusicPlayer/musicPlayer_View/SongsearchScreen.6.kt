/*
 * A composable draws one clickable row in a movie search list from a Data item: a poster loaded
 * asynchronously into a card, the movie name, an empty second text line and a disabled arrow icon.
 * The isDark flag sets the card, text and icon colors. Tapping anywhere on the row calls
 * itemonClick. A spacer after the row puts a gap before the caller's next item.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.model.searchmovieList.Data

import java.util.ArrayList

// One row of the movie search results: poster, title and a (disabled) arrow button.
@Composable
fun movieSearchList(
    searchmovieList: Data,
    itemonClick: () -> Unit,
    mainActivity: MainActivity,
    isDark: Boolean
) {
    // The outer Row owns the click handler, so taps on the poster, the text or the icon area all
    // call itemonClick. Its fixed 50dp height is what the card and the column fill with
    // fillMaxHeight.
    Row(
        modifier = Modifier
            .clickable { itemonClick() }
            .padding(start = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the inner row takes all the width left after the 10dp side padding.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // The card is 45dp wide and as tall as the row. In dark mode its background comes from
            // parsing the hex string with android.graphics.Color; otherwise it is white.
            Card(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(45.dp),
                backgroundColor = if (isDark) Color(
                    android.graphics.Color.parseColor("#454545")
                )
                else Color.White
            ) {

                val context = LocalContext.current
                // Coil loads movie_image. The same placeholder drawable appears while the image
                // loads and again if the load fails, so the card shows an image either way.
                val builder = ImageRequest.Builder(context)
                    .data(searchmovieList.movie_image
                    )
                builder.placeholder(R.drawable.musicplayer_placeholder)
                builder.error(R.drawable.musicplayer_placeholder)
                // ContentScale.Crop fills the 45dp-wide card by trimming the poster instead of
                // letterboxing it.
                Image(
                    painter = rememberAsyncImagePainter(model = builder.build()),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }
            Spacer(modifier = Modifier.padding(10.dp))
            // weight(1f) lets the text column stretch between the two spacers, which pushes the
            // icon button to the right end of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                // Long names are cut to one line ending in an ellipsis, so the row keeps its fixed
                // height.
                Text(
                    modifier = Modifier,
                    text = searchmovieList.movie_name,
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The empty text still takes up one line of height. With SpaceEvenly, this places
                // the title above the vertical centre.
                Text(
                    modifier = Modifier,
                    text = "",
                    color = if (isDark) Color.White else Color.Gray, fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(modifier = Modifier.padding(10.dp))
            // Because the button is disabled, its empty onClick never runs and it works only as a
            // visual cue. The icon tint follows isDark.
            IconButton(
                onClick = { }, modifier = Modifier
                    .size(45.dp),
                enabled = false,

                ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null, modifier = Modifier
                        .shadow(elevation = 0.dp),
                    tint = if (isDark) Color.White else Color.Black
                )
            }
        }
    }
    // This Spacer sits outside the Row. Padding of 7dp on every side makes it 14dp by 14dp, which
    // gives a 14dp gap between rows when the caller stacks them in a column.
    Spacer(modifier = Modifier.padding(7.dp))
}
