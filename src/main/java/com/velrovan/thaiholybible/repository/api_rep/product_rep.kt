/*
 * Forwards product requests: each suspend method passes its String arguments unchanged and in
 * order to Api.audioinstance() and returns the Retrofit Call unexecuted, so running or enqueueing
 * it is left to the caller.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class product_rep {
    suspend fun getProductCategoryListbyAppid(appid: String, languageCode: String): Call<productCategory> =
        Api.audioinstance().getProductCategoryListbyAppid(appid, languageCode)

    /**
     * All eight parameters are Strings, so a swapped pair still compiles; keep the order matching
     * the service method.
     */
    suspend fun BibleProductList(country: String, nextPageKey: String, categoryId: String, platform: String,
                                 packageName: String, version: String, languageCode: String,
                                 productIds: String): Call<bibleProduct> =
        Api.audioinstance().BibleProductList(country, nextPageKey, categoryId, platform, packageName, version,
            languageCode, productIds)
}
