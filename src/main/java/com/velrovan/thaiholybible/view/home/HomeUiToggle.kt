/*
 * Callable object; each invocation flips the shared boolean counter flag.
 */
package com.velrovan.thaiholybible.view.home

internal object HomeUiToggle : () -> Unit {
    override fun invoke() {
        counter.value = !counter.value
    }
}
