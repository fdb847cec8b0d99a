/*
 * Composes the login button row: it remembers a fields action keyed on the five field states,
 * creates new OTP verify and resend click handlers on each run, and passes them, the current field
 * details, the OTP state and the theme colour to ButtonTopContentComponets.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

/** Top-row button state + OTP login primary actions. */
internal class LoginViewButtonContent(
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val textFieldOneObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val textFieldThreeObject: MutableState<String>,
    private val loginSignUpLoadingAndOtpState: Ref.ObjectRef<MutableState<OtpApiCall>>,
    private val themeColor: Long,
    private val dirty: Int,
    private val mainActivity: MainActivity,
    private val loginApis: LoginApis,
    private val showSnacState: MutableState<snacBarViewDatas>,
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
) : (Composer, Int) -> Unit {
    override fun invoke(it: Composer, changed: Int) {
        // The composer may skip this whole body when the changed flags permit it and it is
        // skipping; the trace events below are then not emitted either.
        if ((changed and 11) == 2 && it.skipping) {
            it.skipToGroupEnd()
            return
        }
        // Trace events are emitted only while a trace is in progress; the matching end is at the
        // bottom.
        if (isTraceInProgress()) {
            traceEventStart(
                1681101681,
                changed,
                -1,
                "com.velrovan.thaiholybible.view.loginscreen.LoginView.<anonymous>.<anonymous>.<anonymous> (loginandSignUpNewDesign.kt:809)"
            )
        }
        // Remembered fields action, rebuilt when any of the field states changes
        it.startReplaceableGroup(-568225417)
        sourceInformation(it, "CC(remember)P(1):Composables.kt#9igjgp")
        // invalid becomes true if any of the five states differs from what was recorded last time;
        // the infix or does not short-circuit, so changed is called for every key.
        var invalid = false
        for (key in arrayOf<Any?>(
            fieldObject,
            screenvalidation,
            textFieldOneObject,
            textFieldTwoObject,
            textFieldThreeObject,
        )) {
            invalid = invalid or it.changed(key)
        }
        var fieldsAction = it.rememberedValue()
        // A new LoginFieldsAction is built on the first run, when nothing is stored (Empty), or
        // when a key changed, and it is stored so that later runs reuse the same instance.
        if (invalid || fieldsAction === Composer.Empty) {
            fieldsAction = LoginFieldsAction(
                fieldObject,
                screenvalidation,
                textFieldOneObject,
                textFieldTwoObject,
                textFieldThreeObject,
            )
            it.updateRememberedValue(fieldsAction)
        }
        it.endReplaceableGroup()
        // The cast is needed because rememberedValue returns Any?; OtpVerifyClick and
        // OtpResendClick are not remembered, so new instances are passed on every composition.
        @Suppress("UNCHECKED_CAST")
        ButtonTopContentComponets(
            fieldsAction as () -> Unit,
            OtpVerifyClick(
                mainActivity,
                loginSignUpLoadingAndOtpState,
                loginApis,
                showSnacState,
                textFieldThreeObject,
                onValueChangeLoginLoader,
            ),
            OtpResendClick(
                mainActivity,
                loginSignUpLoadingAndOtpState,
                loginApis,
                showSnacState,
                textFieldThreeObject,
            ),
            fieldObject.value,
            loginSignUpLoadingAndOtpState.element,
            themeColor,
            it,
            dirty.shl(15) and 458752
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
