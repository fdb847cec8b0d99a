package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.MainActivity

/**
 * Each press runs EditorViewImageEditorPopupView2_2_1, which flips snacViewer.
 */
@Composable
internal fun EditorViewImageEditorPopupView2_2(mainActivity: MainActivity) {
    TextButton(onClick = EditorViewImageEditorPopupView2_2_1, content = {
        EditorViewImageEditorPopupView2_2_2(mainActivity)
    })
}
