package com.velrovan.thaiholybible.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A home banner as the backend sends it and as bannerDao keeps it in home_table; the DAO finds a
 * banner by its backend id under the column thumb_nail_id.
 */
@Entity(tableName = "home_table")
data class homebannerData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "thumb_nail_id") val banner_id: String,
    val banner_name: String,
    val banner_type: String,
    val banner_image_url: String,
    val promotion_web_url: String,
    val video_url: String,
    val festivel_name: String,
    val festivel_date: String,
    val festivel_web_url: String?,
    val is_active: String,
    val banner_date_is_available: String,
    val is_accesible_date: Long,
    val is_subscription: String,
    val isthumnail_enable: String,
    val is_login: String,
    val will_end_after: Long
)
