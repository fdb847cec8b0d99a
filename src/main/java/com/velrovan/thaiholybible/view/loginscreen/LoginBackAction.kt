/*
 * Handles a back press on the login screen; a supplied donation callback takes over entirely and
 * receives false, otherwise the keyboard is hidden first.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

/** Parent [donationBackPress], or keyboard + terms + [navigateBack]. */
internal class LoginBackAction(
    private val donationBackPress: ((Boolean) -> Unit)?,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (donationBackPress != null) {
            donationBackPress.invoke(false)
        } else {
            keyboardController?.hide()
            // Navigation happens only while the shared terms state is false; when it is true, the
            // press just sets its target state to false.
            if (!termsandConditionAndPrivacypolicy.currentState) navController.navigateBack()
            else {
                termsandConditionAndPrivacypolicy.targetState = false
            }
        }
    }
}
