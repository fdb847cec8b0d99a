/*
 * No-argument callback that stops the loader, sets the screen state to the login route and empties
 * all three text fields.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

class ResetLoginFieldsAction(
    var onValueChangeLoginLoader: (Boolean) -> Unit,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>
) : () -> Unit{
    override fun invoke() {
        onValueChangeLoginLoader(false)
        fieldObject.value = AuthScreen.Login.route
        // Each field is set to an empty string, so nothing typed before the reset remains.
        textFieldOneObject.value = ""
        textFieldTwoObject.value = ""
        textFieldThreeObject.value = ""
    }

}
