package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList

// A state of a country.
data class Data(
    val id: String,
    val state: String
)
