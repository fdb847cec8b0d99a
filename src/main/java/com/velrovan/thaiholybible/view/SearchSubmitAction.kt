/*
 * Submits a search. About 800 ms later, after a wait on the IO dispatcher, it sets sea to true.
 * Meanwhile it immediately turns loader on, clears Seachpause and records the trimmed query in the
 * recent-search list, in the same way as SearchImeAction. Unlike that action, it does not hide the
 * keyboard.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchSubmitAction(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity
) : (() -> Unit) {
    override fun invoke() {
        // The delay runs inside withContext(Dispatchers.IO), and sea is set after it returns, back
        // in the scope's context. invoke itself returns without waiting.
        scope.launch { withContext(Dispatchers.IO) { delay(800L) };sea.value = true }
        loader.value = true
        // Seachpause is written only when it is currently true, leaving it false either way.
        if (Seachpause.value) {
            Seachpause.value = false
        }
        // The same three-character minimum applies to the trimmed text. Shorter input still leaves
        // loader on and the sea update pending.
        if (word.text.trim().length >= 3 && word.text.isNotEmpty()) {
            // Recent searches keep at most 10 entries; the oldest one is dropped first
            if (!recendSearchview.contains(word.text.trim())) {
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
                        // A list already holding 10 drops its oldest entry at index 0, so
                        // appending keeps it at 10.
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
                // A known query is removed from its slot and appended again, so it becomes the
                // newest entry without a duplicate.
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
