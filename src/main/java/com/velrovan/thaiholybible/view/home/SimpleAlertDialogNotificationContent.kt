/*
 * Builds a notification-permission dialog in Compose. The caller owns openDialog, and while it is
 * true SimpleAlertDialogForNotificationPermissition shows an AlertDialog whose fixed-size Card
 * holds the title, the message and a green Allow text. Tapping Allow runs NotificationAllowClick,
 * and tapping outside or pressing back also clears the flag. Both paths remove the dialog on the
 * next recomposition.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import android.content.Intent
import android.provider.Settings

@Composable
fun SimpleAlertDialogNotificationContent(mainActivity: MainActivity, openDialog: MutableState<Boolean>){

    // All three texts take their size from utils.default_fontSize through getNonScaledSp and use
    // the same regular font.
    Text(
        text = mainActivity.resources.getString(R.string.info),
        modifier = Modifier.padding(start = 20.dp, top = 10.dp),
        fontSize = utils.default_fontSize.getNonScaledSp(),
        fontWeight = FontWeight.Black,
        fontFamily = FontFamily(Font(R.font.regular))
    )
    // An empty Spacer with padding(10.dp) gets 10 dp on each side, so it takes up 20 dp of height.
    Spacer(modifier = Modifier.padding(10.dp))
    // The 40 dp top padding stacks on the 20 dp from the Spacer above, giving 60 dp between the
    // title and the message.
    Text(
        text = mainActivity.resources.getString(R.string.notification_permission),
        modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 10.dp),
        fontSize = utils.default_fontSize.getNonScaledSp(),
        fontFamily = FontFamily(Font(R.font.regular))
    )
    // padding(20.dp) on the Spacer adds 40 dp above the Allow row.
    Spacer(modifier = Modifier.padding(20.dp))
    // The Column takes no width modifier, so End alignment only places Allow within the width of
    // the Column itself.
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End) {
        Text(
            text = mainActivity.resources.getString(R.string.allow),
            modifier = Modifier.padding(end = 15.dp, bottom = 10.dp).clickable{
                // Only this tap reaches the settings screen; dismissing the dialog just hides it.
                openDialog.NotificationAllowClick(mainActivity)
            },
            color = Color.Green,
            fontSize =  utils.default_fontSize.getNonScaledSp(),
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.End
        )
    }
}

/**
 * The Card is fixed at 300 by 150 dp, so long translated strings can be cut off rather than make
 * the dialog grow.
 */
@Composable
fun SimpleAlertDialogForNotificationPermissition(mainActivity: MainActivity, openDialog: MutableState<Boolean>){
    // While the flag is false nothing is composed, so the dialog appears again whenever the caller
    // sets it to true.
    if (openDialog.value){
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            }
        ) {
            // Draw a rectangle shape with rounded corners inside the dialog
            Card(modifier = Modifier
                .width(300.dp)
                .height(150.dp)) {
                // Passes the same state down so that the Allow tap can close this dialog.
                SimpleAlertDialogNotificationContent(mainActivity = mainActivity, openDialog = openDialog)
            }
        }
    }
}

// "Allow": closes the dialog and opens the app's notification settings, where the user allows them.
fun MutableState<Boolean>.NotificationAllowClick(mainActivity: MainActivity) {
    // Clears the flag before launching settings, so the dialog is already gone when the user comes
    // back.
    value = false
    // EXTRA_APP_PACKAGE names this app, so the system opens this app's own notification page
    // rather than a general settings list.
    mainActivity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.packageName))
}
