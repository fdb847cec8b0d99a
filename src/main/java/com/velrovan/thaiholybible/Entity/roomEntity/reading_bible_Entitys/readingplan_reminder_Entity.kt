package com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One day's reminder of a reading plan: its alarm rings at remindertimestamp; id is the alarm's
 * and the notification's request code. It travels to the receivers as the "task_info" extra.
 */
@Entity(tableName = "readingplan_reminder")
data class readingplan_reminder_Entity(
    @PrimaryKey val id: Int,
    val planid: String,
    val planName: String,
    val planDescription: String,
    val planday: String,
    val plandayCount: String,
    val remindertimestamp: Long?,
    var status: Boolean,
    val categoryId: String,
    val categoryTitle: String,
    val planDaysCount: String,
    val planImage: String,
    val planPublisherDetails: String,
    val planPublisherName: String,
    val planPublisherSiteLink: String
) : Serializable
