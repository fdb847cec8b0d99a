/*
 * Opens the current product's link in an external viewer when the network flag is true, and
 * otherwise shows a short toast asking the user to check the connection.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.view.utils

class OpenProductLinkAction(
    private val checkNetwork: MutableState<Boolean>,
    private val viewModel: productViewmodel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (checkNetwork.value) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The link comes from filterFavourite at the shared indexProduct, so that index must
            // be inside the list.
            intent.data = Uri.parse(viewModel.filterFavourite[indexProduct.value].product_link)
            // utils.activity must be set, or the !! throws.
            utils.activity!!.startActivity(intent)
        } else {
            Toast.makeText(
                context,
                "Please check your network connection...",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
