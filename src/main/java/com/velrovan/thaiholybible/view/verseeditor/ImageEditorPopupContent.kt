/*
 * Builds the body of the verse-image editor popup: a full-width white card with square corners and
 * content-sized height that hosts the editor card, followed by a snackbar view. Each value is
 * captured once at construction, so every recomposition hands the same MutableState objects to the
 * card. Any change the card makes through those states is seen by whoever created them.
 * Recomposition follows changes to those states.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ScreenshotState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the editor's state objects and forwards them unchanged to the editor card (ImageEditorCard). Only
 * verse and bookName_and_chapterDetails are plain values; everything else is shared state or the
 * scope used to launch work.
 */
class ImageEditorPopupContent(
    private val mainActivity: MainActivity,
    private val screenshotState: ScreenshotState,
    private val imageindex: MutableState<Int>,
    private val refresh: MutableState<Boolean>,
    private val circlealert: MutableState<Bitmap?>,
    private val imageUri: MutableState<Uri?>,
    private val loadinDilaog: MutableState<Boolean>,
    private val hide: MutableState<Boolean>,
    private val alertpopup: MutableState<Boolean>,
    private val hider: MutableState<Boolean>,
    private val themee: MutableState<String>,
    private val Slider: MutableState<Float>,
    private val share_pref_valueis1: MutableState<FontFamily?>,
    private val sliderPosition:  MutableState<Float>,
    private val letterspace:  MutableState<Int>,
    private val lineeheight:  MutableState<Int>,
    private val verse: String,
    private val bookName_and_chapterDetails: String,
    private val expand: MutableState<Boolean>,
    private val alertr: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val textsharehandle:  MutableState<Boolean>,
    private val buttonclick:  MutableState<Boolean>,

    ) {

    /**
     * The operator form lets an instance be called like a composable function, as content(). It
     * must be called from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // The arguments below are positional and follow ImageEditorCard's parameter order, not the
        // constructor's order; mainActivity, for example, goes sixth. Reordering them or adding a
        // parameter must keep that order, or same-typed states such as hide and hider can swap
        // silently. padding() with no arguments adds zero space.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .padding()
                .fillMaxWidth(),
            shape = RoundedCornerShape(0.dp),
            backgroundColor = Color.White,
            content = {
                ImageEditorCard(
                    screenshotState,
                    imageindex,
                    refresh,
                    circlealert,
                    imageUri,
                    mainActivity,
                    loadinDilaog,
                    hide,
                    alertpopup,
                    hider,
                    themee,
                    Slider,
                    share_pref_valueis1,
                    sliderPosition,
                    letterspace,
                    lineeheight,
                    verse,
                    bookName_and_chapterDetails,
                    expand,
                    alertr,
                    coroutineScope,
                    textsharehandle,
                    buttonclick
                )
            }
        )

        // The snackbar host state is snacViewer, which this class does not hold. The snackbar is
        // emitted after the card in the same caller scope, so the caller's layout decides where it
        // appears.
        SancBarView(
            mainActivity = mainActivity,
            snackbarHostState = snacViewer,
            content = { SancBarContent(mainActivity) },
            modifier = Modifier.padding(5.dp)
        )
    }
}
