/*
 * Shows the currently chosen city inside a bordered row and lets the user pick another city from a
 * dropdown. The expanded state lives only in this composable. A tap on the row opens the menu.
 * Choosing an item writes the city into shared fields on utils and into the caller's city_text
 * state. Sizes, colours and fonts switch on the tablet check, on utils.APPTHEME being 8 and on the
 * dark flag.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

// City dropdown: a row with the selected city text and an arrow icon,
// opening a menu of the cities in utils.city_array.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun city_drop(city_text: MutableState<String>, mainActivity: MainActivity, theme: Color, isDark: Boolean) {
    // Becomes true only through a tap on the row, and false through a dismiss or a selection; the
    // state resets whenever this composable leaves the composition.
    var cityExp by remember { mutableStateOf(false) }
    // The empty onExpandedChange means the box's own toggle does nothing, so the row's clickable
    // is the only way to open the menu.
    ExposedDropdownMenuBox(
        expanded = cityExp,
        onExpandedChange = { },
    ) {
        // The row is 60dp high on tablets and 40dp otherwise. The background is black only when
        // APPTHEME is 8 and isDark is true; in every other case it is white.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().height(if(utils.isTabDevice(mainActivity)){60.dp}else{40.dp})
                .border(1.dp, if(isDark){Color(0xFFAEBAC8)}else{Color.LightGray}, shape = RoundedCornerShape(5.dp))
                .background(if(utils.APPTHEME==8){if(isDark){Color.Black}else{Color.White}}else{Color.White}, shape = RoundedCornerShape(5.dp))
                .padding(10.dp)
                .clickable {
                    cityExp = true
                    // Any open soft keyboard is dismissed as the menu opens.
                    mainActivity.hideKeyboard()
                },
        ) {
            // The label reads utils.city_texts, not the city_text parameter. Its weight of 2f is
            // the only weight in the row, so it takes all the width the icon and spacer leave. The
            // font is 18 on tablets and 14 otherwise.
            Text(utils.city_texts, color = if(utils.APPTHEME==8){if(isDark){Color.White}else{Color.Black}}else{Color.Black}, modifier = Modifier.weight(2f),
                 fontSize = getNonScaledSp(if(utils.isTabDevice(mainActivity)){18}else{14}),  fontFamily = FontFamily(Font(R.font.regular)))
            if(utils.APPTHEME==8) {
                // The arrow appears only when APPTHEME is 8. Its size is utils.iconfortopbar minus
                // 5, so a value of 30 gives 25dp.
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowDown, contentDescription = null,
                    modifier = Modifier.size((utils.iconfortopbar-5).dp),tint = if(utils.APPTHEME==8){if(isDark){Color.White}else{Color.Black}}else{Color(0xFFFEFEFE)}
                )
            }
            // Keeps a 5dp gap after the label or arrow at the row's end.
            Spacer(Modifier.width(5.dp))
        }

        // With a null or empty list no menu is composed, so a tap still sets cityExp to true but
        // shows nothing.
        if(!utils.city_array.isNullOrEmpty()){
            ExposedDropdownMenu(
                expanded = cityExp,
                onDismissRequest = { cityExp = false },
            ) {
                // Choosing a city stores its id in utils.search_fields_icons and its name as the
                // shown text, then closes the menu.
                utils.city_array?.forEach { city ->
                    DropdownMenuItem(onClick = {
                        utils.city_texts = city.city
                        utils.search_fields_icons = city.id
                        city_text.value = city.city
                        cityExp = false
                    }) {
                        // For APPTHEME 8 the item colour follows isSystemInDarkTheme() rather than
                        // the isDark parameter; every other theme uses the passed theme colour.
                        Text(
                            city.city,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) {
                                    18 }else{  14
                                }), fontFamily = FontFamily(Font(R.font.regular)),
                            color = if(utils.APPTHEME==8){if(isSystemInDarkTheme()){Color.White}else{Color.Black}}else{theme}
                        )
                    }
                }
            }
        }

    }
}
