/*
 * When invoked, hides the login loader by calling the shared reference's current function with
 * false.
 */
package com.velrovan.thaiholybible.view.loginscreen

import kotlin.jvm.internal.Ref

internal class LoginLoaderDismiss(private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>) :
    Function0<Unit> {
    override operator fun invoke() {
        onValueChangeLoginLoader.element(false)
    }
}
