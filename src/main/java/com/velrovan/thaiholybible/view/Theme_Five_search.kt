/*
 * Builds the search screen of the "theme five" layout and a side panel for picking books, with
 * shared state kept as file-level variables. The query text lives in `word`, which
 * `themeSixnewTextField` edits, so any composable reading it sees the same query even after the
 * screen is left and reopened. `theme_Five_search` wraps everything in `CustomShare`: a themed top
 * bar, an optional popup driven by `stateAll`, a search card with a side button, and
 * `theme_Five_pager`, with the `clickView` overlay drawn on top while `expanded` is true.
 * `clickView` fills `listofBookSearch` from `BibleViewModel` the first time it opens, then runs
 * `clickViewLoad` on the IO dispatcher each time it is shown. The back button closes the overlay
 * first, then the share sheet, and only then leaves the screen.
 */
package com.velrovan.thaiholybible.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

var totalbookcount by mutableStateOf(0)
var selectedTopciDetails:selectTopic? = null
var recendSearchview = arrayListOf<String>()
/**
 * The query shared by the text field and the rest of the screen; as file-level snapshot state it
 * outlives any one composition, so the old query is still there when the screen comes back.
 */
var word by mutableStateOf(TextFieldValue(""))
/**
 * Held as a `MutableState` object rather than delegated with `by`, so callers read and write it
 * through `.value`, like the other flags below.
 */
var loader = mutableStateOf(false)
/**
 * One interaction source for the whole process; `theme_Five_search` watches its pressed state to
 * reset `sea`, so it only works if the component meant to clear `sea` is built with this same
 * instance.
 */
val source = MutableInteractionSource()

var Seachpause = mutableStateOf(false)
/**
 * While true, the screen starts `themeFiveSearchEffect` and shows `popuperthemefive`; the popup is
 * given this same state so it can close itself.
 */
val stateAll = mutableStateOf(false)
/**
 * While true, the screen hides the soft keyboard on every recomposition; a press on `source` sets
 * it back to false.
 */
var sea = mutableStateOf(false)
/**
 * Acts as a cache for the process: `clickView` fills it only when it is empty, so later openings
 * of the panel reuse the first list.
 */
var listofBookSearch: ArrayList<Book> = ArrayList()
/**
 * Controls whether the `clickView` overlay is shown, and it is the first thing the back handler
 * checks.
 */
var expanded = mutableStateOf(false)
/**
 * Plain fields rather than Compose state, so changing them does not trigger recomposition by
 * itself.
 */
var temptabIndex = -1
var templist: ArrayList<Book> = ArrayList()
var overAllcontent_size = 0

/**
 * A one-line search field bound to the global `word`. The trailing area holds a clear button,
 * which appears only when there is text, and a round search button that calls
 * `onClickSearchButton`. The keyboard's Search action calls `onSearchButtonClick`, so a search can
 * start either from the icon or from the IME.
 */
@Composable
fun themeSixnewTextField(
    theme: Color,
    modifier: Modifier,
    onClickSearchButton: () -> Unit,
    onClickBookShowButton: () -> Unit,
    onSearchButtonClick: KeyboardActionScope.() -> Unit,
    isDark: Boolean
) {
    Row(
        modifier = modifier.padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(
            value = word,
            onValueChange = { word = it },
            modifier = Modifier.weight(1f),
            placeholder = { Text(text = "Search") },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // `derivedStateOf` changes only when emptiness flips, so typing "a" and then
                    // "ab" recomposes this icon area once, not on every keystroke.
                    val showClear = remember { derivedStateOf { word.text.isNotEmpty() } }
                    if (showClear.value) {
                        // Replacing the whole `TextFieldValue` also resets the selection and
                        // cursor, not just the text.
                        IconButton(onClick = { word = TextFieldValue("") }) {
                            Icon(Icons.Rounded.Close, contentDescription = null)
                        }
                    }
                    // `clickable` comes before `size` and `clip`, so the whole 40dp square reacts
                    // to taps while only the clipped circle is painted in the theme color.
                    Box(
                        modifier = Modifier
                            .clickable(onClick = onClickSearchButton)
                            .size(40.dp)
                            .padding(end = 3.dp)
                            .clip(CircleShape)
                            .background(theme),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Rounded.Search,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = onSearchButtonClick),
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color(android.graphics.Color.parseColor("#e8e8e8")),
                cursorColor = Color.Black,
                focusedIndicatorColor = if (isDark) Color.Transparent else Color(
                    android.graphics.Color.parseColor("#F8F8F8")
                ),
                unfocusedIndicatorColor = if (isDark) Color.Transparent else Color(
                    android.graphics.Color.parseColor("#F8F8F8")
                )
            )
        )
    }
}

