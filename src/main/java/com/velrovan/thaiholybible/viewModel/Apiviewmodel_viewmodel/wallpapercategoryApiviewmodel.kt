/*
 * Gives the UI wallpaper-category requests by delegating each one to a single wallpaper repository
 * held for the ViewModel's lifetime. Each repository call runs inside runBlocking, and the Call it
 * returns is passed back unchanged.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.repository.api_rep.wallpaper_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class wallpapercategoryApiviewmodel(application: Application) : AndroidViewModel(application) {
    var wallpaperRep_obj = wallpaper_rep()

    fun getWallpaperCategorys(appid: String): Call<imagecatapp> {
        return runBlocking { wallpaperRep_obj.wallpaperCategoryrep(appid) }
    }
    fun listofwallpapersformcategory(categoryid:String): Call<imagecatergories> {
        return runBlocking { wallpaperRep_obj.listofwallpapersformcategory(categoryid) }
    }
    /**
     * Returns the same imagecatergories type as the category listing, but through a separate
     * repository method.
     */
    fun verseeditorApicall(categoryid:String): Call<imagecatergories> {
        return runBlocking { wallpaperRep_obj.verseeditorApicall(categoryid) }
    }
}
