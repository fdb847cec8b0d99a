package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A survey the app has shown: when it was last offered, whether it was submitted (1) and how
 * often it was skipped.
 */
@Entity(tableName = "survay_table")
data class survaytable(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "survayid") val survayid: Long,
    val lastSurvayDate: Long,
    @ColumnInfo(name = "submit") val submitted: Int,
    val skipCount: Int
)
