/*
 * Builds the Bible search screen around module-level state shared by its composables. tabIndex and
 * booknum_for_search narrow the scope, searchByTopicCategoryId switches between word and topic
 * search, and collectionofverse and allBooksContent hold the loaded Bible and the current matches.
 * theme_Five_pager is the centre: on entry it loads the data under a mutex, then filters again
 * whenever loader is raised or the topic changes, and shows either the recent searches and topics
 * or a tab row with results. Opening a result goes through SearchVerseOpen, which saves the book
 * and chapter and then navigates to the reader via showVerseInReader.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.readName
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// The Bible search screen's shared state and the pieces that theme_Five_search composes.

/** 0: whole Bible, 1: Old Testament, 2: New Testament. */
var tabIndex: Int = 0
/** The one book the search is limited to; -1 for every book of the tab. */
var booknum_for_search: Int = -1
/** The topic chosen under "search by topic"; -1 when searching for a word. */
val searchByTopicCategoryId = mutableStateOf(-1)
/** The whole Bible, loaded once by loadThemeFiveData. */
val collectionofverse = ArrayList<verse>()
/** The verses that match the word in the current tab and book. */
val allBooksContent = ArrayList<verse>()
/** Raised after a copy; the screen shows ALERTCONTENT as a toast. */
val toastSearch = mutableStateOf(false)

/**
 * One lock shared by every call to loadSearchData, so concurrent callers run loadThemeFiveData one
 * after another, never at the same time.
 */
private val searchDataLock = Mutex()

/** Loads the book names and the whole Bible once, however many screens ask at the same time. */
suspend fun loadSearchData(mainActivity: MainActivity) =
    withContext(Dispatchers.IO) { searchDataLock.withLock { loadThemeFiveData(mainActivity) } }

/**
 * Being a data class, two topics with the same name and colour string compare equal and hash
 * alike. The colour is kept as text.
 */
data class selectTopic(val topicName: String, val color: String)

@Composable
fun themeFiveSearchAppBar(mainActivity: MainActivity, fontFamily: FontFamily, navController: NavHostController) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Going through the activity's OnBackPressedDispatcher lets any registered back callbacks
        // handle the press first, just as with the system back key.
        IconButton(onClick = { mainActivity.onBackPressedDispatcher.onBackPressed() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
        }
        Text(
            text = mainActivity.resources.getString(R.string.label_search),
            color = Color.White,
            fontSize = getNonScaledSp(20),
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold
        )
    }
}

/** Keeps the result-count popup up for two seconds. */
suspend fun themeFiveSearchEffect() {
    // If the calling coroutine is cancelled during the 2000 ms delay, delay throws
    // CancellationException and stateAll is left true.
    delay(2000)
    stateAll.value = false
}

/**
 * The stateAll parameter shadows the module-level stateAll that themeFiveSearchEffect clears. The
 * popup and its two-second timer stay in step only when the caller passes that same global object.
 */
@Composable
fun popuperthemefive(stateAll: MutableState<Boolean>, fontFamily: FontFamily, mainActivity: MainActivity) {
    // AnimatedVisibility animates the popup in and out rather than removing it at once when the
    // flag drops.
    AnimatedVisibility(visible = stateAll.value) {
        PopuperThemeFiveAnimatedContent(mainActivity, fontFamily)
    }
}

@Composable
fun themeFiveSearchCardContent(
    mainActivity: MainActivity,
    controller: SoftwareKeyboardController?,
    dark: Boolean,
    anim1: State<Float>,
    scope: CoroutineScope,
    fontFamily: FontFamily,
    color: Int,
    anim2: State<Float>
) {
    // The font is wrapped in a Ref.ObjectRef remembered per font, so ThemeFiveSearchContent
    // receives the same holder object until fontFamily changes.
    val ref = remember(fontFamily) { Ref.ObjectRef<FontFamily?>().apply { element = fontFamily } }
    // The trailing call invokes what ThemeFiveSearchContent(...) returns, so the card's content is
    // drawn here.
    ThemeFiveSearchContent(mainActivity, controller, dark, anim1, scope, ref, color, anim2)()
}

