/*
 * Renders one ProductData entry as a Compose card row, with the product image on the left and
 * name, summary and action icons stacked on the right. Every colour choice is driven by
 * darkThemeColor, and isTab only widens the image gap. The viewModel and scope are used here only
 * to pass on to shareClick when the share icon is tapped.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope

// Draws one product card: image, name, short description, favourite/share icons and a buy-now button.
@Composable
fun ListView(
    item: ProductData,
    viewModel: productViewmodel,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    themeColor: Color,
    onClickProduct: () -> Unit,
    isTab: Boolean
) {

    // A tap anywhere on the card calls onClickProduct, and the background flips between black and
    // white with darkThemeColor.
    Card(modifier = Modifier
        .padding(10.dp)
        .clickable { onClickProduct() },
        backgroundColor = if (darkThemeColor) Color.Black else Color.White,
        elevation = 5.dp) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {


            // Coil loads product_image asynchronously, and the same bundled drawable serves as
            // both the loading placeholder and the error fallback. Fit keeps the picture's aspect
            // ratio inside the fixed 100dp box.
            Image(
                painter = rememberAsyncImagePainter(
                    item.product_image,
                    painterResource(R.drawable.popup_backupimage),
                    error = painterResource(R.drawable.popup_backupimage)
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(100.dp),
                contentScale = ContentScale.Fit
            )

            // Padding on an empty Spacer applies to both sides, so tablets get a 12dp gap and
            // phones get 6dp.
            Spacer(Modifier.padding(if (isTab) 6.dp else 3.dp))

            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The text colour is the inverse of the card background so it stays readable in
                // both themes. Long names are cut to two lines with an ellipsis.
                Text(
                    text = item.product_name,
                    color = if (darkThemeColor) Color.White else Color.Black,
                    fontSize = utils.size17to22.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // Gives about 10dp of vertical space, since 5dp of padding is added on each side.
                Spacer(Modifier.padding(5.dp))

                Text(
                    text = item.product_shortdesc,
                    color = if (darkThemeColor) Color.White else Color.Black,
                    fontSize = utils.size12to17.getNonScaledSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // SpaceBetween pins the favourite/share group to the left and the buy-now button
                // to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {


                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top

                    ) {
                        // Wrapping favouriteClick in a lambda defers the call until the icon is
                        // tapped instead of running it during composition.
                        FavouriteIcon({ favouriteClick(item) }, item.product_id, darkThemeColor)

                        Spacer(Modifier.padding(utils.size5to10.dp))


                        // shareClick receives the caller's viewModel and scope, which this
                        // function otherwise never touches.
                        BottomShareIcon(
                            { shareClick(viewModel, item, scope) },
                            darkThemeColor
                        )
                    }

                    // The buy-now control receives the raw product_link along with both theme
                    // values.
                    BottomBuyNowIcon(item.product_link, darkThemeColor, themeColor)
                }

            }
        }
    }//card

}
