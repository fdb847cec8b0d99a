/*
 * Renders one city's name from a city list, chosen by index, as a Text in the regular font,
 * supplied as a row-content composable.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.Data
import com.velrovan.thaiholybible.R

internal class CountryResultCityItem (
    private val filterOpts: List<Data>,
    private val i: Int,

    ) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Reads filterOpts[i] on every composition, so i must stay within the list or this throws;
        // the RowScope argument is unused.
        Text(
            text = filterOpts[i].city_name,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
