/*
 * Stores Bible-story questions and their categories with Room. Questions are inserted whole with
 * REPLACE, and their text fields are updated by question_id. The favourite and mark-as-read flags
 * are each changed together with an update flag and a time, and that time orders the favourite and
 * read lists newest first. Categories are inserted in a batch and listed by position.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage

/**
 * The Bible-story questions and categories kept on the device.
 */
@Dao
interface questionpage_dao {
    /**
     * REPLACE swaps the whole row, favorite and markasread included. get_update_question changes
     * only the text and keeps both flags.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(questionpage: questionpage)

    /**
     * Returns a list, which is empty when no question has this id.
     */
    @Query("select * from question_page where question_id = :qid")
    fun get_questionid(qid: String): List<questionpage>

    /**
     * One category's questions in Q_id order.
     */
    @Query("select * from question_page where category_id = :categoryId order by Q_id")
    fun displayquestionbyid(categoryId: String): List<questionpage>

    @Query("select exists(select * from question_page where category_id = :categoryId)")
    fun categoryIdIsHere(categoryId: String): Boolean

    /**
     * True whenever the question row exists, whether it is a favourite or not.
     */
    @Query("select exists(select * from question_page where question_id = :qid)")
    fun checkfav(qid: String): Boolean

    @Query("select exists(select * from question_page where question_id = :qid and favorite = 1)")
    fun getFavoriteStatus(qid: String): Boolean

    @Query("select exists(select * from question_page where question_id = :qid and markasread = 1)")
    fun getMarkasReadStatus(qid: String): Boolean

    /**
     * Sets isfavupdate to 1 whether fav is true or false, and stamps the time that orders
     * selectfavorite.
     */
    @Query("update question_page set favorite = :fav, isfavupdate = 1, favoriteupdatetime = :time where question_id = :qid")
    fun get_favorite_update(fav: Boolean, qid: String, time: Long)

    /**
     * Sets ismarkasreadupdate to 1 on every call, read or unread, and stamps the time that orders
     * selectmarkasread.
     */
    @Query("update question_page set markasread = :markasread, ismarkasreadupdate = 1, markasreadupdatetime = :time where question_id = :questionid")
    fun get_markasread_update(markasread: Boolean, questionid: String, time: Long)

    /**
     * Changes only the four text columns, so a question's favourite and read state survive a
     * content refresh.
     */
    @Query("update question_page set question_name = :name, question_image = :image, question_description = :description, question_short_description = :shortDescription where question_id = :questionId")
    fun get_update_question(questionId: String, name: String, image: String, description: String, shortDescription: String)

    @Query("select * from question_page where favorite = 1 order by favoriteupdatetime desc")
    fun selectfavorite(): List<questionpage>

    @Query("select * from question_page where markasread = 1 order by markasreadupdatetime desc")
    fun selectmarkasread(): List<questionpage>

    /**
     * REPLACE overwrites categories with the same key, so a whole fetched list can be inserted
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategories(categories: List<category_table>)

    @Query("select * from category_table order by position")
    fun allCategories(): List<category_table>
}
