/*
 * Supplies the app font family and a Material theme whose primary and secondary colours are both
 * fer, in the light and dark palettes alike.
 */
package com.velrovan.thaiholybible.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import com.velrovan.thaiholybible.R

/**
 * Declares only two faces: the regular resource at the default normal weight and the bold resource
 * at FontWeight.Bold.
 */
val myCustomFont = FontFamily(Font(R.font.regular), Font(R.font.bold, FontWeight.Bold))

@Composable
fun BibleZTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) darkColors(primary = fer, secondary = fer) else lightColors(primary = fer, secondary = fer),
        content = content
    )
}
