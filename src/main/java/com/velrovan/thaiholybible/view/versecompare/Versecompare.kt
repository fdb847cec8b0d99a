/*
 * Composes the verse comparison screen and the Bible list that slides over it. The screen shows
 * the reader's verse from the app's own Bible first, then one entry per picked Bible taken from
 * the shared dataList, then a button that clears cencelbutton and opens the list. Pressing Compare
 * in the list runs VersecompareOnClick, which clears dataList, raises load and starts
 * passwordERNext. Each passwordER step opens one SQLCipher database on IO, appends its verse to
 * dataList and then calls passwordERNext again, so the Bibles are read strictly one after another.
 * The spinner over the screen follows load.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import java.io.File

// The compare screen: the reader's verse (book utils.booknum, chapter chapernum, verse
// verseIndex) in the app's Bible, then as each Bible picked in the Bible list has it.
@Composable
fun versecompare(mainActivity: MainActivity, navController: NavHostController) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    // An unset or empty theme preference falls back to a fixed default colour, and any stored
    // value must parse as an Android colour string.
    val theme = if (themeString.isNullOrEmpty()) Color(0xFF3E54AF) else Color(android.graphics.Color.parseColor(themeString))
    val openBibleList = remember { mutableStateOf(false) }
    val load = remember { mutableStateOf(false) }
    // The screen starts from the stored list so the Compare button's enabled state is right before
    // the network answers.
    val bibles = remember { mutableStateOf(utils.sharedHelper.getList_bibleAllList(mainActivity, utils.BIBLEALL_DBLIST)) }
    LaunchedEffect(Unit) {
        // This runs once when the screen enters composition, and the callback ignores its argument
        // to reread the preferences, which loadBibleAllList has just updated whenever the server
        // gave a good answer.
        loadBibleAllList(mainActivity) { bibles.value = utils.sharedHelper.getList_bibleAllList(mainActivity, utils.BIBLEALL_DBLIST) }
    }
    // remember keeps the book name and verse read at first composition, so later changes to
    // booknum, chapernum or verseIndex do not refresh them while the screen stays.
    val bookname = remember { ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(utils.booknum.value) }
    val selectedverse = remember {
        ViewModelProvider(mainActivity)[verse_viewModel::class.java].getverse(utils.booknum.value, chapernum.value, verseIndex.value).orEmpty()
    }
    CustomShare(null, null, contenttest, {
        Scaffold(topBar = { versecompareTopBar(isDark, theme, openBibleList, navController) }) {
            VersecompareContent(
                isDark, openBibleList, theme, mainActivity.getString(R.string.app_name), selectedverse, bookname,
                utils.isTabDevice(mainActivity), mainActivity, bibles.value.isNotEmpty(), load
            )(it)
        }
    }, mainActivity) {
        // The spinner is drawn over everything while load is true; VersecompareOnClick sets load
        // when a comparison starts.
        if (load.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = theme) }
        }
    }
}

// The compare list: the app's verse, the compared verses, and the button that opens the Bible list.
class VersecompareList(
    private val bibleAppName: String, private val selectedverse: String, private val bookname: String,
    private val theme: Color, private val istab: Boolean, private val mainActivity: MainActivity,
    private val isDark: Boolean, private val isOtherBiblesAvilable: Boolean, private val openBibleList: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Implementing (LazyListScope) -> Unit lets an instance be handed to a LazyColumn as its
     * content.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { VersecompareItem(bibleAppName, selectedverse, bookname, theme, istab, mainActivity, isDark) }
        // dataList is a plain ArrayList, not Compose state, so new entries show only when this
        // list is built again; toList takes a copy, so later appends do not change what is being
        // laid out.
        scope.items(dataList.toList()) { item ->
            Column(Modifier.padding(horizontal = 10.dp, vertical = 5.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(item.biblename, Modifier.weight(1f), fontWeight = FontWeight.Bold, color = if (isDark) Color.White else theme)
                    IconButton(onClick = ComparedVerseShareAction(item)) { ComparedVerseShareIcon(isDark)() }
                }
                ComparedVerseContent(isDark, theme, item, mainActivity)()
            }
        }
        scope.item {
            // cencelbutton is cleared before the list opens, because the download loop stops as
            // soon as it reads true.
            Button(
                onClick = {
                    cencelbutton.value = false
                    openBibleList.value = true
                },
                enabled = isOtherBiblesAvilable,
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = theme)
            ) {
                Text(if (isOtherBiblesAvilable) "Compare with other Bibles" else "No other Bibles", color = Color.White)
            }
        }
    }
}

// The reader's verse as the app's Bible has it (theme 8), with its share button.
@Composable
fun SelectedVerseView(bibleAppName: String, selectedverse: String?, reference: String, theme: Color, istab: Boolean) {
    // The padding before the background leaves an outer margin of 10 dp on tablets and 7 dp
    // otherwise, and the padding after it insets the text inside the coloured panel.
    Column(
        Modifier.fillMaxWidth().padding(if (istab) 10.dp else 7.dp).background(theme).padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(bibleAppName, color = Color.White, fontWeight = FontWeight.Bold)
        Text(selectedverse.orEmpty(), Modifier.padding(vertical = 6.dp), color = Color.White, textAlign = TextAlign.Center)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(reference, Modifier.weight(1f), color = Color.White, textAlign = TextAlign.End)
            IconButton(onClick = SelectedVerseShareAction(selectedverse.orEmpty(), reference)) { ComparedVerseShareIcon(true)() }
        }
    }
}

/**
 * Splits on single spaces and title-cases the first character of each piece, so "old  testament"
 * becomes "Old  Testament" and the empty piece between the two spaces stays empty.
 */
