/*
 * Builds the church finder requests on Api.audioinstance(): country, state and city lists, city
 * search, church search, and lookups either by location or by country, state and city. Each method
 * returns an unsent Retrofit Call, and every id travels as a string.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.getCity
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList.cityList
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.countryListmodel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList.stateList
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class nearbychurch_rep {
    suspend fun getCountryList(): Call<countryListmodel> = Api.audioinstance().getCountryList()

    suspend fun getstateListByCountry(countryId: String): Call<stateList> = Api.audioinstance().getstateListByCountry(countryId)

    /**
     * Takes a state id, not a country id, and forwards it unchanged.
     */
    suspend fun getCityListByCountry(stateId: String): Call<cityList> = Api.audioinstance().getCityListByCountry(stateId)

    suspend fun getchurch_country_state_city(countryId: String, stateId: String, cityId: String): Call<nearby_long_lat_church> =
        Api.audioinstance().getchurch_country_state_city(countryId, stateId, cityId)

    /**
     * Longitude comes before latitude, and the km radius is a string. Swapping the coordinates
     * still compiles.
     */
    suspend fun getchurchbyLong_lat(longitude: String, latitude: String, km: String): Call<nearby_long_lat_church> =
        Api.audioinstance().getchurchbyLong_lat(longitude, latitude, km)

    /**
     * Limits the city name search to a country id.
     */
    suspend fun getCitySearch(cityName: String, countryId: String): Call<getCity> = Api.audioinstance().getCitySearch(cityName, countryId)

    suspend fun getSearchChurch(churchName: String, cityId: String): Call<nearby_long_lat_church> =
        Api.audioinstance().getSearchChurch(churchName, cityId)
}
