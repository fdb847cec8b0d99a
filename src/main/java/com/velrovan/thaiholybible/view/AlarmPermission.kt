/*
 * Lays out a permission prompt as a column: a bold title, a body text and a right-aligned row of
 * two buttons. All strings come from the activity's resources, and sizes derive from
 * utils.default_fontSize. The composable keeps no state and never dismisses itself, so hiding it
 * is left to whoever owns the callbacks.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/** Asks for the exact-alarm permission: "no" calls onCancel, "allow" (in the theme colour) calls onConfirm. */
@Composable
fun alarmPermission(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    color: Color,
    activity: MainActivity,
    modifier: Modifier
) {
    // Padding is added after the caller's modifier, so it sits inside any size or background the
    // caller set.
    Column(modifier = modifier.padding(16.dp)) {
        // The title is two units above utils.default_fontSize; the body uses that size directly.
        Text(
            activity.resources.getString(R.string.alarm_per_title),
            fontSize = getNonScaledSp(utils.default_fontSize + 2),
            fontWeight = FontWeight.Bold
        )
        Text(
            activity.resources.getString(R.string.alarmpermissioncontent),
            fontSize = getNonScaledSp(utils.default_fontSize),
            modifier = Modifier.padding(vertical = 12.dp)
        )
        // spacedBy with Alignment.End packs the buttons to the right with 10 dp gaps; the first
        // one drawn sits on the left.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp, androidx.compose.ui.Alignment.End)) {
            Button(
                onClick = onCancel,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                content = AlarmPermissionNoButtonLabel(activity)
            )
            // Only the confirm button takes the passed color; the cancel button stays white.
            Button(
                onClick = onConfirm,
                colors = ButtonDefaults.buttonColors(backgroundColor = color),
                content = AlarmPermissionAllowButtonLabel(activity)
            )
        }
    }
}
