/*
 * Restores the selected category from preferences. When the verification flag is set, the stored
 * list's first category id goes into pagerState, or 0 if the list is empty.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.view.utils

/** Restores the selected category from the stored category list. */
internal class ProductHomeUiReload(
    private val viewModel: productViewmodel,
) : () -> Unit {
    override fun invoke() {
        // Any exception, including one from a null activity, is printed and swallowed. The state
        // reset below therefore runs on every path.
        try {
            if (utils.sharedHelper.getBoolean(
                    utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_VERIFICATION",
                )
            ) {
                val productCategoryList = utils.sharedHelper
                    .getProductCategoryList(utils.activity!!, "PRODUCT_CATEGORY_LIST_KEY")
                pagerState.value =
                    if (productCategoryList.isNotEmpty()) productCategoryList.first().category_id else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both resets run even when the flag is unset and pagerState is left unchanged.
        productAPiState = PRODUCTAPISTATE.PRODUCT_API
        viewModel.productLoader.value = false
    }
}
