/*
 * Renders the body of an information dialog: a bold title, a description and a green "allow" label
 * whose tap runs an OpenAppSettingsAction. The class keeps the dialog's open flag and the
 * MainActivity only to pass them to that action. invoke emits its pieces directly into the
 * caller's layout, so how they stack depends on the surrounding composable. Every text uses the
 * regular font and a size from getNonScaledSp(utils.default_fontSize).
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Both constructor values are stored, but they are read only when the click action for the allow
 * label is built.
 */
class SimpleAlertDialogContent(private val openDialog: MutableState<Boolean>,
private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke() {
        Text(
            stringResource(R.string.label_info),
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp),
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // A Spacer given only padding has no content size, so 10.dp on each side makes a 20dp gap;
        // the later 20.dp spacer gives 40dp the same way.
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            stringResource(R.string.label_info_dec),
            modifier = Modifier
                .padding(start = 20.dp, top = 40.dp, end = 10.dp),
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        Spacer(modifier = Modifier.padding(20.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                stringResource(R.string.label_allow),
                modifier = Modifier
                    .padding(end = 15.dp, bottom = 10.dp)
                    .clickable(onClick = OpenAppSettingsAction(openDialog, mainActivity)),
                color = Color.Green,
                fontSize = getNonScaledSp(utils.default_fontSize),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.End

            )
        }
    }
}
