/*
 * Click callback for one listed note: records its date in dater, then sets delete true.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import kotlin.jvm.internal.Ref

internal class SelectNoteForDelete(
    private val allValueGetter: Ref.ObjectRef<ArrayList<calendar_notes>>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // element is read at call time, so index must still fit the list then.
        dater = allValueGetter.element[index].date
        delete.value = true
    }
}
