package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * =========================================================================================
 * ALARM TOGGLE BUTTON
 * =========================================================================================
 * Switch of AlarmItem.
 * =========================================================================================
 */
class AlarmItemToggle(
    private val selected: Boolean,
    private val scope: BoxScope,
    private val onUpdate: (Boolean) -> Unit,
    private val enableColor: Ref.LongRef,
    private val isDark: Boolean
) {
    /**
     * Places the switch at the right centre of the parent Box and builds its colours.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // align is only available inside BoxScope, so the stored scope is entered with run to
        // build the modifier.
        val modifier = scope.run {
            Modifier.align(Alignment.CenterEnd)
                .padding(5.dp)

        }

        // enableColor is read at composition time, so a new value shows only after the next
        // recomposition.
        CustomToggleButton(
            selected = selected,
            modifier = modifier,
            onUpdate = onUpdate,
            enableColor = Color(enableColor.element.toULong()),
            disableColor = if (isDark) Color.Gray else Color.LightGray,
            isDark = isDark
        )
    }

}
