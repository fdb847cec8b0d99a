/*
 * Renders one report reason as a tappable row with a radio button, so the user can pick a single
 * reason from a lazy list. The row click and the radio click run the same toggle on the shared
 * selected-id state. Tapping the selected item clears the selection and the "other" flag. Tapping
 * a different item selects it and raises the flag only when its name is "Others". Text and radio
 * colours switch on isDark.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClassData
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

class ReportItemContent(private val items: List<reportModelClassData>, private var otherclickDelegate: MutableState<Boolean>, private var selectreportindexDelegate: MutableState<String?>, val isDark: Boolean, val themecolor: Color) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie inside items, or the list lookup throws.
        val item = items[index]
        Row(modifier = Modifier
            .noRippleClickable {
                // Example: with "2" selected, tapping item "2" sets the id to null and the flag to
                // false, while tapping item "5" named "Others" sets "5" and true.
                if (selectreportindexDelegate.value == item.id) {
                    selectreportindexDelegate.value = null
                    otherclickDelegate.value = false
                } else {
                    selectreportindexDelegate.value = item.id
                    // The match is exact and case-sensitive, so "others" or "Other" leaves the
                    // flag false.
                    otherclickDelegate.value = item.report_name == "Others"
                }
            }
            .padding(end = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The selected look comes only from the shared id, so at most one row with that id
            // appears selected; onClick repeats the row logic so both tap targets agree.
            RadioButton(selected = selectreportindexDelegate.value == item.id,
                onClick = {
                    if (item.id == selectreportindexDelegate.value) {
                        selectreportindexDelegate.value = null
                        otherclickDelegate.value = false
                    } else {
                        selectreportindexDelegate.value = item.id
                        otherclickDelegate.value = item.report_name == "Others"
                    }
                }
                ,colors = RadioButtonDefaults.colors(selectedColor = if (isDark == true) Color.White else themecolor))
            Text(
                text = item.report_name,
                modifier = Modifier.padding(start = 5.dp),
                color = if (isDark == true)
                    Color.White
                else
                    Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = utils.size13.nonScaledSp
            )
        }
    }
}
