/*
 * Holds small pieces that the settings screens share: the survey step enum, a suspend loader for
 * the settings menu, navigation options for settings entries, and the rate-us dialog, which either
 * opens the store or goes to feedback.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen

// The two steps of the survey prompt: fetch the app's surveys, then decide from the stored list.
enum class SURVAYSTATE { API_STATE, LOCAL_STATE }

// Builds the settings menu (loadSettingMenuItems), then tells onDone it is there.
suspend fun loadSettingsMenuFeatures(context: MainActivity, onDone: suspend (Boolean) -> Unit) {
    // The state passed here is new and held by nothing else; onDone runs only after the loader
    // returns, and it always gets true.
    loadSettingMenuItems(context, mutableStateOf(true))
    onDone(true)
}

// Opening a settings entry keeps the settings screen under it, once.
fun navigateToSettingRoute(settingScreenRoute: String): NavOptions = navOptions {
    // popUpTo without inclusive pops every screen above the settings route but keeps that route;
    // single top stops a second copy of the entry from opening.
    popUpTo(settingScreenRoute)
    launchSingleTop = true
}

// The rate-us dialog: rate the app in the store, or tell us why not (feedback, from the screen named by from).
@Composable
fun rateus_alert(
    rateIt: MutableState<Boolean>, isDark: Boolean, navController: NavHostController, mainActivity: MainActivity, from: String,
    onDismiss: () -> Unit = {}, onClickRate: () -> Unit = {}
) {
    // Nothing is composed while the flag is false; both buttons and an outside tap clear it first,
    // so the dialog disappears on the next recomposition.
    if (!rateIt.value) return
    AlertDialog(
        onDismissRequest = { rateIt.value = false; onDismiss() },
        backgroundColor = if (isDark) Color(0xFF454545) else Color.White,
        title = { Text(stringResource(R.string.rate_us), color = if (isDark) Color.White else Color.Black) },
        confirmButton = {
            TextButton(onClick = {
                rateIt.value = false
                onClickRate()
                utils.openPlayStore(mainActivity)
            }) { Text(stringResource(R.string.rate_us)) }
        },
        dismissButton = {
            TextButton(onClick = {
                rateIt.value = false
                navController.navigate(Screen.feedback.route + "/" + from)
            }) { Text(stringResource(R.string.feedback)) }
        }
    )
}
