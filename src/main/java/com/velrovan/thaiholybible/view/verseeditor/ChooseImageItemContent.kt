/*
 * Draws one tile of the image chooser. Index 0 is the upload tile, a gray drawable whose click
 * starts the launcher with an image MIME type through ChooseImageLaunchAction. Every other index
 * shows the image held one slot earlier in verseeditorvalue, loaded asynchronously with Coil.
 * Clicking that tile makes it the selection through ChooseImageSelectAction. Both branches stretch
 * the picture to the bounds they are given.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.R

internal class ChooseImageItemContent(
    private final val index: Int,
    private final val imageindex: MutableState<Int?>,
    private final val dirty: Int,
    private final val dirty1: Int,
    private final val launcher: ManagedActivityResultLauncher<String, Uri?>
) : @Composable () -> Unit {
    @Composable
    public override operator fun invoke() {
        // Index 0 is reserved for the upload tile, so the other tile indexes run one ahead of the
        // list.
        if (index == 0) {
            val painter: Painter = painterResource(id = R.drawable.upload_gray)
            val contentDescription: String? = null
            val modifier = Modifier
            val modifier5 = modifier.clickable(
                onClick = ChooseImageLaunchAction(
                    launcher,
                    imageindex,
                    index
                )
            )
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier5,
                contentScale = ContentScale.FillBounds
            )
        } else {
            // The offset maps tiles to list slots, so index 3 reads verseeditorvalue[2]. Index
            // must not exceed the list size, or this lookup throws.
            val image = verseeditorvalue[index - 1].image
            val painter = rememberAsyncImagePainter(model = image)
            val modifier2 = Modifier
            val modifer = modifier2.clickable(
                onClick = remember(
                    imageindex,
                    index
                ) {
                    ChooseImageSelectAction(imageindex, index)
                }
            )
            Image(
                painter = painter,
                contentDescription = "",
                modifier = modifer,
                contentScale = ContentScale.FillBounds
            )
        }


    }

}
