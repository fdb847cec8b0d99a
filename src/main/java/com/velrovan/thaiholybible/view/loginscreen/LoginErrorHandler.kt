/*
 * Login error callback: puts the error text into a new snack-bar state with its flag true, then
 * switches the loader off.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState

class LoginErrorHandler(
    var onValueChangeLoginLoader: (Boolean) -> Unit,
    private val showSnacState: MutableState<snacBarViewDatas>
) : (String) -> Unit{
    override fun invoke(error: String) {
        showSnacState.value = snacBarViewDatas(error, true)
        onValueChangeLoginLoader(false)
    }

}
