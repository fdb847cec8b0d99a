/*
 * Draws the header block of the alarm home list: a top app bar, an optional bell image, and a row
 * that shows either the next-alarm text or a selection label. AlarmHomeItemContent holds the
 * activity, theme flags, a shared Ref to the alarm list and the list's scroll state, and its
 * invoke composable reads them each time it runs. The global mutiSelectAndDeleteAlarm switches the
 * bar, a select-all radio button and the label between normal and selection modes. When the list
 * is long enough, the bell and the time text are shifted horizontally by values derived from
 * listState.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar

import kotlin.jvm.internal.Ref

/**
 * alarmList is read through its element field on every call rather than captured once, so a list
 * assigned to the same Ref is used on the next composition.
 */
class AlarmHomeItemContent(
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val themeColor: String,
    private val alarmList: Ref.ObjectRef<List<alarmclockentity>>,
    private val animatingItemCount: Int,
    private val listState: LazyListState,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The 300 ms tween animates height changes, such as the bell appearing or the bottom
        // padding changing in selection mode.
        val AlarmItemContent = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 300))
        Column(
            modifier = AlarmItemContent,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val heading = mainActivity.resources.getString(R.string.alarmscreenheading_homescreen)
            // The boolean argument is true while at least one alarm is selected, which puts the
            // bar into selection mode. AlarmHomeSelectAll receives the shared Ref so it works on
            // the current list.
            alarmScreentopAppBar(
                mainActivity,
                AlarmHomeNavigateBack(navController),
                heading,
                isDark,
                themeColor,
                !mutiSelectAndDeleteAlarm.isNullOrEmpty(),
                AlarmHomeClearSelection,
                AlarmHomeSelectAll(alarmList)
            )
            // When utils.APPTHEME is 8, the spacers, bell and radio button are omitted, and
            // alarmHomeScreenTopView takes the place of the text label below.
            if (utils.APPTHEME != 8) {
                Spacer(modifier = Modifier.padding(10.dp))
                if (!alarmList.element.isNullOrEmpty()) {
                    val painter  = painterResource(id = R.drawable.alarmscreenbell_icon)
                    // For example, with animatingItemCount 5, three alarms give a plain Modifier
                    // and a still bell, while five or more attach a horizontal translation.
                    val bellAlarmScreenModifier = if ((alarmList.element?.size ?: 0) < animatingItemCount ) {
                        Modifier
                    } else {
                        Modifier.graphicsLayer(
                            translationX = derivedStateOf(remember(listState) {
                                AlarmHomeListOffset(listState)
                            }).value
                        )
                    }

                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = bellAlarmScreenModifier
                    )
                }
                Spacer(modifier = Modifier.padding(10.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (utils.APPTHEME != 8) {
                    if (!mutiSelectAndDeleteAlarm.isNullOrEmpty()) {
                        // All are selected when the selection count equals the list size. This
                        // relies on alarmList.element being non-null whenever a selection exists.
                        val allSelected =
                            mutiSelectAndDeleteAlarm!!.size == alarmList.element!!.size
                        RadioButton(
                            selected = allSelected,
                            onClick = AlarmSelectionToggle(alarmList),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = if (isDark) Color.White else Color.Black,
                                unselectedColor = if (isDark) Color.White else Color.Black,
                                disabledColor = if (isDark) Color.White else Color.Black
                            )
                        )
                    }
                }
                // Filter active alarms and find the upcoming one
                val instance = Calendar.getInstance()
                // Inactive alarms are excluded, and a null list yields an empty list, so no
                // upcoming time is computed.
                val activeAlarms = alarmList.element?.filter { it.isAlarmActive } ?: emptyList()
                if (activeAlarms.isNotEmpty()) {
                    val upcomingAlarmTime = upcommingAlarmTime(activeAlarms)
                    instance.timeInMillis = upcomingAlarmTime
                    // Calendar normalises the overflow, so a minute of 59 plus one becomes minute
                    // 0 of the next hour.
                    instance[Calendar.MINUTE] = instance[Calendar.MINUTE] + 1
                }
                if (utils.APPTHEME == 8) {
                    if (mutiSelectAndDeleteAlarm.isNullOrEmpty()) alarmHomeScreenTopView(
                        triggerTime,
                        mainActivity
                    )
                } else {
                    // Selection mode gives "Selected All". Otherwise triggerTime is used if any
                    // alarm is active, or an empty string if none is. Only the non-selection
                    // branch below actually displays this value.
                    val trigger = if (mutiSelectAndDeleteAlarm.isNullOrEmpty() == false) "Selected All"
                    else if (activeAlarms.isNotEmpty()) triggerTime
                    else ""

                    // Compute font size once
                    val fontSize = getNonScaledSp(utils.fontsizefortoppar)

                    // Build TextView modifier
                    val baseAlarmScreenTextViewModifier = Modifier
                        .padding(
                            bottom = if (!mutiSelectAndDeleteAlarm.isNullOrEmpty()) 0.dp else 10.dp
                        )

                    val finalAlarmScreenTextViewModifier = if (alarmList.element?.size ?: 0  < animatingItemCount) baseAlarmScreenTextViewModifier else {
                        // The translation applied is the negated value, so the label moves in the
                        // opposite horizontal direction to a positive offset.
                        val offsetX = derivedStateOf(remember(listState) { ScrollOffsetTimesTwo(listState) })
                        Modifier
                            .graphicsLayer(translationX = -offsetX.value)
                            .then(baseAlarmScreenTextViewModifier)
                    }

                    // In selection mode, the label uses the base modifier with zero bottom padding
                    // and no translation, so it stays put while the list scrolls.
                    if (!mutiSelectAndDeleteAlarm.isNullOrEmpty()) {
                        // Selection label
                        Text(
                            text = "Selected All",
                            modifier = baseAlarmScreenTextViewModifier,
                            color = if (isDark) Color.White else Color.Black,
                            fontSize = fontSize
                        )
                    } else {
                        // Alarm Time
                        Text(
                            text = trigger,
                            modifier = finalAlarmScreenTextViewModifier,
                            color = if (isDark) Color.White else Color.Black,
                            fontSize = fontSize
                        )
                    }
                }
            }
        }
    }
}
