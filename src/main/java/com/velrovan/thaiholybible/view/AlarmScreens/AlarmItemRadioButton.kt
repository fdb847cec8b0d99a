/*
 * Shows a radio button that marks whether an alarm is chosen for deletion and passes taps to
 * radioButtonOnClick. The selected state is fixed when the instance is built, so a changed
 * selection shows only through a new instance.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * =========================================================================================
 * ALARM RADIO BUTTON
 * =========================================================================================
 * RadioButton of AlarmItem.
 * =========================================================================================
 */
class AlarmItemRadioButton(
    private val isSelectForDelete: Boolean,
    private val radioButtonOnClick: () -> Unit,
    private val isDark: Boolean
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // The selected, unselected and disabled colors are all the same: white in dark mode, black
        // otherwise. The state is therefore shown only by the filled inner dot, not by color.
        val colors = RadioButtonDefaults.colors(
            selectedColor = if (isDark) Color.White else Color.Black,
            unselectedColor = if (isDark) Color.White else Color.Black,
            disabledColor = if (isDark) Color.White else Color.Black
        )
        RadioButton(
            selected = isSelectForDelete,
            onClick = radioButtonOnClick,
            colors = colors
        )

    }
}
