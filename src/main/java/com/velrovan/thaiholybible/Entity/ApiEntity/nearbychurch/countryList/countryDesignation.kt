package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList

// A choice of CountryResult's country menu (utils.country_array): a country, or "CURRENT LOCATION".
data class countryDesignation(val id: Int, val name: String, val code: String, val flag: String)
