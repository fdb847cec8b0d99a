package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church

// A list of churches (nearby, by country/state/city, or by name).
data class nearby_long_lat_church(
    val result: String,
    val data: List<Data>
)
