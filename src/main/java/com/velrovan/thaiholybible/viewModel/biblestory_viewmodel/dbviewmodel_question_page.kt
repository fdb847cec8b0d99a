/*
 * Stores Bible-story questions and their categories in Room and tracks per question whether it is
 * a favourite or has been read. Questions are keyed by their question id string and grouped by
 * category id. The favourite and read updates add the current time, and selectfavorite and
 * selectmarkasread list the flagged questions.
 */
package com.velrovan.thaiholybible.viewModel.biblestory_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The Bible-story questions and categories kept on the device: favourites, read marks and the
 * questions of each category.
 */
class dbviewmodel_question_page(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).questionpageDao()

    fun insert(questionpage: questionpage) = dao.insert(questionpage)
    fun get_questionid(qid: String): List<questionpage> = dao.get_questionid(qid)
    fun displayquestionbyid(categoryId: String): List<questionpage> = dao.displayquestionbyid(categoryId)
    fun categoryIdIsHere(categoryId: String): Boolean = dao.categoryIdIsHere(categoryId)
    fun checkfav(qid: String): Boolean = dao.checkfav(qid)
    fun getFavoriteStatus(qid: String): Boolean = dao.getFavoriteStatus(qid)
    fun getMarkasReadStatus(qid: String): Boolean = dao.getMarkasReadStatus(qid)
    /**
     * Stamps the favourite change with the current wall-clock time in milliseconds.
     */
    fun get_favorite_update(favorite: Boolean, questionid: String) = dao.get_favorite_update(favorite, questionid, System.currentTimeMillis())
    fun get_markasread_update(markasread: Boolean, questionid: String) =
        dao.get_markasread_update(markasread, questionid, System.currentTimeMillis())
    /**
     * Overwrites the stored text and image fields of an existing question while leaving its
     * favourite and read flags alone.
     */
    fun get_update_question(questionId: String, name: String, image: String, description: String, shortDescription: String) =
        dao.get_update_question(questionId, name, image, description, shortDescription)
    fun selectfavorite(): List<questionpage> = dao.selectfavorite()
    fun selectmarkasread(): List<questionpage> = dao.selectmarkasread()
    /**
     * Stores the whole list of categories in a single dao call.
     */
    fun insertCategories(categories: List<category_table>) = dao.insertCategories(categories)
    fun allCategories(): List<category_table> = dao.allCategories()
}
