/*
 * Handles the keyboard's IME action for the search field. It starts SearchDelay800 in the given
 * scope, hides the keyboard and turns the shared loader on. For a query of at least three
 * characters after trimming, it records the trimmed query in the shared recent-search list and
 * persists that list. The KeyboardActionScope argument is never read.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchImeAction(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val mainActivity: MainActivity
) : ((KeyboardActionScope) -> Unit) {
    override fun invoke(p1: KeyboardActionScope) {
        // launch returns at once, so SearchDelay800 runs alongside the remaining steps rather than
        // before them.
        scope.launch { SearchDelay800()() }
        keyboardController?.hide()
        loader.value = true
        // Input shorter than three characters after trimming, such as "ab ", skips the history
        // update, but loader has already been set to true.
        if (word.text.trim().length >= 3 && word.text.isNotEmpty()) {
            // Recent searches keep at most 10 entries; the oldest one is dropped first
            if (!recendSearchview.contains(word.text.trim())) {
                if (word.text.isNotEmpty()) {
                    // Each saved query sets the availability flag to true and then writes the
                    // whole list under recentsearchListKey.
                    utils.sharedHelper.putBoolean(
                        mainActivity,
                        utils.recentsearchListKey_is_avilable,
                        true
                    )
                    if (recendSearchview.size < 10) {
                        recendSearchview.add(word.text.trim())
                        utils.sharedHelper.setLists(
                            recendSearchview,
                            mainActivity,
                            utils.recentsearchListKey
                        )
                    } else {
                        // When the list holds 10 or more entries, index 0 is dropped before
                        // appending, so a full list of 10 stays at 10.
                        recendSearchview.removeAt(0)
                        recendSearchview.add(word.text.trim())
                        utils.sharedHelper.setLists(
                            recendSearchview,
                            mainActivity,
                            utils.recentsearchListKey
                        )
                    }
                }
            } else {
                // contains was true here, so indexOf finds the entry. Removing it and appending it
                // again moves a repeated query to the end: an entry at index 4 of 10 leaves 9
                // entries, then returns as the tenth.
                recendSearchview.removeAt(recendSearchview.indexOf(word.text.trim()))
                if (word.text.isNotEmpty()) {
                    utils.sharedHelper.putBoolean(
                        mainActivity,
                        utils.recentsearchListKey_is_avilable,
                        true
                    )
                    if (recendSearchview.size < 10) {
                        recendSearchview.add(word.text.trim())
                        utils.sharedHelper.setLists(
                            recendSearchview,
                            mainActivity,
                            utils.recentsearchListKey
                        )
                    } else {
                        recendSearchview.removeAt(0)
                        recendSearchview.add(word.text.trim())
                        utils.sharedHelper.setLists(
                            recendSearchview,
                            mainActivity,
                            utils.recentsearchListKey
                        )
                    }
                }
            }
        }
    }
}
