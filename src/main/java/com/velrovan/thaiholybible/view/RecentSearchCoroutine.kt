/*
 * Re-runs a recent search by moving the chosen term to the end of recendSearchview and saving that
 * list. It then puts the term in the search field and raises sea after a delay.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils.Companion.recentsearchListKey
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecentSearchCoroutine(
    private val revlist: Ref.ObjectRef<List<String>>,
    private val i: Int,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val pause: MutableState<Boolean>,
    private val sea: MutableState<Boolean>
) {

    operator fun invoke() {
        val s = revlist.element[i]
        // The term is looked up by value because i indexes revlist, not recendSearchview. Removing
        // it and then adding it at size moves it to the end without leaving a duplicate.
        val index1 = recendSearchview.indexOf(s)
        recendSearchview.removeAt(index1)
        recendSearchview.add(recendSearchview.size, s)
        sharedHelper.setLists(
            recendSearchview,
            mainActivity,
            recentsearchListKey
        )
        word = TextFieldValue(s)
        scope.launch {
            SetSeaAfterDelay(sea).invoke()
        }
        if (pause.value) {
            pause.value = false
        }
    }
}
