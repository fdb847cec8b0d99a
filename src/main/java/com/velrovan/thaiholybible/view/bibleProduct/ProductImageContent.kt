/*
 * Shows the image of the product at the shared indexProduct. Coil loads it asynchronously from the
 * product's image URL and shows a bundled backup drawable while loading and on failure. The size
 * depends on whether the caller marks the device as a tablet.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

class ProductImageContent(
    private val viewModel: productViewmodel,
    private val isTab: Boolean
) :
    @Composable
    (() -> Unit) {
    @Composable
    override fun invoke() {
        Image(
            painter = rememberAsyncImagePainter(
                model = viewModel.filterFavourite[indexProduct.value].product_image,
                placeholder = painterResource(id = R.drawable.popup_backupimage),
                error = painterResource(id = R.drawable.popup_backupimage)
            ),
            contentDescription = "",
            modifier = Modifier
                .size(if (isTab == true) 300.dp else utils.size200to400.dp)
                .padding(10.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
