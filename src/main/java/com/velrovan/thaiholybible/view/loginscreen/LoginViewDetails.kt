/*
 * Describes each step of the auth screen as data and keeps the helpers that read and write the
 * screen's state. Each AuthScreen object holds a fixed LoginViewDetails built from the shared
 * field templates below. Each step sets its title, flow, up to three fields, the button label and
 * the bottom link. The screen's state lives in MutableState holders that the caller owns, and the
 * free functions below only read or write their value. Every change therefore goes through Compose
 * state, and any composable reading that state recomposes. The two validators check an email
 * against the platform's email pattern and a password by its length.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.velrovan.thaiholybible.R

// Which flow a step of the auth screen belongs to.
enum class AuthFlowState { Login, SignUp, ForgettenPassword }

// One text field of a step: shown or not, its keyboard, placeholder and label (string ids).
data class LoginTextFieldData(
    val isEnable: Boolean = false,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val placeHolderText: Int = R.string.pleaseentertext,
    val textFieldHint: Int = R.string.pleaseentertext
)

/**
 * One step of the auth screen: its title, flow, three fields, whether field one can be edited,
 * the button's label and which link BottomContentView shows (0 = sign up, 1 = back to login, 2 = back
 * a step of the forgotten-password flow, 3 = none).
 */
data class LoginViewDetails(
    val title: Int,
    val authFlowState: AuthFlowState,
    val firstTextFieldData: LoginTextFieldData = LoginTextFieldData(),
    val secondTextFieldData: LoginTextFieldData = LoginTextFieldData(),
    val thirdTextFieldData: LoginTextFieldData = LoginTextFieldData(),
    val enableFirstTextField: Boolean = true,
    val buttonText: Int,
    val bottomContentvalue: Int
)

/**
 * Field templates shared by several steps. The data class is immutable, so the reset step makes
 * variants with copy() and leaves these unchanged.
 */
private val emailField = LoginTextFieldData(true, KeyboardType.Email, R.string.email_placeholder, R.string.email)
private val passwordField = LoginTextFieldData(true, KeyboardType.Password, R.string.password, R.string.password)
/**
 * The code field uses the number keyboard, and the verification string is its label.
 */
private val codeField = LoginTextFieldData(true, KeyboardType.Number, R.string.enter_recived_code, R.string.verification)

// The steps of the auth screen; route is the step's details, held in fieldObject.
sealed class AuthScreen(val route: LoginViewDetails) {
    /**
     * Login fills fields one and two. Field three keeps the default LoginTextFieldData, whose
     * isEnable is false, so it is not shown.
     */
    object Login : AuthScreen(
        LoginViewDetails(R.string.login_in, AuthFlowState.Login, emailField, passwordField, buttonText = R.string.login_in, bottomContentvalue = 0)
    )
    object SignUp : AuthScreen(
        LoginViewDetails(
            R.string.signup, AuthFlowState.SignUp,
            LoginTextFieldData(true, KeyboardType.Text, R.string.name_placeholder, R.string.username), emailField, passwordField,
            buttonText = R.string.signup, bottomContentvalue = 1
        )
    )
    /**
     * Shows the email with field one locked (enableFirstTextField = false) next to the code field.
     * bottomContentvalue 3 means no link is shown under the button.
     */
    object SignUp_VerifyScreen : AuthScreen(
        LoginViewDetails(
            R.string.verification, AuthFlowState.SignUp, emailField, codeField,
            enableFirstTextField = false, buttonText = R.string.verify, bottomContentvalue = 3
        )
    )
    /**
     * Field one stays at the disabled default and the email sits in field two. Field positions
     * therefore differ between steps: secondTextFieldData is the email here but the password on
     * Login.
     */
    object ForgettenPassword : AuthScreen(
        LoginViewDetails(R.string.forget_password, AuthFlowState.ForgettenPassword, secondTextFieldData = emailField,
            buttonText = R.string.sendcode, bottomContentvalue = 2)
    )
    object ForgettenPasswordVerification : AuthScreen(
        LoginViewDetails(R.string.verification, AuthFlowState.ForgettenPassword, secondTextFieldData = codeField,
            buttonText = R.string.verify, bottomContentvalue = 2)
    )
    /**
     * Both fields are password fields relabelled as new and confirm password. Field three stays
     * disabled.
     */
    object ForgettenPasswordReset : AuthScreen(
        LoginViewDetails(
            R.string.reset_password, AuthFlowState.ForgettenPassword,
            passwordField.copy(placeHolderText = R.string.newpassword, textFieldHint = R.string.newpassword),
            passwordField.copy(placeHolderText = R.string.confirmpassword, textFieldHint = R.string.confirmpassword),
            buttonText = R.string.reset_password, bottomContentvalue = 2
        )
    )
}

// The error flag of each field of the form, and of the terms agreement.
data class TextFieldValidation(
    val textFieldOne: Boolean = false,
    val textFieldTwo: Boolean = false,
    val textFieldThree: Boolean = false,
    val ifTermsAndConditionisAgree: Boolean = false
)

// The seconds a sent code stays good (the resend countdown) and whether a code request is running.
data class OtpApiCall(val expiryTime: Long = 0, val loading: Boolean = false)

// The snackbar's message; errorView = shown.
data class snacBarViewDatas(val massage: String = "", val errorView: Boolean = false)

/**
 * Each helper only reads or assigns .value on the holder it is given. Writing the value is what
 * makes readers of that holder recompose.
 */
fun loginViewDetails(fieldObject: MutableState<LoginViewDetails>): LoginViewDetails = fieldObject.value
fun setFieldObject(fieldObject: MutableState<LoginViewDetails>, route: LoginViewDetails) { fieldObject.value = route }

/**
 * The three text holders are separate, so a step's field one, two and three map to the matching
 * holder whatever that field shows on the step.
 */
fun textFieldOneValue(textFieldOneObject: MutableState<String>): String = textFieldOneObject.value
fun textFieldTwoValue(textFieldTwoObject: MutableState<String>): String = textFieldTwoObject.value
fun textFieldThreeValue(textFieldThreeObject: MutableState<String>): String = textFieldThreeObject.value
fun setTextFieldOne(textFieldOneObject: MutableState<String>, value: String) { textFieldOneObject.value = value }
fun setTextFieldTwo(textFieldTwoObject: MutableState<String>, value: String) { textFieldTwoObject.value = value }
fun setTextFieldThree(textFieldThreeObject: MutableState<String>, value: String) { textFieldThreeObject.value = value }

/**
 * Replaces the whole TextFieldValidation at once. To change one flag, copy the current value and
 * write the copy back.
 */
fun screenValidationValue(screenvalidation: MutableState<TextFieldValidation>): TextFieldValidation = screenvalidation.value
fun setScreenValidation(screenvalidation: MutableState<TextFieldValidation>, value: TextFieldValidation) { screenvalidation.value = value }

fun termsAgreedValue(termsAndConditionAgree: MutableState<Boolean>): Boolean = termsAndConditionAgree.value
fun setTermsAndConditionAgree(termsAndConditionAgree: MutableState<Boolean>, value: Boolean) { termsAndConditionAgree.value = value }

fun isPasswordVisible(passwordVisible: MutableState<Boolean>): Boolean = passwordVisible.value
fun setPasswordVisible(passwordVisible: MutableState<Boolean>, value: Boolean) { passwordVisible.value = value }

fun setShowSnacState(showSnacState: MutableState<snacBarViewDatas>, value: snacBarViewDatas) { showSnacState.value = value }

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

// A password has at least 6 characters (R.string.password_validation_message).
fun isValidPassword(password: String): Boolean = password.length >= 6
