/*
 * Draws the second login input only while the current LoginViewDetails marks secondTextFieldData
 * as enabled, wrapped in AnimateContentComposent. The field reads its text from textFieldTwoObject
 * and sends edits through a remembered change handler. Its keyboard type and placeholder resource
 * come from secondTextFieldData, and its error state comes from the textFieldTwo validation flag.
 * For password fields, a local visibility flag drives both the trailing toggle icon and the
 * masking of the text, so the two always agree.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

/**
 * Used as a composable function object: callers build it once with the shared states and invoke it
 * as content. Each invoke reads the MutableState values, so changes to any of them recompose the
 * field.
 */
class AnimatedFieldContent(
    private val fontFamily: FontFamily?,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldTwoObject: MutableState<String>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mainActivity: MainActivity
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The enable flag is passed as targetState and also tested inside the content, so when it
        // is false the content emits nothing at all.
        AnimateContentComposent(
            composable = {
                if (fieldObject.component1()
                        .secondTextFieldData.isEnable
                ) {
                    // Remembered inside the enabled branch, so it starts false (masked) and is
                    // dropped when the field leaves composition; disabling and re-enabling the
                    // field hides the password again.
                    val passwordVisible = remember { mutableStateOf(false) }

                    outLineTextFieldLogin(
                        textStyle = TextStyle(fontFamily = fontFamily),
                        value = (textFieldTwoObject.component1()),
                        onValueChange = remember(fieldObject, textFieldTwoObject) {
                            TextFieldTwoChangeLambda(
                                fieldObject,
                                textFieldTwoObject
                            )
                        },
                        trailingIcon = {
                            if (fieldObject.component1()
                                    .secondTextFieldData.keyboardType == KeyboardType.Password
                            ) {
                                // Example: with passwordVisible false this picks
                                // passwordvisible_hide and the label "Show password"; after one
                                // tap it is true, giving password_visibile and "Hide password".
                                val image = if (passwordVisible.value) {
                                    R.drawable.password_visibile
                                } else {
                                    R.drawable.passwordvisible_hide
                                }
                                val description = if (passwordVisible.value) {
                                    "Hide password"
                                } else {
                                    "Show password"
                                }
                                // Flips the remembered flag; because both this icon and
                                // visualTransformation read it, one tap swaps the glyph and
                                // unmasks the text in the same recomposition.
                                IconButton(onClick = {
                                    passwordVisible.value = !passwordVisible.value
                                }) {
                                    Icon(
                                        painter = painterResource(id = image),
                                        description
                                    )
                                }
                            } else if (screenvalidation.component1()
                                    .textFieldTwo
                            ) {
                                // Reached only for non-password keyboard types whose textFieldTwo
                                // flag is set; an invalid password field keeps the toggle here and
                                // signals the error only through isError.
                                Icon(
                                    imageVector = Icons.Outlined.Info,
                                    contentDescription = null
                                )

                            }
                        },

                        readOnly = false,
                        singleLine = true,
                        imeAction = ImeAction.Done,
                        placeholder = {
                            Text(
                                mainActivity.resources.getString(
                                    fieldObject.component1()
                                        .secondTextFieldData.placeHolderText
                                )
                            )
                        },
                        keyboardType = fieldObject.component1()
                            .secondTextFieldData.keyboardType,
                        keyboardActions = KeyboardDoneActionLambda(
                            keyboardController = keyboardController,
                            focusManager = focusManager
                        ),
                        isError = screenvalidation.component1()
                            .textFieldTwo,
                        visualTransformation =
                        if (fieldObject.component1()
                                .secondTextFieldData.keyboardType == KeyboardType.Password
                        ) {
                            // Masking applies only when keyboardType is Password and the toggle is
                            // off; every other keyboard type always shows plain text.
                            if (passwordVisible.value) {
                                VisualTransformation.None
                            } else PasswordVisualTransformation()
                        } else VisualTransformation.None
                    )
                }
            }, targetState =  fieldObject.component1()
                .secondTextFieldData.isEnable
        )
    }
}
