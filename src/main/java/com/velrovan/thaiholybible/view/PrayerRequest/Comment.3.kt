/*
 * Renders a full-screen placeholder for when there is no internet connection, centred both
 * vertically and horizontally. Its only input is the refresh callback, and the text colour follows
 * a dark flag read through utils with the current context.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.utils

// No-network screen: shows an icon, a message and a refresh button.
@Composable
fun no_networkstatus(onClickRefreshButton: () -> Unit) {
    // The current Context is needed only to read the dark flag below.
    val context = LocalContext.current

    // The flag read under the utils.dark key picks the message colour: true gives white text,
    // false gives black.
    val dark = utils.sharedHelper.getBoolean(
        context,
        utils.dark
    )

    // Arrangement.Center and Alignment.CenterHorizontally are passed by position as
    // verticalArrangement and horizontalAlignment, so the single Box sits in the middle of the
    // screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        // A Box overlays its children, so each one is placed by its own align inside this
        // full-width, 150dp-tall area: icon at the top, text in the middle and button at the
        // bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp), contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter),
                painter = painterResource(id = R.drawable.nowifi),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.padding(10.dp))
            // The text spans the full width, so TextAlign.Center is what centres the words. The
            // size is getNonScaledSp applied to utils.default_fontSize.
            Text(
                text = stringResource(id = R.string.no_internet_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = if (dark) Color.White else Color.Black,
                fontSize = getNonScaledSp(utils.default_fontSize),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            // Clicking calls onClickRefreshButton directly. This screen keeps no state, so any
            // reload, and any hiding of this screen, must come from the caller.
            OutlinedButton(
                modifier = Modifier.align(Alignment.BottomCenter),

                onClick = onClickRefreshButton,
                interactionSource = utils.interactionSource, shape = RoundedCornerShape(20.dp),
                border = BorderStroke(2.dp, fer),
            ) {
                Icon(
                    imageVector = Icons.Filled.Refresh, contentDescription = ""
                )
            }
        }
    }
}
