package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

/**
 * The audio Bible's bar for the chapter being read, shown while audiovisibale is true; its close
 * hides it. (The audio Bible player itself belongs to the music area.)
 */
@Composable
fun audiobible_design(
    mainActivity: MainActivity, booknum: MutableState<Int>, chapernum: MutableState<Int>, audiovisibale: MutableState<Boolean>
) {
    if (!audiovisibale.value) return
    Card(Modifier.fillMaxWidth().padding(8.dp)) {
        Row(Modifier.padding(12.dp)) {
            Text("${mainActivity.resources.getString(R.string.chapter)} ${chapernum.value + 1}", Modifier.weight(1f))
            Text(mainActivity.resources.getString(R.string.cancel), Modifier.clickable { audiovisibale.value = false })
        }
    }
}
