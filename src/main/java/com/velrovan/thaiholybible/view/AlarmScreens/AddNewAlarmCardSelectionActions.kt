/*
 * Draws a centred row of alarm actions. Under theme 8 it is a single text button bound to
 * onDeleteSelectedAlarm. Otherwise it is a turn-on/off column and a delete column separated by a
 * fixed gap. The instance holds no mutable state: invoke reads only its constructor values and
 * utils.APPTHEME, which is read again on each composition.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

/**
 * Callbacks and flags are captured at construction, so a new instance is needed whenever any of
 * them changes.
 */
internal class AddNewAlarmCardSelectionActions(private val onDeleteSelectedAlarm: () -> Unit, private val showTrunOn: Boolean, private val trunOnSelectAlarm: () -> Unit, private val isDark: Boolean, private val selectedAlarmIsOn: Boolean) {
    /**
     * operator invoke lets an instance be called like a function, as actions(scope).
     */
    @Composable
    operator fun invoke(AnimatedVisibility: AnimatedVisibilityScope) {
        // Centred horizontally with a 7 dp bottom gap; children are centred vertically so the icon
        // columns line up.
        Row(modifier = Modifier
            .padding(bottom = 7.dp)
            .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // With APPTHEME 8 only a delete button is shown, so the turn-on action is unreachable
            // in that theme.
            if (utils.APPTHEME == 8) {
                // TextButton supplies the click; the label sets its own colour from isDark, which
                // overrides the button's content colour.
                TextButton(onClick = onDeleteSelectedAlarm) {
                    AddNewAlarmCardButtonLabel(isDark = isDark)
                }
            } else {
                
                // Clicking anywhere in the column, icon or label, triggers the action. With
                // showTrunOn true the column is disabled and drawn grey; with false a tap calls
                // trunOnSelectAlarm.
                Column(modifier = Modifier
                    .padding(6.dp)
                    .clickable(onClick = trunOnSelectAlarm, enabled = !showTrunOn), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (!selectedAlarmIsOn) {
                        // Both branches draw the same drawable with the same tint, so
                        // selectedAlarmIsOn changes only the label text below.
                        Image(painter = painterResource(id = R.drawable.turn_on_active_alarm), contentDescription = null, modifier = Modifier.size(29.dp), colorFilter = ColorFilter.tint(color = (if (!showTrunOn) {
                            (if (!isDark) {
                                (Color(0xFF000000))
                            } else {
                                Color.White
                            })
                        } else {
                            // LightGray marks the disabled state regardless of isDark; with
                            // showTrunOn false, isDark true gives white and isDark false gives
                            // black.
                            Color.LightGray
                        })
                        ))
                    } else {
                        Image(painter = painterResource(id = R.drawable.turn_on_active_alarm), contentDescription = null, modifier = Modifier.size(29.dp), colorFilter = ColorFilter.tint(color = (if (!showTrunOn) {
                            (if (!isDark) {
                                (Color(0xFF000000))
                            } else {
                                Color.White
                            })
                        } else {
                            Color.LightGray
                        })
                        ))
                    }
                    // The label names the action, not the state: an alarm that is off reads "Turn
                    // On".
                    Text(text = if (!selectedAlarmIsOn) {
                        "Turn On"
                    } else {
                        "Turn Off"
                    }, color = (if (!showTrunOn) {
                        (if (!isDark) {
                            (Color(0xFF000000))
                        } else {
                            Color.White
                        })
                    } else {
                        // The label follows the icon's colour rule, so the whole column looks
                        // either enabled or disabled.
                        Color.LightGray
                    })
                    , fontSize = 12.sp, fontWeight = FontWeight(400))
                }
                
                // Sets a fixed 60 dp gap between the two action columns.
                Spacer(modifier = Modifier.width(60.dp))
                // Delete is never disabled, unlike the turn-on column, and its colour ignores
                // showTrunOn.
                Column(modifier = Modifier
                    .padding(6.dp)
                    .clickable(onClick = onDeleteSelectedAlarm), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Icons in both columns are 29 dp with 12 sp labels at weight 400, so the two
                    // columns match.
                    Image(painter = painterResource(id = R.drawable.alarm_deleteicon), contentDescription = null, modifier = Modifier.size(29.dp), colorFilter = ColorFilter.tint(color = (if (isDark) {
                        Color.White
                    } else {
                        Color.Black
                    })
                    ))
                    // This literal "Delete" duplicates the text in AddNewAlarmCardButtonLabel;
                    // changing one wording does not change the other.
                    Text(text = "Delete", fontSize = 12.sp, color = (if (isDark) {
                        Color.White
                    } else {
                        (Color(0xFF000000))
                    })
                    , fontWeight = FontWeight(400))
                }
                
            }
        }
    }
}
