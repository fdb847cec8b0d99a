/*
 * Shows the verse action sheet over the reading screen while popUp_state is non-zero. A dimmed
 * full-screen backdrop resets popUp_state to 0 when tapped. A bottom card holds the verse
 * reference and text, a row of highlight colours and a row of menu actions. The menu comes from a
 * StateFlow that loadBottomMenu fills each time the sheet enters composition. On every composition
 * the verse's stored colour is copied into the shared ticksetter.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.BottomMenuList
import com.velrovan.thaiholybible.view.home.bottompopup
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.ticksetter
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The verse actions of theme 8, over the reading screen while a verse is selected (popUp_state not
 * 0): the verse, its highlight colours (the chosen one again clears it) and the action menu,
 * whose drawable id goes to onClickDecorationMenu. A tap outside closes it.
 */
@Composable
fun BoxScope.VerseDecorationView(
    booknum: Int,
    chapternum: Int,
    verseIndex: Int,
    mainActivity: MainActivity,
    vercolorChanger: verseColorSaver_viewModel,
    verseText: String,
    bookName: String,
    onClickDecorationMenu: (Int) -> Unit,
    popUp_state: MutableState<Int>,
    theme: String,
    scope: CoroutineScope,
    loginApisObj: LoginApis,
    showSnacBarShow: () -> Unit,
    loadBottomMenu: (MainActivity) -> Unit,
    listofbottompopup: StateFlow<BottomMenuList>,
    bookmarkViewModel: Bookmark_viewModel
) {
    // Returning early keeps the flow collection and the effect out of composition while the sheet
    // is closed. Reopening it enters composition again, so LaunchedEffect(Unit) runs
    // loadBottomMenu once more.
    if (popUp_state.value == 0) return
    val menu = listofbottompopup.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { loadBottomMenu(mainActivity) }
    // This write happens during composition, so every recomposition resets ticksetter to the
    // stored colour, or to "#000000" when getColor returns null.
    ticksetter.value = vercolorChanger.getColor(booknum, chapternum, verseIndex) ?: "#000000"
    // Alpha 0x66 is 102 out of 255, which gives about 40% black over the screen behind.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .noRippleClickable { popUp_state.value = 0 }
    ) {
        // The card's empty noRippleClickable takes taps on the card, so they never reach the
        // backdrop and close the sheet.
        Card(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .noRippleClickable { },
            backgroundColor = Color.White
        ) {
            Column(Modifier.padding(10.dp)) {
                // When APPTYPE is 2 the chapter is left out. For chapternum 2 and verseIndex 15 in
                // Genesis, the text reads "Genesis 3 : 16", or "Genesis 16" when APPTYPE is 2.
                Text(
                    "$bookName ${if (utils.APPTYPE != 2) "${chapternum + 1} : " else ""}${verseIndex + 1}",
                    fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(16), color = Color.Black
                )
                // Long verses are cut to three lines.
                Text(verseText, Modifier.padding(vertical = 6.dp), maxLines = 3, color = Color.Black)
                // One helper is built per composition and shared by every colour cell; each cell
                // calls Content with its index into utils.color_popup_highlight.
                val highlight = VerseHighlightItem(
                    utils.color_popup_highlight, scope, vercolorChanger, booknum, chapternum, verseIndex,
                    mainActivity, showSnacBarShow, loginApisObj
                )
                LazyRow {
                    itemsIndexed(utils.color_popup_highlight) { index, _ ->
                        with(highlight) { Content(index) }
                    }
                }
                // The menu row's content is built from the collected menu state, so a new emission
                // from listofbottompopup rebuilds the row.
                LazyRow(content = DecorationMenuItems(menu, onClickDecorationMenu, 0, mainActivity))
            }
        }
    }
}

/** A menu entry's click: hands on its drawable id. */
fun decorationMenuAction(onClickDecorationMenu: (Int) -> Unit, item: bottompopup): () -> Unit =
    { onClickDecorationMenu(item.icon) }
