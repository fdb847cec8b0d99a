/*
 * Chooses the trailing icon for the third login field from its keyboard type and its validation
 * flag. Unlike the second field, the visibility flag is passed in, so the caller owns that state
 * and can read the same flag elsewhere.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType

import com.velrovan.thaiholybible.R

class ThirdFieldTrailingIcon(
    private val passwordVisible: MutableState<Boolean>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenvalidation: MutableState<TextFieldValidation>,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Password keyboards always get the visibility toggle, even when textFieldThree reports an
        // error; the info icon is shown only for other keyboard types.
        if(fieldObject.component1()
            .thirdTextFieldData.keyboardType == KeyboardType.Password ) {
            val image =
                if (passwordVisible.value) R.drawable.password_visibile else R.drawable.passwordvisible_hide
            val description = if (passwordVisible.value)
                "Hide password" else "Show password"

            // Tapping flips the caller's flag: for example, false becomes true, which switches the
            // image to password_visibile and the label to "Hide password".
            IconButton(onClick = {
                passwordVisible.value = !passwordVisible.value
            }
            ) {
                Icon(
                    painter = painterResource(id = image), contentDescription =
                        description,
                    tint = Color(0xFFAEBAC8)
                )

            }
        }
        else if (screenvalidation.component1()
                .textFieldThree) {

            // Shown with a null contentDescription, so this error marker carries no accessibility
            // label. If neither branch matches, the slot stays empty.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null
            )
        }
    }
}