/** The book picker button beside the search field (themes other than 8). */
@Composable
fun themeFiveSearchBookPickerButton(mainActivity: MainActivity) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The trailing call draws the content returned by ThemeFivePagerReadIcon, centred in a box
        // that fills the available space.
        ThemeFivePagerReadIcon(mainActivity)()
    }
}

/**
 * The body under the search field: the recent searches and the topics while nothing is searched,
 * else the tabs (Bible, Old and New Testament) and the matching verses.
 */
@Composable
fun theme_Five_pager(
    mainActivity: MainActivity,
    navController: NavHostController,
    sea: MutableState<Boolean>,
    pause: MutableState<Boolean>,
    fontFamily: FontFamily,
    controller: SoftwareKeyboardController?
) {
    // The scope runs on Dispatchers.Main and belongs to this composable. Anything launched in it
    // is cancelled when the pager leaves the composition.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // topicLoader is handed to searchByTopicJob and decides between the shimmer and the topic list
    // further down.
    val topicLoader = remember { mutableStateOf(false) }
    // The local tab is seeded once from the global tabIndex; after that, only the tab clicks below
    // change it.
    var tab by remember { mutableIntStateOf(tabIndex) }
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    // An empty or missing theme preference falls back to 0xFF3E54AF. A stored string that
    // parseColor cannot read throws IllegalArgumentException.
    val theme = if (themeString.isNullOrEmpty()) Color(0xFF3E54AF) else Color(android.graphics.Color.parseColor(themeString))
    val subscribed = utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)
    // This reads a State, so a topic change recomposes the pager and restarts the effect keyed on
    // topicId.
    val topicId = searchByTopicCategoryId.value

    // Keyed on Unit, so it runs once each time the pager enters the composition. loadSearchData
    // suspends until the data is in before searchByTopicJob is called.
    LaunchedEffect(Unit) {
        loadSearchData(mainActivity)
        searchByTopicJob(mainActivity, topicLoader, scope)
    }
    // A search, a tab or a book change raises loader; the results are filtered again.
    LaunchedEffect(loader.value, topicId) {
        // Nothing runs unless a word search is pending or a topic is chosen. For example, loader
        // false with topicId -1 does nothing.
        if (loader.value || topicId != -1) {
            // This call waits on the same mutex, so filtering cannot start while another caller's
            // load still holds the lock.
            loadSearchData(mainActivity)
            // Worked case: loader false and topicId 5 take the topic branch. totalbookcount
            // becomes the number of topic 5 verses in the current tab and book, the count popup is
            // raised, and loader is lowered. Only this branch lowers loader here.
            if (topicId == -1) loadSearchResults() else {
                totalbookcount = topicResults().size
                stateAll.value = true
                loader.value = false
            }
        }
    }
    // The effect starts when toastSearch turns true and is cancelled if it turns false first.
    // Resetting the flag inside the effect lets the next copy show a toast again.
    if (toastSearch.value) {
        LaunchedEffect(Unit) {
            utils.ToastMessage(mainActivity, utils.ALERTCONTENT)
            toastSearch.value = false
        }
    }

    // Worked case: sea true with word "love" gives true, while sea true with an empty word and no
    // topic gives false, so the recent searches show. A chosen topic forces the results view
    // whatever the word is.
    val searching = topicId != -1 || (sea.value && word.text.isNotEmpty())
    Column(Modifier.fillMaxSize()) {
        if (!searching) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Reversing puts the newest recent search first. The list is held in a Ref so the
                // click action and title helper below read the same list by index.
                val revlist = Ref.ObjectRef<List<String>>().apply { element = recendSearchview.reversed() }
                if (revlist.element.isNotEmpty()) {
                    item {
                        Text(
                            text = mainActivity.resources.getString(R.string.Recend_Search),
                            modifier = Modifier.padding(10.dp),
                            color = if (dark) Color.White else Color.Black,
                            fontFamily = fontFamily, fontWeight = FontWeight.Bold
                        )
                    }
                    // Here i indexes the reversed list, not recendSearchview itself.
                    items(revlist.element.size) { i ->
                        Box(Modifier.fillMaxWidth().clickable(onClick = RecentSearchClick(scope, revlist, i, mainActivity, pause, sea)).padding(5.dp)) {
                            RecentSearchTitle(revlist, i, mainActivity)()
                        }
                    }
                }
                item {
                    Text(
                        text = mainActivity.resources.getString(R.string.search_by_topic),
                        modifier = Modifier.padding(10.dp),
                        color = if (dark) Color.White else Color.Black,
                        fontFamily = fontFamily, fontWeight = FontWeight.Bold
                    )
                    // The topic heading and the topic list or its shimmer share one item, so they
                    // scroll as a single block.
                    if (topicLoader.value) searchByTopicShimmerLoader(mainActivity) else searchByTopic(mainActivity)
                }
            }
        } else {
            // Titles line up with tabIndex values 0, 1 and 2. Index 2 falls through to
            // SearchTabClick, and the local tab is set only after the action has run.
            val titles = listOf(R.string.bible, R.string.label_oldtestment, R.string.newtestament)
            TabRow(selectedTabIndex = tab, backgroundColor = if (dark) Color.Black else theme, contentColor = Color.White) {
                titles.forEachIndexed { index, title ->
                    Tab(selected = tab == index, onClick = {
                        when (index) {
                            0 -> SearchTabZeroAction()
                            1 -> SearchTabOneAction()
                            else -> SearchTabClick()
                        }
                        tab = index
                    }, text = { Text(mainActivity.resources.getString(title), fontFamily = fontFamily) })
                }
            }
            // While loader is up, the bar shows above the results. Word results are hidden
            // meanwhile, but topic results stay visible.
            if (loader.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (topicId != -1) {
                // Topic results are filtered again from searchByTopicdata on every recomposition;
                // they are not cached.
                val list = topicResults()
                LazyColumn(Modifier.fillMaxSize()) {
                    items(list.size) { i ->
                        SearchByTopicItem(mainActivity, subscribed, theme, LibararyBackGroundColorList, list, scope, navController)(this, i)
                    }
                }
            } else if (!loader.value) {
                val colors = Ref.ObjectRef<List<Color>>().apply { element = LibararyBackGroundColorList }
                // theme.value.toLong() passes the Compose colour's packed 64-bit value, not an
                // ARGB int.
                val item = ThemeFivePagerItem(mainActivity, subscribed, theme.value.toLong(), controller, colors, scope, navController, fontFamily)
                LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are read from allBooksContent by index. It is a plain ArrayList, so
                    // changing it alone does not trigger recomposition.
                    items(allBooksContent.size) { i -> item(this, i) }
                }
            }
        }
    }
}

