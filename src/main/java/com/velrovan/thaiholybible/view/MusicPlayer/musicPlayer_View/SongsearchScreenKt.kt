/*
 * Draws one row of an artist search list in Jetpack Compose. The row shows the artist's image,
 * loaded asynchronously through Coil into a small card, then the singer name, then a trailing
 * arrow icon. Tapping the row runs onClickArtist, and isDark switches the colors between a dark
 * and a light palette. A spacer after the row adds the gap before the next item.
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
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data
import com.velrovan.thaiholybible.R

/**
 * Of the Data item, only singer_image and singer_name are read; the caller decides what a click
 * does.
 */
@Composable
fun artistItem(
    allarticsdetails: Data,
    onClickArtist: () -> Unit,
    isDark: Boolean
) {
    // Because clickable comes before padding, the touch area includes the padding; the fixed 50dp
    // height bounds the card and text column.
    Row(
        Modifier
            .clickable(onClick = onClickArtist)
            .padding(start = 10.dp, end = 10.dp)
            .fillMaxWidth()
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxHeight ties the card to the 50dp row, giving a 45 by 50dp thumbnail; dark
            // mode parses a hex gray for its background.
            Card(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(45.dp),
                backgroundColor = if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White,
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(allarticsdetails.singer_image)
                            .apply {
                                // One placeholder drawable serves both while loading and on a
                                // failed load, so the card is never left empty.
                                placeholder(R.drawable.musicplayer_placeholder)
                                error(R.drawable.musicplayer_placeholder)

                            }.build()
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(Modifier.padding(10.dp))

            // Weight 1f gives this column the width between the spacers, so a long name is
            // ellipsized instead of pushing the arrow off the row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    allarticsdetails.singer_name,
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    "",
                    color = if (isDark) Color.White else Color.Gray,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.padding(10.dp))
            IconButton(
                onClick = {},
                modifier = Modifier.size(45.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.shadow(0.dp),
                    tint = if (isDark) Color.White else Color.Black
                )
            }
        }
    }
    // Placed after the Row, this spacer goes into the caller's layout and separates consecutive
    // items.
    Spacer(Modifier.padding(7.dp))
}
