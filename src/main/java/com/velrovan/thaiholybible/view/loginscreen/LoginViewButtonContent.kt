/*
 * Draws the login screen's main action button inside AnimateContentComposent, keyed by the current
 * buttonText resource id. The class holds the screen's shared state and hands it to
 * LoginViewClickAction, which serves as the click handler. The button itself only reads
 * fieldObject for its label and uses isTab for its height. Because fieldObject.value is read
 * during composition, a change to the view details recomposes the button with the new label and a
 * newly built click action.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.nonScaledSp
import kotlin.jvm.internal.Ref

/**
 * Every constructor argument except isTab and themeColor is passed unchanged to
 * LoginViewClickAction; the MutableState and Ref holders are shared with the rest of the screen,
 * so writes made through them are seen there too.
 */
internal class LoginViewButtonContent(
    private val isTab: Boolean,
    private val themeColor: Long,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mainActivity: MainActivity,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
    private val loginApis: LoginApis,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOne: MutableState<String>,
    private val textFieldTwo: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val navController: NavHostController,
    private val donationBackPress: Function1<Boolean, Unit>?,
    private val alreadyAccountDeleted: MutableState<Boolean>,
    private val textFieldThree: MutableState<String>,
    private val termsAndConditionAgree: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        AnimateContentComposent(
            {
                // onClick takes a no-argument function, so LoginViewClickAction is passed as a
                // function object; a new instance is created on each recomposition.
                Button(
                    onClick = LoginViewClickAction(
                        keyboardController,
                        focusManager,
                        mainActivity,
                        onValueChangeLoginLoader,
                        loginApis,
                        loginSignUpLoadingAndOtpState,
                        showSnacState,
                        fieldObject,
                        textFieldOne,
                        textFieldTwo,
                        screenvalidation,
                        navController,
                        donationBackPress,
                        alreadyAccountDeleted,
                        textFieldThree, termsAndConditionAgree
                    ),
                    modifier = Modifier.height(if (isTab) 55.dp else 45.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(7.dp),
                    // themeColor holds the packed value of a Color
                    colors = ButtonDefaults.buttonColors(Color(themeColor.toULong()))
                ) {
                    // buttonText is a string resource id, resolved through the activity's
                    // resources on each composition.
                    Text(
                        mainActivity.resources.getString(fieldObject.value.buttonText),
                        color = Color.White,
                        fontSize = 15.nonScaledSp
                    )
                }
            },
            fieldObject.value.buttonText
        )
    }
}
