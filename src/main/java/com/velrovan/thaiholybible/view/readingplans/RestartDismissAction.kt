/*
 * Builds a click handler that hides a dialog by setting its flag to false.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState

fun dismissDialogClick(restartPlan: MutableState<Boolean>): () -> Unit = {
    restartPlan.value = false
}
