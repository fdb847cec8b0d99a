/*
 * Draws one cell of a lazy image-picker grid. A cell whose index equals the selected `imageindex`
 * gets a red-bordered card, and its contents come from `ChooseImageItemContent`. Any other cell is
 * a plain card: cell 0 shows the upload icon wired to `ChooseImageLaunchAction`, and later cells
 * load their entry of `verseeditorvalue` and are wired to `ChooseImageClearAction`. Selection
 * lives in the shared `imageindex` state, so changing it moves the red border when the grid
 * recomposes.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.R

/**
 * The state holders and the launcher are passed in and shared with the grid's other cells, and
 * `dirty` is only forwarded to `ChooseImageItemContent`.
 */
class ChooseImageItem (private val imageindex: MutableState<Int?>, private val dirty :Int, private val launcher: ManagedActivityResultLauncher<String, Uri?>, private val circlealert: MutableState<Bitmap?>){
    @Composable
    operator fun LazyGridItemScope.invoke( index: Int) {

        // The card-level click does nothing, so taps only act through the image inside an
        // unselected card.
        val onclick = {}
        // A null `imageindex` means no selection, so every cell takes the unselected branch.
        if(imageindex.value != null && imageindex.value == index){

            Card(modifier= Modifier
                .height(selectedheight.dp)
                .padding(5.dp)
                .clickable(onClick = onclick),
                border = BorderStroke(5.dp, Color.Red)) {
                // The content object is built and then invoked at once by the trailing `()`, with
                // 0 fixed as its fourth argument.
                ChooseImageItemContent(
                    index,
                    imageindex,
                    dirty,
                    0,
                    launcher

                )()
            }
        }else{

            Card(modifier= Modifier
                .height(selectedheight.dp)
                .padding(5.dp)
                .clickable(onClick = onclick) ){

                // The first cell is the upload button, the rest show the category images
                if (index == 0) {
                        Image(
                            painter = painterResource(R.drawable.upload_gray),
                            contentDescription = null,
                            modifier = Modifier.clickable(onClick = ChooseImageLaunchAction(
                                launcher,
                                imageindex,
                                index
                            )),
                            contentScale = ContentScale.FillBounds,
                        )

                }else {

                    // Cell 0 is the upload button, so the grid index is shifted down by one: cell
                    // 3 shows `verseeditorvalue[2]`, and the list needs at least index entries.
                    Image(
                        painter = rememberAsyncImagePainter(verseeditorvalue[index-1].image),
                        contentDescription = "",
                        modifier = Modifier.clickable(onClick = remember(circlealert, imageindex, index) {
                            // The handler is remembered and keyed on the state holders and the
                            // index, so recompositions reuse it until one of those keys changes.
                            ChooseImageClearAction(
                                circlealert,
                                imageindex,
                                index
                            )
                        }),
                        contentScale = ContentScale.FillBounds

                    )
                }


            }
        }
    }


}
