/*
 * Builds the Call for one chapter's commentary, chosen by app id, book number and chapter number.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.thaiholybible.repository.api_rep.commentrybible_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

/** The commentary of a chapter from the backend (the caller runs the Call). */
class commentrybible_viewmodel(application: Application) : AndroidViewModel(application) {
    private val rep = commentrybible_rep()

    /**
     * runBlocking holds the calling thread while the repository returns the Call; unlike the story
     * view models, the result is never null.
     */
    fun commentrybibledetails(appId: String, booknum: String, chapternum: String): Call<commentrybible> =
        runBlocking { rep.commentrybibledetails(appId, booknum, chapternum) }
}
