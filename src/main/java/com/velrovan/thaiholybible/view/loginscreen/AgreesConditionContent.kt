/*
 * Composable callable that shows the terms-agreement control on the sign-up screen. It passes the
 * current agree flag, a setter for that flag, and the validation flag to agreesCondition. It also
 * passes two actions that open the same animated target with different page indexes.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.view.pageis

class AgreesConditionContent(
    private val termsAndConditionAgree: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenvalidation: MutableState<TextFieldValidation>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Outside the sign-up route nothing is emitted, so the agreement control and its actions
        // are absent.
        if (fieldObject.value == AuthScreen.SignUp.route) {
            agreesCondition(
                termsAndConditionAgree.value,
                {
                    termsAndConditionAgree.value = it
                },
                screenvalidation.value.ifTermsAndConditionisAgree,
                {
                    termsandConditionAndPrivacypolicy.targetState = true
                    // The two actions differ only in this index, 0 here and 1 below; each hides
                    // the keyboard after setting it.
                    pageis.value = 0
                    keyboardController?.hide()
                },
                {
                    termsandConditionAndPrivacypolicy.targetState = true
                    pageis.value = 1
                    keyboardController?.hide()
                }
            )
        }
    }
}
