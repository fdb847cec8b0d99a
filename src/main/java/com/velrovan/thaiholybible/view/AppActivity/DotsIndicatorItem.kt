/*
 * Draws one dot of a page indicator inside a lazy list item. The dot is a circle in the selected
 * colour, sized by utils.size10, when its index matches the selected index. Otherwise it is a
 * circle in the unselected colour sized by utils.size8. A horizontal gap follows every dot except
 * the last.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

@Composable
internal fun LazyItemScope.DotsIndicatorItem(
    index: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    totalDots: Int,
) {
    if (index == selectedIndex) {
        Box(
            modifier = Modifier
                .size(utils.size10.dp)
                .clip(CircleShape)
                .background(selectedColor)
        )
    } else {
        Box(
            modifier = Modifier
                .size(utils.size8.dp)
                .clip(CircleShape)
                .background(unSelectedColor)
        )
    }
    // The gap sits only between dots. With totalDots = 3, indexes 0 and 1 get a Spacer and index 2
    // does not, so the row ends flush with its last dot.
    if (index != totalDots - 1) {
        Spacer(Modifier.padding(horizontal = 4.dp))
    }
}
