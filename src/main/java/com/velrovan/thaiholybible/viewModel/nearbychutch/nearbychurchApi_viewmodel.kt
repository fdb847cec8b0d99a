/*
 * Builds the Retrofit calls behind the nearby church screens, following a country, state and city
 * path. It lists countries, then the states of a country and the cities of a state. Churches are
 * found either by all three ids or by longitude, latitude and a distance. Each method blocks only
 * until the repository returns the Call, and the request runs when the caller runs that Call.
 */
package com.velrovan.thaiholybible.viewModel.nearbychutch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList.cityList
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.countryListmodel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList.stateList
import com.velrovan.thaiholybible.repository.api_rep.nearbychurch_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The nearby church calls: countries, their states and cities, churches by place or location.
class nearbychurchApi_viewmodel(application: Application) : AndroidViewModel(application) {
    /**
     * This is a public var, so the repository can be swapped after the view model is built.
     */
    var rep = nearbychurch_rep()

    /**
     * This is the only method here whose Call cannot be null.
     */
    fun getCountryList(): Call<countryListmodel> = runBlocking { rep.getCountryList() }

    fun getstateListByCountry(countryId: String): Call<stateList>? = runBlocking { rep.getstateListByCountry(countryId) }

    /**
     * The parameter is a state id, passed as the repository's only argument.
     */
    fun getCityListByCountry(stateId: String): Call<cityList>? = runBlocking { rep.getCityListByCountry(stateId) }

    /**
     * All three ids are Strings, passed in country, state, city order.
     */
    fun getchurch_country_state_city(countryId: String, stateId: String, cityId: String): Call<nearby_long_lat_church>? =
        runBlocking { rep.getchurch_country_state_city(countryId, stateId, cityId) }

    /**
     * All three values are Strings, in the order longitude, latitude, km.
     */
    fun getchurchbyLong_lat(longitude: String, latitude: String, km: String): Call<nearby_long_lat_church>? =
        runBlocking { rep.getchurchbyLong_lat(longitude, latitude, km) }
}
