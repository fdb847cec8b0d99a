/*
 * Renders one row of a lazy font list: the font name, then a trailing marker that shows download
 * progress, a download icon if the font is not yet present, a filled circle for the selected font,
 * or an empty outlined circle otherwise. A click on the row goes to FontDownloadClick, which gets
 * this item, the alert, selected-font and font-family states, and the row's downloading flag. The
 * marker recomposes when that handler changes any of those states. The download flag is remembered
 * by the row's position in composition, not by the font item.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.noRippleClickable

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

internal class FontFamilyItemContent(
    private val fontFamilyList: Ref.ObjectRef<List<Data>>,
    private val mainActivity: MainActivity,
    private val alert: MutableState<Boolean>,
    private val selectedFont: MutableState<String>,
    private val fontFamilyType: MutableState<FontFamily>,
    private val fontColor: Color,
    private val isDark: Boolean,
    private val themeColor: Color
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Download progress flag of this row, shared with the click handler
        val downloading = Ref.ObjectRef<MutableState<Boolean>>()
        // The ObjectRef wrapper is rebuilt on every recomposition, but remember hands back the
        // same state object each time, so progress set by the click handler survives
        // recomposition.
        downloading.element = remember { mutableStateOf(false) }
        // The list is read through the ref on each call, so the current list is used; an index
        // outside it throws.
        val item = fontFamilyList.element[index]

        // A new click handler, and a new ref around alert, are built on every recomposition. They
        // wrap the same state objects, so updates still reach this row.
        Row(modifier = Modifier
            .noRippleClickable(
                onClick = FontDownloadClick(
                    mainActivity,
                    item,
                    Ref.ObjectRef<MutableState<Boolean>>().apply { element = alert },
                    selectedFont,
                    downloading,
                    fontFamilyType

                )
            )
            .fillMaxWidth()
            .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f),
                text = item.font_name,
                color = fontColor

            )

            // Download progress is checked first, so the spinner replaces every other marker while
            // a download runs, even for a font that already exists.
            if (downloading.element.value) {
                FontdownloadCircular(
                    Modifier
                        .padding(
                            end = 4.dp
                        )
                )

            } else {
                // The existence check runs on every recomposition, so the icon switches to a
                // circle as soon as the font is found.
                if (!fontisExist(mainActivity, item.font_name)) {
                    Icon(
                        painter = painterResource(id = R.drawable.download),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = if (isDark) {
                            Color.White
                        } else {
                            Color.Black
                        }
                    )

                } else if (selectedFont.value == item.font_name) {
                    // Only an existing font whose name equals selectedFont gets the filled
                    // themeColor circle, with CheckedCircleCanvas drawing on top of it.
                    Canvas(
                        modifier = Modifier
                            .size(18.dp)
                            .background(
                                color = themeColor,
                                shape = CircleShape
                            ),
                        onDraw = CheckedCircleCanvas
                    )

                } else {
                    // Same 18dp size as the selected circle, so the row layout does not shift when
                    // the selection changes.
                    Spacer(
                        modifier = Modifier
                            .size(18.dp)
                            .border(
                                width = 1.dp,
                                color = Color(0xFF6F6F73),
                                shape = CircleShape
                            )
                    )
                }
            }
        }

    }
}
