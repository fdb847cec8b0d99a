/*
 * Suspends while hiding the given share bottom sheet, the same call as hideShareSheet.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideShareSheetAfterPost(shareBottomSheet: ModalBottomSheetState) =
    shareBottomSheet.hide()
