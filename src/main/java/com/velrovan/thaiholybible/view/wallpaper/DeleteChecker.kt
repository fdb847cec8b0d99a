/*
 * Answers whether the wallpaper at the current pager index is a favourite by passing its image_id
 * to the favourites view model's checkfavimage.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel

class DeleteChecker(
    private val urlwithad: ArrayList<nativead_model>,
    private val favouriteviewmodel: wallpaperfavourite_viewmodel,
    private val indexState: State<Int>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        var check = false
        if (urlwithad.isNotEmpty()) {
            // When the index equals the size, item 0 is checked instead: with 3 items and index 3,
            // urlwithad[0] is used. An index above the size leaves check false.
            if (urlwithad.size >= indexState.value) {
                check =
                    favouriteviewmodel.checkfavimage(if (urlwithad.size > indexState.value) urlwithad[indexState.value].image_id else urlwithad[0].image_id)
            }
        }
        return check
    }
}
