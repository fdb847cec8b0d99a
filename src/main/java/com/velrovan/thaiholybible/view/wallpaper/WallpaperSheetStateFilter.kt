/*
 * Returns false only for HalfExpanded, so a sheet that uses it to confirm state changes cannot
 * settle half open.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@ExperimentalMaterialApi
internal object WallpaperSheetStateFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
