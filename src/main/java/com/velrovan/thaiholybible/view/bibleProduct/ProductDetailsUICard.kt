/*
 * Draws the current product's image inside a padded, full-width, flat card. The product is picked
 * from the shared listContent by indexProduct.value, so the load, next and previous actions decide
 * which image appears here. The card background follows darkThemeColor, and isTab fixes the image
 * size.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

class ProductDetailsUICard(private val darkThemeColor : Boolean, private val isTab : Boolean){
    @Composable
    operator  fun invoke(item : LazyItemScope) {
        Card(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
            ,
            backgroundColor = if (darkThemeColor) Color(0xFF454545) else Color.White,
            elevation = 0.dp,

            ) {


            // Coil loads product_image asynchronously; the popup_backupimage drawable is shown
            // while loading and again if the load fails.
            val painter = rememberAsyncImagePainter(
                model = listContent[indexProduct.value].product_image,
                placeholder = painterResource(id = R.drawable.popup_backupimage),
                error = painterResource(id = R.drawable.popup_backupimage),
            )


            // Tablets get a fixed 300dp square; other devices use utils.size200to400 as the dp
            // size, with 10dp inner padding.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size((if (isTab) 300 else utils.size200to400).dp)
                    .padding(10.dp),
                contentScale = ContentScale.Fit
            )
        }
    }

}
