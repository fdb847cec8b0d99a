package com.velrovan.thaiholybible.view.home

// Forwards the click to the wrapped handler.
class NoRippleClickAction(
    private val onClick: () -> Unit
) : () -> Unit {

    /**
     * Adds no behaviour beyond calling the wrapped handler.
     */
    override fun invoke() {
        onClick()
    }
}
