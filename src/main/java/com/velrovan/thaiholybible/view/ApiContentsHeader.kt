/*
 * Draws a bold section heading inside a lazy list. Its text comes from the fontfamilApicontents
 * string resource of the given activity, with a 6 dp spacer above and below.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

class ApiContentsHeader(private val mainActivity: MainActivity, private val darkmode: MutableState<Boolean>):
    @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.padding(6.dp))
        // Reading darkmode.value during composition makes the heading recompose whenever that
        // shared state flips: white text for true, black for false.
        Text(
            text = mainActivity.resources.getString(R.string.fontfamilApicontents),
            modifier = Modifier.padding(6.dp),
            color = if(darkmode.value) Color.White else Color.Black,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(modifier = Modifier.padding(6.dp))
    }
}
