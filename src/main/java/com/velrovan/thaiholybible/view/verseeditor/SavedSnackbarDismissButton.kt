/*
 * Puts SavedSnackbarDismissLabel in a TextButton whose onClick is the SavedSnackbarDismissAction
 * object, usable directly because it implements the () -> Unit type onClick takes.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.MainActivity

/**
 * Each press runs SavedSnackbarDismissAction, which flips snacViewer.
 */
@Composable
internal fun SavedSnackbarDismissButton(mainActivity: MainActivity) {
    TextButton(onClick = SavedSnackbarDismissAction, content = {
        SavedSnackbarDismissLabel(mainActivity)
    })
}
