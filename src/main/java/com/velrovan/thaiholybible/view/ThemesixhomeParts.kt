/*
 * Supplies the pieces that the theme-six home draws: slot composables that hand off to shared
 * views, the books sheet with its chapter grid, the daily verse popup's and sheet's buttons, and a
 * GIF loader. These pieces pass control to each other through shared mutable states, not return
 * values. The sheet's close icon and a chapter tap clear bookshowingSheet. The chapter grid reads
 * booknumber, no_of_chapter and booktitle_toalerttop, which are set when a book is chosen. The
 * verse buttons hand over from opendailyversepopup to verseofthedaybottomsheet and then to
 * sharebottomimages. A chapter tap writes the position to preferences and then navigates to the
 * reader.
 */
package com.velrovan.thaiholybible.view

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.counter
import com.velrovan.thaiholybible.view.home.sharebottomimages
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// The pieces of the theme-six home (themesixhomeScreen) that its files call.

/** The theme-six home's design variant (1 to 3), which sizes its animated menu icons. */
val MainActivity.themeno: Int get() = 1

/** Border colour of the theme-six banner's share icon. */
val textcolor_color = Color.White

/**
 * The slot functions add nothing of their own. Each one returns what the delegated view draws with
 * the same arguments.
 */
@Composable
fun themesixhomeTopItem(mainActivity: MainActivity) = topverseofthedayview(mainActivity)

@Composable
fun themesixhomeSecondItem(mainActivity: MainActivity, navController: NavHostController) =
    newtestamentview(mainActivity, navController)

@Composable
fun themesixhomeThirdItem(mainActivity: MainActivity, navController: NavHostController) =
    miraceleprayer(mainActivity, navController)

/** One cell of the menu grid: the card of listofmenus[index]. */
@Composable
fun themesixhomeGridItem(index: Int, itemSize: Dp, navController: NavHostController, mainActivity: MainActivity) =
    cardcontent(Modifier.width(itemSize).padding(5.dp), index, navController, mainActivity)

/**
 * The footer is only 60 dp of empty space after the last item.
 */
@Composable
fun themesixhomeFooterItem() = Spacer(Modifier.height(60.dp))

/** Back on the theme-six home asks before closing the app. */
fun themesixhomeOnBack() {
    // Back closes nothing here. It only sets the shared popup selector to utils.closeAppPopup.
    commonpopupvariable.value = utils.closeAppPopup
}

/** Draws an animated GIF of res/raw. */
@Composable
fun loadAnimatedImage(resId: Int, modifier: Modifier) {
    val context = LocalContext.current
    // A new ImageLoader is built each time this function composes. ImageDecoderDecoder relies on
    // android.graphics.ImageDecoder, which exists only from API 28, so older devices get Coil's
    // GifDecoder instead.
    val loader = ImageLoader.Builder(context).components {
        if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
    }.build()
    // The raw resource id itself is the model. Without a GIF decoder in the loader, Coil would
    // draw only a still frame.
    AsyncImage(model = resId, contentDescription = null, imageLoader = loader, modifier = modifier)
}

/**
 * The books sheet of the theme-six home: the testament tabs and a page of books each; a book opens
 * its chapters (countervalue).
 */
@Composable
fun bookshowpopsheetContent(
    mainActivity: MainActivity, scope: CoroutineScope, textcolor: Int, pagerState: PagerState, wordsD: List<Book>,
    mBibleViewModel: BibleViewModel, navController: NavHostController, marker: mark_viewModel
) {
    // The tab index and the pager page are the same number: 0 is the Old Testament and 1 the New.
    // The pager's page count comes from the size of this list.
    val tabs = listOf(R.string.tabrow_oldtestament, R.string.tabrow_newtestament)
    // The list and the scope are wrapped in Ref.ObjectRef holders because BookshowpopsheetTap
    // takes them in that form. The holders are made anew on every composition with the current
    // wordsD and scope.
    val books = Ref.ObjectRef<List<Book>>().apply { element = wordsD }
    val scopeRef = Ref.ObjectRef<CoroutineScope>().apply { element = scope }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            // The close icon only clears bookshowingSheet.
            Icon(Icons.Default.Close, contentDescription = "close", tint = Color.White,
                modifier = Modifier.padding(10.dp).clickable { bookshowingSheet.value = false })
            // The current page's title is drawn ExtraBold and the other one Medium. A tap animates
            // the pager in the given scope. A swipe also moves the bold title, because the weight
            // is read from pagerState.currentPage.
            tabs.forEachIndexed { page, title ->
                Text(
                    text = mainActivity.resources.getString(title), color = Color.White,
                    fontWeight = if (pagerState.currentPage == page) FontWeight.ExtraBold else FontWeight.Medium,
                    fontSize = getNonScaledSp(19),
                    modifier = Modifier.weight(1f).clickable { scope.launch { pagerState.animateScrollToPage(page) } }
                )
            }
        }
        HorizontalPager(count = tabs.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val indexes = if (page == 0) 0 until minOf(39, wordsD.size) else 39 until wordsD.size
            LazyColumn(Modifier.fillMaxSize()) {
                // Each row shows the 1-based position, the title and the chapter count. The index
                // passed to the tap handler stays 0-based.
                items(indexes.toList()) { index ->
                    Row(
                        Modifier.fillMaxWidth().padding(7.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)
                            .clickable(onClick = BookshowpopsheetTap(index, books, mainActivity, scopeRef, navController))
                            .padding(12.dp)
                    ) {
                        Text("${index + 1}", color = Color(textcolor), fontWeight = FontWeight.Bold, modifier = Modifier.width(40.dp))
                        Text(wordsD[index].title, color = Color.Black, modifier = Modifier.weight(1f))
                        Text("${wordsD[index].chapter_count}", color = Color.Gray)
                    }
                }
            }
        }
    }
}

