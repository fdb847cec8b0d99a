/*
 * Defines Compose colour constants written as 0xAARRGGBB; every one except the scrim has FF alpha
 * and is fully opaque.
 */
package com.velrovan.thaiholybible.ui.theme

import androidx.compose.ui.graphics.Color

// Accent of borders, tints and selections (the app's default theme colour, utils.like).
val fer = Color(0xFFFB3958)

// Scrim drawn behind popups and sheets.
val shadow = Color(0x99000000)

// Background of an option that is not selected (the selected one is #87c15d).
val check_back = Color(0xFFE6E6E6)

val dropdowncolor = Color(0xFFF5F5F5)
val blue1 = Color(0xFF2462AA)
/**
 * Has the same value as Four below, but they are separate vals, so editing one leaves the other
 * unchanged.
 */
val blue3 = Color(0xFFD8EEF5)

// The six light backgrounds of the library cards and daily-verse gradient, in order.
val One = Color(0xFFE2E9F7)
val Two = Color(0xFFF1F8F3)
val Three = Color(0xFFFAE9F5)
val Four = Color(0xFFD8EEF5)
val Five = Color(0xFFFAEDEF)
val Six = Color(0xFFEDE1FA)
