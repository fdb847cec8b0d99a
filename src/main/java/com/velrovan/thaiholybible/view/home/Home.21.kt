/*
 * Draws the verse list for the current chapter: a spinner while loading, the verses with a footer
 * when any exist, or a "no data" card when none do. It gets activity-scoped view models, then
 * works out two reading-plan values from the plan-day entry at indexvalue: the loaded verses in
 * that entry's book and chapter, and that entry's verse range split on "-". Both values go to
 * versecontent for every row. The footer shows markasreadtext when the shown book and chapter
 * match the plan entry, and marknexttext otherwise. After either one come the chapter video card
 * and dialog, whose data a LaunchedEffect fetches when the book or chapter changes.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.eng_verse
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.GroupModel
import com.velrovan.thaiholybible.view.chapterWiseVideoGet_Api
import com.velrovan.thaiholybible.view.chapterWiseVideoScreen
import com.velrovan.thaiholybible.view.videoShowScreenChapterWise
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import com.velrovan.thaiholybible.viewModel.verses_viewModel
import java.util.ConcurrentModificationException


/** Verse list of the current chapter, with a loading indicator and an empty state. */
@Composable
fun LazyScrollView(
    mainActivity: MainActivity,
    colorfortopbar: MutableState<Color>,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: Float,
    fontSpacing: Float,
    lineheight: Float,
    darkmode: Boolean,
    showtop: MutableState<Boolean>,
    theme: String,
    indexs: MutableState<Int>,
    pagerStateforlazycolumn: LazyListState,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    toolbarOffsetHeightPx: MutableState<Int>,
    versevalue: VerseScreenUiUpdate,
    textBlinker: MutableState<Color>,
    homeViewmodelObj: homeViewmodel,
) {
    // ViewModelProvider with the activity as owner returns the same instance for that activity on
    // every recomposition, so marks, notes and bookmarks are shared with the rest of the
    // activity's screens.
    val markviewModel = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)
    val notemViewModel = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val bkmViewModel = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)

    // Remembered across recompositions and handed to both GifImage and markasreadtext, so the
    // footer action can switch the GIF dialog on.
    var loadinDialogAds = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Called on every composition of this screen with the current alerttoastValue.
    alerttoast(alerttoastValue, mainActivity)

    // Stays null unless APPTHEME is 3 and the lookup succeeds; versecontent is given this possibly
    // null list in every case.
    var eng_versedatalist: List<eng_verse>? = null
    if (utils.APPTHEME == 3) {
        val versesViewModel = ViewModelProvider(mainActivity).get(verses_viewModel::class.java)
        // Any failure while reading the English verses for the current book and chapter is
        // swallowed, so the list simply stays null.
        try {
            eng_versedatalist = versesViewModel.verserd(utils.booknum.value, chapernum.value)
        } catch (e: Exception) {
        }
    }

    // Shared colour store for verses, passed unchanged to each verse row.
    val colorviewModel = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)

    val usersViewModelr: readingplanactivity_viewmodel =
        ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)
    val usersViewModelrs: readingplans_daysdetails_and_status_viewmodel =
        ViewModelProvider(mainActivity).get(readingplans_daysdetails_and_status_viewmodel::class.java)
    // The plan-day entries are looked up by planId on each recomposition, and every index
    // into them below is guarded by a size check against indexvalue.
    val conversationEntriesr =
        ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)
            .getplandayactivity_details(planId)

    // Keeps the loaded verses whose book and chapter equal those of the plan entry at indexvalue.
    // For example, with three entries, indexvalue 1 and an entry with booknum "40" and chapternum
    // "5", only verses with book_num 40 and chapter_num 5 remain. If indexvalue is not below the
    // entry count, both numbers are compared with 0 instead.
    val filteredallverse: List<verse> = try {
        val data2u = mutableListOf<verse>()
        // Iterates over a copy made by toMutableList, so later changes to versevalues do not
        // affect this loop. Making the copy can still throw, and that is caught below.
        versevalues.toMutableList().forEach { data ->
            // Both the book number and the chapter number decide the match.
            val sameBook = data.book_num == if (conversationEntriesr.size > indexvalue.value) conversationEntriesr[indexvalue.value].booknum.toInt() else 0
            // The chapter test runs only when the book already matches, through the short-circuit
            // &&.
            if (sameBook && data.chapter_num == if (conversationEntriesr.size > indexvalue.value) conversationEntriesr[indexvalue.value].chapternum.toInt() else 0) {
                data2u.add(data)
            }
        }
        data2u
    } catch (e: ConcurrentModificationException) {
        // Any failure gives an empty list, for example a ConcurrentModificationException or a
        // NumberFormatException from a non-numeric booknum or chapternum. versecontent then gets
        // no plan verses.
        emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    // Splits the plan entry's versenum on "-". For example, "3-10" becomes ["3", "10"], but only
    // when filteredallverse holds at least 3 verses; otherwise the result is ["0"]. An empty entry
    // list gives an empty list.
    val versenumbernumberarray: List<String> = try {
        if (conversationEntriesr.isEmpty()) {
            emptyList()
        } else if (conversationEntriesr.size > indexvalue.value
            && conversationEntriesr[indexvalue.value].versenum.isNotEmpty()
        ) {
            // Compares the first part of the range with the number of matching verses. A first
            // part that does not parse throws, and the catch below turns that into ["0"].
            if (filteredallverse.size >= conversationEntriesr[indexvalue.value].versenum.split("-")[0].toInt()) {
                if (conversationEntriesr.size > indexvalue.value) {
                    conversationEntriesr[indexvalue.value].versenum.split("-")
                } else {
                    // A single "0" is the fallback whenever no usable range can be read from the
                    // entry.
                    listOf("0")
                }
            } else {
                listOf("0")
            }
        } else {
            listOf("0")
        }
    } catch (e: ConcurrentModificationException) {
        // Both exception branches use the same ["0"] fallback as the other failed cases above.
        listOf("0")
    } catch (e: Exception) {
        listOf("0")
    }

    // The outer background follows only darkmode, a grey in dark mode and a light grey otherwise,
    // whatever the theme string is.
    Column(
        modifier = Modifier.background(
            Color(
                android.graphics.Color.parseColor(
                    if (darkmode) "#454545" else "#f6f6f6",
                )
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While loading, only a centred spinner is drawn; the ads GIF and the list are left out.
        if (versevalue.loading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Shows its dialog according to loadinDialogAds, which the footer's mark-as-read
            // action may set.
            GifImage(loadinDialogAds, mainActivity)
            // The video lookup and the whole list depend on a non-empty verse list; an empty one
            // falls through to the "no data" card.
            if (versevalue.verseList.isNotEmpty()) {
                // the video of each chapter read (its card and dialog under the last verse)
                LaunchedEffect(utils.booknum.value, chapernum.value) { chapterWiseVideoGet_Api(mainActivity, utils.booknum.value, chapernum.value) }
                // A failed read of the chapter titles falls back to an empty list, so the rows
                // still draw.
                val chaptertitleName: List<GroupModel> = try {
                    versevalue.chapterTitleName
                } catch (e: ConcurrentModificationException) {
                    emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                // Same fallback for the verse list. Rows are built from this snapshot, not from
                // versevalue.verseList directly.
                val versedatalist: List<verse> = try {
                    versevalue.verseList
                } catch (e: ConcurrentModificationException) {
                    emptyList()
                } catch (e: Exception) {
                    emptyList()
                }

                // Uses the caller's LazyListState, so the caller can scroll the list and read its
                // position.
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            (if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp)
                        ).wrapContentSize(),
                    state = pagerStateforlazycolumn

                ) {
                    // Checked again inside the LazyColumn builder because this lambda runs
                    // separately from the composition check above.
                    if (versevalue.verseList.isNotEmpty()) {

                        // An empty leading item. Because of it, verse n, counted from 0, sits at
                        // list index n+1 in pagerStateforlazycolumn.
                        item() {
                        }

                        if (versevalue.verseList.isNotEmpty() && versevalue.verseList.size > 0) {

                            // The index given to versecontent is the position in versedatalist,
                            // starting at 0, not the LazyColumn index, which is one higher.
                            itemsIndexed(versedatalist) { index, data ->
                                versecontent(
                                    data,
                                    bkmViewModel,
                                    mainActivity,
                                    notemViewModel,
                                    chaptertitleName,
                                    theme,
                                    colorviewModel,
                                    darkmode, sliderPosition, fontSpacing, lineheight,
                                    fonterFamily,
                                    eng_versedatalist,
                                    versenumbernumberarray,
                                    filteredallverse,
                                    homeViewmodelObj,
                                    markviewModel,
                                    versevalue,
                                    colorfortopbar,
                                    coroutineScope,
                                    textBlinker,
                                    verModel,
                                    index
                                )
                            }
                        }

                        // The footer item is always the last entry, after every verse row.
                        item() {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // The footer background follows the theme string, which must match
                                // exactly: "dark" uses darkgy, "WHITE" uses white, "SEPIA" or
                                // "GRAY" use sepiaage, and any other value is transparent.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = if (theme == "dark"
                                            ) colorResource(R.color.darkgy)
                                            else if (theme == "WHITE"
                                            ) Color.White
                                            else if ((theme == "SEPIA") || (theme == "GRAY")
                                            ) colorResource(R.color.sepiaage)
                                            else Color.Transparent
                                        ),
                                    horizontalAlignment = Alignment.CenterHorizontally,

                                    ) {
                                    // A blank line at a fixed, non-scaled 12sp that adds space
                                    // above the footer action.
                                    Text(
                                        text = " ",
                                        fontSize = getNonScaledSp(12),
                                    )

                                    // Shows mark-as-read only when a plan entry exists at
                                    // indexvalue, the current book is in chapterboundaryarr, and
                                    // the current chapter equals the entry's chapternum. For
                                    // example, book 40 in that array, chapter 5 and an entry
                                    // chapternum of "5" select it. A false first test skips the
                                    // later ones, so the entry is never indexed out of range.
                                    if (conversationEntriesr.size > indexvalue.value
                                        && (utils.booknum.value in utils.chapterboundaryarr)
                                        && chapernum.value == conversationEntriesr[indexvalue.value].chapternum.toInt()
                                    ) {
                                        // Gets both plan view models and the plan entries so it
                                        // can update the plan's day status, and loadinDialogAds so
                                        // it can show the GIF dialog.
                                        markasreadtext(
                                            context = mainActivity,
                                            fonterFamily,
                                            theme,
                                            loadinDialogAds,
                                            showtop,
                                            coroutineScope,
                                            pagerStateforlazycolumn,
                                            markviewModel,
                                            darkmode,
                                            { data -> markasreadcolor.value = data },
                                            markasreadcolor.value,
                                            usersViewModelrs,
                                            conversationEntriesr,
                                            usersViewModelr,
                                            versevalue
                                        )
                                    } else {

                                        // The fallback footer. It gets indexs, the toolbar offset
                                        // and the verse view model rather than the plan data.
                                        marknexttext(
                                            context = mainActivity,
                                            fonterFamily,
                                            theme,
                                            indexs,
                                            darkmode,
                                            { data -> markasreadcolor.value = data },
                                            markasreadcolor.value,
                                            coroutineScope,
                                            pagerStateforlazycolumn,
                                            toolbarOffsetHeightPx,
                                            markviewModel,
                                            verModel
                                        )
                                    }

                                    // The chapter video card and its dialog are drawn under either
                                    // footer action. They use the data fetched by the
                                    // LaunchedEffect above.
                                    chapterWiseVideoScreen(mainActivity, darkmode)
                                    videoShowScreenChapterWise(mainActivity, darkmode)
                                    // Trailing blank text, centred at 10sp, that leaves space
                                    // below the videos at the end of the list.
                                    Text(
                                        text = " .\n                   ",
                                        fontSize = getNonScaledSp(10),
                                        textAlign = TextAlign.Center
                                    )
                                }

                            }
                        }
                    }
                }

            } else {
                // The empty state fills the whole screen with the same darkmode-based background
                // as the outer column.
                val modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(
                            android.graphics.Color.parseColor(
                                if (darkmode) {
                                    "#454545"
                                } else {
                                    "#f6f6f6"
                                }
                            )
                        )
                    )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A fixed 320 by 350 dp transparent card with no elevation, holding the
                    // no-data artwork.
                    Card(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                top = 7.dp,
                                end = 20.dp,
                                bottom = 7.dp,
                            )
                            .width(320.dp)
                            .height(350.dp),
                        backgroundColor = Color.Transparent,
                        elevation = (0).dp
                    ) {
                        noDataCardContent()
                    }

                    // The label text is white in dark mode and black otherwise, at a fixed,
                    // non-scaled 17sp.
                    Text(
                        text = mainActivity.resources.getString(R.string.label_No_data_found),
                        color = if (darkmode) Color.White else Color.Black,
                        fontSize = getNonScaledSp(17),
                        fontWeight = FontWeight.ExtraBold
                    )

                }
            }
        }
    }
}
