/*
 * Publishes a finished verse page as a stopped, error-free verseListState carrying the combined
 * list, its endIndex and maxSize taken from popularverseresponse, which must be non-null or !!
 * throws.
 */
package com.velrovan.thaiholybible.view.Popularverse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun emitLoadedVerseList(
    verselist: Ref.ObjectRef<MutableStateFlow<verseListState>>,
    compainedData: List<versedetail>,
    endIndex: Int
) {
    // Emit the final verseListState with the fetched data
    verselist.element.emit(
        verseListState(
            isLoading = LoadingState.STOP,
            verseList = compainedData,
            errorMessage = "",
            endIndex = endIndex,
            maxSize = popularverseresponse!!.data.size
        )
    )
}
