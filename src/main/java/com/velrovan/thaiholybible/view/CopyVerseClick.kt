/*
 * Copies the verse at allBooksContent[index] to the clipboard as a block of title, chapter, verse
 * and text. It then sets the shared state that shows a copied-successfully toast and drops the
 * popup banner ad.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.ALERTCONTENT
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.CopyText

internal class CopyVerseClick(
    private val index: Int,
    private val mainActivity: MainActivity
) :
    () -> Unit {
    override fun invoke() {
        val bookTitle = readName.find { it.book_num == allBooksContent[index].book_num }?.title
        // Chapter and verse are stored zero-based, so chapter_num 2 and verse_num 4 print as
        // "Title 3 : 5". When APPTYPE is 2 the chapter is left blank.
        val chap: Any
        if (APPTYPE == 2) {
            chap = ""
        } else{
            chap = allBooksContent[index].chapter_num + 1
        }
        val ver = allBooksContent[index].verse_num + 1
        val content = allBooksContent[index].content
        val contentStr = "$bookTitle ${chap} : $ver\n\n$content"
        CopyText(mainActivity, contentStr)

        ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
        toastSearch.value = true
        adView_BannerAds_popup = null
        adchanger.value = false
    }
}
