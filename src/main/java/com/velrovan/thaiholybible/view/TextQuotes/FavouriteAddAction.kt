/*
 * Saves the quote at index as a favourite through the view model, reads its favourite status back
 * into deleteChecker and shows the added alert; nothing happens when textresponseedit is null.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup as AdView_BannerAds_popup
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel

class FavouriteAddAction(
    val index: Int,
    val favouriteviewmodel: textFavouriteviewmodel,
    val deleteChecker: MutableState<Boolean>,
    val mainActivity: MainActivity,
    val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (textresponseedit!=null) {
            val category_id = textresponseedit!!.data[index].category_id
            val quotes_id = textresponseedit!!.data[index].quotes_id
            val quotes_name = textresponseedit!!.data[index].quotes_name
            val author = textresponseedit!!.data[index].author
            // The first constructor argument is passed as 0, and the rest are copied field by
            // field from the selected quote.
            val textfavourite = textfavourite(0, category_id, quotes_id, quotes_name, author)
            favouriteviewmodel.insertimages(textfavourite)
            // The status is read back after calling insertimages, so deleteChecker follows the
            // stored result; the row uses it to choose the remove button.
            deleteChecker.value =favouriteviewmodel.checkfavimage(textresponseedit!!.data[index].quotes_id)
            utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_Added_To_Favourites)
            toast.value=true
            AdView_BannerAds_popup = null
            adchanger.value = false
        }
    }
}
