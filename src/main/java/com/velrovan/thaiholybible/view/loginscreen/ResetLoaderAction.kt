/*
 * No-argument callback that only switches the login loader off.
 */
package com.velrovan.thaiholybible.view.loginscreen

class ResetLoaderAction(
    var onValueChangeLoginLoader: (Boolean) -> Unit,
) : () -> Unit{
    override fun invoke() {
        onValueChangeLoginLoader(false)
    }
}
