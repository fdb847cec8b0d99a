/*
 * Holds the theme-four menu's sheets and popups as composables, click handlers returned as
 * lambdas, and suspend helpers. The helpers open or close the sheets by setting targetState on the
 * shared bookListPopup_MenuScreenHome and BannerSheetPopup transition states. Top-level values
 * (booknumber, no_of_chapter, demourl and the banner fields) carry the chosen book or banner
 * between the click that sets them and the composables that read them. A banner tap packs the
 * banner into demourl as key~value parts joined by "!", and the web view unpacks its address from
 * there. Banner pages count from 1 in the array, so page 1 is the first banner.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.homebannerData
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The pieces of the theme-four menu (menuscreenHome, MenuIconClick and the MenuScreenHome* rows)
// that their callers name. Its books sheet has the Old Testament (MenuScreenHomeLazyContent) and,
// unless APPTYPE is 2, the New Testament (MenuScreenHomeBookList); a book opens the chapter popup
// (counterContent), and a chapter opens the Bible there.

/** The books sheet's pages. */
@Composable
fun bookListContent(
    mainActivity: MainActivity, scope: CoroutineScope, statusBarColor: Int, pagerState: PagerState, homeViewModel: homeViewmodel,
    books: List<Book>, bibleViewModel: BibleViewModel, isDark: MutableState<Boolean>, counter: MutableState<Boolean>,
    menuscreenToHomeLoader: MutableState<Boolean>, navController: NavHostController, bookMark: mark_viewModel
) {
    // With APPTYPE 2 the pager has one page, so only the Old Testament list is reachable.
    // Otherwise page 0 is the Old Testament and page 1 the New.
    HorizontalPager(count = if (utils.APPTYPE == 2) 1 else 2, state = pagerState) { page ->
        LazyColumn(
            Modifier.fillMaxSize(),
            content = if (page == 0) MenuScreenHomeLazyContent(
                books, bibleViewModel, mainActivity, isDark, counter, scope, menuscreenToHomeLoader, navController, statusBarColor, bookMark
            ) else MenuScreenHomeBookList(books, bibleViewModel, mainActivity, isDark, counter, statusBarColor, bookMark)
        )
    }
}

/** The chapter popup of the book chosen (booknumber, no_of_chapter): read chapters are green. */
@Composable
fun counterContent(
    counter: MutableState<Boolean>, bookMark: mark_viewModel, mainActivity: MainActivity, scope: CoroutineScope,
    menuscreenToHomeLoader: MutableState<Boolean>, navController: NavHostController
) {
    Column(Modifier.padding(bottom = 50.dp)) {
        MenuScreenHomeCloseTitle(counter)
        LazyVerticalGrid(GridCells.Fixed(5), Modifier.padding(10.dp)) {
            // Chapters are 0-based here and shown as chapter + 1. Example: a book with 50 chapters
            // fills 10 rows of 5.
            items(no_of_chapter) { chapter ->
                Box(
                    Modifier
                        .padding(4.dp)
                        .background(if (bookMark.finder(booknumber, chapter)) Color(0xFF2E7D32) else Color.LightGray)
                        .clickable(onClick = MenuScreenHomeToHomeClick(mainActivity, chapter, counter, scope, menuscreenToHomeLoader, navController))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("${chapter + 1}", color = Color.Black, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(16))
                }
            }
        }
    }
}

/** The chapter popup's button closes it. */
fun counterButtonClick(scope: CoroutineScope, mainActivity: MainActivity, counter: MutableState<Boolean>): () -> Unit = { counter.value = false }

@Composable
fun counterButtonLabel(mainActivity: MainActivity) = Text(mainActivity.resources.getString(R.string.cancel), color = Color.White)

// The popups' outside taps leave them open (they close by their own buttons).
fun onDismissCounter(): () -> Unit = {}

fun videoDialogDismiss(): () -> Unit = {}

suspend fun closeBookListSheet() {
    // Setting the target starts the sheet's exit transition. The function suspends nowhere, but it
    // is suspend so callers launch it from a scope.
    bookListPopup_MenuScreenHome.targetState = false
}

suspend fun closeBannerSheet() {
    BannerSheetPopup.targetState = false
}

