/*
 * A composable function object that renders the reminder bell button for one plan row. It holds
 * Ref.ObjectRef wrappers for the plan list, reminder view model, time format and hour, minute and
 * popup states. It reads each .element only when invoke runs, so the opener gets whatever the refs
 * hold at composition time rather than at construction.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable

internal class ActivePlanIconButtonContent(
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val index: Int,
    private val readingplanreminderviewmodelObj: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val timeformetSave: Ref.ObjectRef<SimpleDateFormat>,
    private val hourvalue: Ref.ObjectRef<MutableState<Int>>,
    private val minitesvalue: Ref.ObjectRef<MutableState<Int>>,
    private val alarmpopup: Ref.ObjectRef<MutableState<Boolean>>
) : @Composable () -> Unit {

    /**
     * Draws a bell icon button whose click is handled by ActivePlanReminderOpener for the plan at
     * index.
     */
    @Composable
    override fun invoke() {
        // A new ActivePlanReminderOpener is built on every recomposition with this object's index,
        // so it acts on the getAllplan entry at that position and shares the hour, minute and
        // popup states with the popup.
        IconButton(
            onClick = ActivePlanReminderOpener(
                readingplanreminderviewmodelObj.element,
                timeformetSave.element,
                hourvalue.element,
                minitesvalue.element,
                getAllplan.element,
                index,
                alarmpopup.element
            ),
            content = {
                Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
            }
        )
    }
}
