/*
 * Resets the login form: switches the view details to the ForgettenPassword route and clears
 * validation and all three text fields.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

internal class ResetLoginFields(
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val textFieldOne: MutableState<String>,
    private val textFieldTwo: MutableState<String>,
    private val textFieldThree: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() {
        fieldObject.value = AuthScreen.ForgettenPassword.route
        // A new default TextFieldValidation drops any error state left from the previous form.
        screenvalidation.value = TextFieldValidation()
        textFieldOne.value = ""
        textFieldTwo.value = ""
        textFieldThree.value = ""
    }
}