fun capitalizeWords(text: String): String = text.split(" ").joinToString(" ") { it.replaceFirstChar(Char::titlecase) }

// The Bible list over the compare screen: the Bibles to download and pick, and the button that compares.
@Composable
fun BibleListUi(open: Boolean, content: VersecompareListUiContent, theme: Color, onClick: () -> Unit, isDark: Boolean) {
    // AnimatedVisibility removes the content from composition once the exit slide ends after open
    // turns false.
    AnimatedVisibility(open, enter = slideInVertically(initialOffsetY = BibleListSlideInOffset), exit = slideOutVertically(targetOffsetY = BibleListSlideOutOffset)) {
        Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF262626) else Color.White)) {
            // weight(1f) gives the list all the height the Compare button leaves, which keeps the
            // button at the bottom.
            Box(Modifier.weight(1f)) { content() }
            Button(
                onClick = onClick, modifier = Modifier.fillMaxWidth().padding(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = theme)
            ) { Text("Compare", color = Color.White) }
        }
    }
}

// The classes of the first commit that implement a composable function type are called directly:
// the Compose compiler gives them no plain invoke for a caller that takes them as a lambda.
class VersecompareListUiContent(private val mainActivity: MainActivity, private val theme: Color, private val isDark: Boolean) {
    @Composable
    operator fun invoke() {
        val openStoragePermission = remember { mutableStateOf(false) }
        // The list is read once per composition of this content, so Bibles stored by a later
        // refresh appear only when the list is composed anew.
        val bibles = remember { utils.sharedHelper.getList_bibleAllList(mainActivity, utils.BIBLEALL_DBLIST) }
        LazyColumn(Modifier.fillMaxSize()) {
            // Each row gets the whole list, its index and the shared cencelbutton, and is invoked
            // with the item scope as its receiver.
            items(bibles.size) { BibleListViewItemContent(bibles, theme, isDark, mainActivity, openStoragePermission, bibles, cencelbutton)(this, it) }
        }
    }
}

