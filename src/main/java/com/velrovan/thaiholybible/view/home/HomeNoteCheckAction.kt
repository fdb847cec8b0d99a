/*
 * Loads the note for the selected verse into the home view model, or an empty string when none
 * exists. The book, chapter and verse numbers come from shared state values.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel

class HomeNoteCheckAction(
    private val noteViewModel: Note_viewModel,
    private val homeViewModel: homeViewmodel
) : () -> Unit {
    override fun invoke() {
        // The existence check comes first, and getNote is called only when it returns true.
        if (noteViewModel.NoteChecker(
                utils.booknum.value.toInt(),
                chapernum.value.toInt(),
                verseIndex.value.toInt()
            )) {
            homeViewModel.NoteEventHandler(
                noteViewModel.getNote(
                    utils.booknum.value.toInt(),
                    chapernum.value.toInt(),
                    verseIndex.value.toInt()
                )
            )
        } else {
            // An empty string is passed when the verse has no note.
            homeViewModel.NoteEventHandler("")
        }
    }
}
