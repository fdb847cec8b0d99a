/*
 * Handles the keyboard action key for a search. It schedules sea to turn on after 800 ms in the
 * given scope, hides the keyboard and sets loader at once. When the trimmed term in word has at
 * least three characters, it records the term in recendSearchview. It then saves that list through
 * utils.sharedHelper under recentsearchListKey, along with a true flag under
 * recentsearchListKey_is_avilable. The list keeps the most recent term last and holds at most 10
 * entries.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchKeyAction(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val mainActivity: MainActivity
): (KeyboardActionScope) -> Unit{
    override fun invoke(ksc: KeyboardActionScope) {
        // launch returns at once, so the keyboard hiding and the loader update below happen before
        // the 800 ms delay ends and sea is set.
        scope.launch {
            withContext(Dispatchers.IO) {
                delay(800)
            }
            sea.value = true
        }
        keyboardController?.hide()
        loader.value = true
        // Length is checked on the trimmed text, so "  ab  " (2 characters after trimming) records
        // nothing, while "abc" passes.
        if (word.text.trim().length >= 3 && word.text.isNotEmpty()){

            // Move the term to the end of the recent searches, keeping at most 10
            if (!recendSearchview.contains(word.text)) {
                if (word.text.isNotEmpty()) {
                    utils.sharedHelper.putBoolean(
                        mainActivity,
                        utils.recentsearchListKey_is_avilable,
                        true
                    )
                    // With room left the term is appended; with 10 entries the oldest, at index 0,
                    // is dropped first, so the size stays at 10.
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
            } else {
                // contains held, so indexOf finds a valid index here; removing that entry and
                // re-adding the term below moves a repeated term to the end instead of duplicating
                // it.
                recendSearchview.removeAt(recendSearchview.indexOf(word.text))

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
