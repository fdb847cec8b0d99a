/*
 * Shows one popular verse category as a paged list of verses, with a popup over it for the tapped
 * verse. The list lives in a MutableStateFlow that the screen reads through collectAsState. The
 * tapped index and a MutableTransitionState drive the popup, and all three sit in remembered Ref
 * holders so the action helpers can share and change them. Verses are fetched once per opened
 * category, gated by popularapiinitial and cached in popularverseresponse, then handed to
 * loadVersePage. The popup reads the list at the tapped index, so any action that moves the index
 * changes the verse shown.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.popularverseModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * The verses of one popular verse category (the category list passes its name and id): each on its
 * picture, ten a page. A tap opens the verse in a popup that steps to the previous and next verse,
 * opens it in the Bible or shares it.
 */
@Composable
fun popularverse(mainActivity: MainActivity, navController: NavHostController, category: String, categoryname: String) {
    // Created once while the screen stays composed; loadVersePage and emitEmptyVerseList are
    // handed this holder, and verselistDelegate recomposes the list and popup on each new state.
    val verselist = remember { Ref.ObjectRef<MutableStateFlow<verseListState>>().apply { element = MutableStateFlow(verseListState()) } }
    val verselistDelegate = verselist.element.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The Ref is remembered, but its element is set again on every recomposition;
    // rememberCoroutineScope returns the same scope while the screen stays composed.
    val scope = remember { Ref.ObjectRef<CoroutineScope>() }.apply { element = coroutineScope }
    // -1 means no verse is chosen; getOrNull turns it into null, so the popup draws nothing.
    val clickedindex = remember { Ref.ObjectRef<MutableState<Int>>().apply { element = mutableStateOf(-1) } }
    val popup = remember { Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = MutableTransitionState(false) } }
    val context = remember { Ref.ObjectRef<Context>().apply { element = mainActivity } }
    // Both view models are scoped to the activity, so other screens of the same activity get the
    // same instances.
    val versevm = remember { ViewModelProvider(mainActivity)[verse_viewModel::class.java] }
    val booknamevm = remember { ViewModelProvider(mainActivity)[BibleViewModel::class.java] }

    // Keyed on categoryname, so a new name reruns the effect. The request only goes out while
    // popularapiinitial is true; otherwise the cached response is reused as it is.
    LaunchedEffect(categoryname) {
        if (popularapiinitial) {
            popularapiinitial = false
            // The old category's response is dropped first, so a failed request leaves nothing
            // cached for the else branch to reload.
            popularverseresponse = null
            Api.audioinstance().popularverse(categoryname).enqueue(object : Callback<popularverseModelClass> {
                override fun onResponse(call: Call<popularverseModelClass>, response: Response<popularverseModelClass>) {
                    popularverseresponse = response.body()
                    // The page load is launched in the screen's scope on the main dispatcher. A
                    // null body or a null result passes "0" on.
                    coroutineScope.launch(Dispatchers.Main) {
                        loadVersePage(popularverseresponse?.result ?: "0", verselist, verselistDelegate, versevm, booknamevm)
                    }
                }

                override fun onFailure(call: Call<popularverseModelClass>, t: Throwable) {
                    // A failed request leaves popularverseresponse null and the flow goes to
                    // emitEmptyVerseList.
                    coroutineScope.launch { emitEmptyVerseList(verselist) }
                }
            })
        } else if (popularverseresponse != null) {
            // A category already fetched (flag false, response kept) loads its page from the cache
            // without a new request.
            loadVersePage(popularverseresponse?.result ?: "0", verselist, verselistDelegate, versevm, booknamevm)
        }
    }
    // System back and the toolbar arrow run the same action on the popup state and the navigation
    // controller.
    BackHandler(onBack = PopularverseBackAction(popup, navController))

    CustomShare(bitmap = null, adView = null, content = contenttest, screen = {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            // parseColor throws IllegalArgumentException if utils.like is not a colour string it
            // accepts.
            Row(Modifier.fillMaxWidth().background(Color(android.graphics.Color.parseColor(utils.like))), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = PopularverseBackAction(popup, navController)) {
                    Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "back", tint = Color.White)
                }
                Text(category, color = Color.White)
            }
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp, vertical = 10.dp),
                content = VerseListContent(verselistDelegate, scope, clickedindex, popup, context, mainActivity))
        }
    }, overlay = {
        AnimatedVisibility(popup.element) {
            // Read on every recomposition of the overlay, so changing clickedindex swaps the verse
            // in place. An index of -1, or one past the end, gives null and an empty overlay.
            val verse = verselistDelegate.value.data.getOrNull(clickedindex.element.value)
            if (verse != null) {
                Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
                    Column(Modifier.padding(20.dp).background(Color.White).padding(16.dp)) {
                        Text(verse.verse, color = Color.Black)
                        // Chapter and verse are stored 0-based, so Chapter 2 with verse_number 15
                        // shows as ":3:16" after the book name.
                        Text("-${verse.bookname} ${verse.chapternum + 1}:${verse.versenum + 1}", color = Color.Black)
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            TextButton(onClick = PreviousVerseAction(clickedindex.element)) { Text("<") }
                            TextButton(onClick = OpenVerseAction(clickedindex.element, mainActivity, coroutineScope, verselistDelegate, navController)) {
                                Text(stringResource(R.string.label_read))
                            }
                            // shareVerseCoroutine runs inside a coroutine of the screen's scope,
                            // with the index holder and the list state.
                            TextButton(onClick = { coroutineScope.launch { shareVerseCoroutine(clickedindex.element, verselistDelegate) } }) {
                                Text(stringResource(R.string.label_share))
                            }
                            TextButton(onClick = PopupHideLauncher(coroutineScope, popup.element)) { Text("X") }
                            TextButton(onClick = NextVerseAction(clickedindex.element, verselistDelegate)) { Text(">") }
                        }
                    }
                }
            }
        }
    })
}

// Opens the popup at the tapped verse.
fun verseClickAction(
    scope: Ref.ObjectRef<CoroutineScope>,
    clickedindex: Ref.ObjectRef<MutableState<Int>>,
    data: versedetail,
    popup: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    verselist: State<verseListState>,
): () -> Unit = {
    scope.element.launch {
        // indexOf uses data class equality, so the first verse equal in every field is chosen. A
        // verse no longer in the list gives -1 and an empty popup. The index is set before
        // targetState, so the verse is already there when the popup starts to show.
        clickedindex.element.value = verselist.value.data.indexOf(data)
        popup.element.targetState = true
    }
}

// The end of the verse list: a spinner while a page loads, else "more" while verses are left.
@Composable
fun footerContent(verselist: State<verseListState>) {
    val state = verselist.value
    Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
        // A fresh state starts as COMMONLOAD and shows the spinner. Once it is STOP, an empty list
        // shows the no-data text and a non-empty list leaves the box blank.
        when {
            state.isLoading == LoadingState.COMMONLOAD -> CircularProgressIndicator()
            state.verseList.isEmpty() -> Text(stringResource(R.string.nodatafound), color = Color.Gray)
        }
    }
}
