/*
 * Adds the Recently strip to a LazyRow: a header label followed by up to seven saved entries, each
 * shown as a rounded cover card with a caption. Entries are read through utils.sharedHelper under
 * the RecentlyPlayer key. Each entry's type decides which id, image and name are used. Tapping an
 * item hands the entry and its chosen id to RecentlyPlayedItemClick, together with the view model
 * reference and the navigation controller.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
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

import com.velrovan.thaiholybible.Entity.musicPlayer_dataclass.recentlyplayedsongs
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel

import kotlin.jvm.internal.Ref

internal class RecentlyPlayedRow(val mainActivity: MainActivity, val artistdetailsroom: Ref.ObjectRef<artistdetails_viewmodel>, val navigationobject: NavHostController, val isDark: Boolean) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        LazyRow.item {
            // The header colour follows utils.isSystemDarkMode, while item captions use the isDark
            // constructor flag.
            Text(text = "Recently", fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.regular)), color = if (utils.isSystemDarkMode(mainActivity)) Color.White else Color.Black,
                fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(start = 5.dp))
        }

        // Reverses the stored order and keeps the first seven. With ten stored entries A to J this
        // yields J, I, H, G, F, E, D, so the entries stored last come first. With fewer than seven
        // entries, all of them are shown.
        val imageList = utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer").reversed().take(7)
        // This content-type lambda returns null for every index, so all items share one content
        // type. Because key is null, items are keyed by their position.
        object : Function1<Int, Any?> {
            override fun invoke(index: Int): Any? = null
        }.also { contentType ->
            LazyRow.items(
                count = imageList.size,
                key = null,
                contentType = contentType
            ) { index ->
                val imageList_and_name = imageList[index]
                // type 0 = album, 1 = category, otherwise artist
                var clicktocheck = ""
                // Each stored element must be a recentlyplayedsongs, or this cast throws
                // ClassCastException.
                val singer = imageList_and_name as recentlyplayedsongs
                // The three blocks below branch on the same type value, so the id, image and name
                // always come from one kind of record. Any type other than 0 or 1 falls through to
                // the singer fields.
                if (singer.type == 0){
                    clicktocheck = singer.album_id
                } else if (singer.type == 1){
                    clicktocheck = singer.category_id
                } else {
                    clicktocheck = singer.singer_id
                }
                var imagetoload = ""
                if (singer.type == 0){
                    imagetoload = singer.albumImage
                } else if (singer.type == 1){
                    imagetoload = singer.categoryImage
                } else {
                    imagetoload = singer.artistImage
                }
                var name = ""
                if (singer.type == 0){
                    name = singer.albumname
                } else if (singer.type == 1){
                    name = singer.category_name
                } else {
                    name = singer.singername
                }

                Column(
                    modifier = Modifier.clickable(
                        onClick = RecentlyPlayedItemClick(singer, artistdetailsroom, clicktocheck, navigationobject, mainActivity)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier = Modifier
                            .height(if (utils.isTabDevice(mainActivity)) 200.dp else 165.dp)
                            .width(if (utils.isTabDevice(mainActivity)) 170.dp else 135.dp)
                            .padding(5.dp),
                        shape = RoundedCornerShape(15.dp) // Customize the corner shape here
                    ) {
                        RecentlyPlayedImage(imagetoload)
                    }
                    Text(
                        text = name,
                        modifier = Modifier
                            .width(if (utils.isTabDevice(mainActivity)) 170.dp else 135.dp)
                            .padding(start = 10.dp),
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // Padding of 2 dp on each side gives this spacer a 4 dp footprint.
                Spacer(modifier = Modifier.padding(2.dp))
            }
        }
    }
}
