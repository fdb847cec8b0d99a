/*
 * Selects search tab 1 and resets booknum_for_search. The loader turns on only when a search is
 * pending and the tab changes.
 */
package com.velrovan.thaiholybible.view

object SearchTabOneAction : Function0<Unit> {
    override fun invoke() {
        if (word.text.isNullOrEmpty() && searchByTopicCategoryId.value == -1) {

        } else if (tabIndex != 1) {
            loader.value = true
        }
        tabIndex = 1
        booknum_for_search = -1
    }
}
