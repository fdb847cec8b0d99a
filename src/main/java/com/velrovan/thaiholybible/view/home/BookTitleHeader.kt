/*
 * Draws a full-width white header bar with the book title and a black close icon at its end. The
 * title comes from the package-level BookTitle value and uses the font held in fonterFamily, so
 * changing that state recomposes the text. Tapping the icon flips the shared counter flag, the
 * same toggle that ToggleCounterAction performs.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * The caller supplies the font state and the activity, which is used only to tell tablets from
 * other devices.
 */
class BookTitleHeader(
    private val fonterFamily: MutableState<FontFamily>,
    private val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(android.graphics.Color.parseColor("#FFFFFF"))),  // White background color
            contentAlignment = Alignment.TopStart
        ) {
            // Tablets get a title size of 25 and other devices 20, passed through getNonScaledSp.
            val size = if (utils.isTabDevice(mainActivity)) 25 else 20
            // The text fills the whole box and is centered in it, so the title stays centered
            // across the bar rather than beside the icon.
            Text(
                text = BookTitle,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterStart)  // Align the text in the start
                    .padding(top = 12.dp),         // Add some padding
                color = Color.Black,
                fontSize = getNonScaledSp(size),
                fontWeight = FontWeight.Bold,
                fontFamily = fonterFamily.value,
                textAlign = TextAlign.Center
            )
            // Each tap inverts counter.value, so two taps restore its earlier value.
            Icon(
                painter = painterResource(id = R.drawable.cancel),
                contentDescription = "arrow Down",
                modifier = Modifier
                    .padding(5.dp)
                    .size(utils.size25.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { counter.value = !counter.value },
                tint = Color.Black
            )
        }
    }
}
