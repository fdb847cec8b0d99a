/*
 * Saves the typed note for the current book, chapter and verse. A blank note only shows a toast.
 * If a note already exists it is updated with a new timestamp; otherwise a new NoteEntity is
 * inserted. When a user id is stored, the change also goes to the server: updateNoteApi for
 * updates and socialServiceAddDatatoApi for new notes. Both paths then set the saved or updated
 * message, move the popup state to noteUpdate, clear the popup banner ad and recolour the note
 * icon.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import java.util.Calendar

internal data class NoteSaveAction(val note: String, val mainActivity: MainActivity, val noter: Note_viewModel, val showSnacBarShow: () -> Unit, val darkmode: Boolean, val loginApis: LoginApis, val notePopupEventHandler: (String) -> Unit): () -> Unit {
    /* save button */
    override fun invoke() {
        // Whitespace-only input counts as empty, so "  " shows the prompt toast and nothing is
        // stored.
        if (note.isEmpty() || note.isBlank()) {
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.please_enter_something))
        } else {
            val c = Calendar.getInstance()
            // The entity is built from the current selection, the trimmed text, the current time
            // and the checkForInternet result. Only the insert branch uses it.
            val entity = NoteEntity(
                Id = 0,
                booknum = utils.booknum.value,
                chapternum = chapernum.value,
                versenum = verseIndex.value,
                note = note.trim(),
                timestamp = c.timeInMillis, checkForInternet(mainActivity)
            )
            // When NoteChecker finds a note for this verse, that note is overwritten in place
            // rather than inserted again.
            if (noter.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) {
                val calendar = Calendar.getInstance()
                /* check note table for update */
                noter.updateNote(
                    utils.booknum.value,
                    chapernum.value,
                    verseIndex.value,
                    note.trim(),
                    calendar.timeInMillis
                )
                val user = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
                if (user != null && user.isNotEmpty()) {
                    // This is sent only when a non-empty user id is stored, and it carries the
                    // same trimmed text as the local update.
                    updateNoteApi(mainActivity, 
                        utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                        utils.booknum.value.toString(),
                        chapernum.value.toString(),
                        verseIndex.value.toString(),
                        note.trim(),
                        utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!,
                        showSnacBarShow
                    )
                }
                notespopupText = mainActivity.resources.getString(R.string.notesupdated)
                commonpopupvariable.value = utils.closeCommonPopup
                adchanger.value = false
                commonpopupvariable.value = utils.noteUpdate
                adView_BannerAds_popup = null
                // The icon is red when NoteChecker finds a note for the verse; otherwise it is
                // white in dark mode and black in light mode.
                colorforNoteUpdateIcon = if (noter.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) Color.Red else {
                    if(darkmode){
                        Color.White
                    }else{
                        Color.Black
                    }
                }
            } else {
                notespopupText = mainActivity.resources.getString(R.string.notesaved)
                noter.InsertNote(entity)
                val user = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
                if (user != null && user.isNotEmpty()) {
                    // The trimmed note goes with the "3" argument, the device id, the platform
                    // string and the app name. The user id falls back to an empty string if it is
                    // missing.
                    loginApis.socialServiceAddDatatoApi(
                        mainActivity,
                        "3",
                        utils.GetDevice_UDID(mainActivity),
                        "android",
                        mainActivity.resources.getString(R.string.app_name),
                        entity.note,
                        "",
                        utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                        utils.booknum.value.toString(),
                        chapernum.value.toString(),
                        verseIndex.value.toString(),
                        utils.sharedHelper.getString(mainActivity, utils.USER_ID)?:"",
                        SnackBarShowRelay(showSnacBarShow)
                    )
                }
                commonpopupvariable.value = utils.closeCommonPopup
                adchanger.value = false
                notespopupText=mainActivity.resources.getString(R.string.notesaved)
                commonpopupvariable.value = utils.noteUpdate
                adView_BannerAds_popup = null
                colorforNoteUpdateIcon = if (noter.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) Color.Red else {
                    if(darkmode){
                        Color.White
                    }else{
                        Color.Black
                    }
                }
            }
        }
        // This runs after every branch, including the blank-note toast, and passes an empty string
        // to the popup handler.
        notePopupEventHandler.invoke("")
    }
}