/** The topic verses of the chosen topic in the current tab and book (topic books are 1-based). */
private fun topicResults(): List<searchbyTopic> = searchByTopicdata.filter {
    // A chosen book overrides the tab. Example: with booknum_for_search 0, a verse with book_Id 1
    // matches because book_Id is 1-based. With no book chosen, tabIndex 1 keeps book_Id 1 to 39
    // and tabIndex 2 keeps 40 and above.
    it.category_Id == searchByTopicCategoryId.value && when {
        booknum_for_search != -1 -> it.book_Id - 1 == booknum_for_search
        tabIndex == 1 -> it.book_Id < 40
        tabIndex == 2 -> it.book_Id >= 40
        else -> true
    }
}

/** A found verse (theme 8): its text with the word marked, its reference, copy, read and share. */
@Composable
fun themeEightSearchContentView(
    theme: Color,
    lable: String,
    subTitle: String,
    textLiveData: AnnotatedString?,
    mainActivity: MainActivity,
    onItemClicked: () -> Unit,
    selectedTextClicked: () -> Unit,
    keyboardhide: () -> Unit,
    istab: Boolean
) {
    // The dark flag is read from sharedHelper on each recomposition rather than held in state.
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val textColor = if (dark) Color.White else Color.Black
    Column(
        Modifier.padding(7.dp).clip(RoundedCornerShape(12.dp)).fillMaxWidth()
            .background(if (dark) Color(0xFF414141) else theme.copy(alpha = 0.15f)).padding(10.dp)
    ) {
        // When textLiveData is null, the plain lable string is shown instead, at the same size and
        // colour.
        if (textLiveData != null) Text(textLiveData, color = textColor, fontSize = getNonScaledSp(utils.textcontent))
        else Text(lable, color = textColor, fontSize = getNonScaledSp(utils.textcontent))
        Text(subTitle, Modifier.fillMaxWidth(), color = textColor, fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // istab true gives 22 dp icons, false gives 18 dp.
            val size = if (istab) 22.dp else 18.dp
            IconButton(onClick = onItemClicked) {
                Icon(painterResource(R.drawable.copy), "Copy", Modifier.size(size), tint = textColor)
            }
            IconButton(onClick = selectedTextClicked) {
                Icon(painterResource(R.drawable.read), "Read", Modifier.size(size), tint = textColor)
            }
            // The share icon's click runs the caller's keyboardhide lambda.
            IconButton(onClick = keyboardhide) {
                Icon(painterResource(R.drawable.share), "Share", Modifier.size(size), tint = textColor)
            }
        }
    }
}

