/*
 * Accepts new text only when it is at most 400 characters; a longer edit, such as a large paste,
 * is dropped whole rather than cut, so the old text stays.
 */
package com.velrovan.thaiholybible.view.versecomment

import androidx.compose.runtime.MutableState

internal class CommentTextLimiter(private val commenttext: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <=400) {
            commenttext.value = value
        }
    }
}