/**
 * The main search screen: top bar, search card, a side button that hides the keyboard, and the
 * pager, all passed as the content of `CustomShare`, followed by a back handler that works through
 * open layers before it navigates.
 */
@SuppressLint("UnrememberedMutableInteractionSource", "UnusedMaterialScaffoldPaddingParameter")
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun theme_Five_search(mainActivity: MainActivity, navController: NavHostController) {

    // Read once per composition for the card and the side button; other spots below read the same
    // preference again inline, so all of them follow a dark-mode change on the next recomposition.
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    val controller = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val fontFamily_regular = FontFamily(Font(R.font.regular))

    CustomShare(null, null, contenttest, {

        Box() {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .background(
                        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(android.graphics.Color.parseColor("#454545")) else Color(
                            android.graphics.Color.parseColor("#f6f6f6")
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Box() {
                    // The app bar is black in dark mode, otherwise the stored theme string;
                    // `parseColor` throws `IllegalArgumentException` for a string it cannot parse.
                    val l = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color(
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                mainActivity, utils.theme
                            )
                        )
                    )

                    TopAppBar(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth(), backgroundColor = l
                    ) {


                        themeFiveSearchAppBar(mainActivity , fontFamily_regular , navController)

                    }

                }
                // The effect is keyed on `stateAll.value` and sits inside the `if`, so it leaves
                // composition and is cancelled when the flag turns false, and each new
                // false-to-true change starts it again.
                if (stateAll.value) {
                    LaunchedEffect(stateAll.value) {
                        themeFiveSearchEffect()
                    }
                }



                if (stateAll.value) {
                    popuperthemefive(stateAll, fontFamily_regular, mainActivity)
                }

                // Picks an ARGB int in order: black in dark mode, then the stored theme if it is
                // not null or empty, then a default chosen by app type and theme; for example,
                // APPTYPE 1 with APPTHEME 5 and no stored theme gives the first literal, and any
                // APPTYPE other than 1 gives the last.
                var color =
                    if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) android.graphics.Color.parseColor("#000000")
                    else if (!utils.sharedHelper.getString(
                            mainActivity,
                            utils.theme
                        ).isNullOrEmpty()
                    )
                        android.graphics.Color.parseColor(
                            utils.sharedHelper.getString(
                                mainActivity,
                                utils.theme
                            )
                        )
                    else
                        android.graphics.Color.parseColor(
                            if (utils.APPTYPE == 1) {
                                if (utils.APPTHEME == 5) {
                                    "#043153"
                                } else {
                                    "#3e54af"
                                }
                            } else {
                                "#009000"
                            }
                        )

                Box(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // Tablets get 10dp of side padding, phones 5dp.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp,
                                top = 0.dp,
                                end = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp,
                                bottom = 0.dp
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, top = 15.dp, bottom = 10.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The two animations always move in opposite directions over 700 ms:
                            // with `searchByTopicCategoryId` at -1, `anim1` goes to 1 and `anim2`
                            // to 0, and any other id swaps them; both are handed to the card
                            // content.
                            val anim1 = animateFloatAsState(
                                targetValue = if (searchByTopicCategoryId.value == -1) 1f else 0f,
                                animationSpec = tween(
                                    durationMillis = 700
                                )
                            )
                            val anim2 = animateFloatAsState(
                                targetValue = if (searchByTopicCategoryId.value != -1) 1f else 0f,
                                animationSpec = tween(
                                    durationMillis = 700
                                )
                            )

                            // Theme 8 gets a flat, transparent, square card; every other theme
                            // gets a white, rounded, raised one.
                            Card(
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(if (utils.APPTHEME == 8)0.dp else 10.dp),
                                backgroundColor = if (utils.APPTHEME == 8) Color.Transparent else Color.White,
                                elevation = if (utils.APPTHEME == 8)0.dp else 10.dp
                            ) {
                                themeFiveSearchCardContent(mainActivity, controller, dark, anim1, scope, fontFamily_regular, color, anim2)
                            }

                            // This local `color` is a Compose `Color` and shadows the int `color`
                            // above only inside this branch, which is why it is parsed again from
                            // the stored theme.
                            if (utils.APPTHEME == 8) {
                                val color = Color(
                                    android.graphics.Color.parseColor(
                                        utils.sharedHelper.getString(
                                            mainActivity, utils.theme
                                        )
                                    )
                                )
                                Spacer(Modifier.padding(5.dp))
                                Box(
                                    modifier = Modifier
                                        .clickable {
                                            // In this code a tap on the button only hides the
                                            // keyboard.
                                            controller?.let { it.hide() }
                                        }
                                        .border(
                                            1.dp,
                                            if (dark) Color.White else color,
                                            RoundedCornerShape(8.dp)
                                        )
                                        .size(40.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.read),
                                        contentDescription = null,
                                        modifier = Modifier.size(25.dp),
                                        tint = if (dark) Color.White else color
                                    )
                                }
                            } else {

                                // For themes other than 8, a narrow bordered card (taller on
                                // tablets) whose content comes from
                                // `themeFiveSearchBookPickerButton`; tapping the card itself hides
                                // the keyboard.
                                Card(
                                    modifier = Modifier
                                        .height(if (utils.isTabDevice(mainActivity)) 70.dp else 60.dp)
                                        .padding(
                                            start = 6.dp,
                                            top = 0.dp,
                                            end = 4.dp,
                                            bottom = 0.dp
                                        )
                                        .width(35.dp)
                                        .clickable {
                                            (controller)?.hide()
                                        },
                                    border = BorderStroke(
                                        1.dp,
                                        Color(android.graphics.Color.parseColor("#2362A9"))
                                    )
                                ) {

                                    themeFiveSearchBookPickerButton(mainActivity)

                                }
                            }
                        }

                        // `collectIsPressedAsState` recomposes this while the shared `source` is
                        // pressed, and the press clears `sea` so the keyboard hiding below stops.
                        if (source.collectIsPressedAsState().value) {
                            sea.value = false
                        }
                        // This runs during composition, so the keyboard is hidden again on every
                        // recomposition for as long as `sea` stays true.
                        if (sea.value && controller != null) {
                            controller.hide()
                        }

                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The pager gets the same `sea` and `Seachpause` state objects and
                                // the keyboard controller, so changes it makes show up in the
                                // checks above.
                                theme_Five_pager(
                                    mainActivity,
                                    navController,
                                    sea,
                                    Seachpause,
                                    fontFamily_regular,
                                    controller
                                )
                            }
                        }
                    }
                    // Placed last in the `Box`, so when open the overlay draws over the search
                    // column and its scrim covers the whole area.
                    clickView(mainActivity, expanded)
                }
            }
        }

    }, mainActivity)
    // Back is handled in layers: close the book panel, else close the share sheet, else navigate.
    // For example, APPTHEME 4 with `screenBackHandler` "Menu" goes to `hambarMenuScreen`, APPTHEME
    // 2 with "Menu" goes to `menu`, and any other case returns home.
    BackHandler {
        if (expanded.value) {
            expanded.value = false

        } else if (customShare.targetState) {
            customShare.targetState = false
        } else {
            if (utils.APPTHEME == 2) {
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.menu.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
            } else if (utils.APPTHEME == 4) {
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.hambarMenuScreen.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
            } else {
                navigateBackToHomeScreen(navController)

            }
        }
    }
}

