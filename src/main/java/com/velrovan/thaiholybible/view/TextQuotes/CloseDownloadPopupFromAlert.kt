/*
 * Hides the download popup by setting the shared downloadpopup state to false.
 */
package com.velrovan.thaiholybible.view.TextQuotes

private object CloseDownloadPopupFromAlert : (() -> Unit) {
    override fun invoke() {
        downloadpopup.value = false
    }
}
