/*
 * On invocation it launches SearchSeaLater in the given scope, so sea turns on after 800 ms, and
 * it sets loader and clears Seachpause if it is set. For a trimmed term of three or more
 * characters, it moves the term to the end of recendSearchview, capped at 10. It then saves the
 * list and the availability flag through utils.sharedHelper.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchOnClick(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity
): () -> Unit{
    override fun invoke() {
        // SearchSeaLater runs in its own coroutine, so the steps below go ahead without waiting
        // for its delay.
        scope.launch { SearchSeaLater().invoke(this) }
        loader.value = true
        if (Seachpause.value){
            Seachpause.value = false
        }
        if (word.text.trim().length >= 3 && word.text.isNotEmpty()) {
            // Move the term to the end of the recent searches, keeping at most 10
            if (!recendSearchview.contains(word.text)) {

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
                        // Example: a full list of 10 loses entry 0 and gains the new term at index
                        // 9.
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
                // The earlier copy is removed first so the term appears only once, at the end; for
                // example, [a, b, c] searched for a becomes [b, c, a].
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
