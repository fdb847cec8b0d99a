/*
 * Two full-screen Compose states, one for loading and one for empty results, that read their look
 * from settings held by utils.sharedHelper through utils.activity on every composition. Both use
 * the same dark or white background, picked from the stored dark flag. utils.activity must be set
 * before either is shown.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

// Full-screen loading indicator, tinted with the saved theme color unless dark mode is on.
@Composable
fun CustomProgressBar() {
    // Requires utils.activity to be non-null, or the !! throws during composition.
    val isDark = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    // parseColor takes a string such as "#FF0000" or "#80FF0000" and throws
    // IllegalArgumentException on any other form, so the stored theme string must be a valid
    // color. It is parsed even in dark mode, where it goes unused.
    val color = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                utils.activity!!,
                utils.theme
            )
        )
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) Color(0xFF454545) else Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // In dark mode the spinner is always white, so the theme color only shows in light mode.
        CircularProgressIndicator(color = if (isDark) Color.White else color)
    }
}

// Empty-state screen with an image and a "no data found" label.
@Composable
fun NoDataFound() {
    val isDark = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) Color(0xFF454545) else Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = ""
        )
        // Padding on an empty Spacer gives it a 20dp by 20dp size, adding a 20dp gap between image
        // and label.
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            text = stringResource(id = R.string.label_No_data_found),
            color = if (isDark) Color.White else Color.Black,
            fontSize = utils.size16to21.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
