/*
 * Opens the current product's link in an external viewer when the device is online, otherwise
 * shows a short network toast.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

class ProductDetailsUIOpenLink(private val context: Context) : () -> Unit {
    override fun invoke() {
        if (checkForInternet(context)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(listContent[indexProduct.value].product_link)
            // The intent is started through utils.activity; if that is null the safe call skips it
            // and no toast appears.
            utils.activity?.startActivity(intent)

        } else {
            Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
