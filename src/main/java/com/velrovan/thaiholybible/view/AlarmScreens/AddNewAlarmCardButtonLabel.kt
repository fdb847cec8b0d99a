/*
 * Text only: click handling belongs to the enclosing button, and isDark picks white or black.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The label of the delete button of the alarm list's card (theme 8).
@Composable
fun AddNewAlarmCardButtonLabel(isDark: Boolean) {
    Text("Delete", color = if (isDark) Color.White else Color.Black)
}
