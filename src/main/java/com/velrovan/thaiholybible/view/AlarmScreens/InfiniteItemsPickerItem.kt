/*
 * Draws one row of a wheel picker inside a lazy list and treats the list as endless by wrapping
 * each row index onto the items. The row two below the first visible one counts as selected. It is
 * drawn opaque and larger, and its value is written into the shared currentValue state, which is
 * where the owner reads the selection from.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class InfiniteItemsPickerItem(
    private val items: List<String>,
    private val listState: LazyListState,
    private val currentValue: MutableState<String>,
    private val isDark: Boolean
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {

        // This wraps the unbounded lazy index onto the list: with 60 items, index 125 maps to item
        // 5. The items list must be non-empty, or the remainder divides by zero.
        val _index = index % items.size
        // The row two below the first visible one is the centered selection
        if (index == listState.firstVisibleItemIndex + 2) {
            // The write happens during composition, so the selection updates when the centered row
            // is recomposed.
            currentValue.value = items[_index]
        }

        Spacer(modifier = Modifier.height(6.dp))
        // Single characters are padded, so "7" shows as "07", and "60" shows as "00".
        Text(
            modifier = Modifier.alpha(if (index == listState.firstVisibleItemIndex + 2) 1f else 0.3f),
            text = if (items[_index].length == 1) "0${items[_index]}" else if (items[_index] == "60") "00" else items[_index],
            color = if (isDark) Color.White else Color.Black,
            fontSize = if (index == listState.firstVisibleItemIndex + 2) 29.sp else 20.sp,
            textAlign = TextAlign.Center, style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}
