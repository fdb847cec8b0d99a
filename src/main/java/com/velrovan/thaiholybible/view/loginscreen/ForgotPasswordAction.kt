/*
 * Handles the back step of the forgotten-password flow, acting only while authFlowState is
 * ForgettenPassword and choosing a branch by the current title resource. From forget_password it
 * wipes all three text fields and the validation flags and returns to the Login route. From
 * verification or reset_password it returns to the ForgettenPassword route and moves the third
 * field's text into the second. Each branch first hides the keyboard and clears focus, and any
 * other title does nothing.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.velrovan.thaiholybible.R

class ForgotPasswordAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>
) : () -> Unit {

    override fun invoke() {
        if (loginViewDetails(fieldObject).authFlowState == AuthFlowState.ForgettenPassword) {
            when (loginViewDetails(fieldObject).title) {

                R.string.forget_password -> {

                    keyboardController?.hide()
                    focusManager.clearFocus()

                    // Clearing all three fields together with validation means the Login route is
                    // entered with empty input and no error flags.
                    setTextFieldOne(textFieldOneObject, "")
                    setTextFieldTwo(textFieldTwoObject, "")
                    setTextFieldThree(textFieldThreeObject, "")
                    setScreenValidation(screenvalidation, TextFieldValidation())
                    setFieldObject(fieldObject, AuthScreen.Login.route)
                }

                R.string.verification -> {
                    keyboardController?.hide()
                    focusManager.clearFocus()

                    setFieldObject(fieldObject, AuthScreen.ForgettenPassword.route)
                    setScreenValidation(screenvalidation, TextFieldValidation())
                    // The third field's text is read here before the next call clears it; swapping
                    // the two calls would copy an empty string into field two.
                    setTextFieldTwo(
                        textFieldTwoObject,
                        textFieldThreeValue(textFieldThreeObject)
                    )
                    setTextFieldThree(textFieldThreeObject, "")
                }

                // Runs the same steps as the verification branch, so both titles lead back to the
                // ForgettenPassword route with the same field shuffle.
                R.string.reset_password -> {
                    keyboardController?.hide()
                    focusManager.clearFocus()

                    setFieldObject(fieldObject, AuthScreen.ForgettenPassword.route)
                    setScreenValidation(screenvalidation, TextFieldValidation())
                    setTextFieldTwo(
                        textFieldTwoObject,
                        textFieldThreeValue(textFieldThreeObject)
                    )
                    setTextFieldThree(textFieldThreeObject, "")
                }
            }
        }
    }
}
