/*
 * Deletes the library entry chosen in the current tab when invoked. It uses selectTab to pick a
 * local delete on the matching view model, and reads its target from shared values (mylibrary_*
 * numbers, libraryImageId, calendar note fields, flagNotes), which callers must set first. For
 * bookmarks, highlights and verse notes, a signed-in user also triggers DeleteDatasApi. That call
 * gets a type code, the stored GLOBAL_APP_VERSION_ID, the book, chapter and verse as strings, the
 * user id, and a completion callback bound to showSnacBar. Each call ends by closing the common
 * popup.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.DeleteDatasApi
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.utils.Companion.USER_ID
import com.velrovan.thaiholybible.view.utils.Companion.closeCommonPopup
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import com.velrovan.thaiholybible.viewModel.favourite_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel
import com.velrovan.thaiholybible.viewmodel.Videoviewable

/**
 * Implements () -> Unit so an instance can be passed directly wherever a no-argument click
 * callback is expected.
 */
class NewMyLibararyScreenDeleteAction(
    private val selectTab: MutableState<Int>,
    private val bookmarkObj: Bookmark_viewModel,
    private val mainActivity: MainActivity,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val noter: Note_viewModel,
    private val calendarNote: calendar_note_viewModel,
    private val favmodel: favourite_viewModel,
    private val favwall: wallpaperfavourite_viewmodel,
    private val viewmodelv: Videoviewable,
    private val showSnacBar: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Tab 4 and any value outside 0 to 6 match no branch, so nothing is deleted and only the
        // popup is closed.
        when (selectTab.value) {
            0 -> {
                bookmarkObj.deleteBookmark(
                    mylibrary_booknum,
                    mylibrary_chapternum,
                    mylibrary_versenum
                )
                // The local bookmark is already gone at this point, so a signed-out user with a
                // null or empty USER_ID gets a local-only delete.
                val userId = sharedHelper.getString(mainActivity, USER_ID)

                if (!userId.isNullOrEmpty()) {
                    // Bookmark deletions send type code "2"; the version id is read as a Long and
                    // sent as its decimal string.
                    DeleteDatasApi(
                        mainActivity,
                        "2",
                        sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                        mylibrary_booknum.toString(),
                        mylibrary_chapternum.toString(),
                        mylibrary_versenum.toString(),
                        sharedHelper.getString(mainActivity, USER_ID)!!,
                        BookmarkDeleteDone(showSnacBar)
                    )
                }
            }

            1 -> {
                vercolorChanger.onEvent(
                    HighLightEvent.DeleteHighLightColor(
                        mylibrary_booknum,
                        mylibrary_chapternum,
                        mylibrary_versenum
                    )
                )

                val userId = sharedHelper.getString(mainActivity, USER_ID)

                if (!userId.isNullOrEmpty()) {
                    // Highlight deletions use the same request shape as bookmarks, with code "4"
                    // and a highlight completion callback.
                    DeleteDatasApi(
                        mainActivity,
                        "4",
                        sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                        mylibrary_booknum.toString(),
                        mylibrary_chapternum.toString(),
                        mylibrary_versenum.toString(),
                        sharedHelper.getString(mainActivity, USER_ID)!!,
                        HighlightDeleteDone(showSnacBar)
                    )
                }
            }

            2 -> {
                // With flagNotes equal to 0 the verse note for the mylibrary_* position is removed
                // and, if signed in, sent with code "3".
                if (flagNotes == 0) {
                    noter.deleteNote(
                        mylibrary_booknum,
                        mylibrary_chapternum,
                        mylibrary_versenum
                    )
                    val userId = sharedHelper.getString(mainActivity, USER_ID)
                    if (!userId.isNullOrEmpty()) {
                        DeleteDatasApi(
                            mainActivity,
                            "3",
                            sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                            mylibrary_booknum.toString(),
                            mylibrary_chapternum.toString(),
                            mylibrary_versenum.toString(),
                            sharedHelper.getString(mainActivity, USER_ID)!!,
                            NoteDeleteDone(showSnacBar)
                        )
                    }
                } else {
                    // Any other flagNotes value deletes a calendar note by date, month and year,
                    // with no remote request.
                    calendarNote.delete_note(
                        calendar_note_date,
                        calendar_note_month,
                        calendar_note_year
                    )
                }
                commonpopupvariable.value = closeCommonPopup
            }

            3 -> {
                // Tabs 3, 5 and 6 delete by libraryImageId from the favourites, wallpaper
                // favourites and video models; a null or empty id deletes nothing.
                if (!libraryImageId.isNullOrEmpty()) {
                    favmodel.deleteimage(libraryImageId!!)
                }
            }

            5 -> {
                if (!libraryImageId.isNullOrEmpty()) {
                    favwall.deleteimage(libraryImageId!!)
                }
            }

            6 -> {
                if (!libraryImageId.isNullOrEmpty()) {
                    viewmodelv.deletevideo(libraryImageId!!)
                }
            }
        }
        // Runs after every branch, so the popup closes even when nothing was deleted.
        commonpopupvariable.value = closeCommonPopup
    }
}
