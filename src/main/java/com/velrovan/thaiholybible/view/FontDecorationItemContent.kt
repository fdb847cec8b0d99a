/*
 * Draws one row of a lazy font-picker list, and the class is itself a composable function of a
 * LazyItemScope and an index. Each call takes the entry at that index and shows its text in its
 * own font family. A filled circle in themeColor marks the entry whose text equals selectedFont's
 * value, and every other entry gets a gray outlined circle. Tapping the row only forwards the
 * entry to onClickRadioButton, so the mark moves only when the caller updates selectedFont.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.view.home.noRippleClickable

/**
 * Implementing the function type lets one instance serve as item content for every index, with all
 * inputs fixed at construction.
 */
class FontDecorationItemContent(
    private val items:List<fontsetter>,
    private val onClickRadioButton:(fontsetter)->Unit,
    private val fontColor:Color,
    private val selectedFont: MutableState<String>,
    private val themeColor: Color
): @Composable (LazyItemScope, Int) -> Unit {

    /**
     *  Creates the Font decoration item.
     *  The UI contains
     *      Font Text
     *      Decorator with selection stage.
     *
     *  @params
     *      items objects for font's display text and font style.
     *
     *      onClickRadioButton user selection for callback.
     *
     *      fontColor text color for the font list.
     *
     *      selectedFont selected item to extract decorator ui.
     *
     *      themeColor decorator selected color
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index:Int) {
        fun onClickFontsetter(onClickRadioButton: (fontsetter) -> Unit, font:fontsetter)=
            onClickRadioButton(font)
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        Row(
            modifier = Modifier
                .noRippleClickable(
                ) {
                    // Passes the entry captured for this row's index.
                    onClickFontsetter(onClickRadioButton,item)
                }
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.text,
                modifier = Modifier.weight(1f),
                color = fontColor,
                fontFamily = item.fontStyle
            )

            // Selection is matched on display text, so two entries with equal text would both be
            // marked.
            if(selectedFont.value==item.text){
                Canvas(
                    modifier = Modifier
                        .size(18.dp)
                        .background(themeColor,CircleShape)
                ){
                    fontDecorationCanvasDraw()
                }
            }
            else{
                // Same 18dp size as the selected circle, so the text's weighted width stays equal
                // in both states.
                Spacer(modifier = Modifier
                    .size(18.dp)
                    .border(1.dp, Color(0xFF6F6F73), CircleShape))
            }
        }

    }
}
