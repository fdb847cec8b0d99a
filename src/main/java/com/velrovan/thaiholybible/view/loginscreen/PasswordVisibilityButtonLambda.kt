/*
 * Renders the trailing icon for the second login field. When that field's keyboard type is
 * Password, it shows an eye button that toggles a visibility flag owned by the caller. Otherwise
 * it shows an info icon while field two fails validation. The drawable and its accessibility text
 * are picked from the current flag, so each toggle recomposes with the opposite pair.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.text.input.KeyboardType

import coil.annotation.ExperimentalCoilApi

import com.velrovan.thaiholybible.R

import kotlinx.coroutines.FlowPreview

internal class PasswordVisibilityButtonLambda(
    private val passwordVisible: MutableState<Boolean>,
    private val fieldObject: MutableState<LoginViewDetails>,
    private val screenValidation: MutableState<TextFieldValidation>
) {

    @OptIn(
        ExperimentalMaterialApi::class,
        ExperimentalFoundationApi::class,
        ExperimentalCoilApi::class,
        ExperimentalAnimationApi::class,
        ExperimentalComposeUiApi::class,
        FlowPreview::class
    )
    @Composable
    operator fun invoke() {
        if (fieldObject.value.secondTextFieldData.keyboardType == KeyboardType.Password) {
            val image = if (passwordVisible.value)
                R.drawable.password_visibile
            else R.drawable.passwordvisible_hide


            val description = if (passwordVisible.value) "Hide password" else "Show password"

            // Remembered on the state object, so the click handler stays the same instance across
            // recompositions while it flips the shared flag.
            val onClick = remember(passwordVisible) { PasswordVisibilityToggleLambda(passwordVisible) }

            IconButton(onClick = onClick) {

                PasswordVisibilityIconLambda(image, description)()
            }
        } else {
            // A non-password field with no validation error leaves the trailing slot empty.
            if (screenValidation.value.textFieldTwo) {
                val image2 = Icons.Outlined.Info

                Icon(
                    imageVector = image2,
                    contentDescription = null
                )
            }
        }
    }
}
