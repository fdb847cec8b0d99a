package com.velrovan.thaiholybible.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/** The Bible search's tab: 0 the whole Bible, 1 the Old Testament, any other the New Testament. */
var tabIndex = 0

/**
 * Held at file level, so the query text survives leaving and re-entering the search screen. Every
 * composable that reads it recomposes on each keystroke.
 */
var word by mutableStateOf(TextFieldValue(""))
