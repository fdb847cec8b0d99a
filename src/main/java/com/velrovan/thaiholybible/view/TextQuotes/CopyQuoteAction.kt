/*
 * Copies one quote with its author from textresponseedit through utils.CopyText, then sets the
 * copied alert text, raises the toast flag and resets the popup ad state.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup as AdView_BannerAds_popup
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils

class CopyQuoteAction(
    val index: Int,
    val mainActivity: MainActivity,
    val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null textresponseedit copies an empty string; otherwise the text is the quote name, a
        // newline, then a dash and the author.
        val quote = when (textresponseedit == null) {
            true -> ""
            else -> "${textresponseedit!!.data[index].quotes_name} \n -${textresponseedit!!.data[index].author}  "
        }
        utils.CopyText(mainActivity, quote)
        utils.ALERTCONTENT = utils.activity!!.resources.getString(R.string.label_Text_copied)
        toast.value=true
        AdView_BannerAds_popup = null
        adchanger.value = false
    }
}
