/*
 * Shows a blocking loading dialog with an animated GIF while a flag owned by the caller is true.
 * GifImage composes the Dialog only while loadinDialogAds holds true. GifLoaderUI fills that
 * dialog with a rounded card that loads the "loader" drawable through Coil, using a decoder that
 * can animate GIFs.
 */
package com.velrovan.thaiholybible.view.home

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.velrovan.thaiholybible.MainActivity

// Moved here from Home.27.kt (still out of the build): the loading dialog shown while an ad loads.
@Composable
fun GifImage(loadinDialogAds: MutableState<Boolean>, mainActivity: MainActivity) {

    // Setting the flag to false removes the Dialog on the next recomposition; setting it to true
    // shows it again.
    if (loadinDialogAds.value) {

        // An empty dismiss handler keeps the loader on screen; only clearing loadinDialogAds
        // closes it.
        Dialog(onDismissRequest = {}) {

            GifLoaderUI()
        }
    }

}

/**
 * Takes no parameters because the context comes from LocalContext, so it can be used in any
 * composable, including Dialog content.
 */
@Composable
fun GifLoaderUI() {
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(15.dp)
    ) {
        val context = LocalContext.current
        // The drawable is looked up by name at runtime, so renaming the "loader" resource breaks
        // this without a compile error.
        val gifID = context.resources.getIdentifier("loader", "drawable", context.packageName)
        val imageLoader = ImageLoader.Builder(context).components{
            // ImageDecoderDecoder needs API 28; older devices fall back to GifDecoder to animate
            // the GIF.
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()
        // If no drawable named "loader" exists, getIdentifier returns 0 and the request receives 0
        // as its data. contentDescription is null, so accessibility services treat the loader as
        // decorative.
        Image(
            modifier = Modifier.wrapContentSize(), painter = rememberAsyncImagePainter(
                model = ImageRequest
                    .Builder(context)
                    .data(data = gifID)
                    .apply(block = fun ImageRequest.Builder.() {
                        // ORIGINAL keeps the GIF at its own pixel size instead of scaling it to
                        // the wrapped card.
                        size(Size.ORIGINAL)
                    })
                    .build(), imageLoader = imageLoader
            ), contentDescription = null
        )
    }
}
