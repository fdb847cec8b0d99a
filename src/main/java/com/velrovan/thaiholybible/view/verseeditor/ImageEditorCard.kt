/*
 * Lays out the image editor card, with a captured preview on top and a row under it holding a
 * text-hide button, a share button and the share menu. All editing state is owned by the caller
 * and passed in as MutableStates; the card only routes it, mostly into ImageEditorCardPicture
 * inside the ScreenshotBox and into the hide toggle and the share menu below. The same
 * screenshotState reaches all three, which is how the menu captures exactly what the preview
 * shows. The menu opens and closes through expand alone.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextFormat
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotBox
import com.velrovan.thaiholybible.view.ScreenshotState
import kotlinx.coroutines.CoroutineScope

/**
 * Beyond the remembered enable flag and click lambdas, the card keeps no state of its own. Every
 * change it makes goes through the passed-in states, so two cards given the same states mirror
 * each other.
 */
@Composable
internal fun ImageEditorCard(
    screenshotState: ScreenshotState,
    imageindex: MutableState<Int>,
    refresh: MutableState<Boolean>,
    circlealert: MutableState<Bitmap?>,
    imageUri: MutableState<Uri?>,
    mainActivity: MainActivity,
    loadinDilaog: MutableState<Boolean>,
    hide: MutableState<Boolean>,
    alertpopup: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    themee: MutableState<String>,
    slider: MutableState<Float>,
    sharePrefValueis1: MutableState<FontFamily?>,
    sliderPosition: MutableState<Float>,
    letterspace: MutableState<Int>,
    lineeheight: MutableState<Int>,
    verse: String,
    bookNameAndChapterDetails: String,
    expand: MutableState<Boolean>,
    alertr: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    textsharehandle: MutableState<Boolean>,
    buttonclick: MutableState<Boolean>
) {
    // Only the ScreenshotBox content is captured by screenshotState, so the action row below stays
    // out of any shared image.
    Column(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The verse, background and text styling state is passed straight through, so edits made
        // inside show up in the captured screenshot.
        ScreenshotBox(screenshotState = screenshotState) {
            // The arguments are positional and many share the type MutableState<Boolean> or
            // MutableState<Float>, so reordering them here or in ImageEditorCardPicture's
            // signature still compiles but swaps their meanings.
            ImageEditorCardPicture(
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
                slider,
                sharePrefValueis1,
                sliderPosition,
                letterspace,
                lineeheight,
                verse,
                bookNameAndChapterDetails
            )
        }

//------------------------------------ Bottom action row: text hide and share menu ---------------------------------------
        Row(
            Modifier
                .padding(7.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top,
        ) {
            // Nothing in this row sets enable to true, so the text-hide button stays enabled as
            // long as that holds.
            val enable = remember {
                // Being remembered, the flag keeps its value across recompositions of this row.
                mutableStateOf(false)
            }


            // The text-hide action receives the same screenshotState as the box above, so it works
            // on the currently rendered preview.
            IconButton(onClick = {
                toggleVerseOnCard(
                    mainActivity,
                    alertr,
                    coroutineScope,
                    hide,
                    hider,
                    screenshotState,
                    alertpopup
                )
            }, modifier = Modifier.weight(1f),
                enabled = !enable.value,
                content = {
                    Icon(
                        imageVector = Icons.Filled.TextFormat,
                        contentDescription = "Text hide",
                        tint = colorResource(id = R.color.night_mode),
                    )
                })
            // Remembered per expand instance so the button gets the same lambda across
            // recompositions, which lets Compose skip it when nothing else changed.
            val onClick = remember(expand) { { expand.value = true } }
            // This button only opens the menu, and the menu's items do the sharing and clear
            // expand themselves.
            IconButton(
                onClick = onClick,
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Share,
                        contentDescription = "Share",
                        tint = colorResource(id = R.color.night_mode),
                    )
                }
            )

            // The menu sits in its own column after the two buttons so it anchors at the row's
            // end, not under either button.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // expand is the only open/close switch: the share button sets it true, and
                // dismissal here or any code in the menu content that clears it closes the menu.
                DropdownMenu(
                    expanded = expand.value,
                    onDismissRequest = remember(expand) { { expand.value = false } },
                    content = {
                        ImageEditorShareMenu(
                            textsharehandle,
                            buttonclick,
                            verse,
                            alertpopup,
                            expand,
                            coroutineScope,
                            hide,
                            hider,
                            screenshotState,
                            mainActivity
                        )
                    }
                )
            }
        }
    }
}
