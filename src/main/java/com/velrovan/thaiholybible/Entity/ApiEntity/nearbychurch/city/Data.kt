package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city

// A city found by name search.
data class Data(
    val city_id: String,
    val city_name: String
)
