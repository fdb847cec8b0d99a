/*
 * Nothing is drawn until the returned lambda is invoked. The empty content description and default
 * Modifier follow the painter positionally, as in themeFiveSearchBlackCancelIcon.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

/**
 * Same cancel icon as the black variant, with an opaque white tint for dark backgrounds.
 */
@Composable
fun themeFiveSearchWhiteCancelIcon(): @Composable() (() -> Unit) {
    return {
        Icon(
            painter = painterResource(id = R.drawable.cancel),
            "", Modifier,
            Color(0xffffffff)
        )
    }
}
