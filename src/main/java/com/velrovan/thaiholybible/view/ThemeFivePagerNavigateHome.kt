/*
 * Waits half a second, then opens the home screen at the book, chapter and verse of the entry at
 * index in allBooksContent.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ThemeFivePagerNavigateHome(
    navController: NavHostController,
    index: Int,
) {
    // Only the wait runs on Dispatchers.IO; navigation resumes in the caller's context.
    withContext(Dispatchers.IO) {
    ThemeFivePagerHalfSecondDelay()
}

val bookNumText = allBooksContent[index].book_num.toString()
val chapterNumText = allBooksContent[index].chapter_num.toString()
val bookName = readName.firstOrNull { it.book_num == allBooksContent[index].book_num }
// Chapter and verse are passed zero-based as stored; a book with no readName entry sends the text
// "null".
navigateToHomeScreen(
    navController,
    bookNumText,
    chapterNumText,
    bookName?.title.toString(),
    allBooksContent[index].verse_num.toString(),
)
}
