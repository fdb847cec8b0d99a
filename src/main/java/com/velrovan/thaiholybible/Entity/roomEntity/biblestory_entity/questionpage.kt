/*
 * Defines the stored form of one Bible-story question, with its favourite and read state and their
 * times.
 */
package com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A Bible-story question kept on the device: its text, its category and version, whether it is a
 * favourite or marked as read, and when.
 */
@Entity(tableName = "question_page")
data class questionpage(
    @PrimaryKey(autoGenerate = true) val Q_id: Int = 0,
    val question_id: String,
    val question_name: String,
    val question_image: String,
    val question_description: String,
    val question_short_description: String,
    var favorite: Boolean,
    val markasread: Boolean,
    val favoriteupdatetime: Long,
    val favoriteinserttime: Long,
    val history: Long,
    val isfavupdate: Boolean,
    val ismarkasreadupdate: Boolean,
    val markasreadupdatetime: Long,
    val category_id: String,
    val version: String
) {
    // the names the screens read
    val questionId: String get() = question_id
    /**
     * These getters have no backing field. Each read returns the current stored value, and none of
     * them is a constructor property.
     */
    val questionName: String get() = question_name
    val questionDescription: String get() = question_description
    /**
     * Returns the version string unchanged under the name the screens use.
     */
    val questionVersion: String get() = version
}
