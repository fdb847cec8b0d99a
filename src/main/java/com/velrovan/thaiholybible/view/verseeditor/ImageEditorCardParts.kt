/*
 * Draws the editable verse picture and supplies the card's text-hide action, its share menu and
 * the saved-in-gallery message bar. The picture only reads state owned by the caller, so a change
 * to any colour, font, size or spacing state recomposes the preview. Sharing passes through shared
 * globals: each menu item writes contenttest and bitmaptest and then raises
 * customShare.targetState. The image item raises hider, waits half a second, captures through
 * screenshotState and lowers hider again, all in the caller's coroutine scope.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The pieces of the image editor's card (ImageEditorCard, ImageEditorPopupContent)
// that no file declares.

/** The picture being edited with the verse on it, in the chosen colour, font, size and spacing; hide hides the verse. */
@Composable
internal fun ImageEditorCardPicture(
    imageindex: MutableState<Int>, refresh: MutableState<Boolean>, circlealert: MutableState<Bitmap?>,
    imageUri: MutableState<Uri?>, mainActivity: MainActivity, loadinDilaog: MutableState<Boolean>,
    hide: MutableState<Boolean>, alertpopup: MutableState<Boolean>, hider: MutableState<Boolean>,
    themee: MutableState<String>, slider: MutableState<Float>, sharePrefValueis1: MutableState<FontFamily?>,
    sliderPosition: MutableState<Float>, letterspace: MutableState<Int>, lineeheight: MutableState<Int>,
    verse: String, bookNameAndChapterDetails: String
) {
    // The box height is utils.heightforimage in dp, and everything inside it is centred.
    Box(Modifier.fillMaxWidth().height(utils.heightforimage.dp), contentAlignment = Alignment.Center) {
        circlealert.value?.let {
            // Crop fills the whole box while keeping the bitmap's proportions and cuts off what
            // overflows; with no bitmap, only the text is drawn.
            Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        // hide removes only the verse and the reference, and the background picture stays.
        if (!hide.value) {
            Column(Modifier.padding(15.dp)) {
                // parseColor throws IllegalArgumentException for text that is not a colour such as
                // "#RRGGBB", so themee must always hold one.
                val colour = Color(android.graphics.Color.parseColor(themee.value))
                // Line height adds lineeheight to the font size, so slider 20 with lineeheight 6
                // gives 26.sp; the alignment comes from the shared fontAlignmentTool state.
                Text(verse, color = colour, fontSize = slider.value.sp, fontFamily = sharePrefValueis1.value,
                    letterSpacing = letterspace.value.sp, lineHeight = (slider.value + lineeheight.value).sp,
                    textAlign = fontAlignmentTool.value, modifier = Modifier.fillMaxWidth())
                // The reference keeps the default text size and sits at the column's right edge.
                Text(bookNameAndChapterDetails, color = colour, fontFamily = sharePrefValueis1.value,
                    modifier = Modifier.align(Alignment.End))
            }
        }
    }
}

/** The card's text-hide button: shows or hides the verse on the picture. */
internal fun toggleVerseOnCard(
    mainActivity: MainActivity, alertr: MutableState<Boolean>, coroutineScope: CoroutineScope,
    hide: MutableState<Boolean>, hider: MutableState<Boolean>, screenshotState: ScreenshotState,
    alertpopup: MutableState<Boolean>
) {
    // Flipping hide makes ImageEditorCardPicture drop or restore its text on the next composition.
    hide.value = !hide.value
}

/** The card's share menu: the verse as text, or the picture (taken with the card's controls hidden). */
@Composable
internal fun ColumnScope.ImageEditorShareMenu(
    textsharehandle: MutableState<Boolean>, buttonclick: MutableState<Boolean>, verse: String,
    alertpopup: MutableState<Boolean>, expand: MutableState<Boolean>, coroutineScope: CoroutineScope,
    hide: MutableState<Boolean>, hider: MutableState<Boolean>, screenshotState: ScreenshotState,
    mainActivity: MainActivity
) {
    // bitmaptest is cleared so the share carries text only, and both globals are set before
    // customShare.targetState turns true.
    DropdownMenuItem(onClick = {
        expand.value = false
        contenttest = verse
        bitmaptest = null
        customShare.targetState = true
    }) { Text(mainActivity.resources.getString(R.string.share_as_text)) }
    DropdownMenuItem(onClick = {
        expand.value = false
        hider.value = true
        coroutineScope.launch {
            // the controls leave the picture before it is taken
            delay(500)
            screenshotState.capture()
            // hider returns to false right after capture, before the share opens.
            hider.value = false
            contenttest = verse
            // The bitmap shared is whatever utils.screenShortbitmap holds once capture has
            // returned.
            bitmaptest = utils.screenShortbitmap
            customShare.targetState = true
        }
    }) { Text(mainActivity.resources.getString(R.string.share_as_image)) }
}

/** The editor's message bar, shown while snackbarHostState (snacViewer) is true. */
@Composable
internal fun SancBarView(mainActivity: MainActivity, snackbarHostState: Boolean, content: @Composable () -> Unit, modifier: Modifier) {
    // Nothing is drawn while snackbarHostState is false, and modifier applies only to the
    // Snackbar.
    if (snackbarHostState) Snackbar(modifier = modifier, content = content)
}

/** The message bar's text and its Dismiss button (SavedSnackbarDismissButton). */
@Composable
internal fun SancBarContent(mainActivity: MainActivity) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the message the row's remaining width, so the Dismiss button is never
        // pushed off.
        Text(mainActivity.resources.getString(R.string.label_saved_in_Gallery), modifier = Modifier.weight(1f))
        SavedSnackbarDismissButton(mainActivity)
    }
}
