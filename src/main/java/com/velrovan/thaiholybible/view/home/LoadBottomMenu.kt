/*
 * Fills the verse action popup menu. After a half-second pause it publishes a loading state with
 * no items, then replaces it with the finished list of seven actions.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlinx.coroutines.delay

suspend fun loadBottomMenu(mainActivity: MainActivity) {
    delay(500)
    // Until the final value below replaces it, observers see loading = true with an empty list.
    _listofbottompopup.value = BottomMenuList(
        loading = true,
        menuList =  emptyList<bottompopup>(),
        showError = false
    )

    // The published list keeps this order: share, copy, bookmark, notes, editor, comment, compare.
    // Labels are read from string resources, so they follow the app's current locale.
    val list = listOf(
        bottompopup(
            R.drawable.share,
            mainActivity.resources.getString(R.string.label_share)
        ),
        bottompopup(
            R.drawable.n_copy,
            mainActivity.resources.getString(R.string.label_copy)
        ),
        bottompopup(
            R.drawable.n_bookmark,
            mainActivity.resources.getString(R.string.bookmark)
        ),
        bottompopup(
            R.drawable.n_notes,
            mainActivity.resources.getString(R.string.notes)
        ),
        bottompopup(
            R.drawable.n_verseeditor,
            mainActivity.resources.getString(R.string.editor)
        ),
        bottompopup(
            R.drawable.comment,
            mainActivity.resources.getString(R.string.verse_comment)
        ),
        bottompopup(
            R.drawable.n_versecompare,
            mainActivity.resources.getString(R.string.versecompare)
        )
    )

    _listofbottompopup.value = BottomMenuList(loading = false, menuList = list, showError = false)
}
