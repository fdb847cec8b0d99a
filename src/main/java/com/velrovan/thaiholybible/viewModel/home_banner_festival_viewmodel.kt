/*
 * Supplies home banners from two sources: a Retrofit call to the banner service, built by a
 * repository, and the banner rows kept in the app database. Stored banners are read by
 * subscription and verse, optionally narrowed by time and banner id. checkBannerId lets a caller
 * pick insertbanner or updatebanner for each banner.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.model.homebannerData
import com.velrovan.thaiholybible.repository.api_rep.homebanner_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

class home_banner_festival_viewmodel(application: Application) : AndroidViewModel(application) {
    /**
     * This is a public var, so the repository can be swapped after the view model is built.
     */
    var homebannerRep_obj = homebanner_rep()

    /**
     * runBlocking holds the calling thread only until the repository hands back the Call. Sending
     * the request and reading the reply happen when the caller runs that Call.
     */
    fun gethomebannerApi(packageName: String, lang: String): Call<homebanner> {
        return runBlocking { homebannerRep_obj.gethomebannerApi(packageName, lang) }
    }

    // The banners kept from the last call (home_table), as the theme-four menu reads them.
    private val banners = bibleDatabase.getInstance(application).bannerDao()

    /**
     * Both values are passed straight into the DAO query, so the same filter pair is used for
     * lists and for single banners.
     */
    fun displayAllBaners(subcription: String, verse: String): List<homebannerData> = banners.displayAllBaners(subcription, verse)

    fun displaySingleBaner(timeInMillis: Long, subcription: String, verse: String, bannerId: String): homebannerData =
        banners.displaySingleBaner(timeInMillis, subcription, verse, bannerId)

    /**
     * Checking first avoids asking getSingleBannerId for a missing row, because that method
     * promises a non-null homebannerData.
     */
    fun checkBannerId(bannerId: String): Boolean = banners.checkBannerId(bannerId)

    fun getSingleBannerId(bannerId: String): homebannerData = banners.getSingleBannerId(bannerId)

    fun updatebanner(banner: homebannerData) = banners.updatebanner(banner)

    fun insertbanner(banner: homebannerData) = banners.insertBanner(banner)
}
