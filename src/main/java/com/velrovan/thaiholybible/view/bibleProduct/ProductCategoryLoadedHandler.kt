/*
 * Handles a category response that carries data by saving the list together with the verification
 * flag the failure handler checks. The list is copied into the shared category list only if that
 * list is still empty, and its first id is selected in the pager. The state then moves to the
 * product API stage even when data is null.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.thaiholybible.view.utils

internal class ProductCategoryLoadedHandler(
    private val viewModel: productViewmodel
) : (productCategory?) -> Unit {

    override fun invoke(productCategoryResponse: productCategory?) {
        productCategoryResponse?.data?.let { dataList ->
            viewModel.productLoader.value = true
            val activity = utils.activity!!
            utils.sharedHelper.setProductCategoryList(
                dataList as ArrayList<Data>,
                activity,
                "PRODUCT_CATEGORY_LIST_KEY"
            )
            val activity2 = utils.activity!!
            utils.sharedHelper.putBoolean(
                context = activity2,
                key = "PRODUCT_CATEGORY_LIST_VERIFICATION",
                value = true
            )
            // A list that is already filled stays unchanged, so repeated responses do not
            // duplicate tabs.
            if (productCategoryList.isEmpty()) {
                productCategoryList.addAll(dataList)
            }

            if (productCategoryList.isNotEmpty()) {
                pagerState.value = productCategoryList.first().category_id
            }
            viewModel.productLoader.value = false
        }
        productAPiState = PRODUCTAPISTATE.PRODUCT_API
    }
}
