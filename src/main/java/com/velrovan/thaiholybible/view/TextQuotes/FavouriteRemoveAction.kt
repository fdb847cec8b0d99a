/*
 * Deletes the quote at index from favourites by its quotes_id, refreshes deleteChecker from the
 * view model and shows a removal toast; it does nothing when textresponseedit is null.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel

class FavouriteRemoveAction(
    val favouriteviewmodel: textFavouriteviewmodel,
    val index: Int,
    val deleteChecker: MutableState<Boolean>,
    val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (textresponseedit!=null) {
            favouriteviewmodel.deleteimage(textresponseedit!!.data[index].quotes_id)
            // The state is checked again rather than set to false, so the view model decides the
            // button state after the deletion.
            deleteChecker.value =favouriteviewmodel.checkfavimage(textresponseedit!!.data[index].quotes_id)
            utils.ToastMessage( mainActivity, mainActivity.resources.getString(R.string.label_remove_from_favourites)
            )
        }
    }
}
