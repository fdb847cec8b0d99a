package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.velrovan.thaiholybible.view.ScreenshotState

// A ScreenshotState kept across recompositions.
@Composable
fun rememberScreenshotStates(): ScreenshotState = remember { ScreenshotState() }
