package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
    Box(
        Modifier.background(backgroundColor).padding(5.dp).height(100.dp).clip(RoundedCornerShape(10.dp)).background(color)
            .clickable(enabled = onClickBooleanPlus, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(model = categoryImage, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Text(catName, color = Color.White)
    }
}
