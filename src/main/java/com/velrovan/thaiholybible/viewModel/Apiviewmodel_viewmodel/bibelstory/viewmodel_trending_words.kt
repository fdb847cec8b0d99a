/*
 * Builds the Call for the trending search words of an app.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Trendingwords.trendingwords
import com.velrovan.thaiholybible.repository.api_rep.biblestory_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class viewmodel_trending_words(application: Application) : AndroidViewModel(application) {
    private val storyRep = biblestory_rep()

    /**
     * Blocks while the repository builds the Call; the result may be null.
     */
    fun fetchtrendingwords(appId: String): Call<trendingwords>? = runBlocking { storyRep.fetchtrendingwords(appId) }
}