// Reads the verse in each picked Bible, one after another (passwordERNext), then closes the list.
class VersecompareOnClick(
    private val mainActivity: MainActivity, private val scope: CoroutineScope,
    private val load: MutableState<Boolean>, private val openBibleList: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Results of an earlier comparison are dropped before the chain starts, so dataList holds
        // only this run.
        dataList.clear()
        load.value = true
        // -1 marks that no Bible of the chain has been read yet, before the first passwordERNext
        // call.
        index_recuraion = -1
        passwordERNext(mainActivity, utils.sharedHelper.getList_bibleAllList(mainActivity, utils.BIBLEALL_DBLIST), load, openBibleList, scope)
    }
}

// Reads one verse of a downloaded Bible (tables book and verse, numbers 0-based) into dataList;
// a Bible that cannot be opened or lacks the verse gives an empty text. Then goes on to the next.
fun passwordER(
    activity: MainActivity, currentFile: File, password: String, bookNum: Int, chapterNum: Int, verse: Int, biblename: String,
    load: MutableState<Boolean>, openBibleList: MutableState<Boolean>, scope: CoroutineScope,
) {
    scope.launch {
        // withContext returns the verse read on IO, and the add and the next step then run on the
        // scope's own dispatcher, so each Bible is appended before the next one starts and
        // dataList keeps the chain's order.
        dataList.add(withContext(Dispatchers.IO) {
            try {
                val db = SQLiteDatabase.openDatabase(currentFile.absolutePath, password, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS, null)
                // Numbers are bound as string arguments to the ? placeholders, and a missing row
                // yields an empty title.
                val book = db.query("book", arrayOf("title"), "book_num = ?", arrayOf("$bookNum"), null, null, null)
                    .use { if (it.moveToFirst()) it.getString(0) else "" }
                val text = db.query(
                    "verse", arrayOf("content"), "book_num = ? and chapter_num = ? and verse_num = ?",
                    arrayOf("$bookNum", "$chapterNum", "$verse"), null, null, null
                ).use { if (it.moveToFirst()) it.getString(0) else "" }
                db.close()
                selectedVerseDetails(biblename, book, chapterNum, verse, text)
            } catch (e: Exception) {
                e.printStackTrace()
                selectedVerseDetails(biblename, "", chapterNum, verse, "")
            }
        })
        // The list is reread from the preferences at every step.
        passwordERNext(activity, utils.sharedHelper.getList_bibleAllList(activity, utils.BIBLEALL_DBLIST), load, openBibleList, scope)
    }
}

// A Bible of the list: its name and language, and its download / select button.
@Composable
fun BibleItems(
    item: BibleApp_StoreData, theme: Color, isDark: Boolean, onItemClick: () -> Unit,
    alreadyDownload: MutableState<Int>, isChecked: Boolean, showProgressBarState: MutableState<Boolean>,
) {
    Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.biblename, fontWeight = FontWeight.Bold, color = if (isDark) Color.White else Color.Black)
            Text(item.language_name, color = if (isDark) Color.LightGray else Color.Gray)
        }
        BibleItemProgressButton(alreadyDownload, isChecked, onItemClick, showProgressBarState)
    }
}

/**
 * A coloured button whose label gains a small spinner while loading; animateContentSize animates
 * the change in width when the spinner appears or goes away.
 */
@Composable
fun progressButton(text: String, progressPercentage: MutableState<Int>, onClick: () -> Unit, color: Color, isLoading: MutableState<Boolean>) {
    Button(
        onClick = onClick, modifier = Modifier.animateContentSize(finishedListener = progressButtonLambda),
        colors = ButtonDefaults.buttonColors(backgroundColor = color)
    ) {
        // The spinner shows only while progress is still 0, that is, before the first counted
        // bytes, or for the whole download when the server sends no length, since downloadBible_
        // then never sets progress.
        if (isLoading.value && progressPercentage.value == 0) {
            CircularProgressIndicator(Modifier.size(16.dp).padding(end = 4.dp), color = Color.White, strokeWidth = 2.dp)
        }
        Text(text, color = Color.White)
    }
}
