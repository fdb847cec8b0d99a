/*
 * Works as a click callback that builds share text for the current verse and stores it in
 * contenttest, with bitmaptest cleared. The lookups run on the IO dispatcher, and
 * shareTextHandleReset then runs on the main dispatcher. expandedDelegate closes at once, before
 * the text is ready.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ShareTextAction(
    private val coroutineScope: CoroutineScope,
    private val textsharehandle: MutableState<Boolean>,
    private val verseviewmodels: verse_viewModel,
    private val BibleViewModels: BibleViewModel,
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            textsharehandle.value = false
            val verse = verseviewmodels.getverse(
                utils.booknum.value, chapernum.value, verseindex
            )
            val book_name = BibleViewModels.getBookname(utils.booknum.value)
            // When utils.APPTYPE is 2 the chapter is left blank. Otherwise the zero-based indices
            // get one added, so chapter index 2 and verse index 4 give "… 3 : 5".
            val chaperindex =
                if (utils.APPTYPE == 2) "" else chapernum.value + 1
            val versenum = verseindex + 1
            contenttest = "$verse \n $book_name $chaperindex : $versenum"
            bitmaptest = null
            withContext(Dispatchers.Main) {
                shareTextHandleReset(textsharehandle)
            }
        }
        expandedDelegate.value = false
    }
}
