/*
 * Shows the street_name of a church Data record as plain Text, colored white when isDark is true
 * and black otherwise.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data

@Composable
fun ChurchStreetText(churchdetails: Data, isDark: Boolean) {
    Text(
        text = churchdetails.street_name,
        modifier = Modifier,
        color = if (isDark) Color.White else Color.Black
    )
}
