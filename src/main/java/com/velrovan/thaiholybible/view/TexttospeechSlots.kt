/*
 * Gathers fixed composable slot contents for the text-to-speech UI: a spinner, a Reading label, a
 * blue right arrow, and two close icons. Because each lambda lives in an object, it is created
 * once when the object is first used and is then shared by all callers.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Each val holds one composable lambda built once, so callers can pass the same instance on every
 * recomposition instead of allocating a new lambda.
 */
object TexttospeechSlots {
/**
 * The spinner is drawn white, so it is visible only on a dark or coloured background.
 */
internal val loadingIndicator = @Composable {
    CircularProgressIndicator(color = Color.White)
}

/**
 * The label is hard-coded English rather than a string resource, so it is not translated.
 */
internal val readingLabel =@Composable {
    Text(text = "Reading")
}

/**
 * parseColor throws IllegalArgumentException on a malformed string, so this hex literal must stay
 * a valid "#RRGGBB" form.
 */
internal val arrowRightIcon = @Composable { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color(android.graphics.Color.parseColor("#59A1D8")))  }
/**
 * A null description leaves the icon out of accessibility announcements.
 */
internal val closeIcon = @Composable { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
/**
 * Uses the same close glyph as closeIcon, but tinted white and with an empty description instead
 * of null.
 */
internal val whiteCloseIcon = @Composable { Icon(imageVector = Icons.Default.Close, contentDescription = "", tint = Color.White) }
}
