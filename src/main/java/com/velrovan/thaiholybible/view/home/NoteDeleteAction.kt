/*
 * Deletes the note stored for the selected book, chapter and verse. When a user id is saved, it
 * also asks the server to delete the note through DeleteDatasApi. Afterwards it puts the shared
 * popup into the noteUpdate state with the deleted message and recolours the note icon from a
 * fresh NoteChecker lookup.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel

internal data class NoteDeleteAction(val mainActivity: MainActivity, val notePopupEventHandler: (String) -> Unit, val noter: Note_viewModel, val showSnacBarShow: () -> Unit, val darkmode: Boolean): () -> Unit {
    override fun invoke() {
        /* removes the current note from the database. */
        notespopupText = mainActivity.resources.getString(R.string.note_deleted)
        adchanger.value = false
        notePopupEventHandler.invoke("")
        noter.deleteNote(
            utils.booknum.value,
            chapernum.value,
            verseIndex.value
        )
        val user = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
        // The server request is made only for a stored, non-empty user id; otherwise the deletion
        // stays local.
        if (user != null && user.isNotEmpty()) {
            DeleteDatasApi(mainActivity, 
                "3",
                utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                utils.booknum.value.toString(),
                chapernum.value.toString(),
                verseIndex.value.toString(),
                utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!,
                showSnacBarShow
            )
        }
        commonpopupvariable.value = utils.closeCommonPopup
        commonpopupvariable.value = utils.noteUpdate
        adView_BannerAds_popup = null
        // The note is checked again after the delete. The icon turns red if a note still exists
        // for the verse, otherwise white in dark mode and black in light mode.
        colorforNoteUpdateIcon = if (noter.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) Color.Red else {
            if(darkmode){
                Color.White
            }else{
                Color.Black
            }
        }
        notePopupEventHandler.invoke("")
    }
}
