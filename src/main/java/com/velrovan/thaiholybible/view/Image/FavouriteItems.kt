package com.velrovan.thaiholybible.view.image

import android.media.MediaPlayer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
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
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// One favourite image quote of the favourites' grid.
@Composable
fun faviourteImageQuotesItem(navController: NavController, getalldata: List<favourite>, index: Int) {
    Card(Modifier.padding(7.dp).height(utils.heightforimage.dp), backgroundColor = Color.LightGray) {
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
    Column(Modifier.fillMaxWidth().clickable { selectedindex.value = index }.padding(10.dp)) {
        Text(getalldataforTextQuotesfavourite[index].text, color = Color.Black)
        Text("- " + getalldataforTextQuotesfavourite[index].author, color = Color.DarkGray)
    }
}
