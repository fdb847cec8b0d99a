/*
 * Fills the emoji popup's lazy grid with one card per drawable in emojiUi, each showing that
 * emoji's image. Tapping an image writes its index into the shared selectEmpoji state. That write
 * recomposes the grid so the matching card gets the pale tint. The choice is committed only when
 * EmojiConfirmAction copies selectEmpoji into selectEmojiIndex.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class EmojiPopupGridContent(private val selectEmpoji: MutableState<Int>) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        val emojiList = emojiUi
        // Span, key and contentType are all null, so items are identified by position. Reordering
        // emojiUi changes which emoji a stored index points to.
        lazyVerticalGrid.items(
            count = emojiList.size,
            span = null,
            key = null,
            contentType = { index: Int -> null },
            itemContent = { index: Int ->
                Card(backgroundColor = if (index == selectEmpoji.value) Color(0xFFF4F4FF) else Color.Transparent,
                    elevation = 0.dp) {
                    Image(
                        painter = painterResource(emojiList[index]),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(10.dp)
                            .size(65.dp)
                            .noRippleClickable_(true) { selectEmpoji.value = index })
                }
            }
        )
    }

}
