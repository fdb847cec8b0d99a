/*
 * Defines one listed reading plan. A few getters add display values beside the stored fields.
 */
package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A plan as listed by the backend, kept for offline lists (LocalDataStatus 1: by days, 2: by category). */
@Entity(tableName = "readingPlan_planDetails")
data class readingPlan_planDetails(
    @PrimaryKey(autoGenerate = true) val readPlanPublicationId: Int = 0,
    val categoryId: String,
    val categoryName: String,
    val planDaysCount: String,
    val planDescription: String,
    val planId: String,
    val planImage: String,
    val planName: String,
    val planPublisherDetails: String,
    val planPublisherName: String,
    val planPublisherSiteLink: String,
    val LocalDataStatus: Int
) {
    /**
     * Returns categoryName unchanged on every read.
     */
    val categoryTitle get() = categoryName
    // the card's gradient behind the plan's picture
    val planIconGColor1 get() = "#3e54af"
    /**
     * Both gradient colours are constants, so every plan card gets the same gradient whatever its
     * category.
     */
    val planIconGColor2 get() = "#8fa0e8"
}
