/*
 * Returns a composable lambda instead of drawing, so nothing appears until the caller invokes the
 * result. themeFiveSearchCloseButton does this with a second call.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

/**
 * The arguments after the painter are positional, in order: content description, modifier and
 * tint. The tint is opaque black.
 */
@Composable
fun themeFiveSearchBlackCancelIcon(): @Composable() (() -> Unit) {
    return {
        Icon(
            painter = painterResource(id = R.drawable.cancel),
            "", Modifier,
            Color(0xff000000)
        )
    }
}
