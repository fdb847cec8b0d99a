/*
 * Fallback for a failed category request: if the verification flag marks a saved category list,
 * the pager selects its first category id, or 0 when that list is empty.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.view.utils

internal class ProductCategoryFailureHandler(
    private val viewModel: productViewmodel
) : () -> Unit {
    override fun invoke() {
        try {
            val activity2 = utils.activity!!
            if (utils.sharedHelper.getBoolean(
                    context = activity2,
                    key = "PRODUCT_CATEGORY_LIST_VERIFICATION"
                )
            ) {
                val activity = utils.activity!!
                val dataSet = utils.sharedHelper.getProductCategoryList(
                    context = activity,
                    key = "PRODUCT_CATEGORY_LIST_KEY"
                )
                pagerState.value = if (dataSet.isNotEmpty()) dataSet.first().category_id else 0
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // This runs even when the saved-list read throws, so the flow still moves on and the
        // loader clears.
        productAPiState = PRODUCTAPISTATE.PRODUCT_API
        viewModel.productLoader.value = false
    }
}
