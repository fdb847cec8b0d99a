package com.velrovan.thaiholybible.viewModel

import com.velrovan.thaiholybible.Entity.roomEntity.Book

/**
 * What BibleViewModel.BibleBookEvents is asked for.
 */
enum class BibleBookEvent { BookList, BookNameByBookNumber, GetChapterCountByBookNumber }

/**
 * The answer to a BibleBookEvent: only the field the event asks for is set; it stays null when the
 * book number names no book.
 */
data class BookListEventReturnType(
    val bookDetailList: List<Book>? = null,
    val bookName: String? = null,
    val chapterCount: Int? = null
)
