/*
 * Renders one tile of a lazy-list filter picker: a 100 dp card holding a preview of filter i,
 * framed when i equals the shared fill index, with the filter's name underneath. The four
 * MutableState holders belong to the caller and are handed on unchanged to FilterPreviewContent,
 * so any write there recomposes every tile that reads them. The caption is shown only after
 * imageEditRefresh becomes nonzero and imagefilterlist is present and nonempty.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class FilterItemContent(
    private val fill: MutableState<Int>,
    private val imageIndex: MutableState<Int?>,
    private val refresh: MutableState<Boolean>,
    private val circleAlert: MutableState<Bitmap?>
) {
    /**
     * Called once per list item with the item position i. That position is both the filter index
     * compared with fill.value and the index into imagefilterlist. itemScope is not read.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .padding(5.dp)
                    .clickable { ImageeditUiNoop2() }
                    .size(100.dp)
                    .align(Alignment.CenterHorizontally),
                // The currently applied filter gets a red frame
                border = if (fill.value == i) {
                    BorderStroke(5.dp, Color.Red)
                } else {
                    // A zero-width stroke draws no visible frame, so only the tile whose i equals
                    // fill.value shows the 5 dp red one.
                    BorderStroke(0.dp, Color.Red)
                },
                content = {
                    FilterPreviewContent(
                        i,
                        imageIndex,
                        fill,
                        refresh,
                        circleAlert
                    )()
                }
            )
            // With imageEditRefresh at 0, or imagefilterlist null or empty, the tile shows the
            // preview alone with no caption.
            if (imageEditRefresh.value != 0) {
                imagefilterlist?.let {

                    if (imagefilterlist.isNotEmpty()) {
                        val title: String = imagefilterlist[i].name
                        // The caption uses the bundled regular font and is centred under the card.
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontFamily =
                            FontFamily(Font(R.font.regular)),
                            fontSize = getNonScaledSp((utils.default_fontSize)),
                            textAlign = TextAlign.Center
                        )
                    }

                }
            }

        }
    }
}