/** A found verse's card content (themes other than 8): VerseRowContent. */
fun foundVerseCardContent(
    position: Int,
    mainActivity: MainActivity,
    fonterFamily: FontFamily,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    navController: NavHostController
): @Composable () -> Unit = {
    VerseRowContent(position, mainActivity, fonterFamily, keyboardController, coroutineScope, navController)
}

/** Opens a topic verse in the reader, as the read button of a word result does. */
class SearchVerseOpen(
    private val mainActivity: MainActivity,
    private val verse: verse,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
        // Book and chapter are stored, and libearyChapterNo is set, before the coroutine starts,
        // so they are already in place when navigation happens after the half-second wait.
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, verse.book_num)
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, verse.chapter_num)
        utils.libearyChapterNo = verse.chapter_num
        // Navigation runs in scope, so cancelling it during the wait skips the reader while the
        // saved values stay. If readName has no entry for the book, the name passed on is the
        // string "null".
        scope.launch(block = showVerseInReader(navController, verse))
    }
}

/** After half a second, goes to the reader at the verse's book, chapter and verse. */
fun showVerseInReader(navController: NavHostController, verse: verse): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) { ThemeFivePagerHalfSecondDelay() }
    val bookName = readName.firstOrNull { it.book_num == verse.book_num }?.title
    navigateToHomeScreen(
        navController,
        verse.book_num.toString(),
        verse.chapter_num.toString(),
        bookName.toString(),
        verse.verse_num.toString()
    )
}

/** Colours of the book picker's loading rows. */
val themeinfive_backgroundColor = Color(0xFFD9D9D9)
val themeinfive_matchingword = Color(0xFFEDEDED)
val themeinfive_surface = Color(0xFFF6F6F6)

/** A grey shimmering box while loading, else the content. */
@Composable
fun ShimmerListItem(isLoading: Boolean, modifier: Modifier, contentAfterLoading: @Composable () -> Unit) {
    // The shimmer box takes the caller's modifier, so the caller sets its size.
    // contentAfterLoading is not composed at all while loading.
    if (isLoading) Box(modifier.background(themeinfive_backgroundColor).shimmerEffect()) else contentAfterLoading()
}

/** One book of the book picker, with its count of matches; a tap limits the search to it. */
internal class ClickViewItemContent(
    private val list: List<com.velrovan.thaiholybible.Entity.roomEntity.Book>,
    private val mainActivity: MainActivity,
    private val expanded: MutableState<Boolean>,
    private val theme: Color
) {
    @Composable
    fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // index must lie within list, otherwise list[index] throws IndexOutOfBoundsException.
        val item = list[index]
        // The count goes back to empty when the book, word, topic or tabIndex changes, and the
        // effect below fills it again. tabIndex is a plain var, so changing it triggers no
        // recomposition by itself.
        val countText = remember(item, word.text, searchByTopicCategoryId.value, tabIndex) { mutableStateOf("") }
        LaunchedEffect(item, word.text, searchByTopicCategoryId.value, tabIndex) {
            // Counting runs on Dispatchers.Default to keep the scan off the main thread. A change
            // of key cancels a count that is still running.
            withContext(Dispatchers.Default) { updateClickViewCount(item, countText) }
        }
        val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        Row(
            Modifier.fillMaxWidth().clickable(onClick = ClickViewExpandAction(expanded, item)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The book that currently limits the search is drawn in the theme colour.
            Text(item.title, Modifier.weight(1f), color = if (booknum_for_search == item.book_num) theme else if (dark) Color.White else Color.Black)
            Text(countText.value, color = if (dark) Color.White else Color.Black)
        }
    }
}
