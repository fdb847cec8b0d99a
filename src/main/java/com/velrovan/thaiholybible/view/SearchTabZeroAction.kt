package com.velrovan.thaiholybible.view

/**
 * Selects search tab 0 and resets booknum_for_search. The loader turns on only when a search is
 * pending and the tab changes.
 */
object SearchTabZeroAction : Function0<Unit> {
    override fun invoke() {
        if (word.text.isNullOrEmpty() && searchByTopicCategoryId.value == -1) {

        } else if (tabIndex != 0) {
            loader.value = true
        }
        tabIndex = 0
        booknum_for_search = -1
    }
}
