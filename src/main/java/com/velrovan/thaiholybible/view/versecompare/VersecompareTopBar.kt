/*
 * Draws the verse-compare top bar, black in dark mode and the theme color otherwise. Its back
 * arrow first closes an open bible list and sets the shared cencelbutton flag, and it pops
 * navigation only when no list is open.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

@Composable
fun versecompareTopBar(
    isDark: Boolean,
    theme: Color,
    openBibleList: MutableState<Boolean>,
    navController: NavHostController,
) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(
                onClick = {
                    if (openBibleList.value) {
                        // Setting this flag tells this close apart from passwordERNext, which also
                        // sets openBibleList to false but leaves cencelbutton alone.
                        cencelbutton.value = true
                        openBibleList.value = false
                    } else {
                        // This runs only when no list is open, so one press closes an open list
                        // and a second press leaves the screen.
                        navController.navigateBack()
                    }
                },
                content = {
                    Icon(
                        Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = "Back"
                    )
                }
            )
        },
        backgroundColor = if (isDark) Color.Black else theme

    )
}
