/*
 * Holds the theme-two menu's grid tiles, the books sheet, the chapter popup, and suspend helpers
 * that open or close the sheet through menuScreenBooks.targetState. The chosen book travels
 * through top-level values (booknumber, booktitle_toalerttop, no_of_chapter) and the readName
 * list. The chapter popup stays open while commonpopupvariable is non-empty, and setting it to ""
 * closes it. A chapter tap follows a fixed order: store the book and chapter in shared
 * preferences, close the popup, show the loader, hide the sheet, wait half a second, then navigate
 * home so the Bible reads the new position.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The pieces of the theme-two menu (menuscreen, MenuScreenItem, MenuCardRow) that their callers
// name. The books sheet has two pages when APPTYPE is not 2: the Old Testament (the first 39 books,
// MenuBookList) and the New Testament; with APPTYPE 2 one page lists every book.

private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

/** The grid tile of the menu at an index of iconsSetting_menu. */
fun menuItem(
    navController: NavHostController, mainActivity: MainActivity, scope: CoroutineScope,
    menuscreenToHomeLoader: MutableState<Boolean>, rateUs: MutableState<Boolean>, pagerState: PagerState
): @Composable LazyGridItemScope.(Int) -> Unit {
    // MenuScreenItem is built once per menuItem call. The returned lambda passes the grid item
    // scope on as its receiver.
    val item = MenuScreenItem(navController, mainActivity, ref(scope), ref(menuscreenToHomeLoader), ref(rateUs), pagerState)
    return { index -> item(this, index) }
}

/** The moon of the menu's top bar: dark mode on or off, kept in the settings. */
fun nightModeClick(mainActivity: MainActivity) = DarkModeToggle(mainActivity).invoke()

// The menu tiles that open the books sheet: each shows it at the page of its testament.
suspend fun showFirstTab() {
    // The delay runs on IO, and the sheet's target is set back on the caller's context.
    withContext(Dispatchers.IO) { delay(500) }
    menuScreenBooks.targetState = true
}

/**
 * Only scrolls and does not open the sheet, unlike the other three.
 */
suspend fun scrollPagerToFirst(pagerState: PagerState) = pagerState.animateScrollToPage(0)

/**
 * The second and fifth tiles open the first page and the third tile opens the second.
 */
suspend fun scrollPagerToSecond(pagerState: PagerState) = openMenuBooksAt(pagerState, 0)

suspend fun scrollPagerToThird(pagerState: PagerState) = openMenuBooksAt(pagerState, 1)

suspend fun scrollPagerToFifth(pagerState: PagerState) = openMenuBooksAt(pagerState, 0)

private suspend fun openMenuBooksAt(pagerState: PagerState, page: Int) {
    // The target is set before the scroll, so the sheet starts opening while the pager animates to
    // its page.
    menuScreenBooks.targetState = true
    pagerState.animateScrollToPage(page)
}

suspend fun hideMenuBooks() {
    menuScreenBooks.targetState = false
}

/** Waits half a second (the loader shows) and opens the Bible at the stored book and chapter. */
suspend fun navigateHomeAfterLoad(navController: NavHostController) {
    // The loader stays visible during this wait before navigateBackToHomeScreen runs.
    withContext(Dispatchers.IO) { delay(500) }
    navController.navigateBackToHomeScreen()
}

/** The chapter popup's dismissal. */
fun dismissChapterPopup() {
    commonpopupvariable.value = ""
}

/** The chapter popup's button: closes the popup and the books sheet. */
fun closeBooksSheet(scope: CoroutineScope) {
    commonpopupvariable.value = ""
    // Launched on the scope so a plain click handler can call it.
    scope.launch { hideMenuBooks() }
}

@Composable
fun booksButtonContent(mainActivity: MainActivity) {
    Text(text = mainActivity.resources.getString(R.string.cancel), color = Color.White, fontSize = getNonScaledSp(16))
}

/** A book row's tap opens the chapter popup of that book. */
internal class MenuCardRowClick(
    private val index: Int, private val mainActivity: MainActivity, private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>, private val navController: NavHostController
) : () -> Unit {
    /**
     * The row's tap does only what MenuBookItemClick does for the same index.
     */
    override fun invoke() = MenuBookItemClick(index).invoke()
}

/** The book's number in its testament. */
internal class MenuCardIcon(private val mainActivity: MainActivity, private val index: Int) {
    @Composable
    operator fun invoke() {
        val vm = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
        // Indexes above 38 (the 40th book onward) are New Testament books when there are two
        // testaments, and they use MenuBookNumberBox. With APPTYPE 2 every book takes the plain
        // box below.
        if (utils.APPTYPE != 2 && index > 38) {
            MenuBookNumberBox(ref(vm), mainActivity, ref(readName), index).invoke()
        } else {
            // Pink marks the book whose name matches the stored book number, and every other book
            // is cyan.
            val current = vm.getBookname(utils.sharedHelper.getInt(mainActivity, utils.booknum_key)) == readName[index].title
            Box(
                Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)).padding(2.dp)
                    .background(Color(android.graphics.Color.parseColor(if (current) "#FCC2D0" else "#C0FAF6")))
            ) {
                // The 0-based index is shown counting from 1, so index 0 reads "1".
                Text(
                    text = (index + 1).toString(), modifier = Modifier.align(Alignment.Center), color = Color.Black,
                    fontSize = getNonScaledSp(20), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                )
            }
        }
    }
}

