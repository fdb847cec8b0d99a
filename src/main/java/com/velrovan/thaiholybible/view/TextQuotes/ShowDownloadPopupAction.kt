/*
 * Records the chosen index in both selection holders and opens the download popup.
 */
package com.velrovan.thaiholybible.view.TextQuotes

class ShowDownloadPopupAction(
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        selectedIndex =index
        selectedindex.value = index
        downloadpopup.value =true
    }
}
