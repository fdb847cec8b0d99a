/*
 * Draws the share bottom sheet's body: a banner ad at the top, then a preview area when the chosen
 * background index is within utils.verseBackground. The class is a function object of type
 * @Composable () -> Unit, so an instance can be given wherever such a content lambda is expected.
 * The MutableState handles and view models all come from the caller and are passed on unchanged,
 * so any state changes made further down are seen by whoever created them.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

internal class ShareBottomSheetColumnContent(
    private val mainActivity: MainActivity,
    private val verseInDe: List<verse>,
    private val appBarScreenshotController: ScreenshotController,
    private val buttonHider: MutableState<Boolean>,
    private val value: String,
    private val bibleViewModels: BibleViewModel,
    private val alert: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val toast: MutableState<Boolean>,
    private val bitmap: MutableState<Bitmap?>,
    private val buttonClick: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val textShareHandle: MutableState<Boolean>,
    private val verseViewModels: verse_viewModel
) : @Composable () -> Unit {
    /**
     * Each recomposition builds a fresh ShareBoxWithConstraintsContent; this class keeps no state
     * beyond the references passed in.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The ad is placed first so it always sits above the preview, and it is still drawn
            // when the preview is left out.
            ads_Controller().NormalBannerAdView_ShareBottomSheet(mainActivity, bannerAds = BannerAdStaus.MutipleBanner)

            // The preview is only shown while the selected background index is valid
            if (index1 < utils.verseBackground.size) {
                // All fourteen fields are forwarded, so the content object reads and writes the
                // very same state objects as this class's caller.
                val content = ShareBoxWithConstraintsContent(
                    verseInDe = verseInDe,
                    appBarScreenshotController = appBarScreenshotController,
                    mainActivity = mainActivity,
                    buttonHider = buttonHider,
                    value = value,
                    bibleViewModels = bibleViewModels,
                    alert = alert,
                    coroutineScope = coroutineScope,
                    toast = toast,
                    bitmap = bitmap,
                    buttonClick = buttonClick,
                    expanded = expanded,
                    textShareHandle = textShareHandle,
                    verseViewModels = verseViewModels
                )
                // With propagateMinConstraints false, the content may measure below the box's
                // minimum; the content object runs with the box's constraint scope as receiver, so
                // it can read the available size.
                BoxWithConstraints(
                    modifier = Modifier,
                    propagateMinConstraints = false,
                    content = content
                )
            }
        }
    }

}
