/*
 * Click handler that records the tapped book's list index, title and chapter count in shared
 * variables, then sets commonpopupvariable to the chapter-count popup value.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.theme_two_numberofchapterCount_popup

internal class MenuBookItemClick(private  val index:Int):Function0<Unit>{
    override fun invoke() {
        booknumber = index
        booktitle_toalerttop = readName[index].title

        no_of_chapter = readName[index].chapter_count
        commonpopupvariable.value = theme_two_numberofchapterCount_popup
    }
}
