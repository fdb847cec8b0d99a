package com.velrovan.thaiholybible.view.bibleProduct

/** Marks the product API as exited. */
internal object ProductHomeUiExitState : () -> Unit {
    override fun invoke() {
        productAPiState = PRODUCTAPISTATE.EXIT
    }
}
