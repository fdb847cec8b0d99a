/*
 * Emits the stopped state for a loaded page, as loadVersePage does on the Main dispatcher after
 * filtering the verses; startindex is only logged.
 */
package com.velrovan.thaiholybible.view.Popularverse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun emitStopVerseList(
    nonEmptyVerseList: List<versedetail>,  // The non-empty list to emit
    startindex: Int,
    endIndex: Int,
    verselist: Ref.ObjectRef<MutableStateFlow<verseListState>>  // The reference to the verse list state
) {
    println("Index value ${nonEmptyVerseList} startIndex ---- $startindex, EndIndex ---- $endIndex")
    // loadVersePage starts the next page from the endIndex stored here, and maxSize bounds it.
    verselist.element.emit(
        verseListState(
            isLoading = LoadingState.STOP,
            verseList = nonEmptyVerseList,
            errorMessage = "",
            endIndex = endIndex,
            maxSize = popularverseresponse!!.data.size
        )
    )
}
