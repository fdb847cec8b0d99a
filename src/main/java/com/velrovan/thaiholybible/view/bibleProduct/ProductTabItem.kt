/*
 * Draws one category tab as a pill-shaped card whose background and text colors animate over 700
 * ms toward selected or unselected values. The chosen values depend on whether the shared pager
 * state holds this item's category id. A click passes the category id and index to the caller
 * without a ripple, and text and padding grow when isTab is true.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable

@Composable
fun ProductTabItem(
    scope: LazyItemScope,
    i: Int,
    data: List<Data>,
    theme_color: Color,
    onClickCategory: (id: Int, index: Int) -> Unit,
    isTab: Boolean
) {
    // A selected tab fades its text to white and the others to grey, using tween's default easing.
    val textcolor: Color by
    animateColorAsState(
        targetValue = if (pagerState.value == data[i].category_id) Color.White else Color(
            0xff717171
        ),
        animationSpec = tween(
            durationMillis = 700
        ),
        finishedListener = null
    )
    // The background uses linear easing, so over the same 700 ms it can drift out of step with the
    // text fade.
    val ite_color: Color by
    animateColorAsState(
        targetValue = if (pagerState.value == data[i].category_id) theme_color else Color(
            0xffe0e0e0
        ),
        animationSpec = tween(
            durationMillis = 700,
            easing = LinearEasing
        ),
        finishedListener = null
    )
    val elevation: Dp = 0.dp
    val color: Color = ite_color
    val modifier: Modifier = Modifier
        .padding(
            horizontal = 10.dp,
            vertical = 0.dp
        )
        .noRippleClickable {
            // This reports data[i]'s id read at click time plus the position i, so i must be a
            // valid index into data.
            onClickCategory(data[i].category_id, i)
        }
    val shape = CircleShape
    val backgroundColor: Color = color
    // contentColorFor derives a content color from the animated background, though the Text below
    // sets its own color.
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
        border = null,
        elevation = elevation,
        content = {
            val text: String = data[i].category_name
            val color: Color = textcolor
            val fontSize: TextUnit =
                if (isTab) {
                    // Tab layouts get the larger size of 20 with 14 dp vertical padding, and the
                    // others get 17 with 10 dp.
                    20.nonScaledSp
                } else {
                    17.nonScaledSp
                }
            val fontFamily: FontFamily? = null
            val fontWeight: FontWeight? =
                if (pagerState.value == data[i].category_id) {
                    // The selected tab also gets the heaviest weight, alongside its color.
                    FontWeight.ExtraBold
                } else {
                    FontWeight.Normal
                }
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = 42.dp,
                    vertical = if (isTab) {
                        14.dp
                    } else {
                        10.dp
                    }
                ),
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily,
                fontWeight = fontWeight
            )
        }
    )
}
