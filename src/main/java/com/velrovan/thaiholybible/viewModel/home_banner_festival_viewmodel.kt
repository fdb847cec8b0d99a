package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.repository.api_rep.homebanner_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class home_banner_festival_viewmodel(application: Application) : AndroidViewModel(application) {
    var homebannerRep_obj = homebanner_rep()

    fun gethomebannerApi(packageName: String, lang: String): Call<homebanner> {
        return runBlocking { homebannerRep_obj.gethomebannerApi(packageName, lang) }
    }
}
