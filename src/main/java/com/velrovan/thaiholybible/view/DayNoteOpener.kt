/*
 * Click handler for one calendar day cell. It raises the shared alert flag and converts the cell
 * index to a day number, so with daystartwith 3, index 4 gives day 3. It then loads that day's
 * note and title into shared state, or blanks both when no note exists or the theme value is 8.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import kotlin.jvm.internal.Ref

class DayNoteOpener(
    private val index: Int,
    private val calendar_note: Ref.ObjectRef<calendar_note_viewModel>,
    private val festival_year: MutableState<Int>,
) : (() -> Unit) {
    override fun invoke() {
        alert_displayer.value = true
        // grid cell index to day of month
        dater = index - daystartwith+2
        if(utils.APPTHEME==8){
            updateNoteOrAddNoteView=0
            calendar_noter.value=""
            calendar_title.value=""
        }else{
            // check_note is called first so that getnote and gettitle run only for a day, month
            // and year that have a note.
            if(calendar_note.element.check_note(dater,month,festival_year.value)){
                calendar_noter.value=calendar_note.element.getnote(dater,month,festival_year.value)
                calendar_title.value=calendar_note.element.gettitle(dater,month,festival_year.value)
            }
            else {
                calendar_noter.value=""
                calendar_title.value=""
            }
        }
    }
}
