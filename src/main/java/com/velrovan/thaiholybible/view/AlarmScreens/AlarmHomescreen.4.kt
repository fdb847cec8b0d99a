/*
 * Draws a card that switches between an add-new view and the actions for a selected alarm. The
 * visible flag drives it: true shows the add-new content and enables the row's click, false shows
 * the selection actions. The two animated sections use opposite flags, so on each change one
 * slides out while the other slides in, both over 1000 ms.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Card with a clickable row and two animated sections that show or hide
// the alarm controls depending on the visible flag.
@Composable
fun AddNewAlarmCard(
    modifier: Modifier,
    theme: Color,
    addnewOnClick: () -> Unit,
    visible: Boolean,
    onDeleteSelectedAlarm: () -> Unit,
    trunOnSelectAlarm: () -> Unit,
    showTrunOn: Boolean,
    selectedAlarmisOn: Boolean,
    isDark: Boolean
) {
    // The height is fixed at 70 dp, so it stays the same whichever section is showing. The
    // background is a dark grey when isDark is true and white otherwise. The row's click calls
    // addnewOnClick only while visible is true.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp),
        backgroundColor = if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White,
        elevation = 0.dp,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = visible, onClick = addnewOnClick),
                horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
            ) {

            }
            AnimatedVisibility(visible = !visible,
                enter = fadeIn() + slideInVertically(
                    animationSpec = tween(durationMillis = 1000),
                    initialOffsetY = { -it }
                ),
                exit = fadeOut() + slideOutVertically(
                    animationSpec = tween(durationMillis = 1000),
                    targetOffsetY = { -it }
                )
            ) {
                // Shown when visible is false. It enters from above, starting at minus its own
                // height, and leaves upward. The result is invoked with this, the
                // AnimatedVisibility scope.
                AddNewAlarmCardSelectionActions(
                    onDeleteSelectedAlarm = onDeleteSelectedAlarm,
                    showTrunOn = showTrunOn,
                    trunOnSelectAlarm = trunOnSelectAlarm,
                    isDark = isDark,
                    selectedAlarmIsOn = selectedAlarmisOn
                )(this)
            }
            AnimatedVisibility(visible = visible,
                enter = fadeIn() + slideInVertically(
                    animationSpec = tween(durationMillis = 1000),
                    initialOffsetY = { it }
                ),
                exit = fadeOut() + slideOutVertically(
                    animationSpec = tween(durationMillis = 1000),
                    targetOffsetY = { it }
                )
            ) {
                // Shown when visible is true, entering from below and leaving downward.
                // theme.value holds the color's packed bits as an unsigned number, which is
                // converted here to Long.
                AddNewAlarmCardContent(addnewOnClick = addnewOnClick, theme = theme.value.toLong(), isDark = isDark)(this)
            }
        })
}
