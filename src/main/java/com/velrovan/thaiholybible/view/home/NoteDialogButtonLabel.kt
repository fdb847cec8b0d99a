/*
 * Renders the text of the note dialog's action button inside a Row. It shows the update string
 * when NoteChecker finds a note for the current book, chapter and verse, and the save string
 * otherwise.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel

internal data class NoteDialogButtonLabel(val noter: Note_viewModel, val mainActivity: MainActivity) {
    @Composable
    fun RowScope.invoke() {
        // The label is chosen each time this composable runs, so it follows the current book,
        // chapter and verse values.
        Text(
            text = if (noter.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) {
                mainActivity.resources.getString(R.string.dialog_update)
            } else {
                mainActivity.resources.getString(R.string.save)
            },
            color = Color.White,
            fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
