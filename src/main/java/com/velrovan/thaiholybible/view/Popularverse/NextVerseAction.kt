package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Steps forward one verse, stopping at the last index of the verse list.
 */
class NextVerseAction(
    private val clickedindex: MutableState<Int>,
    private val verselist: State<verseListState>
) : () -> Unit {
    override fun invoke() {
        println("Clicked Index ${clickedindex.value} ${verselist.value.data.size}")
        // With an empty list, size - 1 is -1, which index zero is not below, so the index stays
        // put.
        if (clickedindex.value < verselist.value.data.size - 1) {
            clickedindex.value += 1
        }
    }
}
