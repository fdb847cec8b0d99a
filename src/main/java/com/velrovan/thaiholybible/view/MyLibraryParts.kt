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
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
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
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The pieces of My Library (myLibrary in MyLibrary.kt) that no file declares.




@Composable
fun noteDeleteIcon(isdark: Boolean, themeColor: Color) {
    Icon(
        painterResource(R.drawable.alarm_deleteicon), contentDescription = "Delete",
        modifier = Modifier.size(18.dp), tint = if (isdark) Color.White else themeColor
    )
}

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
 * My Library: bookmarks, highlights and notes in three tabs. Each entry opens the reader at its
 * verse, copies or shares it, and is deleted after a confirmation.
 */
@Composable
fun newMyLibararyScreen(mainActivity: MainActivity, navController: NavHostController, loadIssueHanlder: MutableState<Boolean>) {
    val bookmarkObj = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    val noter = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val vercolorChanger = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    val theme = if (themeString.isNullOrEmpty()) Color(0xFF3E54AF) else Color(android.graphics.Color.parseColor(themeString))
    val fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular))
    val selectTab = remember { mutableStateOf(utils.myLibraryFav_Screen.coerceIn(0, 2)) }
    val loaded = remember { mutableStateOf(collectionofverse.isNotEmpty()) }
    LaunchedEffect(Unit) {
        loadIssueHanlder.value = !loaded.value
        loadSearchData(mainActivity)
        loaded.value = true
        loadIssueHanlder.value = false
    }
    val popup = commonpopupvariable.value
    Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        TopAppBar(backgroundColor = if (isDark) Color.Black else theme) {
            IconButton(onClick = { mainActivity.onBackPressedDispatcher.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            Text(mainActivity.resources.getString(R.string.mylibrary), color = Color.White, fontWeight = FontWeight.Bold, fontFamily = fontFamily)
        }
        val titles = listOf(R.string.bookmark, R.string.highlights, R.string.notes)
        TabRow(selectedTabIndex = selectTab.value, backgroundColor = if (isDark) Color.Black else theme, contentColor = Color.White) {
            titles.forEachIndexed { index, title ->
                Tab(selected = selectTab.value == index, onClick = {
                    selectTab.value = index
                    utils.myLibraryFav_Screen = index
                }, text = { Text(mainActivity.resources.getString(title), fontFamily = fontFamily) })
            }
        }
        if (!loaded.value) return@Column
        // Each entry as (book, chapter, verse, text shown, colour); read again after a dialog closes.
        val entries = remember(selectTab.value, popup) {
            when (selectTab.value) {
                0 -> bookmarkObj.getAllData_Listdata().map { listOf(it.booknum, it.chapternum, it.versenum, null, null) }
                1 -> vercolorChanger.allHighterList.map { listOf(it.booknum, it.chapternum, it.versenum, null, it.verseColor) }
                else -> noter.getAllNotesData().map { listOf(it.booknum, it.chapternum, it.versenum, it.note, null) }
            }
        }
        if (entries.isEmpty()) {
            val empty = when (selectTab.value) { 0 -> R.string.nobookmarksaved; 1 -> R.string.no_highlight; else -> R.string.notes_not_yet_saved }
            Text(mainActivity.resources.getString(empty), Modifier.fillMaxWidth().padding(30.dp), textAlign = TextAlign.Center,
                color = if (isDark) Color.White else Color.Black, fontFamily = fontFamily)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(entries.size) { i ->
                val (b, c, v) = entries[i].map { it as? Int ?: 0 }
                val verse = collectionofverse.firstOrNull { it.book_num == b && it.chapter_num == c && it.verse_num == v } ?: return@items
                val title = "${readName.firstOrNull { it.book_num == b }?.title} ${if (utils.APPTYPE == 2) "" else c + 1} : ${v + 1}"
                val open = SearchVerseOpen(mainActivity, verse, scope, navController)
                val askDelete: () -> Unit = {
                    mylibrary_booknum = b; mylibrary_chapternum = c; mylibrary_versenum = v
                    commonpopupvariable.value = when (selectTab.value) {
                        0 -> utils.bookmarkDeleteAlert; 1 -> utils.highLighAlert; else -> utils.NoteAlertPopup
                    }
                }
                if (selectTab.value == 2) {
                    themeEightNoteView(isDark, entries[i][3] as String, theme, title, open, askDelete, utils.isTabDevice(mainActivity))
                } else {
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
    deleteBookmark(mylibrary_booknum, mylibrary_chapternum, mylibrary_versenum, mainActivity, fontFamily, bookmarkObj)
    deleteNote(mylibrary_booknum, mylibrary_chapternum, mylibrary_versenum, mainActivity, fontFamily, noter)
    if (popup == utils.highLighAlert) {
        AlertDialog(onDismissRequest = { }, buttons = {
            Card(Modifier.height(150.dp).width(320.dp), backgroundColor = Color.White) {
                confirmDeleteContent(mainActivity, fontFamily, android.graphics.Color.parseColor(themeString ?: "#3e54af"),
                    R.string.are_you_sure_want_to_delete) {
                    vercolorChanger.onEvent(HighLightEvent.DeleteHighLightColor(mylibrary_booknum, mylibrary_chapternum, mylibrary_versenum))
                    commonpopupvariable.value = utils.closeCommonPopup
                }
            }
        }, shape = RoundedCornerShape(10.dp))
    }
}
