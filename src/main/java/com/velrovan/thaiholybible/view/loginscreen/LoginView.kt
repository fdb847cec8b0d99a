/*
 * Composables and actions of the auth screen. loginandSignUpNewDesign keeps every field, flag and
 * loader of the form in remembered MutableStates and passes them to builder functions; it invokes
 * what each builder returns as a composable. The current step in fieldObject decides the title,
 * whether the third field shows, and whether ButtonTopContentComponets shows the forgot-password
 * link or the code countdown. The countdown runs itself down one second at a time through a
 * LaunchedEffect keyed on the remaining seconds. The message bar dismisses itself the same way
 * after two seconds. optionActions holds the two answers of the sync popup: upload the device's
 * data, or wipe it and take the account's. The global termsandConditionAndPrivacypolicy decides
 * whether the terms page covers the screen.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.settingMenuprivacyandterms
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Whether the terms and privacy pages cover the auth screen.
var termsandConditionAndPrivacypolicy = MutableTransitionState(false)

// Shows content for targetState, animating when it changes (with transition when one is given).
@Composable
fun <T> AnimateContentComposent(composable: @Composable (T) -> Unit, targetState: T, transition: ContentTransform? = null) {
    // With no transition given, AnimatedContent uses its default transition.
    if (transition == null) AnimatedContent(targetState = targetState, label = "") { composable(it) }
    else AnimatedContent(targetState = targetState, transitionSpec = { transition }, label = "") { composable(it) }
}

// A text field of the auth screen.
@Composable
fun outLineTextFieldLogin(
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = TextStyle.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    isError: Boolean = false,
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardActions: (KeyboardActionScope) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White)
) {
    // keyboardActions is wired only to onDone, so it runs only for ImeAction.Done. Next, Search
    // and the other actions do not call it.
    TextField(
        value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth(), enabled = enabled,
        readOnly = readOnly, textStyle = textStyle, label = label, placeholder = placeholder, trailingIcon = trailingIcon,
        isError = isError, visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = keyboardActions), singleLine = singleLine, colors = colors
    )
}

// The links under the button: 0 = sign up, 1 = back to login, 2 = back a step of the forgotten-password flow.
@Composable
fun BottomContentView(
    bottomContentvalue: Int, toLogin: () -> Unit, toSignUp: () -> Unit, forgotPassword: () -> Unit,
    dontHaveAnAccount: String, signup: String, goback: String, logincontextText: String, loginIn: String
) {
    // Any value other than 0, 1 or 2 returns early, so no link is drawn.
    val (text, action) = when (bottomContentvalue) {
        0 -> dontHaveAnAccount to toSignUp
        // The login link joins its two strings with a middle dot, for example "text · Login".
        1 -> "$logincontextText · $loginIn" to toLogin
        2 -> goback to forgotPassword
        else -> return
    }
    TextButton(onClick = action, modifier = Modifier.fillMaxWidth()) { Text(text) }
}

// The terms agreement of the sign-up form, with its two pages.
@Composable
fun agreesCondition(checked: Boolean, onCheckedChange: (Boolean) -> Unit, isError: Boolean, onTerms: () -> Unit, onPrivacy: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The label turns red while isError is set, to mark a missing agreement.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(stringResource(R.string.termsandcondition_agree), color = if (isError) Color.Red else Color.Black)
    }
    Row {
        TextButton(onClick = onPrivacy) { Text("Privacy policy") }
        TextButton(onClick = onTerms) { Text("Terms and conditions") }
    }
}

/**
 * What sits above the button: "Forget password" on the login step; on a code step the code's
 * countdown, then a link that sends a new code (resendSignUp on sign-up, resendReset on reset).
 */
