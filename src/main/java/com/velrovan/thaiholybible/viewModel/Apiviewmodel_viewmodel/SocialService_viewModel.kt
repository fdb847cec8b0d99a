package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.repository.api_rep.socialservice_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class SocialService_viewModel(application: Application) : AndroidViewModel(application) {
    var socialserviceRep_obj = socialservice_rep()

    fun checkLoginOrNot(id: String, token: String): Call<checkLogin> {
        return runBlocking { socialserviceRep_obj.checkLoginOrNot(id, token) }
    }
}
