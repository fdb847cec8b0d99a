/*
 * Builds the Call that lists the downloadable fonts for a package and a language.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.thaiholybible.repository.api_rep.fontfamily_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

/** The downloadable fonts from the backend (the caller runs the Call). */
class fontFamiyApiViewmodel(application: Application) : AndroidViewModel(application) {
    private val rep = fontfamily_rep()

    /**
     * Forwards both arguments to the repository method fontfamily; the thread waits in runBlocking
     * until the Call comes back.
     */
    fun fontfamilyApiViewmodel(packageName: String, languageCode: String): Call<fontFamilyApi> =
        runBlocking { rep.fontfamily(packageName, languageCode) }
}
