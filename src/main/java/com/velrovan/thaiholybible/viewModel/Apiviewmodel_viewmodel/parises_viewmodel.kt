/*
 * Builds the Calls for an app's praise categories in a language, and for the praises of one
 * category.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import androidx.lifecycle.ViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid.categoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory.pariseslist
import com.velrovan.thaiholybible.repository.api_rep.prayer_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The praises' calls: their categories, and the praises of a category.
class parises_viewmodel : ViewModel() {
    /**
     * A plain ViewModel, so it needs no Application, unlike the other API view models.
     */
    private val rep = prayer_rep()

    fun getCategoryListbyAppId(appId: String, languageCode: String): Call<categoryList> =
        runBlocking { rep.getCategoryListbyAppId(appId, languageCode) }

    /**
     * Needs only the category id; the calling thread waits until the Call is built.
     */
    fun getpariseslist(categoryId: String): Call<pariseslist> = runBlocking { rep.getpariseslist(categoryId) }
}
