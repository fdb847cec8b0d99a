package com.velrovan.thaiholybible.view.nearbychurch

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

// Helper functions of the nearby church screen: address lookup via the
// geocoder, a shimmer background modifier, and search-term highlighting for text.
@Suppress("deprecation")
fun above33(
    geocoder: Geocoder,
    latitude: Double,
    longitude: Double
): String {
    var address = ""

    try {
        // The listener is called with the lookup result; the result is stored in address
        val geocodeListener = Geocoder.GeocodeListener { addresses ->
            if (addresses.isEmpty()) return@GeocodeListener
            val state = addresses[0].adminArea
            val city = addresses[0].featureName
            val country = addresses[0].countryName
            // Joins feature name, locality and admin area with commas; only the first returned
            // address is used, since at most one is requested.
            address = addresses[0].featureName + "," + addresses[0].locality + "," + addresses[0].adminArea
        }

        // The lookup is made only from API 33 and its result is passed to the listener before
        // returning, so on older devices the empty string is returned.
        if (Build.VERSION.SDK_INT >= 33) {
            geocodeListener.onGeocode(geocoder.getFromLocation(latitude, longitude, 1) ?: mutableListOf())
        }
    } catch (_: Exception) {
    }
    return address
}

fun Modifier.shimmerBackground(shape: Shape = RectangleShape): Modifier = composed {
    val transition = rememberInfiniteTransition()
    // Moves the gradient offset from 0 to 400 px over 1.5 s, then jumps back to 0 and repeats for
    // as long as the modifier stays composed.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 400f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1_500,
                easing = LinearOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The gradient spans a 100 px diagonal, and Mirror tiling repeats it across the whole shape as
    // light and dark bands.
    then(
        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color.LightGray.copy(alpha = 0.9f),
                    Color.LightGray.copy(alpha = 0.4f)
                ),
                start = Offset(translateAnimation.value, translateAnimation.value),
                end = Offset(translateAnimation.value + 100f, translateAnimation.value + 100f),
                tileMode = TileMode.Mirror,
            ), shape = shape
        )
    )
}

fun getAnnotatedString(searchQuery: String, textName: String): AnnotatedString {
    // Only the first case-insensitive match is found, e.g. "ch" in "St. Church" gives 4, so
    // characters 4 to 6 are styled.
    val startIdx = textName.indexOf(searchQuery, ignoreCase = true)
    val searchStrLen = searchQuery.length

    return buildAnnotatedString {
        // Keep the full text unchanged
        append(textName)
        // Add formatting only if the search str was found
        if (startIdx >= 0 && startIdx + searchStrLen >= 0) {
            // An empty query matches at 0 with length 0, which adds a zero-width style and leaves
            // the text unchanged.
            addStyle(
                style = SpanStyle(
                    color = Color.Red, fontWeight = FontWeight.Bold
                ), start = startIdx, end = startIdx + searchStrLen
            )
        }
    }
}
