package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList

// A country; the camelcase names serve as its id.
data class Data(
    val camelcaseEN: String,
    val camelcaseES: String,
    val countryName_EN: String,
    val countryName_ES: String
)
