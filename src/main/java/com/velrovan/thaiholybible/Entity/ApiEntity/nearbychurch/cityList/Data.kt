package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList

// A city of a state.
data class Data(
    val id: String,
    val city: String
)
