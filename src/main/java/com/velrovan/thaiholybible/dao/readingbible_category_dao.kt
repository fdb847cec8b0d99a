/*
 * Stores the categories of reading plans with Room: inserted one by one, updated by key, listed
 * whole or by ids, and looked up for a title.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category

/** The categories of reading plans. */
@Dao
interface readingbible_category_dao {
    @Insert
    fun inserteverySingleData(entity: readingbible_category)

    @Update
    fun updateCategoryList(entity: readingbible_category)

    @Query("select * from readingbible_category")
    fun allreadingBibleCategory(): List<readingbible_category>

    /**
     * Null when no category has this id.
     */
    @Query("select categoryTitle from readingbible_category where categoryId = :categoryId")
    fun getcategoryTitle(categoryId: String): String?

    @Query("select * from readingbible_category where categoryId in (:ids)")
    fun getcurrentApidatas(ids: List<String>): List<readingbible_category>

    @Query("select exists(select 1 from readingbible_category where categoryId = :categoryId)")
    fun checkIfTheCategoryIsavailable(categoryId: String): Boolean
}
