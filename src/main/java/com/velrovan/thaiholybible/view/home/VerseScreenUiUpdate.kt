/*
 * Verse screen snapshot of a loading flag, verse rows and GroupModel titles; the defaults mean not
 * loading, with both lists empty.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.GroupModel

data class VerseScreenUiUpdate(
    val loading: Boolean = false,
    val verseList: List<verse> = emptyList(),
    val chapterTitleName: List<GroupModel> = emptyList()
)
