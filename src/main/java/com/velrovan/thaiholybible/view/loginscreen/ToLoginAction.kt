/*
 * Returns the authentication screen to the Login route and resets everything the user entered: all
 * three text fields, the validation flags and the terms agreement.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ToLoginAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val termsAndConditionAgree: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        // The safe call skips hiding when no keyboard controller is available; focus is cleared
        // regardless.
        keyboardController?.hide()
        focusManager.clearFocus()

        setFieldObject(fieldObject, AuthScreen.Login.route)
        setTextFieldOne(textFieldOneObject, "")
        setTextFieldTwo(textFieldTwoObject, "")
        setTextFieldThree(textFieldThreeObject, "")
        setScreenValidation(screenvalidation, TextFieldValidation())
        // Setting the agreement back to false means a later switch to sign up starts with it false
        // rather than carrying over an earlier acceptance.
        setTermsAndConditionAgree(termsAndConditionAgree, false)
    }
}
