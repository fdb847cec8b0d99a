/*
 * Shows one saved Bible-story question, picked from either the mark-as-read list or the favorites
 * list, as an HTML page between a themed top bar and bottom bar. markasread_list wraps the screen
 * in CustomShare and handles the back press. markasread_listUI loads the list and creates the
 * remembered state for the current index, favorite and read flags, icons and HTML. marklistdesign2
 * lays out the bars and body, and hands that same state to the bottom-bar content, which can
 * change it. Because markasread_listUI owns the state through remember, the state lasts across
 * recompositions and changes only when something writes to it.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.HtmlTexts
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.BannerAdView
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page

@Composable
fun markasread_list(mainActivity: MainActivity, navHostController: NavHostController, index: String) {

    // The screen is passed to CustomShare as a lambda along with bitmaptest and contenttest, so
    // CustomShare decides where it is drawn.
    CustomShare(bitmaptest, null, contenttest, {
        markasread_listUI(mainActivity, navHostController, index)
    }, mainActivity)
    // A back press closes the share view first if customShare.targetState is true, and only a
    // later press leaves the screen.
    BackHandler {
        if (customShare.targetState) {
            customShare.targetState = false
        } else {
            navigateBack(navHostController)
        }
    }
}


@Composable
fun markasread_listUI(mainActivity: MainActivity, navHostController: NavHostController, index: String) {


    val localdb_question =
        ViewModelProvider(mainActivity).get(dbviewmodel_question_page::class.java)
    // index must be a numeric string, or toInt throws NumberFormatException. Since remember has no
    // key, only the first index is used, and later values of the parameter are ignored while this
    // stays composed.
    val sampleindex = remember {
        mutableStateOf(
            index.toInt()
        )
    }

    val context = LocalContext.current
    // The dark-mode flag is read from shared preferences once and then kept in state that
    // marklistdesign2 and the bottom bar share.
    val mCheckedState = remember {
        mutableStateOf(
            utils.sharedHelper.getBoolean(
                context,
                utils.dark
            )
        )
    }

    // A favmark of "0" selects the mark-as-read list, and any other value selects favorites. The
    // query runs again on every recomposition.
    val list = if (utils.favmark == "0") {
        localdb_question.selectmarkasread()
    } else {
        localdb_question.selectfavorite()
    }

    // An empty list draws nothing at all. Otherwise sampleindex must be between 0 and size-1,
    // because list[sampleindex.value] is not bounds-checked.
    if (list.isNotEmpty()) {
        // The icon is picked from the item's favorite flag on first composition only. After that,
        // only writes to this state change it.
        val favoriteicons = remember {
            mutableStateOf(if (list[sampleindex.value].favorite) R.drawable.ic_rate_us else R.drawable
                .unselected_rateus_star
            )
        }

        // Both branches give the same value, so this state simply starts equal to the current
        // item's favorite flag.
        val check_favorite = remember {
            mutableStateOf(
                if (list[sampleindex.value].favorite) list[sampleindex.value].favorite
                else list[sampleindex.value].favorite
            )
        }

        // The read icon: check_story2 when the item is marked as read, check_story when it is not,
        // fixed at first composition.
        val markasreadIcon = remember {
            mutableStateOf(
                if (list[sampleindex.value].markasread) R.drawable.check_story2 else R.drawable
                    .check_story
            )
        }
        // As with check_favorite, both branches give the same value, so this starts as the item's
        // markasread flag.
        val check_mark = remember {
            mutableStateOf(
                if (list[sampleindex.value].markasread)
                    list[sampleindex.value].markasread
                else list[sampleindex.value].markasread
            )
        }
        // Builds the page with the colors swapped by the dark flag. For example, dark true gives a
        // black background and white text, followed by the bold question name and then the
        // description. Being remembered, it is not rebuilt when sampleindex or mCheckedState
        // change, so only a write to webdata changes the shown text.
        val webdata = remember {
            mutableStateOf(
                "<head><meta name=viewport\"content=\"width=device-width, " +
                        "user-scalable=no\"></head><style>body {background-color:" + (if (mCheckedState.value) "Black" else "White") + ";color:" + (if (!mCheckedState.value) "Black " else "White") + ";</style><body>" + "<p><b> " + list[sampleindex.value].questionName + "</b></p> <p>" + list[sampleindex.value].questionDescription + "</p></body>"
            )
        }


        marklistdesign2(
            sampleindex = sampleindex,
            navHostController = navHostController,
            mCheckedState = mCheckedState,
            mainActivity = mainActivity,
            webdata = webdata,
            check_favorite = check_favorite,
            check_mark = check_mark,
            favoriteicons = favoriteicons,
            markasreadIcon = markasreadIcon

        )
    }


}

/**
 * Lays out the theme-colored bars, the scrollable question body and the toast overlay, and passes
 * the state from markasread_listUI on to the bottom-bar content.
 */
