/*
 * Prepares the custom share screen for the highlighted verse at index. It places the full share
 * text, the verse text alone and the header alone in shared variables, clears any earlier bitmap,
 * then opens the share view.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver

import kotlin.jvm.internal.Ref

private class ShareHighlightedVerse(
    private val liveVerseColor: List<versecolorSaver>,
    private val index: Int,
    private val bookname: Ref.ObjectRef<String?>,
    private val versecontent: Ref.ObjectRef<String?>
) : Function0<Unit> {
    override fun invoke() {
        val itemobj = liveVerseColor[index]
        val chapterVerse = bookname.element +
                " " + (if (utils.APPTYPE == 2) "" else (itemobj.chapternum + 1)) +
                " : " + (itemobj.versenum + 1) + "\n\n" +
                versecontent.element
        // The stored verse text changes only when the reference is non-null; otherwise the earlier
        // value stays.
        versecontent.element?.let { customeShareVerse = it }
        customeShareBookDetails = bookname.element +
                " " + (if (utils.APPTYPE == 2) "" else (itemobj.chapternum + 1)) +
                " : " + (itemobj.versenum + 1)
        bitmaptest = null
        contenttest = chapterVerse
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
