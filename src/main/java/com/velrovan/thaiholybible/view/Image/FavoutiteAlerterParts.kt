/*
 * Supports the favourite text quote card: refilling its verse list, building the labels and menu
 * toggles, and the Save and share actions. Both picture actions hide the card's buttons
 * (buttonHider false, hider true), wait so Compose can redraw, capture the card through
 * screenshotState, and then restore the flags. Sharing hands its result over through the shared
 * contenttest, bitmaptest and customShare. The quote text comes from the shared selectedIndex,
 * which the toggle and Save set through their own selectedindex state.
 */
package com.velrovan.thaiholybible.view.image

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.TextQuotes.saveMediaToStorage1
import com.velrovan.thaiholybible.view.TextQuotes.selectedIndex
import com.velrovan.thaiholybible.view.TextQuotes.shareHandleDelay
import com.velrovan.thaiholybible.view.TextQuotes.tempArrays
import com.velrovan.thaiholybible.view.TextQuotes.textresponseedit
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The pieces of the favourite text quote card (alerter in favoutiteScreen.3.kt, FavoutiteAlerterContent).

// Plays the tap sound and fills the card's verses again from the text quotes loaded, so the card
// starts again at the first one.
fun downloadNew(context: Context, mMediaPlayer: MediaPlayer, number: MutableState<Int>) {
    // The sound starts before the list is rebuilt, so it plays even when no quotes are loaded.
    mMediaPlayer.start()
    // Clearing first means the list never mixes old and new verses.
    tempArrays.clear()
    // When textresponseedit or its data is null, the list stays empty. The last argument cycles
    // through the backgrounds: with 4 of them, items 0 to 5 get 0, 1, 2, 3, 0, 1. An empty
    // utils.verseBackground with any data throws ArithmeticException.
    textresponseedit?.data?.forEachIndexed { i, it ->
        tempArrays.add(utils.Companion.verse(it.author, it.category_id, it.quotes_id, it.quotes_name, i % utils.verseBackground.size))
    }
    // Resets the shown position so the card starts again at the first verse.
    number.value = 0
}

// The texts of the text quotes loaded, from the index-th on.
fun utils.Companion.gettextforimagequotes(index: Int): List<String> =
    textresponseedit?.data.orEmpty().drop(index).map { it.quotes_name }

// The favourites' pages: one range per favourite, its place in the list.
fun utils.Companion.returnfavpages(favourites: List<textfavourite>): List<IntRange> = favourites.indices.map { it..it }

// How many of the pages start within the texts.
fun utils.Companion.getpage(bookslist: List<String>, persianRanges: List<IntRange>): Int =
    persianRanges.count { it.first in bookslist.indices }

// Save: the card (without its buttons) is captured and saved in the gallery; a failed capture
// opens alertr.
fun favoutiteAlerterClick(
    selectedindex: MutableState<Int>, index: Int, mainActivity: MainActivity, alertr: MutableState<Boolean>,
    buttonHider: MutableState<Boolean>, hider: MutableState<Boolean>, coroutineScope: CoroutineScope,
    screenshotState: ScreenshotState, toast: MutableState<Boolean>
): () -> Unit = {
    selectedindex.value = index
    buttonHider.value = false
    hider.value = true
    coroutineScope.launch {
        // The 100 ms pause lets Compose recompose with the buttons hidden, so they do not appear
        // in the captured bitmap.
        delay(100)
        // The bitmap is read only after capture returns. A null result skips the save and opens
        // alertr instead.
        screenshotState.capture()
        val bitmap = screenshotState.bitmap
        if (bitmap != null) saveMediaToStorage1(bitmap, mainActivity, toast) else alertr.value = true
        // The flags are restored after either outcome, so the buttons come back whether the save
        // ran or not.
        buttonHider.value = true
        hider.value = false
    }
}

/**
 * stringResource needs a composition, so the string is read inside the returned lambda when the
 * slot is composed, not when this function is called.
 */
fun favoutiteSaveLabel(): @Composable () -> Unit = { Text(stringResource(R.string.label_save)) }

/**
 * Like the Save label, the lookup waits until the lambda is composed.
 */
fun favoutiteShareLabel(): @Composable () -> Unit = { Text(stringResource(R.string.label_share)) }

/**
 * Stores which card asked before flipping the flag, so the menu acts on that index. A second tap
 * on the same card closes it.
 */
fun favoutiteAlerterToggle(expand: MutableState<Boolean>, selectedindex: MutableState<Int>, index: Int): () -> Unit = {
    selectedindex.value = index
    expand.value = !expand.value
}

/**
 * Only closes the menu; the selected index stays as it was.
 */
fun favoutiteAlerterDismiss(expand: MutableState<Boolean>): () -> Unit = { expand.value = false }

// The share menu: the favourite quote as text, or the card as a picture.
@Composable
fun ColumnScope.favoutiteAlerterMenu(
    textsharehandle: MutableState<Boolean>, buttonclick: MutableState<Boolean>, getalldata: List<textfavourite>,
    expand: MutableState<Boolean>, coroutineScope: CoroutineScope, buttonHider: MutableState<Boolean>,
    hider: MutableState<Boolean>, screenshotState: ScreenshotState
) {
    // Uses the shared selectedIndex, not the selectedindex state the other helpers set. An index
    // outside getalldata gives an empty string. For text "A" and author "B", the result is "A \n
    // -B  ".
    val quote = getalldata.getOrNull(selectedIndex)?.let { it.text + " \n -" + it.author + "  " } ?: ""
    // Disables itself through textsharehandle, sets the quote as contenttest and clears bitmaptest
    // so the share carries no picture, opens customShare, clears the custom share banner, closes
    // the menu, and then hands textsharehandle to shareHandleDelay.
    DropdownMenuItem(
        onClick = {
            textsharehandle.value = false
            contenttest = quote
            bitmaptest = null
            customShare.targetState = true
            adView_CollapsibleBannerAds_CustomShare = null
            expand.value = false
            coroutineScope.launch { shareHandleDelay(textsharehandle) }
        },
        enabled = textsharehandle.value,
        content = { Text(stringResource(R.string.label_share_as_text)) }
    )
    // buttonclick both disables this item and marks a capture as running. It stays false until the
    // whole sequence below ends.
    DropdownMenuItem(
        onClick = {
            buttonclick.value = false
            buttonHider.value = false
            hider.value = true
            coroutineScope.launch {
                // A longer 500 ms pause lets the hidden buttons and the closed layout settle
                // before capture.
                delay(500)
                screenshotState.capture()
                contenttest = quote
                // A failed capture leaves bitmaptest null, and the share still opens with the
                // quote text.
                bitmaptest = screenshotState.bitmap
                customShare.targetState = true
                adView_CollapsibleBannerAds_CustomShare = null
                expand.value = false
                // The buttons return and the item is enabled again only 1.5 s after the share
                // opens, so each image share blocks a repeat tap for about 2 s in all.
                delay(1500)
                buttonHider.value = true
                buttonclick.value = true
                hider.value = false
            }
        },
        enabled = buttonclick.value,
        content = { Text(stringResource(R.string.label_share_as_image)) }
    )
}
