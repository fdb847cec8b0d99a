/*
 * Draws the content of a mark-as-read button: a check icon beside text whose string resource
 * depends on a shared color state. The composable reads markasreadcolor.value, so whenever the
 * state's owner changes it, Compose redraws the label with the other string.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

// Button content: check icon plus "mark as read" / "marked as read" text, chosen by the current color state.
class MarkAsReadLabel(private val markasreadcolor: MutableState<Color>, private val mainActivity: MainActivity) {

    /**
     * Declared as operator invoke so an instance can be called like a composable function; the
     * RowScope argument is accepted but not read here.
     */
    @Composable
    operator fun invoke(scope : RowScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                tint = if (markasreadcolor.value == Color.Green) Color.White else Color.White
            )

            // Only an exact match with Color.Green picks marked_as_read; any other color, such as
            // Color.Gray, falls back to mark_as_read.
            val text = if (markasreadcolor.value == Color.Green)  mainActivity.resources.getString(R.string.marked_as_read) else mainActivity.resources.getString(R.string.mark_as_read)
            val regularFont = FontFamily(Font(R.font.regular))

            // The font size is 23 on devices utils.isTabDevice reports as tablets and 18
            // otherwise, passed through getNonScaledSp.
            Text(
                text = text,
                color = if (markasreadcolor.value == Color.Green) Color.White else Color.White,
                fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 23 else 18),
                fontFamily = regularFont
            )
        }

    }
}
