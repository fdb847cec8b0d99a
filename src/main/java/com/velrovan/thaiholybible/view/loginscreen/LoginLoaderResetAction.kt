/*
 * Wraps the shared loader setter as a no-argument callback that always switches the loader off.
 */
package com.velrovan.thaiholybible.view.loginscreen

import kotlin.jvm.internal.Ref

internal class LoginLoaderResetAction(
    private val onValueChangeLoginLoader: Ref.ObjectRef<(Boolean) -> Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onValueChangeLoginLoader.element(false)
    }
}
