/*
 * Callback that does nothing, for slots that need a () -> Unit.
 */
package com.velrovan.thaiholybible.view.loginscreen

internal object LoginNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
