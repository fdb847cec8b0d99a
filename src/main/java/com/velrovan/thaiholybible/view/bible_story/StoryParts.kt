/*
 * Supplies the building blocks of the Bible story screens: the answer screen's banner and bottom
 * bar, the search page's bottom bar, search results, trending words, and the offline, loading,
 * no-data and message views. Each bottom bar wires one shared index state to previous, favourite,
 * mark-as-read, share and next actions, and turns its arrow buttons on or off from the flags it is
 * given. Search runs through shared state: a result tap copies the results into the top-level
 * store, and a trending word clears store and raises apienable, which searchRequest lowers after
 * half a second.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.Data
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.BannerAdView
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The missing pieces of the story screens (answer, search, search page), written from their callers.

// The interstitial's turn on the answer screen (QuestionAnswerAdCheck).
fun adsDismissAction(mainActivity: MainActivity, loadinDialogAds: MutableState<Boolean>, scope: CoroutineScope) =
    QuestionAnswerAdCheck(mainActivity, loadinDialogAds, scope).invoke()

// Below the answer, a banner for each question shown.
@Composable
fun animatedQuestionContent(mainActivity: MainActivity) {
    // One banner in the multiple-banner mode, padded and held to the top left.
    Box(Modifier.fillMaxSize().padding(15.dp), contentAlignment = Alignment.TopStart) {
        BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)
    }
}

// The answer screen's bottom bar: previous, favourite, mark as read, share, next.
@Composable
fun RowScope.bottomAppBarContent(
    newindex: MutableState<Int>,
    mCheckedState: Boolean,
    prevAndNextButtonDelay: MutableState<Boolean>,
    scope: CoroutineScope,
    favoriteicons: MutableState<Int>,
    localdb_question: dbviewmodel_question_page,
    checklist: List<questionpage>,
    markasreadIcon: MutableState<Boolean>,
    columnScrollState: ScrollState,
    mainActivity: MainActivity,
    startAnimation: MutableState<Boolean>,
    toastmessage: MutableState<String>,
    context: Context,
    subcatindex: String,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        // Previous and next share prevAndNextButtonDelay, so both are off together while it is
        // false.
        IconButton(
            PrevAndNextClick(scope, newindex, favoriteicons, localdb_question, checklist, markasreadIcon, prevAndNextButtonDelay, columnScrollState),
            Modifier.testTag("previous"), enabled = prevAndNextButtonDelay.value
        ) { Row { with(PreviousArrowIcon(newindex)) { invoke() } } }
        Box(Modifier.testTag("favourite")) {
            FavoriteIconContent(favoriteicons, localdb_question, checklist, newindex, mCheckedState, startAnimation, toastmessage, subcatindex, context).invoke()
        }
        Box(Modifier.testTag("mark as read")) {
            // Calls the returned composable lambda directly, passing the current composer and 0 as
            // its change flags, as a composable call would.
            MarkAsReadIconContent(markasreadIcon, mCheckedState, mainActivity, checklist, newindex, localdb_question, startAnimation, toastmessage, context)
                .invoke(currentComposer, 0)
        }
        // The share action gets the list and the index state, so it acts on the question at that
        // index.
        IconButton(ShareQuestionAction(checklist, newindex), Modifier.testTag("share")) { DetailsShareIcon() }
        IconButton(
            NextQuestionAction(scope, checklist, newindex, favoriteicons, localdb_question, markasreadIcon, prevAndNextButtonDelay, columnScrollState),
            Modifier.testTag("next"), enabled = prevAndNextButtonDelay.value
        ) { Row { with(NextArrowContent(checklist, newindex)) { invoke() } } }
    }
}

// The search page's bottom bar over the search results (store): previous, favourite, mark as read, share, next.
// A move that is refused at an end turns its button off (mark_enable: previous, fav_enable: next).
@Composable
fun searchpageDesign0BottomBarItems(
    mark_enable: MutableState<Boolean>,
    mCheckedState: MutableState<Boolean>,
    sampleindex: MutableState<Int>,
    markas_UI: MutableState<Int>,
    localdbQuestion: dbviewmodel_question_page,
    fav_UI: MutableState<Int>,
    fav_enable: MutableState<Boolean>,
    isfav: MutableState<Boolean>,
    mainActivity: MainActivity,
    context: Context,
    startAnimation: MutableState<Boolean>,
    toastmessage: MutableState<String>,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            PreviousStoryClick(sampleindex, markas_UI, localdbQuestion, fav_UI, mark_enable, fav_enable, isfav, mainActivity),
            Modifier.testTag("previous"), enabled = mark_enable.value
        ) { Row { with(PreviousArrowIcon(sampleindex)) { invoke() } } }
        Box(Modifier.testTag("favourite")) {
            FavoriteIconContent(isfav, localdbQuestion, sampleindex, fav_UI, mCheckedState, context, startAnimation, toastmessage)
        }
        Box(Modifier.testTag("mark as read")) {
            StoryMarkAsReadIconContent(isfav, localdbQuestion, sampleindex, markas_UI, mCheckedState, context, startAnimation, toastmessage).invoke()
        }
        // The share action is built and run at tap time, not during composition.
        IconButton({ ShareStoryAction(sampleindex, mainActivity).invoke() }, Modifier.testTag("share")) { SearchPageShareIcon() }
        // Next is also built only on tap; fav_enable decides whether the button can be pressed at
        // all.
        IconButton(
            { NextStoryClick(sampleindex, markas_UI, localdbQuestion, fav_UI, mark_enable, fav_enable, isfav, mainActivity).invoke() },
            Modifier.testTag("next"), enabled = fav_enable.value
        ) { Row { NextArrowIcon(sampleindex) } }
    }
}

// One search result; a tap keeps the results in store (the search page pages through them) and opens it.
@Composable
fun search07Item(index: Int, mCheckedState: MutableState<Boolean>, navHostController: NavHostController, questionname: ArrayList<Data>) {
    Card(
        Modifier.fillMaxWidth().padding(7.dp).noRippleClickable {
            // An identity check: when the results passed in are store itself, clear() would empty
            // that same list, addAll would then copy nothing, and every result would be lost.
            if (questionname !== store) {
                store.clear()
                store.addAll(questionname)
            }
            // The route carries the question's id and its index in store, and the search page
            // starts paging from that index.
            navHostController.navigate(Screen.search_page.route + "/${questionname[index].question_id}/$index")
        },
        shape = RoundedCornerShape(10.dp),
        backgroundColor = if (mCheckedState.value) Color.DarkGray else Color.White,
        elevation = 4.dp
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(questionname[index].question_name, color = if (mCheckedState.value) Color.White else Color.Black, fontWeight = FontWeight.Bold)
            Text(questionname[index].question_short_description, color = if (mCheckedState.value) Color.LightGray else Color.DarkGray)
        }
    }
}

// The search runs while apienable is set (Search.kt calls the server on each composition): clear it once the call is made.
suspend fun searchRequest(apienable: MutableState<Boolean>) {
    // apienable stays raised for 500 ms and then goes false. The trending chips launch this on the
    // IO dispatcher, so the flag is lowered off the main thread.
    delay(500)
    apienable.value = false
}

// The trending words as chips; a tap searches for the word.
@Composable
fun trendingWordItems(
    text_value: MutableState<TextFieldValue>,
    progresscheck: MutableState<Boolean>,
    apienable: MutableState<Boolean>,
    scope: CoroutineScope,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    showtrendingword: MutableState<Boolean>,
    mainActivity: MainActivity,
) {
    // A missing reply or a missing data list gives no chips.
    responce_trending?.data.orEmpty().forEach { word ->
        Card(
            Modifier.noRippleClickable {
                text_value.value = TextFieldValue(word)
                // The word is also saved under "search" in the shared preferences.
                utils.sharedHelper.putString(mainActivity, "search", word)
                apienable.value = true
                scope.launch(Dispatchers.IO) { searchRequest(apienable) }
                // The previous results are dropped from store before the new search starts.
                store.clear()
                showtrendingword.value = false
                progresscheck.value = true
                // keyboard may be null, in which case hiding is skipped; focus is cleared either
                // way.
                keyboard?.hide()
                focusManager.clearFocus()
            },
            shape = RoundedCornerShape(20.dp),
            backgroundColor = Color(0xFFE0E0E0)
        ) {
            Text(word, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color.Black)
        }
    }
}

/**
 * Wraps FlowRow: the horizontal spacing and alignment become one spacedBy arrangement and the
 * vertical spacing another, and children wrap to a new line when a row is full.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SimpleFlowRow(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    FlowRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, horizontalAlignment),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing)
    ) { content() }
}

// Offline: the message and Retry, which checks the connection again.
@Composable
fun No_internert_connection(mainActivity: MainActivity, network: MutableState<Boolean>, dark: Boolean) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(mainActivity.getString(R.string.no_internet_desc), color = if (dark) Color.White else Color.Black)
        // Retry only checks the connection again: network stays false while the device is still
        // offline, so the message remains.
        Button({ network.value = checkForInternet(mainActivity) }, Modifier.padding(10.dp)) {
            Text(mainActivity.getString(R.string.label_retry))
        }
    }
}

/**
 * A spinner centred in the whole space.
 */
@Composable
fun Progressbar2() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun No_datafound_message(dark: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("No Data Found", color = if (dark) Color.White else Color.Black)
    }
}

// The story screens' message dialog: the app's message body (popup picture, text, OK) with the given message.
@Composable
fun alerttoastContent(
    mainActivity: MainActivity,
    entityViewmodel: popupimageEntity_viewmodel,
    toastmessage: MutableState<String>,
    startAnimation: MutableState<Boolean>,
) {
    // The message is written into utils.ALERTCONTENT before the shared dialog body is called.
    utils.ALERTCONTENT = toastmessage.value
    // The full package name picks the app's top-level alerttoastContent and not this function of
    // the same name. The stored theme string is parsed as it is.
    com.velrovan.thaiholybible.alerttoastContent(
        mainActivity, entityViewmodel,
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)), startAnimation, null
    )
}
