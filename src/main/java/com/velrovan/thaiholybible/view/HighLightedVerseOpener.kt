/*
 * Acts as a click handler that opens a highlighted verse in the reader. On invoke it raises the
 * loading flag, then launches a coroutine that waits 500 ms on the IO dispatcher and navigates to
 * the home screen with book, chapter, title and verse passed as strings. The shared-preference
 * writes and utils.libearyChapterNo follow the launch call, so they run before the delayed
 * navigation.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HighLightedVerseOpener(
    val LiveverseColor: List<versecolorSaver>,
    val index: Int,
    val LoadIssueHanlder_mylibrary: MutableState<Boolean>,
      val scope :  CoroutineScope,
      val mainActivity : MainActivity,
      val navController : NavHostController,
    val bookname: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke()
    {
        val book = LiveverseColor[index]
        // The flag is set before the delay so the UI can show loading; nothing in this class sets
        // it back to false.
        LoadIssueHanlder_mylibrary.value=true
        scope.launch{
            withContext(Dispatchers.IO) {
                delay(500)
            }
            // When the title lookup found nothing, bookname.element.toString() passes the text
            // "null".
            navController.navigateToHomeScreen(book.booknum.toString(), book.chapternum.toString(), bookname.element.toString(), book.versenum.toString())
        }

        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book.booknum)
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, book.chapternum)
        utils.libearyChapterNo = book.chapternum
    }
}
