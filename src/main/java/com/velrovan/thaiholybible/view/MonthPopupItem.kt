/*
 * Draws one month cell. The grid position becomes the month index, and a tap handler is built for
 * it. Everything is handed to monthCard together with the display values and the current time from
 * the shared LongRef.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * now.element is read at composition, so later writes to the ref appear only when the cell
 * recomposes.
 */
internal fun monthPopupItem(
    festivalYear1: Int,
    currentYearFormat: SimpleDateFormat,
    now: Ref.LongRef,
    monthNumber: SimpleDateFormat,
    festivalYear2: MutableState<Int>,
    monthSupString: String?
): @Composable LazyGridItemScope.(Int) -> Unit = {
    val index = it
    val onSelect = remember(index, festivalYear2) {
        // The handler is remembered per index and state object, so recompositions reuse one lambda
        // until either changes.
        monthCardSelectAction(index, festivalYear2)
    }
    monthCard(
        festivalYear1,
        currentYearFormat,
        now.element,
        index,
        monthNumber,
        onSelect,
        monthSupString
    )
}
