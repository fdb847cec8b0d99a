/*
 * Draws a full-width clickable row made of a circular card in the theme color, holding a white
 * plus icon, followed by a bold "Add Alarm" label. Tapping anywhere on the row calls
 * addnewOnClick. The theme Long goes through toULong, so Color's primary constructor reads it as
 * Compose's packed color value rather than through the Color(Long) ARGB overload.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * =========================================================================================
 * ADD NEW ALARM CARD CONTENT
 * =========================================================================================
 * Content of AddNewAlarm Card.
 * =========================================================================================
 */
class AddNewAlarmCardContent (
    private val addnewOnClick: () -> Unit,
    private val theme: Long,
    private val isDark: Boolean
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // The click handler sits on the whole row, so a tap on the icon and a tap on the label
        // both fire addnewOnClick.
        val modifier = Modifier
            .fillMaxWidth()
            .clickable { addnewOnClick.invoke() }

        Row(
            modifier =  modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Size comes before padding, so the card takes a 45dp box and the 5dp inset leaves a
            // 35dp circle (45 - 2×5) drawn inside it.
            Card(
                modifier = Modifier
                    .size(45.dp)
                    .padding(5.dp),
                shape = CircleShape,
                backgroundColor = Color(theme.toULong())
            ){
                Icon(Icons.Default.Add, "", tint = Color.White)
            }

            // In dark mode the label is white. Otherwise it uses the same theme color as the
            // circle, so the icon and the text match.
            Text(
                text = "Add Alarm",
                color = if (isDark) Color.White else Color(theme.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
