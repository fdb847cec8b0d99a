/*
 * Draws one square colour swatch for a palette list: item i takes its background from the hex
 * string utils.color_popup[i], and tapping it writes that string into the shared themee state. The
 * swatch whose string equals themee.value gets SelectedSwatchCheck as its content and every other
 * swatch gets UnselectedSwatchContent, so a tap moves the mark on the next recomposition.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.utils

class FontColorSwatch(private val themee: MutableState<String>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {

        Column(
            modifier = Modifier.padding(2.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Selection is plain string equality, so a themee value that differs from the entry
            // only in letter case marks no swatch.
            if (themee.value == utils.color_popup[i]) {

                // android.graphics.Color.parseColor throws IllegalArgumentException for text it
                // cannot parse, so every color_popup entry must be a valid colour string.
                Card(
                    modifier = Modifier
                        .size(60.dp)
                        .padding(5.dp)
                        .clickable {
                            themee.value = utils.color_popup[i]
                        },
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor((utils.color_popup[i]))),
                    content = {
                        SelectedSwatchCheck()

                    }
                )
            } else {

                Card(
                    modifier = Modifier
                        .size(60.dp)
                        .padding(5.dp)
                        .clickable {
                            themee.value = utils.color_popup[i]
                        },
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor((utils.color_popup[i]))),
                    content = {
                        UnselectedSwatchContent()
                    }
                )
            }

        }

    }
}
