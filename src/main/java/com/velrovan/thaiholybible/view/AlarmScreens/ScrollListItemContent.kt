/*
 * Draws one row of a scrolling number picker as Compose Text, scaled and coloured by distance from
 * the centred slot. The value comes from items by index, but its position comes from list via
 * indexOf. indexOf returns the first match, so a repeated value is always placed at its first
 * occurrence.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class ScrollListItemContent(
    private val items: MutableList<Int>,
    private val state: LazyListState,
    private val list: MutableList<Int>,
    private val theme: Color
) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        if (item != 0) {
            // Single digits get a leading zero: 5 becomes "05", 12 stays "12".
            val newitem =
                if (item.toString().length == 1) "0" + item.toString() else item.toString()

            // The item two places below the first visible one is the selected, centred entry
            val transitionSpec = if (state.firstVisibleItemIndex + 2 == list.indexOf(item)) {
                // With firstVisibleItemIndex 3, the value at list index 5 is centred and drawn at
                // 30sp.
                30
            } else if (state.firstVisibleItemIndex + 1 == list.indexOf(item) ||
                state.firstVisibleItemIndex - 1 == list.indexOf(item)
            ) {
                // Entries at firstVisibleItemIndex plus or minus one use 25sp.
                25
            } else {
                // All other entries use 20sp.
                20
            }

            Text(
                text = newitem,
                color = if (state.firstVisibleItemIndex + 2 == list.indexOf(item)) {
                    theme
                } else {
                    // Only the centred entry takes the theme colour.
                    Color(android.graphics.Color.parseColor("#E6E6E6"))
                },
                fontSize = transitionSpec.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            // Zero renders as a single space, giving a blank padding row.
            Text(text = if (item.toString().length == 1) " " else "${item}")
        }
    }
}
