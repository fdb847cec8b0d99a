/*
 * Handles a product category response. When it has data, the list is saved to shared preferences
 * along with a verification flag, and the shared productCategoryList is filled. The first category
 * is then selected in pagerState, with productLoader set true during this work and false after.
 * Whether or not there is data, productAPiState ends as PRODUCT_API.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.thaiholybible.view.utils

/** Stores the loaded product categories and selects the first one. */
internal class ProductHomeUiCategoryLoaded(
    private val viewModel: productViewmodel,
) : (productCategory?) -> Unit {
    override fun invoke(category: productCategory?) {
        if (category?.data != null) {
            viewModel.productLoader.value = true
            utils.sharedHelper.setProductCategoryList(
                category.data as ArrayList<Data>,
                utils.activity!!,
                "PRODUCT_CATEGORY_LIST_KEY",
            )
            // This flag is what ProductHomeUiReload checks before it reads the stored list.
            utils.sharedHelper.putBoolean(
                utils.activity!!,
                "PRODUCT_CATEGORY_LIST_VERIFICATION",
                true,
            )
            // A list that is already filled is left as is, so repeated responses add no
            // duplicates.
            if (productCategoryList.isEmpty()) {
                productCategoryList.addAll(category.data!!)
            }
            if (productCategoryList.isNotEmpty()) {
                // The first category comes from the shared list, which may hold an earlier
                // response rather than this one.
                pagerState.value = productCategoryList.first().category_id
            }
            viewModel.productLoader.value = false
        }
        productAPiState = PRODUCTAPISTATE.PRODUCT_API
    }
}
