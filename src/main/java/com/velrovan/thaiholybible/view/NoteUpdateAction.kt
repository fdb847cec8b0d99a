/*
 * Saves edited note text for the verse held in the shared noteEntityObject and stamps it with the
 * current time in epoch milliseconds. It then hides the toast and shows an Android "Updated
 * Successfully" message.
 */
package com.velrovan.thaiholybible.view

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import java.util.Calendar

internal class NoteUpdateAction(
    private val noter: Note_viewModel,
    private val toast: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : (String) -> Unit {
    override fun invoke(note: String) {
        val bn = noteEntityObject?.booknum
        val cn = noteEntityObject?.chapternum
        val vn = noteEntityObject?.versenum
        val currentDate = Calendar.getInstance()

        // updateNote runs only when all three numbers are present. The text is trimmed first, so "
        // Amen\n" is stored as "Amen".
        bn?.let { bookNum ->
            cn?.let { chapterNum ->
                vn?.let { versionNum ->

                    noter.updateNote(
                        bookNum, chapterNum, versionNum, note.trim(),
                        currentDate.timeInMillis
                    )

                }
            }
        }

        toast.value = false

        Toast.makeText(mainActivity, "Updated Successfully", Toast.LENGTH_LONG).show()
    }
}
