/*
 * Runs when a book is picked: it closes the menu, shows the loader during an active word or topic
 * search, and records the chosen book number.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.Book

internal class ClickViewExpandAction(private val expanded: MutableState<Boolean>,private val item: Book):()->Unit {

    override fun invoke() {
        expanded.value = false
        if (word.text.isNotEmpty() || searchByTopicCategoryId.value != -1) loader.value = true
        booknum_for_search = item.book_num
    }

}
