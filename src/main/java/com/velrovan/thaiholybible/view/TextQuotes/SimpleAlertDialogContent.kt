/*
 * Builds the body of an information dialog as three stacked texts: a bold title, a description and
 * a green allow action at the end edge. Tapping the action closes the dialog through the caller's
 * openDialog state. It then sends the user to this app's details screen in system settings.
 * mainActivity supplies both the package name and the activity that starts that screen. The caller
 * provides the surrounding dialog container and owns openDialog.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

@Composable
internal fun SimpleAlertDialogContent(openDialog: MutableState<Boolean>, mainActivity: MainActivity) {

    // All three texts take their size from utils.default_fontSize through getNonScaledSp, so
    // changing that value resizes the whole dialog.
    Text(
        text = stringResource(id = R.string.label_info),

        modifier = Modifier.padding(start = 20.dp, top = 10.dp) ,
        fontSize = utils.default_fontSize.getNonScaledSp(),
        fontWeight = FontWeight.Black
    )

    Spacer(modifier = Modifier.padding(10.dp))

    // The top padding of 40 dp adds to the 10 dp spacer above it, separating the description from
    // the title.
    Text(
        text = stringResource(id = R.string.label_info_dec),

        modifier = Modifier.padding(start = 20.dp, top = 40.dp,end= 10.dp) ,
        fontSize = utils.default_fontSize.getNonScaledSp()
    )

    Spacer(modifier = Modifier.padding(20.dp))

    // End alignment moves the allow text to the right edge in left-to-right layouts. Bottom
    // arrangement only matters if the column is given extra height.
    Column (verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.End){
        Text(
            text = stringResource(id = R.string.label_allow),
            color = Color.Green,
            modifier = Modifier
                .padding(bottom = 10.dp, end = 15.dp)
                .clickable {
                    // Opens this app's system settings page so the user can grant the permission
                    openDialog.value = false
                    // The dialog state is cleared before startActivity, so the dialog is already
                    // closed when the user comes back from settings.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package scheme URI carrying this app's package name tells the settings
                    // screen which app to open; the fragment is null.
                    val uri: Uri = Uri.fromParts(
                        "package",mainActivity.packageName,null
                    )
                    intent.data = uri
                    mainActivity.startActivity(intent)
                },

            fontSize = utils.default_fontSize.getNonScaledSp(),
            textAlign = TextAlign.End

        )
    }


}
