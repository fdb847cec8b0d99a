/*
 * Draws the centered "Font Size" heading from two shared Compose states that it reads on each
 * recomposition. It is blue while font_checker holds 2, which FontCheckSetToTwo writes, and white
 * for any other value. Its typeface always follows fonterFamily.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.getNonScaledSp

class FontSizeLabel(private var font_checker: MutableState<Int>,    private val fonterFamily: MutableState<FontFamily>) {
   @Composable
   operator fun invoke() {
       // Color and font are read from MutableState inside this composable, so a write to either
       // state redraws the heading. For example, when font_checker becomes 1 the heading turns
       // white.
       Text(
           text = "Font Size",
           modifier = Modifier
               .fillMaxWidth()
               .padding(top = 10.dp),
           color = if (font_checker.value == 2) Color.Blue else Color.White,
           fontSize = utils.default_fontSize.getNonScaledSp(),
           fontFamily = fonterFamily.value,
           textAlign = TextAlign.Center
       )
   }
}
