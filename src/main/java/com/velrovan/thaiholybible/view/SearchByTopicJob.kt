/*
 * Runs searchByTopicLogic on the IO dispatcher and suspends until it returns. Any Exception it
 * throws is printed and not rethrown, so the caller cannot tell that the search failed.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchByTopicJob(
    mainActivity: MainActivity,
    searcgbytopicLoader: MutableState<Boolean>,
    scope: CoroutineScope
) {
    withContext(Dispatchers.IO) {
        try {
            searchByTopicLogic(
                mainActivity = mainActivity,
                searcgbytopicLoader = searcgbytopicLoader,
                scope = scope
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
