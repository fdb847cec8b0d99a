/*
 * Fills its space with a random utils.verseBackground image, cropped to cover.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
private fun DailyVerseRandomBackground() {

    // Not remembered, so each recomposition can pick a different image; an empty list makes
    // random() throw.
    Image(
        painter = painterResource(id = utils.verseBackground.random()),
        contentDescription = null,      // decorative only
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
