/*
 * Returns a lambda that passes each note string to NoteEventHandler.
 */
package com.velrovan.thaiholybible.view.home

private fun NoteAction(homeViewModel: homeViewmodel) = { note: String ->
    homeViewModel.NoteEventHandler(note)
}
