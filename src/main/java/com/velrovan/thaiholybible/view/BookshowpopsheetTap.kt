/*
 * Click handler for one entry in the book list. In one branch it writes the chosen book's number,
 * title and chapter count into shared fields and sets a flag. In the other it stores a reset
 * reading position and the book's number in shared preferences, then launches a delayed return to
 * the home screen. The book list and coroutine scope come through reference holders and are read
 * at tap time, not at construction.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.counter

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BookshowpopsheetTap(private val index: Int, private val readName: Ref.ObjectRef<List<Book>>, private val mainActivity: MainActivity, private val scope: Ref.ObjectRef<CoroutineScope>, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // App type 1 selects the book in place; other types store it and return to the home screen
        if (utils.APPTYPE == 1) {
            booknumber = index
            booktitle_toalerttop = readName.element[index].title
            no_of_chapter = readName.element[index].chapter_count
            // Set after the three book fields, so anything reacting to the flag sees the new
            // book's values.
            counter.value = true
        }
        else {
            // The stored verse and chapter are set to 0 before the new book number is written.
            utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
            utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
            utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
            utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
            utils.sharedHelper.getInt(mainActivity, utils.chapternum)
            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, readName.element[index].book_num)
            utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
            // Navigation runs in the held scope, so this returns at once and the half-second wait
            // happens afterwards.
            scope.element.launch { BookshowpopsheetNavigateBack(navController) }
        }
    }
}
