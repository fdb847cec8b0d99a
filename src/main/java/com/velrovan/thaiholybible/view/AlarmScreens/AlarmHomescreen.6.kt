/*
 * Draws a toggle switch as a 50dp wide rounded card with a white circular knob. The card colour
 * and the knob's side both follow `selected`. Taps go through a ripple-free clickable modifier and
 * only report the flipped value, so the caller owns the state.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CustomToggleButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onUpdate: (Boolean) -> Unit,
    onUpdate_enable: Boolean = true,
    enableColor: Color,
    disableColor: Color,
    isDark: Boolean
) {
    Card(
        modifier =
            modifier
                .width(50.dp)
                .noRippleClickable_(enabled = onUpdate_enable, onClick = { onUpdate(!selected) }),
        shape = RoundedCornerShape(16.dp),
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier.background(color = if (selected) enableColor else disableColor.copy(0.4f)),
            contentAlignment = if (selected) Alignment.TopEnd else Alignment.TopStart
        ) {
            CheckCircle(modifier = Modifier.padding(5.dp), isDark)
        }
    }
}

// Clickable without a ripple indication
fun Modifier.noRippleClickable_(enabled: Boolean, onClick: () -> Unit): Modifier = this.composed {
    // remember keeps one interaction source across recompositions of this composed modifier.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = { onClick() }
    )
}
@Composable
fun CheckCircle(modifier: Modifier = Modifier, isDark: Boolean) {
        // The 20dp knob plus 5dp padding fixes the switch's height at 30dp.
        Card(modifier = modifier.size(20.dp), shape = CircleShape, elevation = 0.dp) {
            Box(modifier = Modifier.background(color = Color.White))
        }

}