@Composable
fun ButtonTopContentComponets(
    forgotPassword: () -> Unit, resendSignUp: () -> Unit, resendReset: () -> Unit,
    details: LoginViewDetails, otpState: MutableState<OtpApiCall>, themeColor: Long
) {
    // themeColor is a Color's packed bits, stored as Long by the caller. toULong restores exactly
    // the same bits.
    val color = Color(themeColor.toULong())
    when (details) {
        AuthScreen.Login.route -> TextButton(onClick = forgotPassword) { Text(stringResource(R.string.forget_password), color = color) }
        AuthScreen.SignUp_VerifyScreen.route, AuthScreen.ForgettenPasswordVerification.route -> {
            val seconds = otpState.value.expiryTime
            // The effect is keyed on seconds, so each write of seconds - 1 restarts it. 30 becomes
            // 29 after one second, and so on down to 0, where it does nothing and the count stops.
            LaunchedEffect(seconds) {
                if (seconds > 0) {
                    delay(1000)
                    otpState.value = otpState.value.copy(expiryTime = seconds - 1)
                }
            }
            when {
                // While a code call is loading, the spinner replaces both the countdown and the
                // resend link.
                otpState.value.loading -> CircularProgressIndicator(color = color)
                // Seconds are shown zero-padded after "00:", so 7 shows as "00:07".
                seconds > 0 -> Text("00:%02d".format(seconds), color = color)
                else -> TextButton(onClick = if (details == AuthScreen.SignUp_VerifyScreen.route) resendSignUp else resendReset) {
                    Text(stringResource(R.string.sendcode), color = color)
                }
            }
        }
        else -> {}
    }
}

// A message bar at the bottom that hides itself after two seconds.
@Composable
fun SnacBarView(modifier: Modifier, onDismiss: () -> Unit, backgroundColor: Color, showMessage: Boolean, message: String) {
    if (showMessage) {
        // The effect is keyed on message, so a new message restarts the two-second wait. Showing
        // the same text again does not restart it.
        LaunchedEffect(message) {
            delay(2000)
            onDismiss()
        }
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Text(message, color = Color.White, modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(12.dp))
        }
    }
}

// One choice of the sync popup: what it does with the device's and the account's notes, highlights and bookmarks.
class SyncOptionAction(val action: (LoginApis, MainActivity, Note_viewModel, Bookmark_viewModel, verseColorSaver_viewModel) -> Unit)

/**
 * Each lambda takes its view models in the order the type declares: notes, bookmarks, highlights.
 */
object optionActions {
    // keeps the device's data: uploads it to the account, then takes the account's
    val confirmButton = SyncOptionAction { apis, activity, _, _, _ ->
        opendataSync.value = false
        // A missing user id becomes an empty string.
        val userId = utils.sharedHelper.getString(activity, utils.USER_ID).orEmpty()
        // The upload is started before the account's data is fetched.
        apis.insert_OfflineDatas(activity, userId)
        apis.getAllUserDatasApi(activity, userId)
    }

    // overwrites the device's data with the account's
    val CreateAsNewUser = SyncOptionAction { apis, activity, notes, bookmarks, colors ->
        opendataSync.value = false
        // All local notes, highlights and bookmarks are deleted before the account's data is
        // fetched.
        notes.deleteAllNoteData()
        colors.deleteAllHighLight()
        bookmarks.deleteAllBookmarkdatas()
        apis.getAllUserDatasApi(activity, utils.sharedHelper.getString(activity, utils.USER_ID).orEmpty())
    }
}

/**
 * The auth screen: one form whose step (fieldObject, an AuthScreen route) is login, sign-up, the
 * sign-up code, or the three steps of a forgotten password. donationBackPress, when given, ends
 * the screen instead of going back (the donation page shows it inline).
 */
