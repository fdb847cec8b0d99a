/*
 * Stores each text change for the second login field, limiting its length when fieldObject's value
 * equals either verification route.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

internal class TextFieldTwoChangeLambda(
    private val fieldObject: MutableState<LoginViewDetails>,
    private val textFieldTwoObject: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(textField2: String) {
        if (fieldObject.value == AuthScreen.SignUp_VerifyScreen.route ||
            fieldObject.value == AuthScreen.ForgettenPasswordVerification.route) {
            // Text of length six or less is accepted; a seventh character is dropped, and the
            // field keeps its previous six-character value.
            if (textField2.length <= 6) {
                textFieldTwoObject.value = textField2
            }
        } else {
            textFieldTwoObject.value = textField2
        }
    }

}