/**
 * The book-picker overlay, shown only while `expanded` is true: a scrim that closes on tap, and a
 * card with a testament title and a lazy list built by `ClickViewLazyContent`.
 */
@Composable
fun clickView(mainActivity: MainActivity, expanded: MutableState<Boolean>) {
    val color = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                mainActivity, utils.theme
            )
        )
    )


    // Remembered so it survives recompositions of the overlay; the same flag goes to both
    // `clickViewLoad` and the list content.
    var chabgeColor = remember { mutableStateOf(false) }

    if (expanded.value) {
        // A placeholder `Book` with id -1 and the localized "all books" label, handed to
        // `clickViewLoad` as its first argument.
        val allbookname = mainActivity.resources.getString(R.string.allbook)
        val bookValue = Book(-1, allbookname, 0, 1)

        var allbookvalue: Book = bookValue
        // The book list is read during composition, not on the IO dispatcher, and only when the
        // cache is empty, so this cost is paid only the first time the panel opens.
        if (listofBookSearch.isEmpty()) {
            // Using the activity as the `ViewModelStoreOwner` returns the activity-scoped
            // instance, the same one any other screen gets through the activity.
            val bibleViewModel: BibleViewModel =
                ViewModelProvider(mainActivity as ViewModelStoreOwner).get(BibleViewModel::class.java)

            listofBookSearch.addAll(bibleViewModel.readAllbylist())

        }

        // Inside this branch the key is always true, so the effect starts each time the overlay
        // enters composition and is cancelled when `expanded` turns false; the work runs on
        // `Dispatchers.IO`.
        androidx.compose.runtime.LaunchedEffect(key1 = expanded.value, block = {
            withContext(Dispatchers.IO) {
                clickViewLoad(allbookvalue,mainActivity,chabgeColor)
            }
        })

        // The full-screen scrim closes the panel when tapped.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    expanded.value = false
                }
                .background(ModalBottomSheetDefaults.scrimColor),
            contentAlignment = Alignment.TopStart
        ) {


            // Width example: APPTYPE 2 on a tablet gives 280dp; any other app type on a phone
            // gives 230dp with APPTHEME 8 and 200dp otherwise.
            Card(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(
                        if (utils.APPTYPE == 2) {
                            if (utils.isTabDevice(mainActivity)) 280.dp else 200.dp
                        } else {
                            if (utils.isTabDevice(mainActivity)) {
                                if (utils.APPTHEME == 8)260.dp else 230.dp
                            }else{
                                if (utils.APPTHEME == 8)230.dp else 200.dp
                            }
                        }
                    ),
                backgroundColor = if (utils.sharedHelper.getBoolean(
                        mainActivity,
                        utils.dark
                    )
                ) Color.Gray else if (utils.APPTHEME == 8) Color.White else Color(
                    android.graphics.Color.parseColor("#D5E9F4")
                )
            ) {
                Column() {

                    Box(
                        modifier = Modifier
                            .width(330.dp)
                            .height(70.dp)
                    ) {
                        Spacer(Modifier.padding(3.dp))


                        // `tabIndex` 0 gives "Bible", 1 gives "Old Testament", and any other
                        // value, including -1, gives "New Testament".
                        val s = if (tabIndex == 0) "Bible" else if (tabIndex == 1) "Old Testament" else "New Testament"
                        val extraBold = FontWeight.ExtraBold
                        val l = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black
                        val family = FontFamily(Font(R.font.regular))
                        // The title is 24 on tablets and 20 on phones, passed through
                        // `getNonScaledSp`.
                        val nonScaledSp = if (utils.isTabDevice(mainActivity)) getNonScaledSp(24) else getNonScaledSp(
                            20
                        )
                        Text(
                            text = s,
                            modifier = Modifier.align(Alignment.Center),
                            color = l,
                            fontSize = nonScaledSp,
                            fontWeight = extraBold,
                            fontFamily = family
                        )
                        Spacer(Modifier.padding(4.dp))
                    }
                    LazyColumn() {
                        // `ClickViewLazyContent` returns a function with a `LazyListScope`
                        // receiver, and calling it on this scope adds the list items.
                        ClickViewLazyContent(chabgeColor,mainActivity,expanded,color).invoke(this)
                    }
                }
            }
        }
    }
}
