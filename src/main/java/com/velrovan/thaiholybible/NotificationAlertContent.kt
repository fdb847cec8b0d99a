/*
 * Builds the bodies of three dialogs: a push notification's, a plain message's and the daily verse
 * popup's. Each draws a padded Column of picture, texts and buttons and keeps no state of its own.
 * Each closes its dialog by clearing a MutableState flag the caller owns, so the caller decides
 * whether the dialog shows. The notification body turns its 1-based verse strings into 0-based
 * indices for the lookups and for navigation.
 */
package com.velrovan.thaiholybible

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The body of a push notification's dialog: its image, title and text; a verse notification
 * (type "2") shows the verse (1-based book, chapter and verse) and reads its chapter, type "4"
 * opens the notification's link.
 */
@Composable
fun notficationAlertContent(
    NOTIFICATIONTITTLE: String,
    NOTIFICATIONIMAGE: String,
    NOTIFICATIONTYPE: String,
    verseviewmodels: verse_viewModel,
    booknum: String,
    chapernum: String,
    versenum: String,
    BibleViewModels: BibleViewModel,
    NOTIFICATIONDEC: String,
    open: MutableState<Boolean>,
    mainActivity: MainActivity,
    textbookColor: Int,
    navController: NavHostController,
    NOTIFICATIONDEEPLINK: String,
    btntext: String
) {
    // The incoming strings are 1-based, and subtracting 1 gives the 0-based index the lookups use;
    // for example, "43" becomes 42. Empty or non-numeric text falls back to 0 and so to -1, which
    // keeps the verse block hidden.
    val book = (booknum.toIntOrNull() ?: 0) - 1
    val chapter = (chapernum.toIntOrNull() ?: 0) - 1
    val verse = (versenum.toIntOrNull() ?: 0) - 1
    Column(modifier = Modifier.padding(16.dp)) {
        // The image is left out when the notification carries no image URL.
        if (NOTIFICATIONIMAGE.isNotEmpty()) {
            AsyncImage(model = NOTIFICATIONIMAGE, contentDescription = null, modifier = Modifier.fillMaxWidth().height(180.dp))
        }
        Text(NOTIFICATIONTITTLE, color = Color(textbookColor), fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
        // The verse block needs type "2" and all three indices at 0 or above, so a verse
        // notification missing any number shows no verse.
        if (NOTIFICATIONTYPE == "2" && book >= 0 && chapter >= 0 && verse >= 0) {
            // orEmpty gives an empty line when the lookup returns null.
            Text(verseviewmodels.getverse(book, chapter, verse).orEmpty(), color = Color.Black)
            // The reference adds 1 back for display. Chapter index 2 and verse index 15 print as
            // "3: 16" after the book's name.
            Text(
                "- " + BibleViewModels.getBookname(book) + " " + (chapter + 1) + ": " + (verse + 1),
                color = Color.Black, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        if (NOTIFICATIONDEC.isNotEmpty()) Text(NOTIFICATIONDEC, color = Color.Black)
        Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            // Close only clears the caller's flag and runs no other action.
            TextButton(onClick = { open.value = false }, modifier = Modifier.weight(1f)) {
                Text(mainActivity.getString(R.string.close), color = Color(textbookColor))
            }
            // The action button appears only when the notification carries button text; otherwise
            // only Close is offered.
            if (btntext.isNotEmpty()) {
                Button(
                    onClick = {
                        open.value = false
                        if (NOTIFICATIONTYPE == "2") {
                            // The dialog is closed before anything else. For a verse, the 0-based
                            // book and chapter are saved in the shared preferences under the
                            // reading keys. The home screen then opens at that book, chapter and
                            // verse, passed as 0-based strings.
                            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book)
                            utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                            navigateToHomeScreen(navController, book.toString(), chapter.toString(), BibleViewModels.getBookname(book), verse.toString())
                        } else if (NOTIFICATIONDEEPLINK.isNotEmpty()) {
                            // Any type other than "2" opens the link with ACTION_VIEW, and the
                            // system picks the handler. With an empty link, the button only closes
                            // the dialog.
                            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NOTIFICATIONDEEPLINK)))
                        }
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(textbookColor))
                ) {
                    Text(btntext, color = Color.White)
                }
            }
        }
    }
}

/**
 * The body of the app's message dialog: the text in utils.ALERTCONTENT under the popup picture, and
 * an OK button that closes it (and runs the caller's follow-up, if any).
 */
@Composable
fun alerttoastContent(
    mainActivity: MainActivity,
    entityViewmodel: popupimageEntity_viewmodel,
    textbookColor: Int,
    startAnimation: MutableState<Boolean>,
    EnableDisablesSaveButton: (() -> Unit)?
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Image(painterResource(R.drawable.popup_backupimage), null, Modifier.fillMaxWidth().height(300.dp))
        // The text is read from utils.ALERTCONTENT when this is composed, so callers set it before
        // showing the dialog, as FacebookIntertialToast does.
        Text(utils.ALERTCONTENT, color = Color.Black, modifier = Modifier.padding(vertical = 16.dp))
        // OK clears startAnimation to close the dialog, then runs the follow-up only when one was
        // passed.
        Button(
            onClick = {
                startAnimation.value = false
                EnableDisablesSaveButton?.invoke()
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(textbookColor))
        ) {
            Text("OK", color = Color.White)
        }
    }
}

/**
 * The body of the home screen's daily verse popup: the part of the day's title, its verse and book
 * details, and "Read Chapter", which opens the verse's chapter (DailyVerseAlertLaunch).
 */
@Composable
fun dailyverseAlertContent(
    open: MutableState<Boolean>,
    mainActivity: MainActivity,
    tilte: String,
    popupimageEntityViewmodelobj: popupimageEntity_viewmodel,
    verse: String,
    tylpe: String,
    bookNameList: Int,
    scope: CoroutineScope,
    booknum: MutableState<Int>,
    chapernumL: MutableState<Int>,
    themefiveLazyRowstate: LazyListState,
    pagerStateforlazycolumn: LazyListState,
    booknumber: String,
    chapernum: String,
    versenum: String
) {
    Column(modifier = Modifier.padding(16.dp)) {
        imagechangeforAlertDailyverse(Modifier.fillMaxWidth().height(260.dp), mainActivity, popupimageEntityViewmodelobj)
        // The title uses the bookNameList colour, the same colour the button below uses.
        Text(tilte, color = Color(bookNameList), fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
        Text(verse, color = Color.Black)
        Text(tylpe, color = Color.Black, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
        // DailyVerseAlertLaunch builds the click handler from the caller's states. The verse text
        // and its three number strings are wrapped in new MutableStates here because the launcher
        // takes states. Since they are made during composition, they are new on every
        // recomposition.
        Button(
            onClick = DailyVerseAlertLaunch(
                scope, mainActivity, booknum, chapernumL,
                themefiveLazyRowstate, pagerStateforlazycolumn, open,
                mutableStateOf(verse), mutableStateOf(booknumber), mutableStateOf(chapernum), mutableStateOf(versenum)
            ),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(bookNameList))
        ) {
            // The label comes from DailyVerseAlertButtonText, whose content() draws it inside the
            // button.
            with(DailyVerseAlertButtonText(mainActivity)) { content() }
        }
    }
}
