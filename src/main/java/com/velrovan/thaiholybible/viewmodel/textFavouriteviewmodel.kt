/*
 * Adds, looks up, lists and removes favourite text quotes through textfavouriteDao, one DAO call
 * per method. It also gives the icon drawn after a quote's reference.
 */
package com.velrovan.thaiholybible.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The favourite text quotes. */
class textFavouriteviewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).textfavouriteDao()

    fun insertimages(textfavourite: textfavourite) = dao.insertimage(textfavourite)

    /**
     * True when checkfavertext finds a stored quote with this id, which a screen can use to show
     * the favourite state.
     */
    fun checkfavimage(quotesId: String): Boolean = dao.checkfavertext(quotesId)

    /**
     * Reads the whole table again, so a list taken after a delete no longer holds that quote.
     */
    fun AlltextAfterDelete(): List<textfavourite> = dao.ALLAfterDeletetext()

    /**
     * Makes the same DAO call as deletetext, so both remove by the quote's text id.
     */
    fun deleteimage(textId: String) = dao.deletefavtext(textId)

    fun deletetext(text_id: String) = dao.deletefavtext(text_id)

    // The icon drawn after a quote's reference: the app has no picture for each book, so every
    // reference gets the book icon.
    fun getbook_image(book: String): Int = R.drawable.book_icon_search
}
