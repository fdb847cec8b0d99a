/*
 * Renders the row for one alarm in a lazy list. invoke reads the alarm at the given index and
 * turns its seven weekday flags into a repeat label. It then passes that label, the alarm's fields
 * and a set of callbacks built from the constructor's dependencies to AlarmItems. The row also
 * reads the shared mutiSelectAndDeleteAlarm collection to decide whether this alarm is marked for
 * deletion and whether radio buttons show.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel

import kotlin.jvm.internal.Ref

internal class AlarmItemContent(items: List<alarmclockentity>, mainActivity: MainActivity,
                               isDark: Boolean, context: Ref.ObjectRef<Context>,
                               alarmViewModelObj: alarmclock_viewModel,
                               alarmUtils: alarm_AlarmUtils,
                               reuestAlarmPermission:MutableState<Boolean>,
                               navController: NavHostController) {
    private val items: List<alarmclockentity>
    private val mainActivity: MainActivity
    private val isDark: Boolean
    private val context: Ref.ObjectRef<Context>
    private val alarmViewModelObj: alarmclock_viewModel
    private val alarmUtils:alarm_AlarmUtils
    private val reuestAlarmPermission:MutableState<Boolean>
    private val navController:NavHostController
    init {
        this.items = items
        this.mainActivity = mainActivity
        this.isDark = isDark
        this.context = context
        this.alarmViewModelObj = alarmViewModelObj
        this.alarmUtils = alarmUtils
        this.reuestAlarmPermission = reuestAlarmPermission
        this.navController = navController
    }
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
            // The index must lie within items; an index out of range throws
            // IndexOutOfBoundsException.
            val item = items[index]
            var dayNames: String
            // When all seven flags are set, the row shows the single label Everyday instead of
            // listing each day.
            if (item.mon && item.tue && item.wed && item.thu
                && item.fri && item.sat && item.sun){
                dayNames = "Everyday"
            }else {
                // Days are appended in Monday-to-Sunday order, each followed by a separator. For
                // example, mon, wed and fri build "Mon, Wed, Fri, ", which becomes "Mon, Wed, Fri"
                // after dropLast. With no day set the string stays empty, and dropLast leaves it
                // empty.
                dayNames = if(item.mon) "Mon, " else ""
                dayNames = if(item.tue) dayNames + "Tue, " else dayNames
                dayNames = if(item.wed) dayNames + "Wed, " else dayNames
                dayNames = if(item.thu) dayNames + "Thu, " else dayNames
                dayNames = if(item.fri) dayNames + "Fri, " else dayNames
                dayNames = if(item.sat) dayNames + "Sat, " else dayNames
                dayNames = if(item.sun) dayNames + "Sun, " else dayNames
                // strip the trailing ", "
                dayNames = dayNames.dropLast(2)
            }
            AlarmItems(
                alarmTime = item.timestamp,
                title = item.alarmTitle,
                selected = item.isAlarmActive,
                onUpdate = AlarmToggleLambda(item,context,alarmViewModelObj,mainActivity,alarmUtils,reuestAlarmPermission) ,
                mainActivity = mainActivity,
                itemOnClick = AlarmEditNavigationLambda(alarmViewModelObj,item,navController),
                onLongPress = remember(item) { AlarmSelectAddLambda(item) },
                isSelectForDelete = mutiSelectAndDeleteAlarm.contains(item.timestamp),
                radioButtonOnClick = remember(item) { AlarmSelectToggleLambda(item) },
                showRadioButton = if (mutiSelectAndDeleteAlarm?.isEmpty() != false){true}else {false},
                repeatDays = dayNames,
                    isDark = isDark
                )

        }}
