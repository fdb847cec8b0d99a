/*
 * Callback that copies the chosen book's index, title and chapter count into package-level
 * variables, then sets counter.value to true.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.view.home.counter

class BookSelectAction(
    private val index: Int,
    private val readName: List<Book>
) : () -> Unit {
    override fun invoke() {
        booknumber = index
        booktitle_toalerttop = readName.get(index).title
        no_of_chapter = readName.get(index).chapter_count
        counter.value = true
    }
}
