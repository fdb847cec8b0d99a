/*
 * Builds the My Library screen: a top bar, a scrollable row of seven tabs, and below it either the
 * verse lists (bookmarks, highlights, notes) or, from tab 3 on, the favourites drawn by
 * favouriteTab. Verse entries are matched against collectionofverse, which loadSearchData fills
 * inside a LaunchedEffect while loadIssueHanlder reports the wait. Deleting works through shared
 * globals: an entry stores its book, chapter and verse in the mylibrary_* fields and sets
 * commonpopupvariable, and the dialogs composed at the end act on those. The lists are keyed on
 * commonpopupvariable, so they are read again when a dialog closes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import com.velrovan.thaiholybible.viewModel.favourite_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.livedata.observeAsState
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.view.TextQuotes.tempArrays
import com.velrovan.thaiholybible.view.image.TextquotesItem
import com.velrovan.thaiholybible.view.image.Video_newDesign
import com.velrovan.thaiholybible.view.image.faviourteImageQuotes
import com.velrovan.thaiholybible.view.image.wallpaper_newDesign
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel
import com.velrovan.thaiholybible.viewmodel.Videoviewable
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel
import kotlinx.coroutines.withContext

// The pieces of My Library (myLibrary in MyLibrary.kt) that no file declares.

/** The id of the favourite whose menu was opened last (a wallpaper's wall_id, a video's video_id): the one to delete. */
var libraryImageId: String? = null

/**
 * The favourites' tabs: 3 image quotes, 4 text quotes, 5 wallpapers, 6 videos; read again after
 * a delete dialog closes (popup).
 */
@Composable
private fun favouriteTab(tab: Int, mainActivity: MainActivity, navController: NavHostController, popup: String,
                         wallpaperFavourites: wallpaperfavourite_viewmodel, videoFavourites: Videoviewable) {
    // Only tabs 3 and up reach this; with the tab clamped to 0..6, the else branch means tab 6,
    // videos.
    when (tab) {
        // remember(popup) runs the database query again whenever the popup value changes, for
        // example when a delete dialog closes, and otherwise keeps the list across recompositions.
        3 -> faviourteImageQuotes(navController, mainActivity, remember(popup) { bibleDatabase.getInstance(mainActivity).favouriteDao().getallimages_List() })
        4 -> {
            // The view model and the click player are remembered without a key, so each is made
            // once while this tab stays composed.
            val textviewmodel = remember { ViewModelProvider(mainActivity)[textFavouriteviewmodel::class.java] }
            val texts = remember(popup) { textviewmodel.AlltextAfterDelete() }
            val clickPlayer = remember { android.media.MediaPlayer.create(mainActivity, R.raw.click2) }
            // Every TextquotesItem receives the same selected and shareAlert holders, so all rows
            // share one selection and one share flag.
            val selected = remember { mutableStateOf(0) }
            val shareAlert = remember { mutableStateOf(false) }
            LazyColumn(Modifier.fillMaxSize()) {
                // TextquotesItem returns an item builder, which is called with the item scope and
                // the row index.
                items(texts.size) { TextquotesItem(tempArrays, clickPlayer, selected, texts, mainActivity, textviewmodel, shareAlert)(this, it) }
            }
        }
        // Wallpapers come from LiveData observed as state, so their list updates without the popup
        // key.
        5 -> wallpaper_newDesign(navController, mainActivity, wallpaperFavourites.getalldata.observeAsState(emptyList()).value)
        else -> Video_newDesign(navController, mainActivity, remember(popup) { videoFavourites.AllvideoAfterDelete() })
    }
}




/**
 * A small delete icon, white in dark mode and the theme colour otherwise.
 */
@Composable
fun noteDeleteIcon(isdark: Boolean, themeColor: Color) {
    Icon(
        painterResource(R.drawable.alarm_deleteicon), contentDescription = "Delete",
        modifier = Modifier.size(18.dp), tint = if (isdark) Color.White else themeColor
    )
}

/**
 * Body of a yes/no question: No closes the shared popup by setting utils.closeCommonPopup, and Yes
 * runs onYes. question is a string resource id, and statuebarColor is an ARGB int used for the Yes
 * button.
 */
@Composable
private fun confirmDeleteContent(mainActivity: MainActivity, fonterFamily: FontFamily, statuebarColor: Int, question: Int, onYes: () -> Unit) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.SpaceEvenly) {
        Text(mainActivity.resources.getString(question), color = Color.Black, fontWeight = FontWeight.Bold,
            fontFamily = fonterFamily, textAlign = TextAlign.Center)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            OutlinedButton(onClick = { commonpopupvariable.value = utils.closeCommonPopup }) {
                Text(mainActivity.resources.getString(R.string.no), color = Color.Gray, fontFamily = fonterFamily)
            }
            Button(onClick = onYes, colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor))) {
                Text(mainActivity.resources.getString(R.string.yes), color = Color.White, fontFamily = fonterFamily)
            }
        }
    }
}

