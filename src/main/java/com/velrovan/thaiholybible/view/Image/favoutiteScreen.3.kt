/*
 * Shows a modal overlay for one favourite entry, and only while state is true. Tapping the scrim
 * sets state to false, which removes the whole overlay. The captured area (screenshotState) holds
 * only the favourite content, not the buttons under it. The second button and the dropdown share
 * the MutableState expand: the toggle lambda, the menu's expanded flag, its dismiss lambda and its
 * items all read or write it. The helper builders get the caller's MutableState objects, so
 * changes they make show up in the caller's composition.
 */
package com.velrovan.thaiholybible.view.image

import android.graphics.Bitmap
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ScreenshotBox
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.viewmodel.api.Textquotes_viewmodel
import kotlinx.coroutines.CoroutineScope

// Draws a scrim and a card holding the screenshot, the action buttons and a dropdown menu.
@Composable
fun alerter(
    state: MutableState<Boolean>,
    selectedindex: MutableState<Int>,
    index: Int,
    textquoteditor: Textquotes_viewmodel,
    mainActivity: MainActivity,
    expand: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    bitmap: Bitmap?,
    tempArray: SnapshotStateList<utils.Companion.verse>,
    screenshotState: ScreenshotState,
    buttonclick: MutableState<Boolean>,
    buttonHider: MutableState<Boolean>,
    textsharehandle: MutableState<Boolean>,
    mMediaPlayer: MediaPlayer,
    alertr: MutableState<Boolean>,
    getalldata: List<textfavourite>,
    hider: MutableState<Boolean>,
    toast: MutableState<Boolean>
) {


    // When state is false nothing is emitted, so this composable adds no UI and no click handling.
    if (state.value) {
        // The full-screen Box receives the scrim tap. The click modifier comes before background,
        // so the scrim still fills the whole Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable { state.value = false }
                .background(ModalBottomSheetDefaults.scrimColor)
        ) {
            // The card is centred, with 10dp on each side, and its height follows its content.
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 10.dp, end = 10.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                backgroundColor = Color.White,

            ) {
                Column(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the children of ScreenshotBox belong to screenshotState. The button Row
                    // below is a sibling, so it sits outside that box.
                    ScreenshotBox(
                        modifier = Modifier,
                        screenshotState = screenshotState

                    ) {
                        // This passes the same state objects the save and menu helpers use, so a
                        // hider or buttonHider change from any of them reaches this content.
                        FavoutiteAlerterContent(tempArray, buttonHider, state, hider, mMediaPlayer, selectedindex, getalldata, index, mainActivity, )
                    }

                    // The two weighted buttons share whatever width is left after the unweighted
                    // menu Column below is measured.
                    Row(
                        modifier = Modifier
                            .padding(7.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // favoutiteAlerterClick runs on every recomposition, so the handler always
                        // captures the current argument values.
                        IconButton(
                            onClick = favoutiteAlerterClick(selectedindex, index, mainActivity, alertr, buttonHider, hider, coroutineScope, screenshotState, toast),
                            modifier = Modifier.weight(1f),
                            content = favoutiteSaveLabel()
                        )

                        // The lambda is reused until expand, selectedindex or index changes. A
                        // different index, for example 3 in place of 2, builds a new one.
                        val onToggleMenu = remember(expand, selectedindex, index) {
                            favoutiteAlerterToggle(expand, selectedindex, index)
                        }
                        IconButton(
                            onClick = onToggleMenu,
                            modifier = Modifier.weight(1f),
                            content = favoutiteShareLabel()
                        )
                        // This Column is the parent the DropdownMenu popup is positioned against,
                        // next to the share button.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // The key is expand alone, so the same dismiss lambda is kept as long
                            // as the same state object is passed in.
                            val onDismissRequest = remember(expand) {
                                favoutiteAlerterDismiss(expand)
                            }
                            // expanded reads expand.value during composition, so any write to
                            // expand recomposes this menu and opens or closes it.
                            DropdownMenu(
                                expanded = expand.value,
                                onDismissRequest = onDismissRequest,
                            ) {
                                // The menu items get the same expand, coroutineScope,
                                // screenshotState and hider states as the save path above.
                                favoutiteAlerterMenu(textsharehandle
                                    , buttonclick
                                    , getalldata
                                    , expand, coroutineScope, buttonHider, hider, screenshotState)
                            }
                        }
                    }
                }
            }
        }

    }

}
