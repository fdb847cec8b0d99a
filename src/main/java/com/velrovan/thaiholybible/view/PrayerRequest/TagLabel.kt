/*
 * Draws the name of the prayer tag at a fixed index in prayertaglist as padded, justified text in
 * the regular font at a non-scaled size. The colour comes from the theme flag and from whether
 * that tag's numeric id is in the selected list, so the label restyles itself when the selection
 * state changes.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

// Renders one prayer tag label; the colour depends on the theme and on whether the tag is selected.
internal class TagLabel(
    private val index: Int,
    private val isDark: Boolean,
    private val taglist: MutableState<List<Int>>
) {
    @Composable
    operator fun invoke() {
        // Dark and unselected gives white, light and selected gives white, and light and
        // unselected gives 0xFF808081. The remaining case, dark and selected, falls through to
        // 0xFF343434.
        Text(
            text = prayertaglist[index].tags_name,
            modifier = Modifier.padding(5.dp),
            color = if (isDark && !taglist.value.contains(prayertaglist[index].id.toInt())) Color.White
            else if (!isDark && taglist.value.contains(prayertaglist[index].id.toInt())) Color.White
            else if (!isDark && !taglist.value.contains(prayertaglist[index].id.toInt())) Color(0xFF808081)
            else Color(0xFF343434),
            fontSize = utils.size10.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Justify,
        )
    }
}
