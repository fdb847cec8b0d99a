/*
 * Compose body for an information dialog, made of a bold title, a description and a right-aligned
 * green action label. Tapping the label runs SimpleAlertDialogOpenSettings, which clears the
 * shared openDialog flag and then launches this app's system settings page. The code that shows
 * the dialog supplies openDialog, and this class only passes it on to the click handler.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

class SimpleAlertDialogContent(
    private val openDialog: MutableState<Boolean>,
    private val mainActivity: MainActivity
) {
    /**
     * This must be called from a composable scope. It emits its children straight into the
     * caller's layout without a wrapping container, so the parent decides how they stack.
     */
    @Composable
    operator fun invoke() {
        // All three texts use utils.default_fontSize through nonScaledSp and the regular font
        // resource, so changing either one changes the whole dialog.
        Text(
            stringResource(R.string.label_info),
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 10.dp
                ),
            fontWeight = FontWeight.Black,
            fontSize = utils.default_fontSize.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // Padding of 10.dp on every side of an empty Spacer takes 20.dp of space in a vertical
        // layout.
        Spacer(modifier = Modifier.padding(10.dp))
        // The 40.dp top padding adds to the 20.dp spacer above, giving 60.dp between the title and
        // the description.
        Text(
            stringResource(R.string.label_info_dec),
            modifier = Modifier
                .padding(
                    top = 40.dp, start = 20.dp, end = 10.dp
                ),
            fontSize = utils.default_fontSize.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // Padding of 20.dp all round leaves a 40.dp gap before the action label.
        Spacer(modifier = Modifier.padding(20.dp))
        // Arrangement.Bottom and Alignment.End act only within this Column's own bounds, and with
        // a bare Modifier those bounds wrap the single label.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {

            // Opens the app's system settings page so the user can grant the permission
            Text(
                stringResource(R.string.label_allow),
                modifier = Modifier
                    .padding(
                        end = 15.dp,
                        start = 0.dp,
                        top = 0.dp,
                        bottom = 10.dp
                    ).clickable(onClick = SimpleAlertDialogOpenSettings(openDialog, mainActivity)),
                color = Color.Green,
                textAlign = TextAlign.End,
                fontSize = utils.default_fontSize.nonScaledSp,
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }
    }

}
