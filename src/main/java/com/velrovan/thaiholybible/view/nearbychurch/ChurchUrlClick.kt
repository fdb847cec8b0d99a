/*
 * Copies the selected church URL to utils before setting webviewClicked.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import com.velrovan.thaiholybible.view.utils

internal object ChurchUrlClick : () -> Unit {
    override fun invoke() {
        utils.homeChurchUrl = favSelectedItem!!.church_url
        webviewClicked.value = true
    }
}
