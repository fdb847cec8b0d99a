/*
 * Handles a press of the login screen's main button by hiding the keyboard, checking connectivity
 * and then running one of five flows chosen by the button's text resource id: login, sign-up, send
 * code, verify, or reset password. Each flow writes validation flags into screenvalidation, reads
 * them back, and then either starts a LoginApis call with handler objects as callbacks or posts an
 * error through showSnacState. The three text field states change meaning from flow to flow, and
 * the loader callback and OTP state are shared with the handlers through Ref holders. The class
 * implements Function0<Unit>, so an instance can be passed anywhere a no-argument click lambda is
 * expected.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.subscription.loginType
import kotlin.jvm.internal.Ref

/**
 * Every constructor argument is held only as a reference to state owned elsewhere, so the fields
 * and flags that invoke reads are the ones current at the moment of the click. The two
 * Ref.ObjectRef arguments let handlers that get the Ref itself see a loader callback or OTP state
 * replaced later, while handlers given .element keep the value they got at the call.
 */
internal class LoginViewClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mainActivity: MainActivity,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val loginApis: LoginApis,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?,
    private val alreadyAccountDeleted: MutableState<Boolean>,
    private val textFieldThreeObject: MutableState<String>,
    private val termsAndConditionAgree: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Each branch follows the same order. It sets the flags first and then reads them back with
     * screenValidationValue, so both the UI and the decision see the same result.
     */
    override fun invoke() {
        // This variable is only filled and used by the login branch. The other branches build
        // their messages inline.
        var errorMessage = ""
        // The keyboard is hidden and focus cleared on every click, before the connectivity check,
        // so this happens even when the offline snack bar is shown.
        keyboardController?.hide()
        focusManager.clearFocus()
        // When checkForInternet returns false, no flow runs and no validation flags change. The
        // only effect is the offline snack bar at the end.
        if (checkForInternet(context = mainActivity)) {
            // The branch is picked by the integer string-resource id stored as buttonText in the
            // current LoginViewDetails. An id that matches none of the five cases makes the click
            // do nothing beyond hiding the keyboard.
            when (loginViewDetails(fieldObject = fieldObject).buttonText) {
                R.string.login_in -> {
                    // For login, field one is the email and field two the password. The field-one
                    // flag is set when isValidEmail rejects the text, and the field-two flag when
                    // the password is empty.
                    setScreenValidation(
                        screenvalidation = screenvalidation, value = TextFieldValidation(
                            textFieldOne = !isValidEmail(
                                email = textFieldOneValue(
                                    textFieldOneObject = textFieldOneObject
                                )
                            ),
                            textFieldTwo = textFieldTwoValue(
                                textFieldTwoObject = textFieldTwoObject
                            ).isNullOrEmpty()
                        )
                    )

                    // The password check repeats the emptiness test on the field rather than
                    // reading the stored textFieldTwo flag. Both come from the same value, so the
                    // outcome is the same.
                    if (!screenValidationValue(screenvalidation = screenvalidation).textFieldOne &&
                        !textFieldTwoValue(textFieldTwoObject = textFieldTwoObject)
                            .isNullOrEmpty()
                    ) {
                        keyboardController?.hide()
                        focusManager.clearFocus()

                        // The loader is switched on before the account check starts, and loginType
                        // is set to "1" in the shared top-level variable from the subscription
                        // package. Code that reads it later will see this login as type "1".
                        onValueChangeLoginLoader.element(true)
                        loginType = "1"
                        // The email is first checked with CheckAccountisAlreadyTryToDelete.
                        // LoginResultHandler is wired to onAlreadyRmovedAc and gets the loader
                        // callback as it is now. LoginSubmitAction is wired to onFailure and gets
                        // the Ref, so it reads whatever callback the Ref holds when it runs.
                        loginApis.CheckAccountisAlreadyTryToDelete(
                            email = textFieldOneValue(textFieldOneObject),
                            onAlreadyRmovedAc = LoginResultHandler(
                                onValueChangeLoginLoader.element,
                                loginApis,
                                mainActivity,
                                navController,
                                donationBackPress,
                                alreadyAccountDeleted,
                                textFieldOneObject,
                                textFieldTwoObject,
                                showSnacState
                            ),
                            onFailure = LoginSubmitAction(
                                loginApis,
                                mainActivity,
                                navController,
                                donationBackPress,
                                textFieldOneObject,
                                textFieldTwoObject,
                                onValueChangeLoginLoader,
                                showSnacState
                            )
                        )
                    } else {
                        if (!textFieldOneValue(textFieldOneObject = textFieldOneObject)
                                .isNullOrEmpty()
                        ) {
                            if (screenValidationValue(screenvalidation = screenvalidation).textFieldOne) {
                                errorMessage =
                                    mainActivity.resources.getString(R.string.invaild_email)
                            } else if (textFieldTwoValue(textFieldTwoObject = textFieldTwoObject)
                                    .isNullOrEmpty()
                            ) {
                                errorMessage =
                                    mainActivity.resources.getString(R.string.empty_password)
                            }
                        } else {
                            // An empty email always gives empty_email, even if the password is
                            // also empty.
                            errorMessage = mainActivity.resources.getString(R.string.empty_email)
                        }
                        // The snack bar is posted with whatever errorMessage ended up as, marked
                        // as an error view.
                        setShowSnacState(
                            showSnacState,
                            snacBarViewDatas(massage = errorMessage, errorView = true)
                        )
                    }
                }

                R.string.signup -> {

                    // For sign-up, field one is the user name, field two the email (trimmed before
                    // validation), and field three the password. A fourth flag records whether the
                    // terms checkbox is unticked. Field one only fails when it has zero
                    // characters.
                    setScreenValidation(
                        screenvalidation = screenvalidation, value = TextFieldValidation(
                            textFieldOne = !(textFieldOneValue(textFieldOneObject = textFieldOneObject).length > 0),
                            textFieldTwo = !isValidEmail(
                                textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).trim()
                            ),
                            textFieldThree = !isValidPassword(
                                password = textFieldThreeValue(
                                    textFieldThreeObject = textFieldThreeObject
                                )
                            ),
                            ifTermsAndConditionisAgree = !termsAgreedValue(
                                termsAndConditionAgree = termsAndConditionAgree
                            )
                        )
                    )

                    // All four flags must be false before anything is sent. The code for the email
                    // is requested only after the name, email, password and terms checks pass.
                    if (!screenValidationValue(screenvalidation = screenvalidation).textFieldOne &&
                        !screenValidationValue(screenvalidation = screenvalidation).textFieldTwo &&
                        !screenValidationValue(screenvalidation = screenvalidation).textFieldThree &&
                        !screenValidationValue(screenvalidation = screenvalidation).ifTermsAndConditionisAgree
                    ) {
                        // Only loading is changed; copy keeps every other field of the current
                        // OtpApiCall. The new object is assigned to the MutableState so that
                        // observers of that state are notified.
                        loginSignUpLoadingAndOtpState.element.value =
                            loginSignUpLoadingAndOtpState.element.value.copy(
                                loading = true
                            )

                        onValueChangeLoginLoader.element(true)


                        // Sending the sign-up code uses the trimmed email as Skey.
                        // OtpSendErrorHandler, OtpSendResponseHandler and ResetOtpStateAction each
                        // get the shared Refs, so they can turn off the loader and update the OTP
                        // state. OtpSendResponseHandler also gets the three fields and
                        // fieldObject.
                        loginApis.socialserviceViewmodel.getOTPandVerifyOTP(
                            Skey = textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).trim()
                                .trim(),
                            email_otp = "",
                            mordel = OtpSendErrorHandler(
                                loginSignUpLoadingAndOtpState,
                                onValueChangeLoginLoader,
                                showSnacState
                            ),
                            OtpVerfiycation = OtpSendResponseHandler(
                                loginSignUpLoadingAndOtpState = loginSignUpLoadingAndOtpState,
                                mainActivity = mainActivity,
                                onValueChangeLoginLoader = onValueChangeLoginLoader,
                                showSnacState = showSnacState,
                                fieldObject = fieldObject,
                                textFieldOneObject = textFieldOneObject,
                                textFieldTwoObject = textFieldTwoObject,
                                textFieldThreeObject = textFieldThreeObject
                            ),
                            failure = ResetOtpStateAction(
                                loginSignUpLoadingAndOtpState,
                                onValueChangeLoginLoader
                            ),
                        )

                        // The flags are cleared as soon as getOTPandVerifyOTP returns, not inside
                        // any of its callbacks.
                        setScreenValidation(
                            screenvalidation = screenvalidation,
                            value = TextFieldValidation()
                        )
                    } else {
                        // Only the first failing check produces a message, in the order name,
                        // email, password, terms. For example, an empty name together with a bad
                        // email shows only empty_username.
                        if (screenValidationValue(screenvalidation = screenvalidation).textFieldOne
                        ) {
                            setShowSnacState(
                                showSnacState,
                                snacBarViewDatas(
                                    massage = if (textFieldOneValue(textFieldOneObject = textFieldOneObject).isNullOrEmpty()) {
                                        // Because the name flag is only set for zero length, this
                                        // branch is the one taken whenever the name flag is on.
                                        mainActivity.resources.getString(R.string.empty_username)
                                    } else {
                                        mainActivity.resources.getString(R.string.invalidusername)
                                    },
                                    errorView = true
                                )
                            )
                        } else if (screenValidationValue(screenvalidation = screenvalidation).textFieldTwo) {

                            setShowSnacState(
                                showSnacState,
                                snacBarViewDatas(
                                    massage = if (textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).isNullOrEmpty()) {
                                        mainActivity.resources.getString(R.string.empty_email)
                                    } else {
                                        mainActivity.resources.getString(R.string.invaild_email)
                                    },
                                    errorView = true
                                )
                            )

                        } else if (screenValidationValue(screenvalidation = screenvalidation).textFieldThree) {
                            setShowSnacState(
                                showSnacState,
                                snacBarViewDatas(
                                    massage = if (textFieldThreeValue(textFieldThreeObject = textFieldThreeObject).isNullOrEmpty()) {
                                        mainActivity.resources.getString(R.string.empty_password)
                                    } else {
                                        mainActivity.resources.getString(R.string.password_validation_message)
                                    },
                                    errorView = true
                                )
                            )

                        } else {

                            setShowSnacState(
                                showSnacState,
                                snacBarViewDatas(
                                    massage = mainActivity.resources.getString(R.string.termsandcondition_agree),
                                    errorView = true
                                )
                            )
                        }
                    }
                }

                // For send code, only the email in field two is validated, and all other flags are
                // reset to their defaults by the fresh TextFieldValidation.
                R.string.sendcode -> {
                    setScreenValidation(
                        screenvalidation = screenvalidation,
                        value = TextFieldValidation(
                            textFieldTwo = !isValidEmail(
                                textFieldTwoValue(textFieldTwoObject = textFieldTwoObject)
                            )
                        )
                    )
                    // As in sign-up, loading is turned on in the OTP state and the loader callback
                    // is called before the request starts.
                    if (!screenValidationValue(screenvalidation = screenvalidation).textFieldTwo) {
                        loginSignUpLoadingAndOtpState.element.value =
                            loginSignUpLoadingAndOtpState.element.value.copy(
                                loading = true
                            )
                        onValueChangeLoginLoader.element(true)
                        // The forgotten-password request reuses OtpSendErrorHandler and
                        // ResetOtpStateAction from sign-up for onError and onFailure.
                        // ForgotPasswordOtpHandler gets fields two and three plus fieldObject as
                        // the success path.
                        loginApis.forgetten_password(
                            mainActivity = mainActivity,
                            email = textFieldTwoValue(textFieldTwoObject = textFieldTwoObject),
                            onSuccess = ForgotPasswordOtpHandler(
                                mainActivity = mainActivity,
                                loginSignUpLoadingAndOtpState = loginSignUpLoadingAndOtpState,
                                onValueChangeLoginLoader = onValueChangeLoginLoader,
                                textFieldTwoObject = textFieldTwoObject,
                                textFieldThreeObject = textFieldThreeObject,
                                showSnacState = showSnacState,
                                fieldObject = fieldObject
                            ),
                            onError = OtpSendErrorHandler(
                                loginSignUpLoadingAndOtpState,
                                onValueChangeLoginLoader,
                                showSnacState
                            ),
                            onFailure = ResetOtpStateAction(
                                loginSignUpLoadingAndOtpState,
                                onValueChangeLoginLoader
                            )
                        )

                    } else {
                        // An empty field gives empty_email and any other rejected text gives
                        // invaild_email.
                        setShowSnacState(
                            showSnacState,
                            snacBarViewDatas(
                                massage = if (textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).isNullOrEmpty()) {
                                    mainActivity.resources.getString(R.string.empty_email)
                                } else {
                                    mainActivity.resources.getString(R.string.invaild_email)
                                },
                                errorView = true
                            )
                        )
                    }
                }

                // The verify button serves two flows, told apart by authFlowState.
                // ForgettenPassword goes to the forgotten-password check, and any other state goes
                // to the sign-up code check.
                R.string.verify -> {
                    if (loginViewDetails(fieldObject = fieldObject).authFlowState == AuthFlowState.ForgettenPassword) {
                        // The code in field two passes only when it is exactly six characters
                        // long. For example, "12345" sets the flag and "123456" clears it. Content
                        // is not checked.
                        setScreenValidation(
                            screenvalidation = screenvalidation,
                            value = TextFieldValidation(
                                textFieldTwo = !(textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).length == 6)
                            )
                        )
                        if (!screenValidationValue(screenvalidation = screenvalidation).textFieldTwo) {
                            onValueChangeLoginLoader.element(true)
                            // Field two and field three are sent, with ForgotPasswordVerifyHandler
                            // as Success and LoginLoaderResetAction as Loader, both built around
                            // the same loader Ref.
                            loginApis.forgettenPasswordOtp_Verify(
                                Skey = "1",
                                email = textFieldTwoValue(textFieldTwoObject = textFieldTwoObject),
                                remember_token = mainActivity,
                                password = textFieldThreeValue(textFieldThreeObject = textFieldThreeObject),
                                Success = ForgotPasswordVerifyHandler(
                                    onValueChangeLoginLoader,
                                    textFieldTwoObject,
                                    fieldObject,
                                    showSnacState
                                ),
                                Loader = LoginLoaderResetAction(onValueChangeLoginLoader)
                            )
                        } else {
                            // These two messages are literal strings rather than string resources,
                            // so they are not looked up from resources like the other messages.
                            setShowSnacState(
                                showSnacState, snacBarViewDatas(
                                    massage = if (textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).isNullOrEmpty()) {
                                        "Enter the OTP"
                                    } else {
                                        "Enter the valid OTP"
                                    },
                                    errorView = true
                                )
                            )
                        }
                    } else {

                        // The same six-character rule is applied here to the sign-up code in field
                        // two.
                        setScreenValidation(
                            screenvalidation = screenvalidation,
                            value = TextFieldValidation(
                                textFieldTwo = !(textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).length == 6)
                            )
                        )
                        // Field three holds the pending sign-up details one a line, so a comma in the
                        // name or password stays in its field
                        val dataList =
                            textFieldThreeValue(textFieldThreeObject = textFieldThreeObject).split("\n")
                        val emailCheck = if (dataList.size >= 1) dataList[0] else ""
                        val email = if (dataList.size >= 2) dataList[1] else ""
                        val password = if (dataList.size >= 3) dataList[2] else ""
                        // The verify call runs only when the six-character check passed.
                        if (!screenValidationValue(screenvalidation = screenvalidation).textFieldTwo
                        ) {
                            onValueChangeLoginLoader.element(true)
                            // The second line of field three is trimmed and used as Skey, and the
                            // typed code goes in email_otp. RegisterAfterOtpHandler receives all
                            // three parsed parts together with navigation and donationBackPress,
                            // so registration runs from the verification callback.
                            loginApis.socialserviceViewmodel.getOTPandVerifyOTP(
                                Skey = email.trim()
                                    .trim(),
                                email_otp = textFieldTwoValue(textFieldTwoObject = textFieldTwoObject),
                                mordel = LoginErrorHandler(
                                    onValueChangeLoginLoader.element,
                                    showSnacState
                                ),
                                OtpVerfiycation = RegisterAfterOtpHandler(
                                    loginApis,
                                    mainActivity,
                                    emailCheck,
                                    email,
                                    password,
                                    onValueChangeLoginLoader.element,
                                    navController,
                                    donationBackPress
                                ),
                                failure = LoginLoaderResetAction(onValueChangeLoginLoader = onValueChangeLoginLoader),

                                )
                        }
                    }
                }

                // For reset password, field one is the new password and field two its
                // confirmation. The field-two flag is set when the confirmation fails
                // isValidPassword or differs from field one.
                R.string.reset_password -> {
                    setScreenValidation(
                        screenvalidation = screenvalidation,
                        value = TextFieldValidation(
                            textFieldOne = !isValidPassword(
                                textFieldOneValue(
                                    textFieldOneObject = textFieldOneObject
                                )
                            ),
                            textFieldTwo = !isValidPassword(
                                textFieldTwoValue(
                                    textFieldTwoObject = textFieldTwoObject
                                )
                            ) ||
                                    textFieldTwoValue(textFieldTwoObject = textFieldTwoObject) != textFieldOneValue(
                                textFieldOneObject = textFieldOneObject
                            )
                        )
                    )

                    // Both flags must be clear, meaning both passwords pass isValidPassword and
                    // are equal, before the new password is sent.
                    if (!screenValidationValue(screenvalidation = screenvalidation).textFieldOne &&
                        !screenValidationValue(screenvalidation = screenvalidation).textFieldTwo
                    ) {
                        onValueChangeLoginLoader.element(true)
                        // Field three is passed as remember_token and field two as the password.
                        // ResetLoginFieldsAction gets the loader callback and all three field
                        // states as the success status.
                        loginApis.SetNewPasswordApi(
                            mainActivity = mainActivity,
                            remember_token = textFieldThreeValue(textFieldThreeObject = textFieldThreeObject),
                            password = textFieldTwoValue(textFieldTwoObject = textFieldTwoObject),
                            successStatus = ResetLoginFieldsAction(
                                onValueChangeLoginLoader.element,
                                fieldObject,
                                textFieldOneObject,
                                textFieldTwoObject,
                                textFieldThreeObject
                            )
                        )
                    } else {
                        // The message is chosen in order: if either field is empty, empty_password
                        // is shown.
                        setShowSnacState(
                            showSnacState,
                            snacBarViewDatas(
                                massage = if (textFieldOneValue(textFieldOneObject = textFieldOneObject).isNullOrEmpty() ||
                                    textFieldTwoValue(textFieldTwoObject = textFieldTwoObject).isNullOrEmpty()
                                ) {
                                    // When both fields pass isValidPassword, the failure can only
                                    // be a mismatch, so password_not_matching is shown.
                                    mainActivity.resources.getString(R.string.empty_password)
                                } else if (isValidPassword(
                                        textFieldOneValue(textFieldOneObject = textFieldOneObject)
                                    ) && isValidPassword(
                                        textFieldTwoValue(textFieldTwoObject = textFieldTwoObject)
                                    )
                                ) {
                                    // For example, "Abc12345" and "Abc12346", both accepted by
                                    // isValidPassword, differ, so the message is
                                    // password_not_matching.
                                    if (textFieldOneValue(textFieldOneObject = textFieldOneObject) != textFieldTwoValue(
                                            textFieldTwoObject = textFieldTwoObject
                                        )
                                    ) {
                                        mainActivity.resources.getString(R.string.password_not_matching)
                                    } else {
                                        ""
                                    }
                                } else {
                                    // This is reached when at least one non-empty password fails
                                    // isValidPassword.
                                    mainActivity.resources.getString(R.string.password_validation_message)
                                },
                                errorView = true
                            )
                        )
                    }
                }
            }
        } else {
            // Offline clicks only post login_no_internet as an error. No loader or OTP state is
            // touched.
            setShowSnacState(
                showSnacState, snacBarViewDatas(
                    massage = mainActivity.resources.getString(R.string.login_no_internet),
                    errorView = true
                )
            )
        }
    }
}
