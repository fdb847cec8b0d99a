/*
 * Builds the two entries of a dropdown menu, one to share a verse and one to download an image, as
 * a composable lambda over ColumnScope. Each entry's enabled flag comes from a MutableState. Each
 * click hands shared states, including expanded and verseDetails, to its own click handler.
 */
package com.velrovan.thaiholybible.view.praises

import android.graphics.Bitmap

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity

import kotlinx.coroutines.CoroutineScope

/**
 * Its invoke signature matches a composable content block with a ColumnScope receiver, so an
 * instance can be passed where such a block is expected.
 */
class DropdownMenuContent(private val textShareHandle: MutableState<Boolean>,
                          private val buttonClick: MutableState<Boolean>,
                          private val coroutineScope: CoroutineScope,
                          private val verseDetails: MutableTransitionState<Boolean>,
                          private val shareVerseComponet: MutableState<ShareContentProvide>,
                          private val expanded: MutableState<Boolean>,
                          private val mainActivity: MainActivity,
                          private val buttonHider: MutableState<Boolean>,
                          private val appBarScreenshotController: ScreenshotController,
                          private val bitmapState: MutableState<Bitmap?>) : @Composable (ColumnScope) -> Unit{
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading the state during composition means a change to textShareHandle recomposes this
        // entry with the new enabled value.
        val isShareText = textShareHandle.value
        // The click passes the textShareHandle state itself, not the value read above, so the
        // handler sees the current state and can change it.
        DropdownMenuItem(
            onClick = { ShareVerseOnClick(coroutineScope, verseDetails, textShareHandle, shareVerseComponet, expanded) },
            enabled = isShareText,) {
            ShareVerseMenuText(mainActivity)
        }

        // buttonClick enables the download entry. It is also passed to DownloadImageOnClick along
        // with the screenshot controller and bitmapState.
        val isButton = buttonClick.value
        DropdownMenuItem(
            onClick = {

                DownloadImageOnClick(buttonClick, buttonHider, coroutineScope, appBarScreenshotController, verseDetails, bitmapState, expanded)

            },
            enabled = isButton,
            content = {
                DownloadMenuText(mainActivity)
            })
    }

}
