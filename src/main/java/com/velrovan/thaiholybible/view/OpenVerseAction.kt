/*
 * Opens a verse on the home screen. Invoking it saves the book and chapter through
 * utils.sharedHelper and sets utils.libearyChapterNo. It then launches a coroutine in the caller's
 * scope that waits 500 ms, looks up the book title in readName, and navigates with the book,
 * chapter, title and verse as strings.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenVerseAction(
    private val activity: MainActivity,
    private val verseItem: verse,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        utils.sharedHelper.putBoolean(activity, "onetimeshowhomescreen", true)
        // book_num and chapter_num are forced non-null, so a verse lacking either throws
        // NullPointerException before anything is launched.
        utils.sharedHelper.putInt(
            activity,
            utils.booknum_key,
            verseItem.book_num!!
        )
        utils.sharedHelper.putInt(
            activity,
            utils.chapternum,
            verseItem.chapter_num!!
        )
        utils.libearyChapterNo = verseItem.chapter_num!!
        scope.launch {
            withContext(Dispatchers.IO) {
                // Only the delay runs on Dispatchers.IO; once withContext returns, the lookup and
                // navigation resume on the scope's own dispatcher.
                delay(500)
            }
            var bookName: String? = verseItem.let { verse ->
                readName.firstOrNull { it.book_num == verse.book_num }?.title
            }
            // Chapter and verse are passed unchanged, without the +1 used for display, and a
            // missing title arrives as the string "null".
            navigateToHomeScreen(
                navController,
                verseItem.book_num.toString(),
                verseItem.chapter_num.toString(),
                bookName.toString(),
                verseItem.verse_num.toString()
            )
        }
    }
}