/**
 * My Library: bookmarks, highlights and notes, then the favourite image quotes, text quotes,
 * wallpapers and videos. Each verse entry opens the reader at its verse, copies or shares it, and
 * is deleted after a confirmation; a wallpaper or video is deleted from its menu.
 */
@Composable
fun newMyLibararyScreen(mainActivity: MainActivity, navController: NavHostController, loadIssueHanlder: MutableState<Boolean>) {
    // All view models come from the activity's provider, so they are shared with other screens.
    val bookmarkObj = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    val noter = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val vercolorChanger = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
    // A coroutine scope tied to this composition, passed to SearchVerseOpen for each entry.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    // A missing or empty theme falls back to a fixed blue; any other stored string must be a
    // colour that parseColor accepts.
    val theme = if (themeString.isNullOrEmpty()) Color(0xFF3E54AF) else Color(android.graphics.Color.parseColor(themeString))
    val fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular))
    // The opening tab comes from utils.myLibraryFav_Screen, clamped to 0..6; a stored 9, for
    // example, opens tab 6 (videos).
    val selectTab = remember { mutableStateOf(utils.myLibraryFav_Screen.coerceIn(0, 6)) }
    // Remembered so that favouriteTab and the delete action get the same instances on every
    // recomposition.
    val wallpaperFavourites = remember { ViewModelProvider(mainActivity)[wallpaperfavourite_viewmodel::class.java] }
    val videoFavourites = remember { ViewModelProvider(mainActivity)[Videoviewable::class.java] }
    // If verses are already in memory the lists show at once; otherwise nothing below the tabs is
    // drawn until loading ends.
    val loaded = remember { mutableStateOf(collectionofverse.isNotEmpty()) }
    // Runs once each time the screen enters composition: the wait flag is raised only when data
    // was missing, and both flags are cleared only after loadSearchData returns.
    LaunchedEffect(Unit) {
        loadIssueHanlder.value = !loaded.value
        loadSearchData(mainActivity)
        loaded.value = true
        loadIssueHanlder.value = false
    }
    // Reading commonpopupvariable here makes the screen redraw when it changes, and its value keys
    // the remembered lists below.
    val popup = commonpopupvariable.value
    Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        TopAppBar(backgroundColor = if (isDark) Color.Black else theme) {
            // Back goes through the activity's dispatcher, so a registered back handler gets the
            // press before the activity does.
            IconButton(onClick = { mainActivity.onBackPressedDispatcher.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            Text(mainActivity.resources.getString(R.string.mylibrary), color = Color.White, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        }
        // The tabs that callers open by number: 3 and 4 the image and text quotes, 5 the wallpapers, 6 the videos.
        val titles = listOf(R.string.bookmark, R.string.highlights, R.string.notes, R.string.quotes, R.string.label_textQuotes,
            R.string.wallpapers, R.string.label_Videos)
        // The tab index and utils.myLibraryFav_Screen are updated together, so the chosen tab
        // opens again next time.
        ScrollableTabRow(selectedTabIndex = selectTab.value, backgroundColor = if (isDark) Color.Black else theme, contentColor = Color.White) {
            titles.forEachIndexed { index, title ->
                Tab(selected = selectTab.value == index, onClick = {
                    selectTab.value = index
                    utils.myLibraryFav_Screen = index
                }, text = { Text(mainActivity.resources.getString(title), fontFamily = fontFamily) })
            }
        }
        // Stops after the tabs until the verses are loaded, since the entries below are looked up
        // in collectionofverse.
        if (!loaded.value) return@Column
        // Tabs 3 to 6 are favourites and do not use the verse entries.
        if (selectTab.value >= 3) {
            favouriteTab(selectTab.value, mainActivity, navController, popup, wallpaperFavourites, videoFavourites)
            return@Column
        }
        // Each entry as (book, chapter, verse, text shown, colour); read again after a dialog closes.
        val entries = remember(selectTab.value, popup) {
            // Each entry is a list of five Any? values, so one shape serves all three tabs; slots
            // a tab does not use are null.
            when (selectTab.value) {
                0 -> bookmarkObj.getAllData_Listdata().map { listOf(it.booknum, it.chapternum, it.versenum, null, null) }
                // Only highlights fill slot 4 with a colour; for bookmarks it stays null, so their
                // cards use the theme colour.
                1 -> vercolorChanger.allHighterList.map { listOf(it.booknum, it.chapternum, it.versenum, null, it.verseColor) }
                else -> noter.getAllNotesData().map { listOf(it.booknum, it.chapternum, it.versenum, it.note, null) }
            }
        }
        // The message is drawn, and the LazyColumn below still composes, with no rows.
        if (entries.isEmpty()) {
            // Any tab past 1 here is tab 2, notes.
            val empty = when (selectTab.value) { 0 -> R.string.nobookmarksaved; 1 -> R.string.no_highlight; else -> R.string.notes_not_yet_saved }
            Text(mainActivity.resources.getString(empty), Modifier.fillMaxWidth().padding(30.dp), textAlign = TextAlign.Center,
                color = if (isDark) Color.White else Color.Black, fontFamily = fontFamily)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Destructuring takes the first three slots; a value that is not an Int reads as 0, so
            // a null book number becomes book 0.
            items(entries.size) { i ->
                val (b, c, v) = entries[i].map { it as? Int ?: 0 }
                // Entries whose verse is not in collectionofverse are skipped and draw nothing.
                val verse = collectionofverse.firstOrNull { it.book_num == b && it.chapter_num == c && it.verse_num == v } ?: return@items
                // Chapter and verse are stored from 0 and shown from 1: c = 2, v = 4 shows 3 : 5.
                // When utils.APPTYPE is 2, the chapter number is left out.
                val title = "${readName.firstOrNull { it.book_num == b }?.title} ${if (utils.APPTYPE == 2) "" else c + 1} : ${v + 1}"
                // SearchVerseOpen returns the action that opens the reader at this verse; it
                // serves as both the read and the open action.
                val open = SearchVerseOpen(mainActivity, verse, scope, navController)
                // askDelete stores the verse in the shared mylibrary_* fields before raising the
                // tab's alert, so the dialog acts on this entry.
                val askDelete: () -> Unit = {
                    mylibrary_booknum = b; mylibrary_chapternum = c; mylibrary_versenum = v
                    commonpopupvariable.value = when (selectTab.value) {
                        // Tab 0 raises the bookmark alert, tab 1 the highlight alert, and tab 2
                        // the note alert.
                        0 -> utils.bookmarkDeleteAlert; 1 -> utils.highLighAlert; else -> utils.NoteAlertPopup
                    }
                }
                if (selectTab.value == 2) {
                    // For notes, slot 3 holds the note text, cast to String.
                    themeEightNoteView(isDark, entries[i][3] as String, theme, title, open, askDelete, utils.isTabDevice(mainActivity))
                } else {
                    // Slot 4 holds the highlight colour string, which is parsed into the card
                    // colour; null keeps the theme colour.
                    val colour = entries[i][4] as String?
                    themeEightMyLibraryContentView(
                        theme = if (colour != null) Color(android.graphics.Color.parseColor(colour)) else theme,
                        verse = verse.content, booknameAndDetails = title, mainActivity = mainActivity,
                        onClickCopyButton = CopySearchVerseAction(verse, mainActivity), onClickReadButton = open,
                        onClickShareButton = ShareSearchVerseAction(verse), onClickDeleteButton = askDelete,
                        isLefttoRight = mainActivity.getString(R.string.isarabic) == "true",
                        textColor = if (isDark) Color.White else Color.Black,
                        istab = utils.isTabDevice(mainActivity), isDark = isDark
                    )
                }
            }
        }
    }
    // Composed on every pass with the fields askDelete last stored; they sit outside the Column,
    // so they still run when its content returned early.
    deleteBookmark(mylibrary_booknum, mylibrary_chapternum, mylibrary_versenum, mainActivity, fontFamily, bookmarkObj)
    deleteNote(mylibrary_booknum, mylibrary_chapternum, mylibrary_versenum, mainActivity, fontFamily, noter)
    // The highlight dialog is built here directly; its Yes action receives every view model,
    // including the favourites ones, and a newly remembered flag.
    if (popup == utils.highLighAlert) {
        AlertDialog(onDismissRequest = { }, buttons = {
            Card(Modifier.height(150.dp).width(320.dp), backgroundColor = Color.White) {
                // The Yes button uses the same fallback as the theme: the fixed blue when no theme
                // string is stored.
                confirmDeleteContent(mainActivity, fontFamily, android.graphics.Color.parseColor(if (themeString.isNullOrEmpty()) "#3e54af" else themeString),
                    R.string.are_you_sure_want_to_delete, NewMyLibararyScreenDeleteAction(selectTab, bookmarkObj, mainActivity, vercolorChanger, noter,
                        ViewModelProvider(mainActivity)[calendar_note_viewModel::class.java], ViewModelProvider(mainActivity)[favourite_viewModel::class.java],
                        wallpaperFavourites, videoFavourites, remember { mutableStateOf(false) }))
            }
        }, shape = RoundedCornerShape(10.dp))
    }
}
