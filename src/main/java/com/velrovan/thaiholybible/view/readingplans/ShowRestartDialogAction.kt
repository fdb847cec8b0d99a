/*
 * Shows the restart dialog by setting the shared flag to true, and copies the timestamp of the
 * plan row at index into the package-level timestamp variable.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import kotlin.jvm.internal.Ref

class ShowRestartDialogAction(
    private val opendialogue: Ref.ObjectRef<MutableState<Boolean>>,
    private val getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        opendialogue.element.value = true
        timestamp = getAllplan.element[index].timestamp
    }
}
