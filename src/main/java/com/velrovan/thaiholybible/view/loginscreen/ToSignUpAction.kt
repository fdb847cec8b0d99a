/*
 * Switches the authentication screen to the SignUp route after hiding the keyboard, clearing
 * focus, and emptying all three text fields and the validation flags.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ToSignUpAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>
) : () -> Unit {

    override fun invoke() {
        keyboardController?.hide()
        focusManager.clearFocus()

        // termsAndConditionAgree is not passed to this action, so whatever agreement value was set
        // before carries into sign up unchanged.
        setFieldObject(fieldObject, AuthScreen.SignUp.route)
        setTextFieldOne(textFieldOneObject, "")
        setTextFieldTwo(textFieldTwoObject, "")
        setTextFieldThree(textFieldThreeObject, "")
        setScreenValidation(screenvalidation, TextFieldValidation())
    }
}
