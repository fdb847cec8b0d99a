/*
 * Wraps a click callback as a no-argument function that forwards each call to it.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

private class NoRippleClickListener(val onClick: () -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
