/*
 * Builds the Retrofit calls for the nearby church search by name: cities matching a name within a
 * country, and churches matching a name within a city.
 */
package com.velrovan.thaiholybible.viewModel.nearbychutch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.getCity
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.repository.api_rep.nearbychurch_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The nearby church searches by name (SearchCityApi, SearchNameViceAPI): cities of a country, churches.
class citySearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is a public var holding the repository, so it can be replaced after construction.
     */
    var rep = nearbychurch_rep()

    /**
     * runBlocking only waits for the repository to hand back the Call, which may be null. Running
     * it and reading the reply are up to the caller.
     */
    fun getCitySearchVM(cityName: String, countryId: String): Call<getCity>? = runBlocking { rep.getCitySearch(cityName, countryId) }

    fun getSearchChurch(churchName: String, cityId: String): Call<nearby_long_lat_church>? = runBlocking { rep.getSearchChurch(churchName, cityId) }
}
