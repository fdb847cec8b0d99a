package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.category.popularversecategorModelClass
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

/** The backend's prayer wall and popular verse calls (only the popular verse categories here). */
class prayerVM(application: Application) : AndroidViewModel(application) {
    fun popular_verse_category(appid: String, search: String): Call<popularversecategorModelClass>? =
        Api.audioinstance().popular_verse_category(appid, search)
}
