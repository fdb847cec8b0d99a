/*
 * Pairs a name with a ColorMatrix, with value-based equality and copying as a data class.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.ui.graphics.ColorMatrix

data class filter(
    val name: String,
    val colorMatrix: ColorMatrix
)
