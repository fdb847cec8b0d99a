package com.velrovan.thaiholybible.view.bibleProduct

/** Marks the product API as exited and resets the local caller. */
internal class ProductHomeUiExit(
    private val viewModel: productViewmodel,
) : () -> Unit {
    override fun invoke() {
        // Sets localCaller to 1 after marking the exit.
        productAPiState = PRODUCTAPISTATE.EXIT
        viewModel.localCaller = 1
    }
}
