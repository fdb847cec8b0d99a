/*
 * Two tile composables for the quotes grids, plus a shared flag for the image list's favourite
 * dialog. Both tiles paint backgroundColor behind a margin, fix their height, clip to rounded
 * corners, paint the tile colour and draw the cropped picture over it. The category tile reacts to
 * taps only while onClickBooleanPlus is true. The image tile always reacts and adds a favourite
 * button, whose taps stay separate from the tile's.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.model.imagecatergoriesData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A category's tile of the quotes grids (ImagecategoryQuotesItem, QuotesCategoryContent): its colour,
 * picture and name. onClickBooleanPlus is true while no category has been tapped yet; a tap counts
 * only then.
 */
@Composable
fun quotesCategoryItem(
    color: Color,
    catName: String,
    categoryImage: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    onClickBooleanPlus: Boolean
) {
    // Modifier order matters: backgroundColor fills the whole tile including the 5 dp margin, the
    // clip rounds only the inner 100 dp area, and color is drawn inside that clip. With enabled
    // false there is neither a click nor a ripple.
    Box(
        Modifier.background(backgroundColor).padding(5.dp).height(100.dp).clip(RoundedCornerShape(10.dp)).background(color)
            .clickable(enabled = onClickBooleanPlus, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The picture covers the colour. The name is drawn after it, so it sits centred on top in
        // white.
        AsyncImage(model = categoryImage, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Text(catName, color = Color.White)
    }
}

/** Whether the image list's favourite dialog is open (QuotesListContent). */
val FavouriteDialogState = mutableStateOf(false)

/**
 * An image's tile of the image list grid (QuotesListContent): the picture on its colour; a tap
 * opens it (onClick gets its id, address and name), the heart asks to keep it as a favourite.
 */
@Composable
fun quotesListItem(
    color: Color,
    image: String,
    onClickHandleIs: MutableState<String>,
    backgroundColor: Color,
    onClick: (String, String, String) -> Unit,
    onFavourite: () -> Unit,
    item: imagecatergoriesData
) {
    // The same chain at 150 dp. The tap passes the item's id, image and name, not the image
    // parameter that is drawn.
    Box(
        Modifier.background(backgroundColor).padding(5.dp).height(150.dp).clip(RoundedCornerShape(10.dp)).background(color)
            .clickable { onClick(item.image_id, item.image, item.image_name) }
    ) {
        // The drawn picture comes from the image parameter, while the description comes from
        // item.image_name.
        AsyncImage(model = image, contentDescription = item.image_name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // The button handles its own taps, so a heart tap calls only onFavourite and does not also
        // open the image.
        IconButton(onClick = onFavourite, modifier = Modifier.align(Alignment.TopEnd)) {
            // The heart is always the outline icon, whatever the favourite state, and has no
            // accessibility description.
            Icon(Icons.Default.FavoriteBorder, contentDescription = null, tint = Color.White)
        }
    }
}
