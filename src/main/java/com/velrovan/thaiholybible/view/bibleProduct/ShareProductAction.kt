/*
 * Copies the current product's name, short description, link and image into shared share state.
 * When online, it converts the image to a bitmap and passes along a launcher that turns on the
 * share target. Offline, it shows a no-internet toast instead.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

import kotlinx.coroutines.CoroutineScope

class ShareProductAction(private val viewModel: productViewmodel, private val context: Context, scope: CoroutineScope) : () -> Unit{
    private val scope = scope
    override fun invoke() {
        // Every field is read from filterFavourite at the same indexProduct, so the share state
        // describes one product.
        viewModel.shareTitle.value = viewModel.filterFavourite[indexProduct.value].product_name
        viewModel.shareDescription = viewModel.filterFavourite[indexProduct.value].product_shortdesc
        viewModel.shareUrl = viewModel.filterFavourite[indexProduct.value].product_link
        productCheck = false
        productImgUrl.value = viewModel.filterFavourite[indexProduct.value].product_image
        if (checkForInternet(context)) {
            //Bitmap Convert
            productBitmapConvert(viewModel, ShareLaunchAction(scope))
        } else {
            utils.ToastMessage(utils.activity!!, utils.activity!!.resources.getString(R.string.no_internet_desc))
        }
    }
}
