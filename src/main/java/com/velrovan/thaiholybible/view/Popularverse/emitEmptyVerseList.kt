package com.velrovan.thaiholybible.view.Popularverse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Leaves endIndex and maxSize at their defaults, so paging state resets rather than continuing.
 */
suspend fun emitEmptyVerseList(verselist: Ref.ObjectRef<MutableStateFlow<verseListState>>) {
    // Emit a stopped state with an empty list, keeping the default indices
    verselist.element.emit(
        verseListState(
            isLoading = LoadingState.STOP,
            verseList = emptyList(),
            errorMessage = ""
        )
    )
}
