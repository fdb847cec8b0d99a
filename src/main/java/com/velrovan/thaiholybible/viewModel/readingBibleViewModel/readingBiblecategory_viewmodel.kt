/*
 * Holds the reading plan categories. It lists them all, gives a title by id, returns the rows of
 * given ids, checks presence, inserts and updates.
 */
package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingbible_category

// The plan categories (readingbible_category_dao).
class readingBiblecategory_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).readingbibleCategoryDao()

    /**
     * The query runs again on every read.
     */
    val allreadingBibleCategory: List<readingbible_category> get() = dao.allreadingBibleCategory()
    /**
     * The result is nullable, so a category with no stored title gives null.
     */
    fun getcategoryTitle(categoryId: String): String? = dao.getcategoryTitle(categoryId)
    fun getcurrentApidatas(ids: List<String>): List<readingbible_category> = dao.getcurrentApidatas(ids)
    /**
     * A true result lets the caller choose updateCategoryList instead of inserteverySingleData.
     */
    fun checkIfTheCategoryIsavailable(categoryId: String): Boolean = dao.checkIfTheCategoryIsavailable(categoryId)
    fun inserteverySingleData(category: readingbible_category) = dao.inserteverySingleData(category)
    fun updateCategoryList(category: readingbible_category) = dao.updateCategoryList(category)
}
