/*
 * Acts as a click handler that prepares a highlighted verse for the custom share screen. It builds
 * "title chapter : verse", plus the verse text after a blank line, writes the parts into shared
 * globals and opens the screen by setting customShare.targetState.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import kotlin.jvm.internal.Ref

class HighLightedVerseShareAction(
    val LiveverseColor: List<versecolorSaver>,
    val index: Int,
    val bookname: Ref.ObjectRef<String>,
    val versecontent: Ref.ObjectRef<String>,
) : () -> Unit
{
    override fun invoke()
    {
        val book = LiveverseColor[index]
        val shareText = "${bookname.element} ${if (utils.APPTYPE == 2) "" else book.chapternum + 1} : ${book.versenum + 1}\n\n${versecontent.element}"

        // When the verse text is null, customeShareVerse keeps whatever the previous share left
        // there.
        if (versecontent.element != null) customeShareVerse = versecontent.element
        customeShareBookDetails =
            "${bookname.element} ${if (utils.APPTYPE == 2) "" else book.chapternum + 1} : ${book.versenum + 1}"
        // Clearing the bitmap makes the share screen use contenttest instead of an image.
        bitmaptest = null
        contenttest = shareText
        customShare.targetState = true
        adView_CollapsibleBannerAds_CustomShare = null
    }
}
