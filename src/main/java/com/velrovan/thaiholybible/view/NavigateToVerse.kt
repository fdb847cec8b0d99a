/*
 * Waits half a second, then opens the home screen at the verse stored at allBooksContent[index].
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NavigateToVerse(private val navController: NavHostController, private val index: Int) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            NavigateDelay500().invoke()
        }
        // Book, chapter and verse are passed as stored, without the +1 used for display. A book
        // with no match in readName passes the text "null" as its title.
        navigateToHomeScreen(
            navController,
            allBooksContent[index].book_num.toString(),
            allBooksContent[index].chapter_num.toString(),
            readName.find { it.book_num == allBooksContent[index].book_num }?.title.toString(),
            allBooksContent[index].verse_num.toString()
        )
    }
}
