package com.velrovan.thaiholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chapter marked as read.
 */
@Entity(tableName = "mark_table")
data class MarkAsReadEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val booknumber: Int,
    val chapternumber: Int,
    val q_value: Boolean
)
