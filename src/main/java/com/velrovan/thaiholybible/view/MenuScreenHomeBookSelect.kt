/*
 * Handles a tap on one entry of a book list, and implements Function0 so that an instance can be
 * passed wherever a no-argument callback is expected. When APPTYPE is 1, it records the tapped
 * book's list index, title and chapter count, then sets counter to true. Otherwise, it stores a
 * starting position in sharedHelper, launches two coroutines that call saveStartState and
 * navigateHomeAfterLoad, and raises the loader flag.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.chapternum
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.tts_currentverse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MenuScreenHomeBookSelect( private val index: Int,
    private val readName: List<Book>,
    private val counter: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val menuscreenToHomeLoader: MutableState<Boolean>,
    private val navController: NavHostController,) :Function0<Unit>{
    override fun invoke() {
        if (APPTYPE == 1) {
            // This stores the position within readName, not the book's book_num.
            booknumber = index
            booktitle_toalerttop = readName[index].title
            no_of_chapter = readName[index].chapter_count
            counter.value = true
        }
        else{

            // The verse and chapter are reset to 0, so the chosen book starts at its beginning.
            sharedHelper.putInt(mainActivity, tts_currentverse, 0)
            sharedHelper.getInt(mainActivity, tts_currentverse)


            sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)


            sharedHelper.putInt(mainActivity, chapternum, 0)

            sharedHelper.getInt(
                mainActivity,
                chapternum
            )

            // Here the book_num field is saved, not the list index, so the two branches record
            // different kinds of book number.
            sharedHelper.putInt(mainActivity, booknum_key, readName[index].book_num)

            sharedHelper.getInt(
                mainActivity,
                booknum_key
            )
            scope.launch {
                saveStartState() }
            scope.launch {
                navigateHomeAfterLoad(navController)
            }
            // launch returns at once, so this flag is set without waiting for either coroutine to
            // finish.
            menuscreenToHomeLoader.value = true
        }



    }
}
