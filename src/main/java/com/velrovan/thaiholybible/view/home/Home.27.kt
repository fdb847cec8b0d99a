/*
 * Provides two Compose entry points for home-screen popups, both driven by values in
 * utils.sharedHelper preferences. rateview records the first launch date and, once the day count
 * reaches the threshold, sets popup flags, waits in a coroutine and then switches on the rate-us
 * alert. loginDialogs reads the stored user id, profile name, dark flag and theme, and uses them
 * to pick the dialog title, button label, display name and header color. It then hands these
 * values to LoginDialogContent inside an AlertDialog.
 */
package com.velrovan.thaiholybible.view.home

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.rateus_alert
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Its preference reads and writes run in the composable body, so they repeat on every
 * recomposition, not only the first.
 */
@Composable
fun rateview(
    navController: NavHostController,
    activity: MainActivity,
    onDismiss: () -> Unit,
    onClickRate: () -> Unit,
) {
    // The value is read once and remembered, so a change to the dark preference while this stays
    // composed is not picked up.
    val dark: MutableState<Boolean> =
        remember { mutableStateOf(utils.sharedHelper.getBoolean(activity, utils.dark)) }

    // Starts false and is set to true only by the effect below, after the delay.
    var rateUsAlert = remember {
        mutableStateOf(false)
    }
    val currentDate = utils.CurrentDate()


    var First_time = utils.sharedHelper.getString(activity, "First_time_launch_date")
    // On the first pass with no stored date, today's date is saved and nothing else happens, so
    // the popup cannot appear on that pass.
    if (First_time == null || First_time.isEmpty()) {
        utils.sharedHelper.putString(activity, "First_time_launch_date", utils.CurrentDate())
    } else {
        // Counts the days between the stored start date and today's date, using the dd-MM-yyyy
        // pattern.
        val count = utils.getCountOfDays(
            utils.sharedHelper.getString(activity, "First_time_launch_date"),
            currentDate, "dd-MM-yyyy"
        )
        println(
            "Rateus Popup Count --- " + count + " -------- " + utils.sharedHelper.getBoolean(
                activity,
                "OnReatingPopup"
            ) + "  --------->  " + utils.sharedHelper.getString(
                activity,
                "First_time_launch_date"
            )
        )
        // Show the rating popup once 5 days have passed since the first launch
        if (count.toInt() >= 5) {
            utils.solve_popup_intercation = false
            // Writes the same OnReatingPopup key that the log line above prints.
            utils.sharedHelper.putBoolean(activity, "OnReatingPopup", true)
            // The constant key runs this block once per entry into composition, not on each
            // recomposition; the alert is shown only after rateViewDelay returns from the IO
            // dispatcher.
            LaunchedEffect(key1 = true, block = {
                withContext(Dispatchers.IO) {
                    rateViewDelay()
                }
                rateUsAlert.value = true
            })
            // Receives the MutableState object, not its value, so the later switch to true made by
            // the effect reaches it. For example, a count of 5 or more takes this branch, while a
            // count of 4 falls through to the else branch.
            rateus_alert(
                rateUsAlert,
                dark.value,
                navController,
                activity,"Auto",onDismiss, onClickRate
            )
        } else {
            // When fewer than 5 days have passed, the shared autoPopupShow state is set to CLOSE.
            autoPopupShow = AutoPopupStates.CLOSE
        }


    }


}

@Composable
fun loginDialogs(
    loginDialog: Boolean,
    mainActivity: MainActivity,
    LogoutAndLoginButtonOnClick: () -> Unit,
    closeLoginAlertonClick: () -> Unit,
    deleteAccount: () -> Unit,
) {
    // When the flag is false, nothing is composed.
    if (loginDialog) {
        val darkmode =
            utils.sharedHelper.getBoolean(mainActivity, utils.dark)

        var userid =
            utils.sharedHelper.getString(mainActivity, utils.USER_ID)

        // An empty stored user id selects the account title; any other value selects accountinfo.
        val title: String = if (userid!!.length == 0) {
            mainActivity.resources.getString(R.string.account)
        } else {
            mainActivity.resources.getString(R.string.accountinfo)
        }

        userid = utils.sharedHelper.getString(mainActivity, utils.USER_ID)


        val logout: String = if (userid!!.length == 0) {
            mainActivity.resources.getString(R.string.login_or_register)
        } else {
            mainActivity.resources.getString(R.string.logout)
        }


        val userprofilename =
            utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        // An empty profile name falls back to the guest string.
        val userName = if (userprofilename!!.length == 0) {
            mainActivity.resources.getString(R.string.guest)
        } else {
            utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        }


        // Each branch below assigns the value exactly once, which the val requires.
        val colorcode: Int
        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
            // Dark mode always uses black and ignores any saved theme.
            colorcode = android.graphics.Color.parseColor("#000000")
        } else {

            val themcolor: String? = utils.sharedHelper.getString(mainActivity, utils.theme)
            if (themcolor == null || themcolor.isEmpty()) {
                // With no saved theme, APPTYPE 1 gives "#089489" when APPTHEME is 5 and "#3e54af"
                // otherwise; any other APPTYPE gives "#009000".
                colorcode = android.graphics.Color.parseColor(
                    if (utils.APPTYPE == 1) {
                        if (utils.APPTHEME == 5) "#089489" else "#3e54af"
                    } else {
                        "#009000"
                    }
                )
            } else {
                // The saved theme must be a string that parseColor accepts, or it throws
                // IllegalArgumentException.
                colorcode =
                    android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))

            }
        }


        // Dismiss requests are ignored, so the dialog stays until the caller passes loginDialog as
        // false.
        AlertDialog(onDismissRequest = {  }, buttons = {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
            ) {
              LoginDialogContent(
                  darkmode,
                  title,
                  mainActivity,
                  userName,
                  colorcode,
                  LogoutAndLoginButtonOnClick,
                  closeLoginAlertonClick,
                  logout,
                  deleteAccount
              )
            }

        })
    }

}
