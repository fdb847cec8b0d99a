/*
 * Fetches the answer of a story question by its qid through biblestory_rep.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.thaiholybible.repository.api_rep.biblestory_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class viewmodel_answer(application: Application) : AndroidViewModel(application) {
    private val storyRep = biblestory_rep()

    /**
     * Blocks until the repository returns; the Call may be null, which callers must check.
     */
    fun fetch_answer(qid: String): Call<NewQuestionV2>? = runBlocking { storyRep.fetch_answer(qid) }
}
