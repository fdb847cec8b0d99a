/*
 * Builds the app's popup surfaces: a share sheet for the newest verse of the day, a sheet that
 * slides up from the bottom, a dialog that hosts a grid, and the close-app prompt. Each one is
 * drawn only while a shared state value allows it (bookshowingSheet, counter or
 * commonpopupvariable), so callers show or hide them by changing that state rather than by calling
 * them conditionally. The sliding sheet and the close prompt pick their background colour with the
 * same rule, from dark mode, the saved theme, APPTYPE and APPTHEME. Both the sheet and the dialog
 * get their view models from the activity.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.counter
import com.velrovan.thaiholybible.view.home.testmentpopuppagervalue
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel

@Composable
fun shareDailyversewithImage(mainActivity: MainActivity) {


    var verse = ""
    try {

        val database = bibleDatabase.getInstance(mainActivity)
        // Every lookup is keyed by displayMaxTImeStam(), so book, chapter and verse come from the
        // record with the newest timestamp. A null or empty verse number becomes "0" so that
        // toInt() below does not fail on null.
        val versenum = if (database.verseofthedaydao().versenum(database.verseofthedaydao().displayMaxTImeStam())
                .isNullOrEmpty()
        ) {
            "0"
        } else {
            database.verseofthedaydao().versenum(database.verseofthedaydao().displayMaxTImeStam())
        }

        database.verseofthedaydao().booknum(database.verseofthedaydao().displayMaxTImeStam())
        val book = database.verseofthedaydao().booknum(database.verseofthedaydao().displayMaxTImeStam())
        database.verseofthedaydao().chapternum(database.verseofthedaydao().displayMaxTImeStam())
        val chapter = database.verseofthedaydao().chapternum(database.verseofthedaydao().displayMaxTImeStam())


        // A null result gives an empty string. Any exception thrown by the queries or by toInt()
        // is caught below, and verse keeps its empty start value.
        verse = database.verseDao().getVerse(book, chapter, versenum.toInt()) ?: ""

    } catch (e: Exception) {
        e.printStackTrace()
    }


    // Runs whether or not the queries above succeeded, and passes an empty string if they failed.
    ShareBottomSheet(verse, mainActivity)

}

@Composable
fun bookshowpopsheet(mainActivity: MainActivity, navController: NavHostController) {

    // The sheet slides in from one full height below (offset = it) and slides back out the same
    // way over 800 ms. Its content is composed only while it is visible or animating.
    AnimatedVisibility(
        visible = bookshowingSheet.value,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = tween(800)
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(800)
        )
    ) {

        // Dark mode gives black. With no saved theme, APPTYPE 1 gives #043153 when APPTHEME is 5
        // and #3e54af otherwise, and any other APPTYPE gives #009000. Otherwise the saved theme
        // string is parsed. The result is used as the card background.
        val textcolor =
            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                Color.parseColor("#000000")
            } else {
                if (utils.sharedHelper.getString(mainActivity, utils.theme)
                        .isNullOrEmpty()
                ) {
                    if (utils.APPTYPE == 1) {
                        if (utils.APPTHEME == 5) {
                            Color.parseColor("#043153")
                        } else {
                            Color.parseColor("#3e54af")
                        }
                    } else {
                        Color.parseColor("#009000")
                    }
                } else {
                    Color.parseColor(
                        utils.sharedHelper.getString(mainActivity, utils.theme)
                    )
                }
            }
        // Using the activity as the ViewModelProvider owner returns the activity-scoped instances,
        // so this sheet shares state with other screens that use the same owner.
        val marker: mark_viewModel = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)

        val mBibleViewModel: BibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
        val wordsD = mBibleViewModel.readAllbylist()
        var scope = rememberCoroutineScope()
        // The start page comes from testmentpopuppagervalue when the sheet is composed. The pager
        // state is remembered, so later changes to that value do not move the pager while the
        // sheet stays visible.
        val pagerState = rememberPagerState(testmentpopuppagervalue.value.toInt())

        Card(modifier = Modifier.fillMaxHeight(), shape = RoundedCornerShape(0.dp), backgroundColor = ComposeColor(textcolor))
        {
            bookshowpopsheetContent(mainActivity, scope, textcolor, pagerState, wordsD, mBibleViewModel, navController, marker)
        }

    }
}

@Composable
fun countervalue(mainActivity: MainActivity, navController: NavHostController) {
    if (counter.value) {

        val marker: mark_viewModel = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)


        // The dismiss handler is empty, so tapping outside or pressing back leaves the dialog
        // open; it closes only when counter.value becomes false.
        AlertDialog(onDismissRequest = { },
            buttons = {
                Box(
                    modifier = Modifier
                        .height(470.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        backgroundColor = ComposeColor(Color.parseColor("#FFFFFF"))
                    ) {

                        countervalueGrid(marker, mainActivity, navController)
                    }
                }
            },
            shape = RoundedCornerShape(20.dp))
    }
}

@Composable
fun closeappalert(mainActivity: MainActivity) {
    // commonpopupvariable holds a single popup id, so this prompt appears only while that id
    // equals closeAppPopup.
    if (commonpopupvariable.value == utils.closeAppPopup) {

        // Same colour rule as in bookshowpopsheet, passed on to CloseAppPopup for its styling.
        val textcolor =
            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                Color.parseColor("#000000")
            } else {
                if (utils.sharedHelper.getString(mainActivity, utils.theme)
                        .isNullOrEmpty()
                ) {
                    if (utils.APPTYPE == 1) {
                        if (utils.APPTHEME == 5) {
                            Color.parseColor("#043153")
                        } else {
                            Color.parseColor("#3e54af")
                        }
                    } else {
                        Color.parseColor("#009000")
                    }
                } else {
                    Color.parseColor(
                        utils.sharedHelper.getString(mainActivity, utils.theme)
                    )
                }
            }

        CloseAppPopup(mainActivity, textcolor)
    }
}
