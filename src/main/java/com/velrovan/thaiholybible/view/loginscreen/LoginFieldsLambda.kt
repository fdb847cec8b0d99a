/*
 * Draws the first login text field, or a 55 dp spacer when the field is switched off, reading all
 * its settings from the shared LoginViewDetails state. Text changes go through a remembered
 * FieldTextChangeHandler into textFieldOneObject, the Done key goes to KeyboardDoneActionLambda,
 * and the error flag and info icon come from screenValidation. For password-type fields a local
 * visibility state drives both the trailing eye button and the masking transformation, so the two
 * always agree.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import coil.annotation.ExperimentalCoilApi

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

import kotlinx.coroutines.FlowPreview

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalCoilApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@FlowPreview
internal class LoginFieldsLambda(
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

    @OptIn(
        FlowPreview::class,
        ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(
        targetState: Boolean
    ) {
        //Edit Text - 1
        if (fieldObject.value.firstTextFieldData.isEnable){

            // Starts as false, so a password is masked on first display; because it is remembered
            // inside this branch, it is dropped when the field leaves composition and resets to
            // masked when it returns.
            val passwordVisible = remember { mutableStateOf(false) }
            // When the field is not editable, every indicator is white on a white background, so
            // no underline shows; an editable field gets 0xFFAEBAC8 for both focused and unfocused
            // indicators.
            val colors = if (!fieldObject.value.enableFirstTextField) {
                TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color.White,
                    unfocusedIndicatorColor = Color.White,
                    disabledIndicatorColor = Color.White
                )
            } else {
                TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color(0xFFAEBAC8),
                    unfocusedIndicatorColor = Color(0xFFAEBAC8)
                )
            }
            // Keyed on both state objects, so the same handler instance is reused across
            // recompositions and is replaced only if a different state object is passed in.
            val onValueChange = remember(fieldObject, textFieldOneObject) {
                FieldTextChangeHandler(fieldObject, textFieldOneObject)
            }
            outLineTextFieldLogin(
                value = textFieldOneObject.value,
                onValueChange = onValueChange,
                trailingIcon = {
                    if (fieldObject.value.firstTextFieldData.keyboardType == KeyboardType.Password) {
                        // Flipping this state recomposes both this icon and the
                        // visualTransformation chosen below.
                        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                            Icon(
                                painter = painterResource(
                                    id = if (passwordVisible.value) R.drawable.password_visibile
                                    else R.drawable.passwordvisible_hide
                                ),
                                contentDescription = if (passwordVisible.value) "Hide password" else "Show password",
                                tint = Color(themeColor)
                            )
                        }
                    } else if (screenValidation.value.textFieldOne) {
                        // Non-password fields show an info icon only while validation marks field
                        // one as failing; with no error the trailing slot stays empty.
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null
                        )
                    }
                },
                textStyle = TextStyle(fontFamily = fontFamily),
                readOnly = !fieldObject.value.enableFirstTextField,
                colors = colors,
                singleLine = true,
                isError = screenValidation.value.textFieldOne,
                imeAction = ImeAction.Done,
                keyboardType = fieldObject.value.firstTextFieldData.keyboardType,
                keyboardActions = KeyboardDoneActionLambda(
                    keyboardController,
                    focusManager
                ),
                label = { Text(mainActivity.getString(fieldObject.value.firstTextFieldData.textFieldHint)) },
                enabled = fieldObject.value.enableFirstTextField,
                visualTransformation = if (fieldObject.value.firstTextFieldData.keyboardType == KeyboardType.Password) {
                    if (!passwordVisible.value) PasswordVisualTransformation() else VisualTransformation.None
                } else {
                    VisualTransformation.None
                }
            )
        } else {
            // Keeps 55 dp of vertical space in the layout while the field is not shown.
            Spacer(Modifier.height(55.dp))
        }

    }
}
