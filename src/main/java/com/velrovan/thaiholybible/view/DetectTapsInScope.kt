/*
 * Installs tap handling for one verse row. While a finger is down, handlePress marks the shared
 * auto-scroll state as touched until release. A completed tap passes the row's verse, index, view
 * models and dark mode flag to onTapAt.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.coroutineScope

suspend fun PointerInputScope.detectTapsInScope(
    verseItem: verse,
    index: Int,
    noter: Note_viewModel,
    darkmode: Boolean,
    vercolorChanger: verseColorSaver_viewModel,
    bookmarkObj: Bookmark_viewModel
) {
    coroutineScope {
        // Suspends for as long as pointer input stays active, handling every gesture in turn.
        detectTapGestures(
            onPress = { offset ->
                handlePress(offset)
            },
            onTap = { offset ->
                onTapAt(offset, verseItem, index, noter, darkmode, vercolorChanger, bookmarkObj)
            }
        )
    }
}
