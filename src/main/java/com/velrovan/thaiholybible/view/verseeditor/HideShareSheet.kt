/*
 * Suspends until the given modal share bottom sheet has finished hiding.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideShareSheet(shareBottomSheet: ModalBottomSheetState) =
    shareBottomSheet.hide()
