/*
 * Shows R.drawable.active when checkiftheplanidisThere returns true for planId, otherwise
 * ic_notification_disable. The icon is sized by utils.iconfortopbar in dp.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel

import kotlin.jvm.internal.Ref

@Composable
fun ReadingplanReminderIcon(
    readplanreminderviewmodel_obj: Ref.ObjectRef<readingplan_reminder_viewmodel>
) {
    // The check is a plain call made during composition, so the icon reflects it only as of the
    // latest recomposition.
    Image(
        painter = painterResource(
            id = if (readplanreminderviewmodel_obj.element.checkiftheplanidisThere(
                    planId)) R.drawable.active else R.drawable.ic_notification_disable
        ),
        contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp)
    )
}
