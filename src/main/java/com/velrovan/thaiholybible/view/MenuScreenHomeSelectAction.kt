/*
 * Stores the tapped book's index, title and chapter count in shared variables, then sets counter
 * to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.Book

class MenuScreenHomeSelectAction(private val index: Int, private val  readName: List<Book>, private val counter: MutableState<Boolean>) :()-> Unit{
  override fun invoke() {
   // readName[index] throws if index is out of range, and counter is set only after all three
   // values are stored.
   booknumber = index
    booktitle_toalerttop = readName[index].title
    no_of_chapter = readName[index].chapter_count
    counter.value = true

  }

}
