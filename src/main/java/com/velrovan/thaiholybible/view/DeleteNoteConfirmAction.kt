/*
 * Deletes the note for one book, chapter and verse through the note view model, then closes the
 * shared popup, serving as a no-argument click callback.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.viewModel.Note_viewModel

class DeleteNoteConfirmAction (private val noter : Note_viewModel,private val booknum  : Int,
                               private  val  chapternum  : Int,
                               private val  versenum : Int
):()->Unit {
    override fun invoke() {
        noter.deleteNote(booknum,chapternum,versenum)
        // The popup closes only after the delete call returns.
        commonpopupvariable.value = utils.closeCommonPopup
    }

}
