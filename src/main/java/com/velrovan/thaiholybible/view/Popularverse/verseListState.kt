/*
 * Holds the popular verse screen's shared data: the cached backend response and the flag that
 * starts a new fetch. It also defines a verse model whose lower-case getters alias its fields, and
 * the list state with its LoadingState.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.popularverseModelClass

// The verses of the open popular verse category, as the backend sent them.
var popularverseresponse: popularverseModelClass? = null

// Set when a category is opened, so the verse screen loads its verses afresh.
var popularapiinitial: Boolean = true

enum class LoadingState { COMMONLOAD, STOP }

/** One popular verse with its text and book name (numbers 0-based). */
data class versedetail(
    val verse: String,
    val BookName: String,
    val BookNumber: Int,
    val Chapter: Int,
    val verse_number: Int,
    val verse_image: String,
) {
    /**
     * These are plain getters, not constructor properties, so they take no part in equals, copy or
     * componentN.
     */
    val bookname get() = BookName
    val booknum get() = BookNumber
    val chapternum get() = Chapter
    val versenum get() = verse_number
    val img get() = verse_image
}

/** The verse list of the popular verse screen: the verses loaded so far and where the next page starts. */
data class verseListState(
    val isLoading: LoadingState = LoadingState.COMMONLOAD,
    val verseList: List<versedetail> = emptyList(),
    val errorMessage: String = "",
    val endIndex: Int = 0,
    val maxSize: Int = 0,
) {
    val data get() = verseList
}

// No verse is selected any more.
fun State<verseListState>.clearClickedVerse(clickedIndex: MutableState<Int>) {
    // -1 matches the screen's starting index, which the popup reads as no verse.
    clickedIndex.value = -1
}
