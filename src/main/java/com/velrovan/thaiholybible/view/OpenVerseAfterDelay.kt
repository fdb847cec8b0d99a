/*
 * Suspends for 500 ms on Dispatchers.IO, then navigates to the home screen for the given verse.
 * These are the steps OpenVerseAction launches, but no preferences are written, and callers must
 * run it inside a coroutine.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun openVerseAfterDelay(
    navController: NavHostController,
    verseItem: verse
) {
    withContext(Dispatchers.IO) {
        delay(500)
    }
    var bookName: String? = verseItem.let { verse ->
        readName.firstOrNull { it.book_num == verse.book_num }?.title
    }
    // Values are converted with toString rather than !!, so a null book or chapter is passed as
    // "null" instead of throwing.
    navigateToHomeScreen(
        navController,
        verseItem.book_num.toString(),
        verseItem.chapter_num.toString(),
        bookName.toString(),
        verseItem.verse_num.toString()
    )
}
