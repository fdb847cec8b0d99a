/*
 * Forgot-password error callback: stops the loader and only prints the message, showing nothing on
 * screen.
 */
package com.velrovan.thaiholybible.view.loginscreen

class ForgetPasswordErrorHandler(
    var onValueChangeLoginLoader: (Boolean) -> Unit
) : (String) -> Unit{
    override fun invoke(errorMessage: String) {
        onValueChangeLoginLoader(false)
        println("ErrorMessage From Forget $errorMessage")
    }
}
