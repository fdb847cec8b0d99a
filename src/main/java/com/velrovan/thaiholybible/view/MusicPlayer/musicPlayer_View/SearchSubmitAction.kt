/*
 * Handles a submit from the search box. It always hides the soft keyboard and sets
 * hideAndShowTitle first, then either starts a new search or warns that the input is empty. For
 * non-empty text it sets refreshScreen. For categories 0, 1, 2 and -1 it also empties the three
 * shared result lists, sets oneByOneApiCall to -1 and calls AllApiCall with the text and scope.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlinx.coroutines.CoroutineScope

internal class SearchSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val refreshScreen: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val selectCategory: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        hideAndShowTitle = true
        // A null value and an empty string both fail this check, so both lead to the short
        // empty-search toast.
        if (searchFieldValue.value?.isNotEmpty() == true) {
            refreshScreen.value = true
            // Any other category value leaves the lists and oneByOneApiCall as they are, and only
            // refreshScreen has changed.
            when (selectCategory.value) {
                0 -> {
                    // The lists are cleared before AllApiCall runs, so the call starts from empty
                    // result lists and not from the previous query's.
                    artistsearchList.clear()
                    movieSearchList.clear()
                    songSearchlist.clear()
                    oneByOneApiCall = -1
                    AllApiCall(mainActivity, searchFieldValue.value!!, scope)
                }

                1 -> {
                    artistsearchList.clear()
                    movieSearchList.clear()
                    songSearchlist.clear()
                    oneByOneApiCall = -1
                    AllApiCall(mainActivity, searchFieldValue.value!!, scope)
                }

                2 -> {
                    artistsearchList.clear()
                    movieSearchList.clear()
                    songSearchlist.clear()
                    oneByOneApiCall = -1
                    AllApiCall(mainActivity, searchFieldValue.value!!, scope)
                }

                -1 -> {
                    artistsearchList.clear()
                    movieSearchList.clear()
                    songSearchlist.clear()
                    oneByOneApiCall = -1
                    AllApiCall(mainActivity, searchFieldValue.value!!, scope)
                }
            }
        } else {
            keyboardController?.hide()
            Toast.makeText(
                mainActivity,
                mainActivity.resources.getString(R.string.empty_search), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
