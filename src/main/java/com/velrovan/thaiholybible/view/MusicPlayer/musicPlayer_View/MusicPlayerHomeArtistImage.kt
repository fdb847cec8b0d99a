/*
 * Draws the photo of the artist at one list position. Coil loads the image from singer_image
 * asynchronously, and the result is cropped to fill its bounds. The music placeholder drawable
 * shows while loading and also when loading fails.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import kotlin.jvm.internal.Ref

class MusicPlayerHomeArtistImage(private val allarticsdetails: Ref.ObjectRef<List<artistdetails>>, private val index: Int) {

    @Composable
    operator fun invoke() {

        // Read again on every composition, under the same rule as the click handler: element must
        // be non-null and index in range.
        val singer_image = allarticsdetails.element!![index].singer_image


        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = rememberAsyncImagePainter(model = ImageRequest.Builder(LocalContext.current).data(singer_image).placeholder(R.drawable.musicplayer_placeholder).error(R.drawable.musicplayer_placeholder).build(),), contentDescription = null, contentScale = ContentScale.Crop
        )
    }
}
