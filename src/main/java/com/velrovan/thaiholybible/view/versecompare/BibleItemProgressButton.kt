/*
 * Builds the label and colour for a Bible list item's progress button from the download percentage
 * and the selection state. It then passes them, with the shared progress and loading states and
 * the click callback, to progressButton.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
internal fun BibleItemProgressButton(
    progressPercentage: MutableState<Int>,
    isSelected: Boolean,
    progressButtonClick: () -> Unit,
    isLoading: MutableState<Boolean>,
) {
    // Only exactly 100 counts as complete and only exactly 0 as not started; any other value, for
    // example 42, shows "downloading 42%".
    progressButton(
        if (progressPercentage.value == 100) {
            if (isSelected) "Selected" else "Select"
        } else if (progressPercentage.value == 0) {
            "download"
        } else {
            "downloading " + progressPercentage.value.toString() + "%"
        },
        progressPercentage,
        progressButtonClick,
        if (progressPercentage.value == 100) {
            // Green is used only for a complete, selected Bible; every unfinished value, including
            // 0, is blue.
            if (isSelected) Color(android.graphics.Color.parseColor("#18A558")) else Color.Gray
        } else {
            Color.Blue
        },
        isLoading
    )
}
