/*
 * Click handler for a recent-search entry: it turns on the shared loader, then runs
 * RecentSearchCoroutine for entry i inside the given scope.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecentSearchClick(
    private val scope: CoroutineScope,
    private val revlist: Ref.ObjectRef<List<String>>,
    private val i: Int,
    private val mainActivity: MainActivity,
    private val pause: MutableState<Boolean>,
    private val sea: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The loader is set before launching so it shows at once, ahead of the coroutine's work.
        loader.value = true
        scope.launch {
            RecentSearchCoroutine(
                revlist,
                i,
                mainActivity,
                scope,
                pause,
                sea
            ).invoke()
        }
    }
}
