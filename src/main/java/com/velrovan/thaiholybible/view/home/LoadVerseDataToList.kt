/*
 * Appends every verse from the model to the shared versevalues list, without clearing it first.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.viewModel.verse_viewModel

suspend fun loadVerseDataToList(
    model: verse_viewModel
) {
    versevalues.addAll(model.overAllListOfverse())
}
