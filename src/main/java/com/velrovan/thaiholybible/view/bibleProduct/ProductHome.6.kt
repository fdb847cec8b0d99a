/*
 * Shows one ProductData record as a fixed-height, tappable card whose colours follow the
 * dark-theme flag and whose height follows the tablet flag. Coil loads the image asynchronously
 * from product_image into a remembered painter. Tapping the card runs click. The bottom row passes
 * function, shareFunction and product_link to the icon composables. Apart from that remembered
 * painter the card keeps no state, so callers supply all behaviour through the lambdas.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils


// One product card in the grid: image, name, and favourite / share / buy actions.
@Composable
fun GridViewContent(
    item: ProductData,
    click: () -> Unit,
    function: () -> Unit,
    shareFunction: () -> Unit,
    darkThemeColor: Boolean,
    themeColor: Color,
    isTab: Boolean,
) {
    // The height is fixed at 330 dp on tablets and 280 dp otherwise, so the image, the name and
    // the icon row must all fit inside it.
    Card(
        backgroundColor = if (darkThemeColor) Color.Black else Color.White,
        elevation = 5.dp,
        modifier = Modifier
            .padding(10.dp)
            .height(if (isTab) 330.dp else 280.dp)
            .noRippleClickable {
                click()
            }) {
        // SpaceBetween keeps the image at the top and the action row at the bottom of the
        // fixed-height card, and puts any spare height between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(item.product_image)
                    .apply(block = fun ImageRequest.Builder.() {
                        // One drawable serves as both the loading placeholder and the error
                        // fallback, so an empty or failing product_image URL still shows a
                        // picture.
                        placeholder(R.drawable.popup_backupimage)
                        error(R.drawable.popup_backupimage)
                    }).build()
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(utils.size150to200.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.padding(5.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Names are cut off after two lines with an ellipsis so that a long name cannot
                // push the icon row out of the fixed card height.
                Text(
                    text = item.product_name,
                    color = if (darkThemeColor) Color.White else Color.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the favourite icon receives the product id along with its callback. Share
                // gets just its callback, and buy gets the raw product_link instead of a lambda.
                FavouriteIcon(function, item.product_id, darkThemeColor)
                BottomShareIcon(shareFunction, darkThemeColor)
                BottomBuyNowIcon(item.product_link, darkThemeColor, themeColor)
            }
        }
    }
}
