/*
 * Switches to search tab 2 and clears the book filter. The loader shows only when entering the tab
 * from another one with a query or a topic selected.
 */
package com.velrovan.thaiholybible.view

internal object SearchTabClick : () -> Unit {
    override fun invoke() {
        if (((!word.text.isNullOrEmpty() || searchByTopicCategoryId.value != -1))
            && tabIndex != 2
        ) {
            loader.value =  true
        }
        tabIndex = 2
        booknum_for_search = -1
    }
}
