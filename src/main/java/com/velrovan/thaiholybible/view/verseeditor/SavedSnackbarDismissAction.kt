/*
 * Flips the plain snacViewer flag on each call; since that flag is not Compose state, the write
 * alone triggers no recomposition.
 */
package com.velrovan.thaiholybible.view.verseeditor

/**
 * A singleton Function0 lets the dismiss button reuse one onClick instance instead of allocating a
 * lambda per recomposition.
 */
internal object SavedSnackbarDismissAction : Function0<Unit> {
    override fun invoke() {
        // Toggles rather than clears, so each press flips snacViewer.
        snacViewer = !snacViewer
    }
}
