/*
 * Menu action that, inside a coroutine, hides the verse details, stores the verse from
 * shareVerseContent into contenttest, clears bitmaptest and opens the share view, then closes the
 * menu.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.home.sharebottomimages

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareVerseMenuItem(
    private val coroutineScope: CoroutineScope,
    private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val textShareHandle: Ref.ObjectRef<MutableState<Boolean>>,
    private val shareVerseComponent: MutableState<ShareContentProvide>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            verseDetails.element.targetState = false
            // The handle is set false here and back to true after the content is updated, within
            // one launch.
            textShareHandle.element.value = false
            contenttest = shareVerseContent(shareVerseComponent).verse
            // Clears any bitmap stored by an earlier image capture before the share view is
            // opened.
            bitmaptest = null
            customShare.targetState = true
            textShareHandle.element.value = true
            sharebottomimages.value = false
        }
        // Runs at once; the launched coroutine body may still execute after it.
        setExpanded(expanded, false)
    }

}
