package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import kotlin.jvm.internal.Ref.ObjectRef

// Selects the note's date and raises the delete flag
class CalendarDeleteAction(private val allvaluegetter:ObjectRef<ArrayList<calendar_notes>>, private val index:Int):()->Unit{
    override fun invoke() {
        // Reads the shared list at call time, so later list changes affect which date is taken.
        dater=allvaluegetter.element[index].date
        // Set after the date so observers of the flag see the date already chosen.
        delete.value=true
    }

}