@Composable
fun loginandSignUpNewDesign(mainActivity: MainActivity, navController: NavHostController, donationBackPress: ((Boolean) -> Unit)? = null) {
    // The form starts on the login step. Each AuthScreen route carries its own title and
    // third-field setting.
    val fieldObject = remember { mutableStateOf(AuthScreen.Login.route) }
    val textFieldOneObject = remember { mutableStateOf("") }
    val textFieldTwoObject = remember { mutableStateOf("") }
    val textFieldThreeObject = remember { mutableStateOf("") }
    val screenvalidation = remember { mutableStateOf(TextFieldValidation()) }
    val termsAndConditionAgree = remember { mutableStateOf(false) }
    val alreadyAccountDeleted = remember { mutableStateOf(false) }
    val showSnacState = remember { mutableStateOf(snacBarViewDatas()) }
    val loader = remember { mutableStateOf(false) }
    val otpState = remember { mutableStateOf(OtpApiCall()) }
    // The loader setter and the code state are put in holders so the builders all work on the same
    // references.
    val onValueChangeLoginLoader = remember { Ref.ObjectRef<(Boolean) -> Unit>().apply { element = { loader.value = it } } }
    val loginSignUpLoadingAndOtpState = remember { Ref.ObjectRef<MutableState<OtpApiCall>>().apply { element = otpState } }
    // Remembered, so the LoginApis and its view model lookup are made once, not on every
    // recomposition.
    val loginApis = remember { LoginApis(mainActivity) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val isTab = utils.isTabDevice(mainActivity)
    // The theme colour comes from preferences. Null or empty falls back to "#3e54af".
    val themeColor = Color(android.graphics.Color.parseColor(
        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))
    // The packed colour bits as a Long, which ButtonTopContentComponets turns back into a Color.
    val themeLong = themeColor.value.toLong()
    val fontFamily = FontFamily(Font(R.font.regular))
    // One back action serves both the system back key and the app bar arrow.
    val back = LoginBackAction(donationBackPress, keyboardController, navController)
    BackHandler(onBack = back)

    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopAppBar(backgroundColor = themeColor) {
                IconButton(onClick = back, content = loginBackArrowIcon)
                Text(stringResource(fieldObject.value.title), color = Color.White, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
            }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each builder returns a composable lambda, which the trailing () calls right
                // away.
                AnimateContentLambda(fontFamily, fieldObject, textFieldOneObject, screenvalidation, textFieldThreeObject,
                    textFieldTwoObject, themeLong, 0, keyboardController, focusManager, mainActivity)()
                AnimatedFieldContent(fontFamily, fieldObject, textFieldTwoObject, screenvalidation, keyboardController,
                    focusManager, mainActivity)()
                // The third field is composed only when the current step enables it.
                if (fieldObject.value.thirdTextFieldData.isEnable) {
                    with(ThirdTextFieldContent(textFieldThreeObject, fontFamily, fieldObject, screenvalidation,
                        keyboardController, focusManager, mainActivity)) { invoke() }
                }
                AgreesConditionContent(termsAndConditionAgree, keyboardController, fieldObject, screenvalidation)()
                // Arguments are positional: the field reset goes in as forgotPassword,
                // OtpVerifyClick as resendSignUp, and OtpResendClick as resendReset.
                ButtonTopContentComponets(
                    ResetLoginFields(fieldObject, screenvalidation, textFieldOneObject, textFieldTwoObject, textFieldThreeObject),
                    OtpVerifyClick(mainActivity, loginSignUpLoadingAndOtpState, loginApis, showSnacState, textFieldThreeObject, onValueChangeLoginLoader),
                    OtpResendClick(mainActivity, loginSignUpLoadingAndOtpState, loginApis, showSnacState, textFieldThreeObject),
                    fieldObject.value, otpState, themeLong
                )
                LoginViewButtonContent(isTab, themeLong, keyboardController, focusManager, mainActivity, onValueChangeLoginLoader,
                    loginApis, loginSignUpLoadingAndOtpState, showSnacState, fieldObject, textFieldOneObject, textFieldTwoObject,
                    screenvalidation, navController, donationBackPress, alreadyAccountDeleted, textFieldThreeObject,
                    termsAndConditionAgree)()
                LoginBottomContent(mainActivity, fieldObject, keyboardController, focusManager, textFieldOneObject,
                    textFieldTwoObject, textFieldThreeObject, screenvalidation, termsAndConditionAgree)()
            }
        }
        // The spinner is drawn over the form while loader is true, and loader is set through
        // onValueChangeLoginLoader.
        if (loader.value) CircularProgressIndicator(Modifier.align(Alignment.Center), color = themeColor)
        // The deleted-account dialog stays until it is dismissed or OK is pressed, since both call
        // ResetAlreadyAccountDeleted.
        if (alreadyAccountDeleted.value) {
            AlertDialog(
                onDismissRequest = ResetAlreadyAccountDeleted(alreadyAccountDeleted),
                text = { Text(stringResource(R.string.try_to_login_deleted_account)) },
                confirmButton = { TextButton(onClick = ResetAlreadyAccountDeleted(alreadyAccountDeleted)) { Text("OK") } }
            )
        }
        // The terms and privacy page is drawn over the whole screen while the global flag's target
        // state is true.
        if (termsandConditionAndPrivacypolicy.targetState) settingMenuprivacyandterms(mainActivity, navController)
        // Dismissing clears only errorView and keeps the message text. The bar uses a fixed red
        // background.
        SnacBarView(Modifier, { showSnacState.value = showSnacState.value.copy(errorView = false) }, Color(0xFFFF0000),
            showSnacState.value.errorView, showSnacState.value.massage)
    }
}