/**
 * The close runs in a coroutine on the given scope, so the click itself returns at once.
 */
fun closeIconClick(scope: CoroutineScope): () -> Unit = { scope.launch { closeBannerSheet() } }

/** A chapter chosen in the books sheet: the sheet closes (the loader shows while the Bible opens). */
suspend fun saveStartState() = closeBookListSheet()

/** A festival banner tapped: its web page, its video, or the web view for a plain address. */
fun MenuScreenHomeBannerPageClick(
    array: ArrayList<homebannerData>, page: Int, mainActivity: MainActivity, videoplay: MutableState<String>,
    scope: Ref.ObjectRef<CoroutineScope>, popupfestival: Ref.ObjectRef<MutableState<Boolean>>
): () -> Unit = {
    val banner = array[page - 1]
    demourl = "bannerurl~${banner.festivel_web_url}!bannerfestivalname~${banner.festivel_name}!bannerfestivaldate~${banner.festivel_date}!bannerimageurl~www"
    val url = banner.festivel_web_url.orEmpty()
    videoplay.value = if (url.isEmpty()) "videoclick" else if (url.startsWith("http")) "weburl" else url
    if (videoplay.value == "weburl") scope.element.launch { BannerSheetPopup.targetState = true }
}

/** The banner's video (demourl) in the player view. */
@Composable
fun videoContent(videoplay: MutableState<String>) {
    // Without a current activity nothing is drawn and the player is not started.
    val activity = utils.activity ?: return
    // Keyed on demourl, so the player restarts only when another banner's data is stored.
    LaunchedEffect(demourl) { videoplayer(activity) }
    // The factory returns the existing player view rather than building one. Nothing shows while
    // utils.playerView is null.
    utils.playerView?.let { player -> AndroidView({ player }, Modifier.fillMaxWidth().height(250.dp)) }
}

/** The banner sheet's web view, showing the banner's address (the bannerurl part of demourl). */
fun webViewFactory(): (Context) -> WebView = { context -> WebView(context).apply { webViewClient = WebViewClient() } }

/**
 * Takes the text between "bannerurl~" and the next "!". Example:
 * "bannerurl~A!bannerfestivalname~B" loads "A". An address that contains "!" is cut at that point.
 */
fun webViewUpdate(): (WebView) -> Unit = { it.loadUrl(demourl.substringAfter("bannerurl~").substringBefore("!")) }

/** A festival's popup: its picture, name, date and text, and a close button. */
@Composable
fun festivalContent(mainActivity: MainActivity, box: BoxScope, showpobupFestival: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth().padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Loads the image from bannerimageurl and uses the festival name as its description.
        AsyncImage(bannerimageurl, bannerfestivalName, Modifier.fillMaxWidth().height(200.dp))
        Text(bannerfestivalName, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(18))
        Text(bannerfefivaldate)
        Text(utils.festivalcontent, Modifier.padding(vertical = 8.dp))
        Text(
            mainActivity.resources.getString(R.string.label_Close), Modifier.clickable { showpobupFestival.value = false }.padding(8.dp),
            fontWeight = FontWeight.Bold
        )
    }
}

// The testament tiles (MenuIconClick ids 1 and 2): the books sheet opens after half a second at
// the testament's page.
suspend fun openOldTestamentSheet() = openBooksSheet()

/**
 * The Old Testament is always page 0.
 */
suspend fun scrollToOldTestamentPage(pagerState: PagerState) = pagerState.animateScrollToPage(0)

suspend fun openNewTestamentSheet() = openBooksSheet()

/**
 * With APPTYPE 2 there is only page 0, so the New Testament tile scrolls there too.
 */
suspend fun scrollToNewTestamentPage(pagerState: PagerState) = pagerState.animateScrollToPage(if (utils.APPTYPE == 2) 0 else 1)

private suspend fun openBooksSheet() {
    // The half-second wait runs on the IO dispatcher. The sheet's target is set after it, back on
    // the caller's context.
    withContext(Dispatchers.IO) { loadBookListPopup() }
    bookListPopup_MenuScreenHome.targetState = true
}

/** The pause (on the caller's IO thread) before the books sheet opens, as the other menus wait. */
suspend fun loadBookListPopup() = delay(500)
