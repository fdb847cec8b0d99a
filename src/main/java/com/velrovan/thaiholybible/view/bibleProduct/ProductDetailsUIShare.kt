/*
 * Prepares and triggers sharing of the current product. Its name, short description and link go
 * into the view model's share fields and its image URL into productImgUrl, all before the online
 * check. When online, productBitmapConvert runs and its callback sets customShare.targetState;
 * offline, a no-internet toast appears instead.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductDetailsUIShare(
    private val viewModel: productViewmodel,
    private val context: Context,
    private val scope : CoroutineScope,
) : () -> Unit {
    override fun invoke() {

        productCheck = false
        productImgUrl.value = ""
        viewModel.shareTitle.value = listContent[indexProduct.value].product_name
        viewModel.shareDescription = listContent[indexProduct.value].product_shortdesc
        viewModel.shareUrl = listContent[indexProduct.value].product_link
        productCheck = false
        productImgUrl.value = listContent[indexProduct.value].product_image
        if (checkForInternet(context)) {
            // The callback launches on the supplied scope, so customShare.targetState is set
            // inside a coroutine rather than inline.
            productBitmapConvert(viewModel) {

                scope.launch {
                    customShare.targetState = true
                }
            }
        } else utils.ToastMessage(
            utils.activity!!,
            utils.activity!!.resources.getString(R.string.no_internet_desc)
        )
    }
}
