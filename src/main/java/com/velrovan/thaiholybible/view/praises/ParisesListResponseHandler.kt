/*
 * Function object that takes a praises API response and, on an IO coroutine, looks up each entry's
 * verse text and book name through the two view models. It keeps only entries where both lookups
 * succeeded and publishes that list to pariseslist on the main thread. apiLoader is set back to
 * false after publishing, at once on empty data, or in the catch block.
 */
package com.velrovan.thaiholybible.view.praises

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory.pariseslist
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParisesListResponseHandler(
    private val scope: CoroutineScope,
    private val pariseslist: MutableState<List<ParisesDetailsClass>>,
    private val verseviewmodels: verse_viewModel,
    private val bookViewModel: BibleViewModel,
    private val apiLoader: MutableState<Boolean>
) : (pariseslist) -> Unit {
    override fun invoke(it: pariseslist) {
        try {
            val listl = it.data
            
            if (!listl.isNullOrEmpty()) {
                scope.launch(Dispatchers.IO) {
                    val mappedList = listl.map { item ->
                        val isBookNumberDigit = TextUtils.isDigitsOnly(item.book_number)
                        // Each flag is chained on the one before, so the verse is looked up only
                        // when all three numbers are digit strings. For example, book "1", chapter
                        // "3", verse "16a" fails the check, and that entry keeps an empty verse.
                        val isChapterNumberDigit = isBookNumberDigit && TextUtils.isDigitsOnly(item.chapter_number)
                        val isVerseNumberDigit = isChapterNumberDigit && TextUtils.isDigitsOnly(item.verse_number)
                        
                        var verse = ""
                        var bname = ""
                        
                        // The emptiness checks are needed because TextUtils.isDigitsOnly returns
                        // true for an empty string.
                        if (!item.book_number.isNullOrEmpty() && !item.chapter_number.isNullOrEmpty() && !item.verse_number.isNullOrEmpty() && isBookNumberDigit && isChapterNumberDigit && isVerseNumberDigit) {
                            try {
                                // If the lookup throws or returns null, verse stays empty.
                                verse = verseviewmodels.getverse(item.book_number.toInt(), item.chapter_number.toInt(), item.verse_number.toInt()) ?: ""
                            } catch (e: Exception) {
                            }
                        }
                        
                        try {
                            if (!item.book_number.isNullOrEmpty() && TextUtils.isDigitsOnly(item.book_number)) {
                                bname = bookViewModel.getBookname(item.book_number.toInt()) ?: ""
                            }
                        } catch (e: Exception) {
                        }
                        
                        ParisesDetailsClass(item.book_number, item.chapter_number, item.id, item.praise_image, item.praises_name, item.verse_number, verse, bname, item.praise_image)
                    }
                    
                    // Entries whose verse or book name stayed empty are dropped here.
                    val filteredList = mappedList.filter { paris ->
                        !paris.verse.isNullOrEmpty() && !paris.bookName.isNullOrEmpty()
                    }
                    
                    // The Compose state and the loader flag are written back on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        pariseslist.value = filteredList
                        setApiLoader(apiLoader, false)
                    }
                }
            } else {
                pariseslist.value = emptyList()
                setApiLoader(apiLoader, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setApiLoader(apiLoader, false)
        }
    }
}
