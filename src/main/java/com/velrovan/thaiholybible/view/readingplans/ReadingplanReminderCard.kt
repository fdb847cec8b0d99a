/*
 * Draws the reading-plan reminder icon inside a black, borderless, flat card. Its corners are
 * rounded by 50 percent of its size, giving a pill or circle shape.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel

import kotlin.jvm.internal.Ref

@Composable
fun ReadingplanReminderCard(
    readplanreminderviewmodel_obj: Ref.ObjectRef<readingplan_reminder_viewmodel>
) {

      Card(
          modifier = Modifier,
          shape = RoundedCornerShape(50),
          border = null,
          backgroundColor = Color.Black,
          elevation = 0.dp
      ) {
          // The icon reads the reminder state itself, and the card only frames it.
          ReadingplanReminderIcon(readplanreminderviewmodel_obj)
      }
}
