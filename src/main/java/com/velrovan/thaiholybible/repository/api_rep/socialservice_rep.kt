package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class socialservice_rep {
    suspend fun checkLoginOrNot(id: String, token: String): Call<checkLogin> =
        Api.audioinstance().checkLoginOrNot(id, token)
}
