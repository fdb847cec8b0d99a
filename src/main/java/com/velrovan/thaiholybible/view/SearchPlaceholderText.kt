/*
 * Builds the search field's placeholder. A private composable shows the placeholder string
 * resource in black at 20.nonScaledSp, using the font held in a Ref, and
 * ThemeFiveSearchPlaceholder wraps it as a slot lambda.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

@Composable
private fun SearchPlaceholderText(mainActivity: MainActivity, fonterFamily: Ref.ObjectRef<FontFamily?>) {
    val string = mainActivity.resources.getString(R.string.placeholder)
    // fonterFamily.element is read each time this composes. A null element passes null to Text,
    // which then uses its style's font.
    Text(
        string,
        color = Color.Black,
        fontSize = 20.nonScaledSp,
        fontFamily = fonterFamily.element
    )
}

/** The placeholder slot of the search field (themes other than 8). */
internal fun ThemeFiveSearchPlaceholder(mainActivity: MainActivity, fonterFamily: Ref.ObjectRef<FontFamily?>): @Composable () -> Unit =
    { SearchPlaceholderText(mainActivity, fonterFamily) }
