/*
 * A no-op callback: invoking it changes no state and calls nothing.
 */
package com.velrovan.thaiholybible.view

internal object CloseAppPopupEmptyAction: () -> Unit {
    override fun invoke() {

    }
}
