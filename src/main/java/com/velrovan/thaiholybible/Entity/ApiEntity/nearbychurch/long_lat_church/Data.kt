package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church

/**
 * One church of a nearby or search list, with its members and gallery.
 */
data class Data(
    val id: String,
    val chruch_name: String,
    val chruch_type: String,
    val chruch_address: String,
    val chruch_landmark: String,
    val chruch_description: String,
    val chruch_short_description: String,
    val church_url: String,
    val phone_number: String,
    val landline_number: String,
    val distance: String,
    val latitude: String,
    val longitude: String,
    val members_list: List<Members>,
    val bulk_images: List<BulkImage>,
    val bulk_videos: List<BulkVideo>,
    // "1": one time for every day (opening_time - closing_time); "2": a time a day (timing_list);
    // else every day from morning (opening_time_s - _e) and evening (closing_time_s - _e) times
    val daySelection: String,
    val opening_time: String,
    val closing_time: String,
    val opening_time_s: String,
    val opening_time_e: String,
    val closing_time_s: String,
    val closing_time_e: String,
    val timing_list: List<Time>,
    // the street (ChurchStreetText)
    val street_name: String = ""
)

data class BulkImage(val image_file_url: String)

data class BulkVideo(val video_thumb_image: String, val video_file_url: String)
