/*
 * Receives every edit to the first text field and stores it in that field's state, stripping
 * punctuation and symbols first when the screen is on the sign-up route.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

internal class FieldTextChangeHandler(private val fieldObject: MutableState<LoginViewDetails>, private val textFieldOneObject: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(changed: String) {
        if (loginViewDetails(fieldObject) == AuthScreen.SignUp.route) {
            // On sign-up only letters, digits and whitespace are accepted
            setTextFieldOne(
                textFieldOneObject,
                changed.filter { char ->
                    char.isLetterOrDigit() || char.isWhitespace()
                },
            )
        } else {
            // Other routes store the text unchanged, so "a.b@c" survives here but becomes "abc" on
            // sign-up.
            setTextFieldOne(
                textFieldOneObject,
                changed,
            )
        }
    }
}
