/*
 * Renders one row of a scrollable picker list as centered text. It reads the shared LazyListState
 * on every composition, so the row two below the first visible item is drawn large and opaque
 * while the others are smaller and dimmed. The text color is white when isDark is set and black
 * otherwise.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class CustomTimePickerItem(
    private val items: List<String>,
    private val listState: LazyListState,
    private val isDark: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only the row two below the first visible one is fully opaque; every other row is dimmed to 30%.
        val alpha = if (listState.firstVisibleItemIndex + 2 == index) 1f else 0.3f
        // Uses the same test as alpha: with firstVisibleItemIndex 4, only index 6 gets 29.sp and
        // every other row gets 20.sp.
        val fontSize = if (listState.firstVisibleItemIndex + 2 == index) 29.sp else 20.sp
        // index must be a valid position in items or the lookup throws.
        Text(text = items[index],
            modifier = Modifier.alpha(alpha),
            color = if (isDark) Color.White else Color.Black,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1)
    }
}
