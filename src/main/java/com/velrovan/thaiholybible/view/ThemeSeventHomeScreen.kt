/*
 * Lays out theme seven's home screen as a full-height column: a top bar, a white middle area that
 * shows the verses and a queue indicator, and a bottom bar. Top-level Compose states hold the
 * queue position shared across the file, and reintializeThemeSevenIndexvalue zeroes that position.
 * Of the bottom bar's five callbacks, only the third does anything: it resets `word` and navigates
 * to the search route.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.VerseScreenUiUpdate

/**
 * Composables that read `.value`, as the queue indicator below does, recompose whenever this state
 * changes.
 */
var IncrementVariable: MutableState<Int> = mutableStateOf(0)

/**
 * Delegated with `by`, so it is read and written as a plain Int while changes still trigger
 * recomposition.
 */
var tempNumber by mutableStateOf(0)

var sizeEnd by mutableStateOf(0)

val screenHeight = 500f

/**
 * The y value matches screenHeight, while center sits at the origin.
 */
val bottom = Offset(0f, 500f)

val center = Offset(0f, 0f)

// Resets the verse queue position of theme seven.
fun reintializeThemeSevenIndexvalue() {
    // Both counters are zeroed together so the queue position starts again from 0.
    IncrementVariable.value = 0
    tempNumber = 0
}

@Composable
fun themeSevenHomeScreen(
    VerseList: VerseScreenUiUpdate,
    navController: NavHostController,
    darkmode: Boolean,
    themeColor: String,
    mainActivity: MainActivity,
    booknum: Int,
    chapternum: Int,
    bookname: String,
    booksOnClick: () -> Unit,
    chapteronClick: () -> Unit,
    navigationversenum: String,
    fonterFamily: FontFamily,
    openSettingMenu: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top App Bar
        TopAppBarForThemeSeven(
            themeColor,
            bookname,
            booksOnClick,
            chapternum,
            chapteronClick,
            openSettingMenu
        )

        // weight(1f) gives this column only the height left after both bars are measured, so the
        // bars keep their natural size.
        Column(

            modifier = Modifier
                .weight(1f)
                .background(Color.White), // Light background
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            VerseShowScreen(
                VerseList,
                mainActivity,
                fonterFamily,
            )
            // The first argument is the verse count plus one, so 5 verses pass 6.
            QueueVerseShowScreen(VerseList.verseList.size + 1, IncrementVariable.value)
        }

        // Bottom bar
        BottomBarForThemeSeven(
            {},
            {},
            {
                // `word` is reset before navigate runs.
                word = TextFieldValue("")
                navController.navigate(Screen.search.route)
            },
            {},
            {}
        )

    }


}
