/*
 * Draws a fixed-height top bar with a home icon at the left, a bold white title in the middle and
 * a button at the right, all coloured from the shared `darkmode` and `theme` values. The caller
 * passes in a coroutine scope and the state of a lazy list so the right-hand button can animate
 * that list.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope must stay active while clicks can happen, because each click launches the scroll
 * animation in it.
 */
@Composable
fun themeFive_darwerTopAppBar(mainActivity: MainActivity, insidescope: CoroutineScope, themefiveLazyRowstate: LazyListState) {

    // The same colour expression is repeated on the Box so both layers match: black in dark mode,
    // otherwise `theme.value`, which `parseColor` must accept (for example "#RRGGBB"), or it
    // throws IllegalArgumentException.
    TopAppBar(modifier = Modifier.height(60.dp)
        , backgroundColor = Color(android.graphics.Color.parseColor(if(darkmode.value){"#000000"}else{theme.value}))) {
        // A Box lets each child take its own alignment: start, centre or end.
        Box(
            Modifier
                .fillMaxSize()
                .padding(start = 8.dp, end = 8.dp)
                .background(color = Color(android.graphics.Color.parseColor(if(darkmode.value){"#000000"}else{theme.value}))))
        {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(imageVector = Icons.Default.Home, contentDescription = null, modifier = Modifier.size(40.dp).align(Alignment.CenterStart), tint = Color.White)

            // The size is `utils.default_fontSize` plus 5, so a default of 16 gives 21 before
            // `getNonScaledSp` converts it.
            Text(text = mainActivity.getString(R.string.home), Modifier.align(Alignment.Center), color = Color.White,  fontSize = getNonScaledSp(utils.default_fontSize + 5), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))

            // Scrolls the theme-five row back to its start
            IconButton(onClick = { insidescope.launch { themefiveLazyRowstate.animateScrollToItem(0) } }, modifier = Modifier.align(Alignment.CenterEnd)) {

            }
        }
    }
}
