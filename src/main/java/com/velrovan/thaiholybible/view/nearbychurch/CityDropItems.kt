/*
 * Renders one menu entry for each element of utils.city_array and handles picking a city. A click
 * copies the entry's id and name into shared utils fields and into the caller's cityText state,
 * then closes the menu through cityExp. The entry whose name equals utils.city_texts is drawn
 * highlighted.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class CityDropItems(private val cityText:MutableState<String>,private val cityExp: MutableState<Boolean>,private val theme: Color,
private val mainActivity: MainActivity){
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        for (i in utils.city_array.indices) {
            // The click lambda captures index i and reads utils.city_array only when clicked.
            // search_fields_icons receives the city id, which SearchButtonOnClick later passes as
            // the city argument of the church lookup.
            DropdownMenuItem(onClick = {
                utils.search_fields_icons = utils.city_array[i].id
                cityText.value = utils.city_array[i].city
                utils.city_texts = utils.city_array[i].city
                cityExp.value = false
            }) {
                // The selected city is drawn in the theme colour and ExtraBold, and other cities
                // in black and Medium. The size is 20 on tablets and 15 otherwise, and goes
                // through getNonScaledSp.
                Text(
                    utils.city_array[i].city,
                    color = if (utils.city_texts != utils.city_array[i].city) Color.Black else theme,
                    fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 20 else 15),
                    fontWeight = if (utils.city_texts != utils.city_array[i].city) FontWeight.Medium else FontWeight.ExtraBold,
                    fontFamily = FontFamily(
                        Font(
                            R.font.regular
                        )
                    )
                )
            }
        }
    }
}
