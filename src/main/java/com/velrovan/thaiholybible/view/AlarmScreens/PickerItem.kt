/*
 * Draws one picker row whose size and colour depend on the row's offset from the first visible row
 * of the shared list state. Each row writes its measured height into itemHeightPixels, so the
 * caller learns the row height. Labels come from getItem. One-character labels get a leading zero,
 * and "60" shows as "00".
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

private class PickerItem(
    private val theme: Color,
    private val itemHeightPixels: MutableState<Int>,
    private val textModifier: Modifier,
    private val items: List<String>,
    private val listState: LazyListState

) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int){

        // Each derivedStateOf reads firstVisibleItemIndex. With a first visible index of 10, row
        // 12 gets 50sp and the theme colour, rows 9 and 11 get 27sp, and every other row gets 20sp
        // in light grey.
        Text(
            text = if (getItem(items, index).length == 1) "0${getItem(items, index)}"
            else if (getItem(items, index) == "60") "00" else getItem(items, index),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = if(remember { derivedStateOf {  listState.firstVisibleItemIndex }}.value + 2 == index) 50.sp
                  else if(remember { derivedStateOf { listState.firstVisibleItemIndex }}.value + 1 == index || remember { derivedStateOf { listState.firstVisibleItemIndex }}.value - 1 == index) 27.sp
               else 20.sp,
            modifier = Modifier
                .onSizeChanged { itemHeightPixels.value = it.height }
                .then(textModifier),
            color = if(remember { derivedStateOf {  listState.firstVisibleItemIndex }}.value + 2 == index) theme
            else Color(android.graphics.Color.parseColor("#E6E6E6")),
        )
    }
}
