package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Navigates to the home screen after a delay of 500 milliseconds, using the specified navController and verseDetails.
 *
 * @param navController The navController to use for navigation.
 * @param verseDetails The model representing the verse to navigate to.
 * @param bookname The name of the book passed on to the home screen.
 */
internal suspend fun navigateToHomeScreenAfterDelay(
    navController: NavHostController, verseDetails: verse,bookname: String?
) {
    // The wait runs on IO, but navigation happens after withContext returns, back on the caller's
    // dispatcher.
    withContext(Dispatchers.IO) {
        delay(500)
    }
    // Book, chapter and verse numbers are shifted down by one, so verse 1 of chapter 3 of book 2
    // is sent as "1", "2", "0".
    navigateToHomeScreen(
        navController,
        (verseDetails.book_num - 1).toString(),
        (verseDetails.chapter_num - 1).toString(),
        bookname.toString(),
        (verseDetails.verse_num - 1).toString()
    )
}
