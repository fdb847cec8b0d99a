/*
 * Renders one festival row in a lazy list. When it composes, it reads the festival list and the
 * current date from their shared references and passes them to the card composable, together with
 * a click action bound to the same row index.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass
import com.velrovan.thaiholybible.MainActivity
import java.util.Date
import kotlin.jvm.internal.Ref

internal class CalendarFestivalItem(
    private val allvaluegetter_festival: Ref.ObjectRef<ArrayList<newFestivalStorageClass>>,
    private val currentdtae: Ref.ObjectRef<Date>,
    private val istab: Boolean,
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The reference itself, not its current list, goes to OpenFestivalAction, so a click reads
        // whatever list the reference holds when it fires.
        mobile_view_festival_content_Card(
            index,
            allvaluegetter_festival.element,
            currentdtae.element,
            formatter12,
            OpenFestivalAction(
                allvaluegetter_festival,
                index,
                mainActivity
            ),
            istab,
            isDark
        )
    }
}
