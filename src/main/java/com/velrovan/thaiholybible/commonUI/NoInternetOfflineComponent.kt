/*
 * Fills the screen with the given background and centres a notice above a Retry button. The caller
 * passes the colour, the dark flag and the retry action, and the composable keeps no state of its
 * own.
 */
package com.velrovan.thaiholybible.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shown offline when nothing is stored: a notice and a retry button.
@Composable
fun NoInternetOfflineComponent(onRetry: () -> Unit, isDark: Boolean, background: Color) {
    Column(
        modifier = Modifier.fillMaxSize().background(background),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text colour follows isDark only, not the background, so the two arguments have to
        // agree for the notice to read well.
        Text("No internet connection", color = if (isDark) Color.White else Color.Black)
        // The button only calls onRetry. Checking the connection again and leaving this screen are
        // up to the caller.
        Button(onClick = onRetry, modifier = Modifier.padding(10.dp)) { Text("Retry") }
    }
}

