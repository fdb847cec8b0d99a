/*
 * Draws one cell of an image grid. Cell 0 is an upload tile, and any later cell n shows the image
 * of verseeditorvalue[n - 1]. Each kind of tile gets its own click handler. The constructor keeps
 * the shared state that those handlers need, so one instance can draw any cell.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The Ref.ObjectRef holders keep the MutableState objects that are handed to the click handlers
 * built for each cell.
 */
internal class VerseimageItemContent constructor(
    private val mainActivity: MainActivity,
    private val customePermission: Ref.ObjectRef<MutableState<Boolean>>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val indexxx: Ref.ObjectRef<MutableState<Int>>,
    private val coroutineScope: CoroutineScope,
    private val shareBottomSheet: ModalBottomSheetState
) {
    /**
     * Only index decides which tile is drawn.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,

        index: Int) {
        // Dividing selectedheight by 1 leaves its value unchanged, so each card is selectedheight
        // dp tall, with 5 dp of padding inside that height.
        Card(
            modifier = Modifier
                .height((selectedheight / 1).dp)
                .padding(5.dp),
        ) {

            // The first cell is the upload tile; the others show verseeditorvalue shifted by one.
            when {
                // Tapping the upload tile passes the launcher, the permission holder, the index
                // holder and this cell index to the upload handler.
                index == 0 -> {

                    Image(
                        painter = painterResource(R.drawable.upload_gray),

                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = VerseimageUploadClick(mainActivity,customePermission,launcher,indexxx,index)),

                        contentScale = ContentScale.FillBounds
                    )
                }
                // For example, with 3 entries, indices 1 to 3 show entries 0 to 2, while index 4
                // fails this test and its card stays empty.
                verseeditorvalue.size > index - 1 -> {
                    if (verseeditorvalue.size > index - 1) {
                        // This blocks negative indices, whose index - 1 would pass the size test
                        // without being a valid list position.
                        if (index - 1 >= 0) {
                            // The image loads asynchronously from the entry's image model. A tap
                            // passes the cell index, not the list position, to the select handler.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = verseeditorvalue[index - 1].image
                                ),
                                contentDescription = "",
                                modifier = Modifier.clickable(onClick = VerseimageSelectClick(indexxx,index,coroutineScope,shareBottomSheet)),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
            }
        }
    }
}
