/*
 * Draws a round avatar for a prayer post: a circle filled with the colour held in a long holder,
 * showing the first letter of the poster's name in white bold text.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClassData
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

import java.util.Locale

/**
 * The colour is read from the holder's element each time invoke runs, not fixed when the object is
 * built.
 */
internal class RequestCardInitial(private val themecolor: Ref.LongRef, private val post: prayerreqpostModelClassData) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(3.dp)
                .clip(CircleShape)
                // themecolor holds the packed Color value
                .background(Color(themecolor.element.toULong())),
            contentAlignment = Alignment.Center
        ) {
            // An empty name shows "U"; otherwise the first character is uppercased with the
            // default locale, so "anna" shows "A".
            Text(
                text = if (post.name == "") "U" else post.name.first()
                    .uppercase(Locale.getDefault()),
                fontFamily = FontFamily(Font(R.font.regular)),
                color = Color.White,
                fontSize = utils.size18.nonScaledSp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