/** The book's chapter count. */
internal class MenuCardTabletIcon(private val mainActivity: MainActivity, private val index: Int) {
    @Composable
    operator fun invoke() {
        val vm = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
        MenuBookChapterBox(ref(vm), mainActivity, ref(readName), index).invoke()
    }
}

/** The books sheet: the testament tabs and a page of books each. */
@Composable
fun menuScreenCardContent(
    mainActivity: MainActivity, colorPrimaryDark: Int, booksState: PagerState, scope: CoroutineScope,
    menuscreenToHomeLoader: MutableState<Boolean>, navController: NavHostController, marker: mark_viewModel
) {
    // APPTYPE 2 has one tab and one page; otherwise there are two tabs.
    val tabs = if (utils.APPTYPE == 2) listOf(R.string.QuranBooks) else listOf(R.string.tabrow_oldtestament, R.string.tabrow_newtestament)
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Close, contentDescription = "close", tint = Color.White,
                modifier = Modifier.padding(10.dp).clickable { scope.launch { hideMenuBooks() } })
            tabs.forEachIndexed { page, title ->
                Text(
                    text = mainActivity.resources.getString(title), color = Color.White,
                    fontWeight = if (booksState.currentPage == page) FontWeight.ExtraBold else FontWeight.Medium,
                    fontSize = getNonScaledSp(19), textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f).clickable { scope.launch { booksState.animateScrollToPage(page) } }
                )
            }
        }
        // The page count follows the tab count, so the else branch below only exists with two
        // tabs.
        HorizontalPager(count = tabs.size, state = booksState, modifier = Modifier.fillMaxSize()) { page ->
            val list = MenuBookList(mainActivity, ref(scope), ref(menuscreenToHomeLoader), navController, colorPrimaryDark, ref(marker))
            if (page == 0) {
                LazyColumn(Modifier.fillMaxSize(), content = list)
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // New Testament rows start at index 39. Example: 66 books give 27 rows,
                    // indexes 39 to 65.
                    items(readName.size - 39) { i ->
                        Card(Modifier.padding(7.dp), shape = RoundedCornerShape(10.dp), backgroundColor = Color.White) {
                            MenuCardRow(39 + i, mainActivity, ref(scope), ref(menuscreenToHomeLoader), navController, colorPrimaryDark, ref(marker)).invoke()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The chapter popup of the book chosen in the sheet (booknumber, booktitle_toalerttop,
 * no_of_chapter): read chapters are marked; a chapter opens the Bible there.
 */
@Composable
fun dialogCardContent(
    marker: mark_viewModel, mainActivity: MainActivity, scope: CoroutineScope,
    menuscreenToHomeLoader: MutableState<Boolean>, navController: NavHostController
) {
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxWidth().padding(10.dp)) {
            Text(
                text = booktitle_toalerttop, modifier = Modifier.align(Alignment.Center), color = Color.Black,
                fontSize = getNonScaledSp(utils.default_fontSize), fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            Icon(Icons.Default.Close, contentDescription = "close", tint = Color.Black,
                modifier = Modifier.align(Alignment.CenterEnd).clickable { dismissChapterPopup() })
        }
        LazyVerticalGrid(columns = GridCells.Fixed(5), contentPadding = PaddingValues(bottom = 60.dp)) {
            items(no_of_chapter) { chapter ->
                val read = marker.finder(readName[booknumber].book_num, chapter)
                Box(
                    Modifier.padding(4.dp).aspectRatio(1f).clip(RoundedCornerShape(10.dp))
                        .background(Color(android.graphics.Color.parseColor(if (read) "#FCC2D0" else "#C0FAF6")))
                        .clickable {
                            // The verse is reset to 0 and the book and chapter are stored before
                            // navigating, because the Bible screen opens at the stored position.
                            utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknumber)
                            utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                            commonpopupvariable.value = ""
                            // The loader is raised before the sheet hides, so it covers the
                            // half-second wait.
                            menuscreenToHomeLoader.value = true
                            scope.launch {
                                hideMenuBooks()
                                navigateHomeAfterLoad(navController)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = (chapter + 1).toString(), color = Color.Black, fontSize = getNonScaledSp(18), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/** The form of the rate-us dialog that passes the dark mode state and names its screen. */
@Composable
fun rateus_alert(rateIt: MutableState<Boolean>, isDark: MutableState<Boolean>, navController: NavHostController, mainActivity: MainActivity, readingvaraible: String) =
    rateus_alert(rateIt, isDark.value, navController, mainActivity, readingvaraible)
