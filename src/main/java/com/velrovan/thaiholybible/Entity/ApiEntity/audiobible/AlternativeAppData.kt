package com.velrovan.thaiholybible.Entity.ApiEntity.audiobible

// the app offered instead when this one is blocked
data class AlternativeAppData(
    val app_link: String,
    val app_logo: String,
    val app_name: String,
    val cancel_button: String,
    val short_description: String
)
