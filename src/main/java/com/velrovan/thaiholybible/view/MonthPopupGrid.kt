/*
 * Fills a lazy grid with one cell per monthlist entry, each drawn by monthPopupItem. Cells have no
 * key and the default span, so they are identified by position. festivalYear2 becomes the state
 * that a selected card writes its year into.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * count follows monthlist.size, so adding or removing month names changes the cell count without
 * other edits.
 */
internal fun monthPopupGrid(
    festivalYear1: Int,
    currentYearFormat: SimpleDateFormat,
    now: Ref.LongRef,
    monthNumber: SimpleDateFormat,
    festivalYear2: MutableState<Int>,
    monthSupString: String?
): LazyGridScope.() -> Unit = {
    items(
        count = monthlist.size,
        key = null,
        span = null,
        itemContent = monthPopupItem(
            festivalYear1,
            currentYearFormat,
            now,
            monthNumber,
            festivalYear2,
            monthSupString
        )
    )
}
