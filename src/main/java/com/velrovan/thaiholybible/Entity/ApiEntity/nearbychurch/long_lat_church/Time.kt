package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church

// The hours of one day of a church's week; is_closed "0" = open that day.
data class Time(
    val day_name: String,
    val day_number: String,
    val e_end: String,
    val e_start: String,
    val is_closed: String,
    val m_end: String,
    val m_start: String
)
