/*
 * Builds the first login field inside an animated container. On each composition it creates a
 * LoginFieldsLambda from the same shared states and hands it to AnimateContentComposent as
 * content, with the first field's isEnable flag as the target state. Every constructor value is
 * passed straight through as a reference, so the MutableState objects are shared with the caller
 * and any write the field makes is seen there too.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily

import coil.annotation.ExperimentalCoilApi

import com.velrovan.thaiholybible.MainActivity

import kotlinx.coroutines.FlowPreview

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalCoilApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@FlowPreview
internal class AnimateContentLambda(
    private val fontFamily: FontFamily,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldOneObject: MutableState<String>,
    private val screenValidation: MutableState<TextFieldValidation>,
    private val textFieldThreeObject: MutableState<String>,
    private val textFieldTwoObject: MutableState<String>,
    private val themeColor: Long,
    private val dirty: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke() {
        // The content lambda receives the animator's state value and forwards it as
        // LoginFieldsLambda's targetState; a new LoginFieldsLambda is built each time the content
        // runs.
        AnimateContentComposent(composable = {
            LoginFieldsLambda(
                fontFamily, fieldObject, textFieldOneObject,
                screenValidation, textFieldThreeObject,
                textFieldTwoObject, themeColor, dirty,
                keyboardController, focusManager, mainActivity
            )(it)
        }, targetState = fieldObject.value.firstTextFieldData.isEnable)
    }

}
