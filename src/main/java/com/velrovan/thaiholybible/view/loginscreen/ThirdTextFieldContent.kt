/*
 * Draws the third outlined text field of the login screen, followed by a spacer, as a ColumnScope
 * extension so it sits inside a caller's Column. Its text is read from and written back to
 * textFieldThreeObject. Keyboard type, label and masking follow the current LoginViewDetails, and
 * the error flag follows screenvalidation. A remembered visibility flag is shared with the
 * trailing icon to drive masking.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity

class ThirdTextFieldContent(
    private val textFieldThreeObject: MutableState<String>,
    private val fontFamily: FontFamily,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenvalidation: MutableState<TextFieldValidation>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mainActivity: MainActivity,
) {

    @Composable
    operator fun ColumnScope.invoke() {

        // Starts false, so a password field opens masked; remember keeps the flag across
        // recompositions, but it lives only in this composable and not in shared state.
        val isPasswordVisible = remember { mutableStateOf(false) }

        // The Done IME action pairs with KeyboardDoneActionLambda, which gets the same keyboard
        // controller and focus manager that the navigation actions use.
        outLineTextFieldLogin(

            value = textFieldThreeValue(textFieldThreeObject),

            onValueChange = remember(textFieldThreeObject) {
                // Keyed on textFieldThreeObject, so the same handler instance is reused across
                // recompositions and is rebuilt only when a different state holder is passed in.
                ThreeFieldValueChange(textFieldThreeObject)
            },

            trailingIcon = { ThirdFieldTrailingIcon(isPasswordVisible, fieldObject, screenvalidation)() },


            textStyle = TextStyle(fontFamily = fontFamily),

            isError = screenValidationValue(screenvalidation).textFieldThree,

            imeAction = ImeAction.Done,

            keyboardType = loginViewDetails(fieldObject)
                .thirdTextFieldData.keyboardType,

            keyboardActions = KeyboardDoneActionLambda(keyboardController, focusManager),

            label = { ThirdFieldPlaceholderText(mainActivity, fieldObject)() },

            // Password fields stay masked unless the user has toggled visibility
            visualTransformation = if (loginViewDetails(fieldObject)
                    .thirdTextFieldData.keyboardType == KeyboardType.Password &&
                isPasswordVisible.value != true
            ) PasswordVisualTransformation()
            else VisualTransformation.None,
        )

        Spacer(modifier = Modifier.padding(7.dp))
    }
}
