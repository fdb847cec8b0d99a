/*
 * The shape of the ad settings response: a result text and a list of records. Every field is a
 * String, including those named for durations and intervals, so readers must convert numbers
 * themselves.
 */
package com.velrovan.thaiholybible.model

data class adsManager(val result: String, val data: List<adsManagerData>)

data class adsManagerData(
    val auto_ads_load: String,
    val auto_ads_load_duration: String,
    val ad_app_type: String,
    val ad_rewards_id: String,
    val ad_banner_id: String,
    val ad_interstitial_id: String,
    val app_open_id: String,
    val multiple_medium_rectangle_id: String,
    val ad_meadium_rectangle_id: String,
    val multiple_banner_id: String,
    val multiple_interstitial_id: String,
    val multiple_native_advanced_id: String,
    val ad_native_advanced_id: String,
    val is_show_ads_biblereadingscreen: String,
    val biblereadingscreen_ads_verse_interval: String,
    val ad_native_advanced_video_id: String
)
