/*
 * Copies one highlighted verse, picked by index from the list, as text: a header of book name,
 * one-based chapter and verse, then a blank line and the verse text. The book name and verse text
 * are read from shared references when invoked, and copying also sets the success alert text,
 * raises the toast flag and clears the ad state.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.adchanger

import kotlin.jvm.internal.Ref

internal class CopyHighlightedVerse(
    private val liveVerseColor: List<versecolorSaver>,
    private val index: Int,
    private val bookname: Ref.ObjectRef<String>,
    private val versecontent: Ref.ObjectRef<String>,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val itemobj = liveVerseColor[index]
        val contentBottom: String
        // App type 2 has no chapter numbers
        val chapterNo = if (utils.APPTYPE == 2) "" else (itemobj.chapternum + 1)
        // With chapternum 3 and versenum 9, the header reads "<book> 4 : 10".
        contentBottom =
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
