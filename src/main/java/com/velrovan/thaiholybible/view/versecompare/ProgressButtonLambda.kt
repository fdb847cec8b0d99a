package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.ui.unit.IntSize

// Size-change callback for progressButton; does nothing.
val progressButtonLambda: (IntSize, IntSize) -> Unit = { _, fullSize -> }
