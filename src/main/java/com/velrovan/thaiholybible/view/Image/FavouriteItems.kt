/*
 * Composables for single items of the favourites grids: image quotes, text quotes, wallpapers and
 * videos. Each takes the whole list and an index and reads only that element, so the index must
 * lie inside the list. A wallpaper tap navigates with the index in the route. A video tap uses the
 * handler built by FavoutiteVideoClick. The library form of a video adds a menu button that only
 * writes shared popup state and the id the popup will act on.
 */
package com.velrovan.thaiholybible.view.image

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.Alignment
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.libraryImageId
import com.velrovan.thaiholybible.view.video.heightimage
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// One favourite image quote of the favourites' grid.
@Composable
fun faviourteImageQuotesItem(navController: NavController, getalldata: List<favourite>, index: Int) {
    // The height comes from utils.heightforimage in dp. FillBounds stretches the picture to the
    // card whatever its aspect ratio.
    Card(Modifier.padding(7.dp).height(utils.heightforimage.dp), backgroundColor = Color.LightGray) {
        // An index outside getalldata throws here. The image_id is used as the accessibility
        // description.
        AsyncImage(model = getalldata[index].favourite_imageurl, contentDescription = getalldata[index].image_id,
            contentScale = ContentScale.FillBounds)
    }
}

// The text of one favourite text quote and its author; a tap marks it as the selected one.
@Composable
fun Quotecard(
    tempArray: SnapshotStateList<utils.Companion.verse>,
    index: Int,
    mMediaPlayer: MediaPlayer,
    selectedindex: MutableState<Int>,
    getalldataforTextQuotesfavourite: List<textfavourite>,
    mainActivity: MainActivity,
) {
    // clickable comes before padding, so the 10 dp margin is also tappable. The tap only stores
    // index in selectedindex; the rest of the parameters are not read here.
    Column(Modifier.fillMaxWidth().clickable { selectedindex.value = index }.padding(10.dp)) {
        Text(getalldataforTextQuotesfavourite[index].text, color = Color.Black)
        // The author is prefixed with "- ", so an author "A" shows as "- A".
        Text("- " + getalldataforTextQuotesfavourite[index].author, color = Color.DarkGray)
    }
}

// A tap on a favourite wallpaper opens the wallpaper favourites (Wallfav.kt) at it; index is its
// place in the newest-first list that both show.
fun wallpaperClick(navController: NavController, index: Int) {
    // The route is the base route, a space, a slash and the index; for index 3 it ends in " /3".
    // navigate throws IllegalArgumentException when no destination in the graph matches this
    // string.
    navController.navigate(Screen.wallapaperfav.route + " /" + index)
}

// One favourite wallpaper of the favourites' grid.
@Composable
fun wallpaperItem(navController: NavController, getalldata: List<wallpaper_favourite>, index: Int) {
    // clickable sits after padding, so only the card's own area, not its 7 dp margin, takes the
    // tap.
    Card(Modifier.padding(7.dp).height(utils.heightforimage.dp).clickable { wallpaperClick(navController, index) }, backgroundColor = Color.LightGray) {
        AsyncImage(model = getalldata[index].favourite_imageurl, contentDescription = getalldata[index].image_name,
            contentScale = ContentScale.FillBounds)
    }
}

// One favourite video: its picture and title; a tap plays it (FavoutiteVideoClick).
@Composable
fun videoItem(navController: NavController, allvideofavourite: List<VideoEntity>, index: Int) {
    // FavoutiteVideoClick is called during composition and its return value is the onClick lambda.
    // Anything else it does runs again on each recomposition.
    Card(Modifier.padding(5.dp).fillMaxWidth().clickable(onClick = FavoutiteVideoClick(index, navController, allvideofavourite)),
        backgroundColor = Color(0xFFE3E3E3)) {
        Column {
            // Crop keeps the aspect ratio and cuts whatever overflows the full-width box of
            // heightimage dp.
            AsyncImage(model = allvideofavourite[index].video_thumb_img_url, contentDescription = "",
                modifier = Modifier.fillMaxWidth().height(heightimage.dp), contentScale = ContentScale.Crop)
            // Long titles are cut to two lines.
            Text(allvideofavourite[index].video_title, Modifier.padding(5.dp), color = Color.Black, maxLines = 2)
        }
    }
}

// My Library's form of it, with the menu that asks to delete it (as WallpaperGridItem's does).
@Composable
fun VideoNewDesignItem(navController: NavController, allvideofavourite: List<VideoEntity>, index: Int) {
    // Box draws its children in order, so the menu button lies on top of the card, at its top-end
    // corner.
    Box(contentAlignment = Alignment.TopStart) {
        videoItem(navController, allvideofavourite, index)
        // The tap deletes nothing. It sets commonpopupvariable to utils.highLighAlert and stores
        // this video's id in libraryImageId, so the popup that reads that shared state knows which
        // video to act on.
        IconButton(onClick = {
            commonpopupvariable.value = utils.highLighAlert
            libraryImageId = allvideofavourite[index].video_id
        }, modifier = Modifier.align(Alignment.TopEnd)) {
            // A white tint, so the icon shows over the thumbnail.
            Icon(Icons.Default.MoreVert, contentDescription = "Delete", tint = Color.White)
        }
    }
}
