/*
 * Publishes the current product content list to its flow, then records whether the activity
 * currently has internet access.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

suspend fun loadProductsAndCheckInternet(internetCheck: MutableState<Boolean>) {
    productContent.emit(productContentList)
    val activity = utils.activity!!
    internetCheck.value = checkForInternet(activity)
}
