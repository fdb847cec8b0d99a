/*
 * Opens the verse held in the share state. It records the chapter in utils and saves the book and
 * chapter numbers through sharedHelper. In a coroutine it then shows the loader, waits half a
 * second and navigates to the home screen with book, chapter, name and verse.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SaveVerseAndNavigateAction(
    private val mainActivity: MainActivity,
    private val coroutineScope: CoroutineScope,
    private val shareVerseComponet: MutableState<ShareContentProvide>,
    private val loaderController: Function1<Boolean, Unit>,
    private val navController: NavHostController,
) : Function0<Unit> {

    override fun invoke() {
        utils.libearyChapterNo =
            shareVerseState(shareVerseComponet).chapter_number.toInt()
        // Book and chapter are saved before the coroutine starts, so they are stored even if the
        // scope is cancelled before navigation.
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key,
            shareVerseState(shareVerseComponet).book_number.toInt())
        utils.sharedHelper.putInt(mainActivity, utils.chapternum,
            shareVerseState(shareVerseComponet).chapter_number.toInt())
        // The coroutine sets the loader to true but never sets it back to false.
        coroutineScope.launch {
            loaderController(true)
            // Wait 500 ms on the IO dispatcher while the loader is shown
            withContext(Dispatchers.IO) {
                delay(500)
            }
            // The share state is read again after the delay, so a change made during those 500 ms
            // reaches navigation but not the saved values. Each number is passed through toInt()
            // and then toString().
            navigateToHomeScreen(navController,
                shareVerseState(shareVerseComponet).book_number.toInt().toString(),
                shareVerseState(shareVerseComponet).chapter_number.toInt().toString(),
                shareVerseState(shareVerseComponet).bookName.toString(),
                shareVerseState(shareVerseComponet).verse_number.toInt().toString())
        }
    }
}
