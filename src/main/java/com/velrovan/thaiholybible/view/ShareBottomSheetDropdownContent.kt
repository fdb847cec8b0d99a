/*
 * Supplies the two entries of the share dropdown, text first and image second, and wires each to
 * an action object built from the shared state. Each entry's enabled flag reads a MutableState
 * (textShareHandle or buttonClick). Reading it during composition makes the menu recompose and
 * enable or grey out the item whenever the caller changes that flag. Both action objects also get
 * the expanded state, along with the scope and the view models or screenshot controller they use.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the share menu's two entries as a composable of ColumnScope, called from the content block
 * DropdownMenu gives.
 */
internal class ShareBottomSheetDropdownContent(
    private val textShareHandle: MutableState<Boolean>,
    private val buttonClick: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val verseViewModels: verse_viewModel,
    private val bibleViewModels: BibleViewModel,
    private val expanded: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val buttonHider: MutableState<Boolean>,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmap: MutableState<Bitmap?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // run makes p1 the receiver, and the items are emitted in order, so text sharing always
        // sits above image sharing.
        p1.run {
            DropdownMenuItem(
                onClick = ShareTextAction(
                    coroutineScope,
                    textShareHandle,
                    verseViewModels,
                    bibleViewModels,
                    expanded
                ),
                enabled = textShareHandle.value,
                content = { ShareAsTextItem(
                    mainActivity = mainActivity
                ) }
            )

            // The image entry gets the screenshot controller, buttonHider and bitmap state instead
            // of the view models, and it is gated by buttonClick.
            DropdownMenuItem(
                onClick = ShareCaptureAction(
                    coroutineScope,
                    buttonClick,
                    buttonHider,
                    appBarScreenshotController,
                    bitmap,
                    expanded
                ),
                enabled = buttonClick.value,
                content = { ShareAsImageItem(
                    mainActivity = mainActivity
                ) }
           )
        }
    }

}
