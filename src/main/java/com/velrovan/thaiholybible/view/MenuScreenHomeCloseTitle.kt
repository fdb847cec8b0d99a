/*
 * Draws a white, full-width title bar for a menu screen, with a bold, centred title from
 * booktitle_toalerttop and a black close icon on the right edge. Tapping the icon flips the shared
 * counter flag. The bar keeps no state of its own, so whichever composable reads counter decides
 * what closing means.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize

@Composable
fun MenuScreenHomeCloseTitle(counter: MutableState<Boolean>) {
    // The box's TopStart alignment is only a default, since both children set their own align. The
    // icon is declared after the text, so it is drawn over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(android.graphics.Color.parseColor("#FFFFFF"))),
        contentAlignment = Alignment.TopStart
    ) {
        // The text fills the whole box and uses TextAlign.Center, so the title is centred across
        // the full bar width, not just the space left of the icon. The 12.dp top padding moves it
        // down from the top edge.
        Text(
            text = booktitle_toalerttop, modifier = Modifier
                .fillMaxSize().align(
                    Alignment.CenterStart
                )
                .padding(top = 12.dp), color = Color.Black, fontSize = getNonScaledSp(default_fontSize),
            fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
        )
        Icon(Icons.Default.Close,
            contentDescription = "arrow Down",
            modifier = Modifier
                .padding(5.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    // This toggles instead of setting false: a tap while counter is true gives
                    // false, and another tap on the same bar gives true again.
                    counter.value = !counter.value
                },
            tint = Color.Black)

    }
}
