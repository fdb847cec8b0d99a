/*
 * Builds clipboard text for the highlighted verse at index: the book name, then chapter and verse
 * shifted from zero-based to one-based, a blank line, then the verse text. Both strings come from
 * nullable shared references read at the moment of invoking.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.adchanger

import kotlin.jvm.internal.Ref

private class CopyHighlightedVerseFromMenu(
    private val liveVerseColor: List<versecolorSaver>,
    private val index: Int,
    private val bookname: Ref.ObjectRef<String?>,
    private val versecontent: Ref.ObjectRef<String?>,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val itemobj = liveVerseColor[index]
        // App type 2 has no chapter numbers
        val chapterNo = if (utils.APPTYPE == 2) "" else (itemobj.chapternum + 1)
        // A null or empty book name becomes an empty string, so the header then starts with a
        // single space; chapternum 0 and versenum 0 give " 1 : 1".
        val contentBottom =
            (if (!bookname.element.isNullOrEmpty()) bookname.element.toString() else "") + " " +
                    chapterNo + " : " + (itemobj.versenum + 1) + "\n\n" +
                    versecontent.element.toString()
        utils.ALERTCONTENT = mainActivity.getResources()
            .getString(R.string.label_copied_successfully)
        adchanger.value = false
        toast.value = true
        adView_BannerAds_popup = null
        utils.CopyText(mainActivity, contentBottom)
    }
}
