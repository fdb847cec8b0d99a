/*
 * Builds the verse dropdown's two items from shared UI state. The close item runs
 * DismissDropdownLambda, and the share item runs HideButtonLambda. Each lambda receives only the
 * state holders it writes to.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.graphics.Bitmap
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.kpstv.compose.kapture.ScreenshotController
import kotlinx.coroutines.CoroutineScope

internal class DropdownMenuContent(
    private val coroutineScope: CoroutineScope,
    private val popup: MutableTransitionState<Boolean>,
    private val dropOpen: MutableState<Boolean>,
    private val clickedIndex: MutableState<Int>,
    private val verseList: State<verseListState>,
    private val buttonHide: MutableState<Boolean>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>,
) {

    @Composable
    fun ColumnScope.Content() {
        DropdownMenuItem(
            onClick = DismissDropdownLambda(
                coroutineScope,
                popup,
                dropOpen,
                clickedIndex,
                verseList
            ), content = DropdownMenuLabels.closeLabel
        )

        // The share item closes the menu, clears buttonHide, waits, captures the screenshot and
        // then hides the popup, all outside composition.
        DropdownMenuItem(
            onClick = HideButtonLambda(
                coroutineScope,
                buttonHide,
                popup,
                dropOpen,
                appBarScreenshotController,
                bitmap
            ),
            content = DropdownMenuLabels.shareAsImageLabel
        )
    }

}
