package com.velrovan.thaiholybible.view.home

// Does nothing when invoked
object PopupShowClose : (()->Unit) {
    /**
     * Kept empty so it can be passed where a close callback is required but no action should
     * follow.
     */
    override fun invoke() {

    }
}
