/*
 * Displays the selected church's URL as clickable text, and a tap calls ChruchUrlClick to store
 * that URL and raise the web view flag. The text is white in dark mode and black otherwise.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.view.utils

class ChruchUrlText(private val isDark: Boolean) {
    @Composable
    operator fun invoke() {
        // The entry at the selected position must be a Data, because any other type makes this
        // cast throw.
        val data = utils.homeScreenList[utils.selectedImagePosition] as Data
        val churchUrl = data.church_url

        Text(
            text = churchUrl,
            modifier = Modifier
                .clickable { ChruchUrlClick() }
                .padding(8.dp),
            color = if (isDark) Color.White else Color.Black
        )
    }
}
