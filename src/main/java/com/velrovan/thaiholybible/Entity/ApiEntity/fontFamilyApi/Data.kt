package com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi

/** One downloadable font: its name (also its file's name on the device) and its file's address. */
data class Data(
    val font_name: String,
    val font_file: String
)
