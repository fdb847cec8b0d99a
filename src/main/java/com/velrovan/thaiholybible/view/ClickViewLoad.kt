/*
 * Rebuilds templist, the list the book picker shows, for the current tab and recomputes
 * overAllcontent_size, the word-match total that updateClickViewCount shows on the all-books
 * entry. temptabIndex remembers the last tab built, so calls for an unchanged tab do nothing. Each
 * branch sets bookValueGettingLoader true before rebuilding and false afterwards, and
 * ClickViewLazyContent switches its display on that flag.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

// Tab 0 lists every book, tab 1 the first 39 books, tab 2 the books after them.
internal fun clickViewLoad(
    allbookvalue: Book,
    mainActivity: MainActivity,
    bookValueGettingLoader: MutableState<Boolean>
) {
    if (tabIndex != temptabIndex) {
        when (tabIndex) {
            0 -> {
                bookValueGettingLoader.value = true
                if (templist.isNotEmpty()) {
                    templist.clear()
                }
                // In every branch the all-books entry goes first, ahead of the books.
                templist.add(allbookvalue)

                val deque = listofBookSearch.map {
                    Book(
                        it.book_num,
                        it.title,
                        0,
                        it.chapter_count
                    )
                }
                templist.addAll(listofBookSearch)
                temptabIndex = 0
                val content_size_value =
                    collectionofverse.filter { it.content.contains(word.text, ignoreCase = true) }
                // An empty word matches every verse, since contains of an empty string is true.
                overAllcontent_size = content_size_value.size
                bookValueGettingLoader.value = false
            }
            1 -> {
                bookValueGettingLoader.value = true
                // Needs at least 39 books; slice(0..38) then takes indexes 0 to 38, for example 39
                // of 66 books.
                if (listofBookSearch.isNotEmpty() && 39 - 1 < listofBookSearch.size) {
                    if (templist.isNotEmpty()) {
                        templist.clear()
                    }
                    templist.add(allbookvalue)
                    val deque = listofBookSearch.slice(0..38)
                    templist.addAll(deque)
                } else {
                    // With fewer than 39 books the list holds only the all-books entry, and a
                    // toast reports the failure.
                    if (templist.isNotEmpty()) {
                        templist.clear()
                    }
                    templist.add(allbookvalue)
                    val deque = listofBookSearch.slice(0..listofBookSearch.size - 1)
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.something_went_wrong)
                    )
                }

                val content_size_value = collectionofverse.filter {
                    // Verse book_num is zero-based here, so 0 to 38 are the first 39 books.
                    it.book_num <= 39 - 1 && it.content.contains(
                        word.text,
                        ignoreCase = true
                    )
                }
                overAllcontent_size = content_size_value.size
                temptabIndex = 1
                bookValueGettingLoader.value = false
            }
            2 -> {
                bookValueGettingLoader.value = true
                if (templist.isNotEmpty()) {
                    templist.clear()
                }
                templist.add(allbookvalue)
                // Takes index 39 to the end, for example 27 books out of 66. With 39 or fewer
                // books the range is empty, and so is the slice.
                val deque = listofBookSearch.slice(39..listofBookSearch.size - 1)
                templist.addAll(deque)
                temptabIndex = 2
                val content_size_value = collectionofverse.filter {
                    // With 66 books this counts verses whose book_num is 39 to 66.
                    it.book_num >= 39 && it.book_num <= listofBookSearch.size && it.content.contains(
                        word.text,
                        ignoreCase = true
                    )
                }
                overAllcontent_size = content_size_value.size
                bookValueGettingLoader.value = false
            }
        }
    }
}
