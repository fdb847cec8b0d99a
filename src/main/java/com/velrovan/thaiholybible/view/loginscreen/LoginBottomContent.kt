/*
 * Composes the bottom area of the authentication screen by wiring navigation actions and localized
 * strings into BottomContentView. All three actions share the same MutableState holders. Whichever
 * one BottomContentView triggers therefore changes the route, fields and validation seen by the
 * rest of the screen. The strings are looked up through the activity's resources on each
 * composition.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

class LoginBottomContent(
    private val mainActivity: MainActivity,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val termsAndConditionAgree: MutableState<Boolean>

) {

    @Composable
    operator fun invoke() {

        // Taken from the current LoginViewDetails, so a route change made by any of the actions
        // below feeds back in on the next recomposition.
        val bottomContentvalue = loginViewDetails(fieldObject).bottomContentvalue
        // New action objects are built on every composition, since none is wrapped in remember.
        // Only ToLoginAction receives termsAndConditionAgree, so it is the only action here that
        // can reset the agreement flag.
        val toLogin = ToLoginAction(
            keyboardController,
            focusManager,
            fieldObject,
            textFieldOneObject,
            textFieldTwoObject,
            textFieldThreeObject,
            screenvalidation,
            termsAndConditionAgree
        )

        val toSignUp = ToSignUpAction(
            keyboardController,
            focusManager,
            fieldObject,
            textFieldOneObject,
            textFieldTwoObject,
            textFieldThreeObject,
            screenvalidation
        )
        val forgotPassword = ForgotPasswordAction(
            keyboardController,
            focusManager,
            fieldObject,
            textFieldOneObject,
            textFieldTwoObject,
            textFieldThreeObject,
            screenvalidation
        )

        val dontHaveAnAccount =
            mainActivity.resources.getString(R.string.donothaveaccountsignin)
        val signup = mainActivity.resources.getString(R.string.signup)
        val goback = mainActivity.resources.getString(R.string.go_back)
        val logincontextText = mainActivity.resources.getString(R.string.logincontextText)
        val loginIn = mainActivity.resources.getString(R.string.login_in)

        BottomContentView(
            bottomContentvalue = bottomContentvalue,
            toLogin = toLogin,
            toSignUp = toSignUp,
            forgotPassword = forgotPassword,
            dontHaveAnAccount = dontHaveAnAccount,
            signup = signup,
            goback = goback,
            logincontextText = logincontextText,
            loginIn = loginIn
        )
    }
}
