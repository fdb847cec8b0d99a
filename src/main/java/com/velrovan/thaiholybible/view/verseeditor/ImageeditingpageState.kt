package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextAlign
import com.velrovan.thaiholybible.view.utils

// The image editor's shared state, which its pieces (ChooseImage*, Filter*, VerseEditorFont*,
// ImageeditUiLoadCheck, EditorViewImageEditorPopupView2_*) read and write.

/** The image chosen before the current one (a picker launch stores a marker that is no index). */
var previous_index = 0

/** 0 until the filters have been made for the chosen image; the chooser sets it back to 0. */
val imageEditRefresh = mutableStateOf(0)

/** True once the image to edit has loaded. */
var imageLoadHandler = false

/** The verse's alignment on the image. */
val fontAlignmentTool = mutableStateOf(TextAlign.Center)

/** Whether the editor's message bar shows; its Dismiss button flips it. */
var snacViewer = false

/** The size of the font chooser's labels. */
var fontsize = utils.default_fontSize
