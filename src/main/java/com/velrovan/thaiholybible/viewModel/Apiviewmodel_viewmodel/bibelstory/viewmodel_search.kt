/*
 * Builds the story search Call for a text within one app.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.thaiholybible.repository.api_rep.biblestory_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class viewmodel_search(application: Application) : AndroidViewModel(application) {
    private val storyRep = biblestory_rep()

    /**
     * The result may be null; the Call is returned without being run.
     */
    fun fetch_search(text: String, appId: String): Call<search>? = runBlocking { storyRep.fetch_search(text, appId) }
}
