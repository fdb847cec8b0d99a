/*
 * Ties a book, chapter and verse number to a highlight colour string.
 */
package com.velrovan.thaiholybible.view.home

data class highlighterclass(
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val highlightColor: String
)
