/*
 * A lambda that switches the shared reading screen state to the book list.
 */
package com.velrovan.thaiholybible.view.home

val showBookList = {
    readingScreenState = ReadingScreenDataState.BOOKLIST
}
