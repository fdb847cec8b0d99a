/*
 * Fills a lazy grid with one button per font entry, and a tap stores that entry's font family in
 * the shared selected-font state. Each button reads that state for its background, so Compose
 * recomposes the grid after a change and the chosen font shows highlighted. The font list is read
 * through the Ref holder on each access, so whatever list it holds when the grid is built or
 * clicked is the one used.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.nonScaledSp
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own; the font list and the selection are both owned by the caller.
 */
internal class FontFamilyGridContent(
    private val textList: Ref.ObjectRef<List<fontsetter>>,
    private val selectedFont: MutableState<FontFamily>
) : Function1<LazyGridScope, Unit> {
    public override fun invoke(lazyVerticalGridScope: LazyGridScope) {
        // Item count is taken from the list size when the grid content is built, so an empty list
        // yields no buttons.
        lazyVerticalGridScope.items(this.textList.element.size) { index ->
            Button(
                onClick = {
                    selectedFont.value = textList.element[index].fontStyle
                },
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp),
                colors = ButtonDefaults.buttonColors(
                    // The selected font family is highlighted in green
                    backgroundColor = Color(
                        if (selectedFont.value == textList.element[index].fontStyle) {
                            // Matching uses FontFamily equality, so two entries with equal font
                            // families would both light up.
                            android.graphics.Color.parseColor("#87c15d")
                        } else {
                            // Every button not matching the current selection gets a white
                            // background.
                            android.graphics.Color.parseColor("#FFFFFF")
                        }
                    )
                )
            ) {
                // The label previews the entry's text in that entry's own font family.
                Text(
                    textList.element[index].text,
                    modifier = Modifier.padding(0.dp),
                    color = if (selectedFont.value == textList.element[index].fontStyle) {
                        Color.Black
                    } else {
                        Color.Black
                    },
                    fontSize = fontsize.nonScaledSp,
                    fontFamily = textList.element[index].fontStyle,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
