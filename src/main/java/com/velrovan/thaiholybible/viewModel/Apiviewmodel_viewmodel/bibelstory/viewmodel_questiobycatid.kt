/*
 * Builds the Calls for an app's story categories and for the questions of one category, both
 * through the same biblestory_rep.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.thaiholybible.repository.api_rep.biblestory_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The story categories of an app and the questions of a category.
class viewmodel_questiobycatid(application: Application) : AndroidViewModel(application) {
    private val storyRep = biblestory_rep()

    /**
     * Both results are nullable Calls, built inside runBlocking on the calling thread.
     */
    fun fetch_category(appId: String): Call<appid>? = runBlocking { storyRep.fetch_category(appId) }

    fun fetch_question(categoryId: String, appId: String): Call<questions>? =
        runBlocking { storyRep.fetch_question(categoryId, appId) }
}
