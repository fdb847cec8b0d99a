/*
 * Leaves the current screen, then flips the favourite status of the product at indexProduct.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.navigation.NavHostController

class ToggleFavouriteAction(private val navController: NavHostController, private val viewModel: productViewmodel) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        val boolforFav: Boolean =
            productDBViewmodel!!.favornot(viewModel.filterFavourite[indexProduct.value].product_id)
        // Not yet a favourite: it is stored with the current time as its favourite time.
        if (!boolforFav) {
            productDBViewmodel!!.addFavourite(
                viewModel.filterFavourite[indexProduct.value].product_id,
                System.currentTimeMillis(),
                true
            )
        } else {
            // Already a favourite: false is written, and the product's existing favourite time is
            // kept.
            productDBViewmodel!!.addFavourite(
                viewModel.filterFavourite[indexProduct.value].product_id,
                viewModel.filterFavourite[indexProduct.value].product_favTime,
                false
            )
        }
    }
}