@Composable
fun marklistdesign2(
    sampleindex: MutableState<Int>,
    navHostController: NavHostController,
    mCheckedState: MutableState<Boolean>,
    mainActivity: MainActivity,
    webdata: MutableState<String>,
    check_favorite: MutableState<Boolean>,
    check_mark: MutableState<Boolean>,
    favoriteicons: MutableState<Int>,
    markasreadIcon: MutableState<Int>

) {
    val context = LocalContext.current

    val localdb_question =
        ViewModelProvider(mainActivity).get(dbviewmodel_question_page::class.java)

    // Runs the same favmark-based query as markasread_listUI, so the bottom content works on a
    // list taken the same way as the one the state was built from.
    val list = if (utils.favmark == "0") {
        localdb_question.selectmarkasread()
    } else {
        localdb_question.selectfavorite()
    }
    // toastmessage and startAnimation link marklistdesign2BottomContent, which can set them, to
    // alerttoast below.
    val toastmessage = remember { mutableStateOf("") }
    val startAnimation = remember { mutableStateOf(false) }

    val backgroundColor = if (mCheckedState.value) Color.Black else Color.White

    Scaffold(topBar = {
        val topBarColor = if (mCheckedState.value) {
            Color.DarkGray
        } else {
            // The saved theme string is parsed on each recomposition of the bar, and parseColor
            // throws IllegalArgumentException if it is not a valid color.
            Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity, utils.theme
                    )
                )
            )
        }
        TopAppBar(
            title = { marklistdesign2TopBarTitle(navHostController) },
            modifier = Modifier.clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)),
            backgroundColor = topBarColor,
            contentColor = Color.White, elevation = 0.dp
        )
    }, bottomBar = {
        val bottomBarColor = if (mCheckedState.value) {
            Color.DarkGray
        } else {
            Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity, utils.theme
                    )
                )
            )
        }
        BottomNavigation(
            modifier = Modifier.height(80.dp), backgroundColor = bottomBarColor, elevation = 10.dp
        ) {
            // Every piece of state and the view model go down to the bottom content, which is
            // where the index, flags, icons and HTML can change.
            marklistdesign2BottomContent(
                mCheckedState = mCheckedState,
                sampleindex = sampleindex,
                check_favorite = check_favorite,
                list = list,
                check_mark = check_mark,
                favoriteicons = favoriteicons,
                markasreadIcon = markasreadIcon,
                webdata = webdata,
                mainActivity = mainActivity,
                localdb_question = localdb_question,
                context = context,
                startAnimation = startAnimation,
                toastmessage = toastmessage
            )

        }
    }, backgroundColor = backgroundColor, content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //webview
            if (!customShare.targetState) {
                // A web view is used only while the share view is closed, with a banner ad below
                // it. The column's 100.dp bottom padding keeps content clear of the 80.dp bottom
                // bar.
                CustomeWebView(
                    mCheckedState.value, mainActivity, webdata.value, Modifier.padding(5.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(15.dp), contentAlignment = Alignment.TopStart
                ) {
                    BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)

                }
            } else {
                // While sharing, the same HTML is drawn as text in a fixed black color with the
                // regular font, and no ad is shown.
                HtmlTexts(
                    modifier = Modifier.padding(5.dp),
                    HtmlURL = webdata.value,
                    color = Color.Black,
                    font = FontFamily(Font(R.font.regular)),
                )
            }

        }
    })
    // Called after the Scaffold, so the toast is drawn on top of the whole screen.
    alerttoast(toastmessage = toastmessage, startAnimation = startAnimation, mainActivity)
}
