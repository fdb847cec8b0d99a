/*
 * Draws theme seven's bottom navigation bar: a rounded dark-blue card holding a row of five evenly
 * spaced buttons. Each button only calls the lambda the caller passes in, so the caller owns all
 * navigation and the bar keeps no state. The second slot wraps the read button from
 * BottomBarReadCardContent in a circular card so it stands out from the plain icons.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun BottomBarForThemeSeven(
    homeScreenonClick: () -> Unit,
    ReadScreenonClick: () -> Unit,
    SearchScreenonClick: () -> Unit,
    PlayScreenonClick: () -> Unit,
    ProfileScreenonClick: () -> Unit,
) {

    //theme seven
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(10.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = Color(android.graphics.Color.parseColor("#233E86")),
    ) {
        // The row fills the 40dp left inside the card (60dp height minus 10dp padding top and
        // bottom), and Top alignment pins the icons to the top of that space.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {

            // The home, search, play and profile icons pass a null contentDescription, so only the
            // read button carries a spoken label.
            IconButton(
                onClick = homeScreenonClick,
                content = { Icon(imageVector = Icons.Filled.Home, contentDescription = null) }
            )

            // Highlighted center button that opens the read screen
            Card(
                modifier = Modifier.padding(4.dp),
                shape = RoundedCornerShape(50)
            ) {

                // The read button sits second of the five, between home and search.
                BottomBarReadCardContent(onClick = ReadScreenonClick)
            }


            IconButton(
                onClick = SearchScreenonClick,
                content = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) }
            )

            IconButton(
                onClick = PlayScreenonClick,
                content = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null) }
            )

            IconButton(
                onClick = ProfileScreenonClick,
                content = { Icon(imageVector = Icons.Filled.Person, contentDescription = null) }
            )

        }

    }

}


/** The read button in the middle of theme 7's bottom bar. */
@Composable
fun BottomBarReadCardContent(onClick: () -> Unit) {
    // Color.Unspecified keeps the drawable's own colors instead of tinting it with the current
    // content color.
    IconButton(onClick = onClick) {
        Icon(painterResource(R.drawable.n_bible), contentDescription = "read", tint = Color.Unspecified)
    }
}
