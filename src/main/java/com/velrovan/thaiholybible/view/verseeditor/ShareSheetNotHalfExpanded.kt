/*
 * A function object that returns false only for HalfExpanded, so every other sheet state passes.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.ModalBottomSheetValue

internal object ShareSheetNotHalfExpanded: (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean  = it != ModalBottomSheetValue.HalfExpanded

}
