/*
 * Builds the Call for a question's update, given its qid and a version string.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.UpdateQuestion.updatedquestions
import com.velrovan.thaiholybible.repository.api_rep.biblestory_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class viewmodel_update_question(application: Application) : AndroidViewModel(application) {
    private val storyRep = biblestory_rep()

    /**
     * The version is passed on as given; the nullable Call is left for the caller to run.
     */
    fun fetch_update_question(qid: String, version: String): Call<updatedquestions>? = runBlocking { storyRep.fetch_update_question(qid, version) }
}
