/*
 * Boolean callback that ignores its argument and changes no state.
 */
package com.velrovan.thaiholybible.view.nearbychurch

internal object StateDropDismiss : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean): Unit {
        // intentionally does nothing
    }
}
