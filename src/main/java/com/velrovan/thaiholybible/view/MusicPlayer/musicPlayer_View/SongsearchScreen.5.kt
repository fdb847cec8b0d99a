/*
 * Renders one recent-search row in Compose. Taps anywhere on the outer Row go to itemonClick. An
 * inner weighted Row holds a cover card loaded with Coil, a title and singer column, and a menu
 * button that calls showmoreOnClick. isDark switches the card and text colours, and item.type
 * decides whether the menu button is active and visible.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.graphics.Color as AndroidColor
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

// Draws one recent-search row: the clickable row with the song's picture,
// its title and singer line, and its menu button.
@Composable
fun recentSearchSongList(item: recentSearchList, itemonClick : () -> Unit,mainActivity: MainActivity,isDark: Boolean,showmoreOnClick: () -> Unit,singerandDirector: String) {

    // clickable comes before padding, so the tap area also covers the 10dp side padding. The fixed
    // 50dp height bounds both the card and the text column.
    Row(
        modifier = Modifier
            .clickable { itemonClick.invoke() }
             .padding(start = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this inner Row take all the width the outer Row has left.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            Card(modifier = Modifier
                .fillMaxHeight()
                .width(45.dp), backgroundColor = if (isDark) Color(AndroidColor.parseColor("#454545")) else Color.White) {

                // Crop scales the picture to fill the 45dp-wide card and trims whatever spills
                // over.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(
                            data = item.image
                        ).apply(block = fun ImageRequest.Builder.() {
                            // The same drawable shows while the image loads and when the request
                            // fails.
                            placeholder(R.drawable.musicplayer_placeholder)
                            error(R.drawable.musicplayer_placeholder)
                        }).build()
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            // padding(10.dp) on an empty Spacer pads both sides, so it leaves a 20dp gap.
            Spacer(modifier = Modifier.padding(10.dp))
            // weight(1f) gives the column the space left after the card, the spacers and the 45dp
            // button. Long text then ellipsizes instead of pushing the button out of the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {

                Text(text = item.name, color = if (isDark) Color.White else Color.Black, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // With no maxLines this line can wrap, and Ellipsis only trims it once the 50dp
                // height runs out.
                Text(text = singerandDirector, color = if (isDark) Color.White else Color.Gray, fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.regular)), overflow = TextOverflow.Ellipsis)
            }
            Spacer(modifier = Modifier.padding(10.dp))
            // For any type other than 2 the button ignores taps and its icon is transparent, yet
            // it still takes 45dp, so the text lines up across rows.
            IconButton(onClick = { showmoreOnClick.invoke() }, modifier = Modifier.size(45.dp), enabled = item.type == 2) {
                // The tint stays Black for type 2 even when isDark is true.
                Icon(painter = painterResource(id = R.drawable.more), contentDescription = null, modifier = Modifier
                    .shadow(0.dp)
                    .rotate(90f), tint = if (item.type == 2) Color.Black else Color.Transparent )
            }
        }
    }
    // This Spacer sits outside the Row, so it adds 14dp (7dp per side) in the caller's layout
    // after each row.
    Spacer(modifier = Modifier.padding(7.dp))
}