/**
 * The chapters of the book chosen in the sheet (booknumber, booktitle_toalerttop, no_of_chapter):
 * read chapters are marked; a chapter opens the Bible there.
 */
@Composable
fun countervalueGrid(marker: mark_viewModel, mainActivity: MainActivity, navController: NavHostController) {
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.height(48.dp)) { ThemesixhomeTopBarLambda() }
        // The grid has five chapters per row. The chapter number is 0-based and is shown plus one,
        // so a 150-chapter book makes 30 rows labelled 1 to 150.
        LazyVerticalGrid(columns = GridCells.Fixed(5)) {
            items(no_of_chapter) { chapter ->
                val read = marker.finder(booknumber, chapter)
                Box(
                    Modifier.padding(4.dp).aspectRatio(1f).clip(RoundedCornerShape(10.dp))
                        .background(Color(android.graphics.Color.parseColor(if (read) "#FCC2D0" else "#C0FAF6")))
                        .clickable {
                            // The tap first stores utils.tts_currentverse as 0, a flag that the
                            // sheet has been used once, and the chosen book and chapter. It then
                            // clears both counter and bookshowingSheet, and only after that
                            // navigates. The book and chapter go into the route as strings, with
                            // "0" as the last argument.
                            utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                            utils.sharedHelper.putBoolean(mainActivity, "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW", true)
                            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknumber)
                            utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                            counter.value = false
                            bookshowingSheet.value = false
                            navigateToHomeScreen(navController, booknumber.toString(), chapter.toString(), booktitle_toalerttop, "0")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = (chapter + 1).toString(), color = Color.Black, fontSize = getNonScaledSp(18), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/** The daily verse popup's button: the popup gives way to the verse of the day's sheet (read, share). */
fun verseButtonClick(popupImages: popupimageEntity_viewmodel, verse: String?, book: String) {
    // The popup's flag is cleared and the sheet's flag is set in the same call, so the sheet takes
    // the popup's place.
    opendailyversepopup.value = false
    verseofthedaybottomsheet.value = true
}

/**
 * VerseOfTheDayReadButton returns a composable that needs a RowScope receiver. Passing this runs
 * it inside the caller's Row.
 */
@Composable
fun RowScope.verseButtonLabel(mainActivity: MainActivity) = VerseOfTheDayReadButton(mainActivity)(this)

/** The verse of the day's sheet: share the verse as an image (the share sheet). */
@Composable
fun VerseOfTheDayBottomSheetStaticCard() {
    // Sharing swaps one overlay for another: the verse sheet's flag is cleared and
    // sharebottomimages is set, so the image-share sheet replaces it.
    Box(Modifier.fillMaxSize().clickable {
        verseofthedaybottomsheet.value = false
        sharebottomimages.value = true
    }) {
        Text(stringResource(R.string.label_share_as_image), Modifier.align(Alignment.Center),
            fontSize = getNonScaledSp(19), fontWeight = FontWeight.ExtraBold)
    }
}

/** The verse of the day's sheet: Cancel closes it. */
@Composable
fun VerseOfTheDayBottomSheetCancel(mainActivity: MainActivity) {
    // Cancel clears only verseofthedaybottomsheet and changes no other state.
    Box(Modifier.fillMaxSize().clickable { verseofthedaybottomsheet.value = false }) {
        Text(mainActivity.resources.getString(R.string.label_cancel), Modifier.align(Alignment.Center),
            color = Color.White, fontSize = getNonScaledSp(19), fontWeight = FontWeight.ExtraBold)
    }
}
