/*
 * Builds the Retrofit Calls the Bible shop screens need: the product categories for an app and
 * language, and one page of a category's products. Each method blocks while product_rep builds the
 * Call and returns it unsent, so the caller enqueues it and reads the reply.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.thaiholybible.repository.api_rep.product_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The Bible shop's calls: its categories, and a page of a category's products.
class productApiviewmodel(application: Application) : AndroidViewModel(application) {
    private val rep = product_rep()

    /**
     * Categories are asked for by app id and language code.
     */
    fun getProductCategoryListbyAppid(appid: String, languageCode: String): Call<productCategory> =
        runBlocking { rep.getProductCategoryListbyAppid(appid, languageCode) }

    /**
     * nextPageKey selects which page of products comes back, and productIds can narrow the request
     * to given products.
     */
    fun BibleProductList(country: String, nextPageKey: String, categoryId: String, platform: String,
                         packageName: String, version: String, languageCode: String,
                         productIds: String): Call<bibleProduct> =
        runBlocking {
            rep.BibleProductList(country, nextPageKey, categoryId, platform, packageName, version, languageCode, productIds)
        }
}
