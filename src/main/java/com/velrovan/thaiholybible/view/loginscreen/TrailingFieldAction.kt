/*
 * Draws the trailing element of the first text field, choosing it from the shared field state at
 * each composition. While that field is enabled, a password keyboard gets a button that flips the
 * shared password-visibility flag, and any other keyboard shows an info icon while validation
 * flags field one. While it is disabled, an edit button moves the screen to the sign-up route,
 * splits field three's lines back into the three fields and resets validation. All state is held
 * in the MutableState objects passed in, so these writes reach the other code sharing them.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import com.velrovan.thaiholybible.R

/**
 * themeColor tints only the edit icon; the password icon uses a fixed grey.
 */
internal class TrailingFieldAction(private val fieldObject: MutableState<LoginViewDetails>, private val textFieldThreeObject: MutableState<String>,
                          private val textFieldOneObject: MutableState<String>, private val textFieldTwoObject: MutableState<String>,
                          private val screenValidation: MutableState<TextFieldValidation>, private val passwordVisible: MutableState<Boolean>, private val themeColor: Color) {

    @Composable
    fun Content() {
        if (fieldObject.value.enableFirstTextField) {
            if (fieldObject.value.firstTextFieldData.keyboardType == KeyboardType.Password) {
                // Icon and description both follow the flag, so the description always names the
                // action a tap performs.
                val fieldIcon = if (isPasswordVisible(passwordVisible)) {
                    R.drawable.password_visibile
                } else {
                    R.drawable.passwordvisible_hide
                }
                val iconDescription = if (isPasswordVisible(passwordVisible)) "Hide password" else "Show password"
                // The click lambda is remembered per passwordVisible object and reads the flag
                // when tapped, so reusing it across recompositions still toggles correctly.
                IconButton(
                    onClick =
                    remember(passwordVisible) {
                        {
                            setPasswordVisible(
                                passwordVisible,
                                !isPasswordVisible(passwordVisible),
                            )
                        }
                    },
                ) {
                    Icon(
                        painter = painterResource(id = fieldIcon),
                        contentDescription = iconDescription,
                        tint = Color(0xFFAEBAC8),
                    )
                }
            } else {
                // For other keyboards the info icon appears only while validation marks field one,
                // and it is not clickable.
                if (screenValidationValue(screenValidation).textFieldOne) {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                    )
                }
            }
        } else {
            IconButton(
                onClick =
                remember(fieldObject, textFieldThreeObject, textFieldOneObject, textFieldTwoObject, screenValidation) {
                    {
                        setFieldObject(fieldObject, AuthScreen.SignUp.route)
                        // Field three holds the values one a line and is split back into the
                        // three fields here; for "a\nb" fields one and two get "a" and "b" and
                        // field three becomes empty.
                        val swords = textFieldThreeValue(textFieldThreeObject).split("\n")
                        // split always returns at least one element, so field one is set even from
                        // empty text; lines beyond the third are discarded.
                        setTextFieldOne(textFieldOneObject, if (swords.size >= 1) swords[0] else "")
                        setTextFieldTwo(textFieldTwoObject, if (swords.size >= 2) swords[1] else "")
                        setTextFieldThree(textFieldThreeObject, if (swords.size >= 3) swords[2] else "")
                        // Replaces validation with a default-constructed value, discarding earlier
                        // results.
                        setScreenValidation(screenValidation, TextFieldValidation())
                    }
                },
            ) {
                Icon(
                    imageVector = Icons.Outlined.Edit,
                    contentDescription = null,
                    tint = themeColor,
                )
            }
        }
    }
}
