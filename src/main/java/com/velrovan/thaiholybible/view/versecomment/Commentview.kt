/*
 * Shows the comments on one Bible verse, with replies nested up to three levels, and lets the user
 * post, reply to, edit, delete and report them. commentview wraps commentviewUI in a login gate:
 * each action goes through NavigateToLogin, which runs it at once when a user id is stored and
 * otherwise swaps the content for the sign-in screen. commentviewUI draws the shared
 * apigetcommentListData list and reads the paging state in prayerVM, fetching the next page as the
 * list nears its end. Taps record which comment or reply they target and then call the *ApiCall
 * functions. Those functions enqueue Retrofit calls, keep the response in file-level variables,
 * and on success patch apigetcommentListData or getreplyshowresponse at the index captured at tap
 * time, before re-enabling input through the loader flag. Three helpers return copies of a comment
 * with a reply inserted, replaced or removed.
 */
package com.velrovan.thaiholybible.view.versecomment

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Send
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelChildData
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelData
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommendUseradd
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommentreportModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.PrayerRequest.PaginationListState
import com.velrovan.thaiholybible.view.PrayerRequest.no_networkstatus
import com.velrovan.thaiholybible.view.PrayerRequest.reportlist
import com.velrovan.thaiholybible.view.PrayerRequest.reportlistApiCall
import com.velrovan.thaiholybible.view.PrayerRequest.reportpop
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.loginscreen.AfterLoginDataSync
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.loginscreen.loginandSignUpNewDesign
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apigetcommentCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apigetcommentListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// A state, so the open thread shows a nested reply edited in place. Its accessors take other JVM
// names than getGetreplyshowresponse and setGetreplyshowresponse below.
@get:JvmName("replyshowresponseState") @set:JvmName("replyshowresponseState")
private var getreplyshowresponse: getreplyModelClass? by mutableStateOf(null)
/**
 * Holds the last body returned by the putcomment call, written through setPutcommentresponse and
 * read back by the same callback. Unlike getreplyshowresponse, this is a plain var rather than
 * snapshot state, so writing it does not recompose anything.
 */
private var putcommentresponse: putcommentModelClass? = null
private var putreplyresponse: putreplyModelClass? = null
/**
 * Holds the last delete or report response from versecommentreportApiCall. Only that function's
 * callback reads it, right after storing it, so nothing depends on the value once that callback
 * returns.
 */
private var versecommentreportresponse: versecommentreportModelClass? = null

/**
 * Login gate around commentviewUI. It keeps the action the user asked for, shows the sign-in
 * screen in place of the comments when no user id is stored, and hands AfterLoginDataSync a
 * callback that replays the stored action. The view models come from
 * ViewModelProvider(mainActivity), so they are the activity-scoped instances that other screens in
 * the same activity also use.
 */
@Composable
fun commentview(mainActivity: MainActivity, navController: NavHostController, booknum: String, chapternum: String, versenum: String) {
    // True while the sign-in screen is shown in place of the comment content. It is also the key
    // that makes userId_status re-read the stored user id whenever the flag flips.
    val loader_status = remember { mutableStateOf(false) }
    val apis = LoginApis(mainActivity)
    val note_data = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val bookmark_data = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)
    val verseColor_data = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)

    // Keyed on loader_status.value, so the stored USER_ID is checked again each time the sign-in
    // screen opens or closes. Trace: no id is stored, so this is false. Tapping Reply sets
    // loader_status to true and sign-in appears. Closing sign-in sets the flag back to false, this
    // block runs again, and the value becomes true if sign-in stored an id.
    val userId_status = remember(loader_status.value) {
        mutableStateOf(!utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty())
    }

    //-------Common attributes---------//

    var coroutineScope = rememberCoroutineScope()
    // The action most recently passed to NavigateToLogin, stored whether it ran at once or was
    // deferred to sign-in. The callback given to AfterLoginDataSync invokes it, and does nothing
    // while it is still null.
    var onClickData = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Text of the bottom input bar. It is remembered here rather than inside the swapped content,
    // so it is not lost while sign-in replaces that content.
    val commenttext = remember { mutableStateOf("") }
    // Read from the BIBLECATEGORYID key and falls back to an empty string. It is passed on as
    // app_id to every comment request and to CommentTableCreation.
    var userid: String = utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: ""
    // The same activity-scoped prayerVM that each *ApiCall function obtains with
    // ViewModelProvider(mainActivity). The paging flags and page number therefore live in one
    // instance shared by the screen and the callbacks.
    val prayerGroupVM = ViewModelProvider(mainActivity)[prayerVM::class.java]

    // NavigateToLogin records the action and runs it when a user id is stored, or raises
    // loader_status so sign-in is shown. RedirectComponet renders either the sign-in screen or the
    // given comment content, depending on that flag.
    commentviewUI(
        mainActivity = mainActivity,
        navController = navController,
        booknum = booknum,
        chapternum = chapternum,
        versenum = versenum,
        NavigateToLogin = { function ->
            onClickData.value = function
            if (userId_status.value) {
                function()
            } else {
                // The action is not run on this path. It stays in onClickData, and the flag swaps
                // the comment content for sign-in on the next composition.
                loader_status.value = true
            }
        },
        RedirectComponet = { component ->
            if (loader_status.value) {
                // While loader_status is true, the sign-in screen replaces the whole comment content. The
                // same flag being cleared afterwards is what brings the comment screen back.
                loginandSignUpNewDesign(mainActivity, navController) { isLoggedIn ->
                    if (isLoggedIn) {
                        // After a successful sign-in, CommentTableCreation runs again with the
                        // account id. It reports app details, clears the shared comment list and
                        // marks the next fetch as initial, so the comments are loaded again for
                        // the signed-in account.
                        coroutineScope.launch {
                            // getLong returns a Long, which is turned into a string. The value "0"
                            // is treated as "no account" and becomes an empty user id, the same
                            // mapping commentviewUI applies.
                            val loggedInUser = utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN").toString()
                            CommentTableCreation(mainActivity, userid, if (loggedInUser == "0") "" else loggedInUser, prayerGroupVM)
                        }
                    }
                    // Cleared whether or not sign-in succeeded, so leaving the sign-in screen in
                    // any way brings the comments back and re-evaluates userId_status.
                    loader_status.value = false
                }
            } else {
                component()
            }
        },
        commenttext = commenttext,
        app_id = userid,
        VMobj = prayerGroupVM
    )

    // -------------------- AFTER LOGIN DATA SYNC ------------------- //
    AfterLoginDataSync(apis, mainActivity, coroutineScope, note_data, bookmark_data, verseColor_data, { onClickData.value?.invoke() })

}

/**
 * Resets the comment list for a fresh load. It first sends the app-details request, without
 * waiting for its result. It then sets canPaginate to false, the page number to 1 and the paging
 * state to IDLE, and empties apigetcommentListData. Because canPaginate is now false,
 * shouldPaginate cannot become true. The first page is fetched only because
 * apigetcommentCallInitial is set, which the LaunchedEffect in commentviewUI also checks.
 */
fun CommentTableCreation(mainActivity: MainActivity, app_id: String, user_id: String, VMobj: prayerVM) {
    // Takes the country of the first, highest-priority locale in the configuration's LocaleList.
    // Configuration.getLocales exists from API level 24.
    val country = mainActivity.resources.configuration.locales.get(0).country
    // The current value of the shared verseIndex state, turned into a string at the moment of the
    // call.
    val chapterId = "${verseIndex.value}"
    // Null when no language code has been saved; the next line turns that into an empty string.
    val select_language_value_for_local = utils.sharedHelper.getString(mainActivity, "LanguageCode")
    val language: String = select_language_value_for_local ?: ""
    val osVersion: String = Build.VERSION.RELEASE
    // Fire-and-forget: app_put_detailsApiCall only enqueues the request, so the reset below
    // happens at once and does not depend on this call's outcome.
    app_put_detailsApiCall(mainActivity, app_id, user_id, app_id, "1.1.2", chapterId, country, language, osVersion, utils.GetDevice_UDID(mainActivity), "2", "com.velrovan.thaiholybible", "1")
    apigetcommentCallInitial = true
    VMobj.getcommentcanPaginate.value = false
    VMobj.getcommentpageNum.value = 1
    VMobj.getcommentpaginateState.value = PaginationListState.IDLE
    // Emptying the list removes every row at once. Indices captured earlier in clickedindex or
    // firstchildcommentopen stop matching rows until the list is filled again.
    apigetcommentListData.clear()
}

/**
 * Comment screen body. It renders the list with replies, the reply banner, the input bar and the
 * two sheets, and turns taps into API calls. The clicked* states are the link between a tap and a
 * later send, edit or delete: they record which comment, reply and list position the action
 * targets, and each API callback receives them as arguments when the request is made.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun commentviewUI(
    mainActivity: MainActivity, navController: NavController, booknum: String, chapternum: String, versenum: String,
    NavigateToLogin: (() -> Unit) -> Unit,
    RedirectComponet: @Composable (@Composable () -> Unit) -> Unit,
    commenttext: MutableState<String>,
    app_id: String,
    VMobj: prayerVM
) {
    // SOFT_INPUT_ADJUST_RESIZE
    mainActivity.window.setSoftInputMode(16)
    // The report sheet and the edit sheet are driven by these transition states, remembered so a
    // recomposition keeps an open sheet open. Back handling checks currentState, which lags behind
    // targetState until the animation settles.
    val report = remember { MutableTransitionState(false).apply { targetState = false } }
    val delete = remember { MutableTransitionState(false).apply { targetState = false } }
    // Signed-in account id, or an empty string when the stored Long is 0. Comparing it with each
    // item's user_id decides whether the row shows Edit and Delete or Report.
    val user_id = if (utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN").toString() == "0") "" else utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN").toString()
    // Keyed on a constant, so it runs once each time this composable enters composition. Returning
    // to the screen clears the list and loads it again from page 1.
    LaunchedEffect(true) {
        CommentTableCreation(mainActivity, app_id, user_id, VMobj)
    }
    // Checked once when the screen is first composed. After that it changes only through the retry
    // callback given to no_networkstatus.
    val network_status = remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Position in apigetcommentListData of the top-level comment the last action targeted.
    // Together with secondchildcommentopen, it also identifies which comment's nested thread is
    // open.
    var clickedindex by remember { mutableStateOf(0) }
    // Position of the targeted reply inside childData of the comment at clickedindex. The reply
    // banner, the edit sheet and the reply update and delete callbacks all read it.
    var clickedchildindex by remember { mutableStateOf(0) }
    // An empty string means no comment is targeted, so the input bar posts a new top-level
    // comment. Any other value makes the input bar post a reply to that comment. It is held as a
    // MutableState so it can be passed, as an object, to reportpop and versecommentreportApiCall.
    val clickedcommentid = remember { mutableStateOf("") }
    // An empty string means the target is the top-level comment itself. The edit sheet and
    // versecommentreportApiCall use this to choose between comment and reply handling. The delete
    // callback can clear it, because it receives the state object itself rather than a copy of its
    // value.
    val clickedreplyid = remember { mutableStateOf("") }
    // True only when the target is a third-level reply from getreplyshowresponse. It selects that
    // response as the text source in the reply banner and the edit sheet, and as what an edit updates.
    var clickedforupdate by remember { mutableStateOf(false) }
    // Author id of the comment or reply the user chose to answer. It is compared with user_id so
    // the banner can show its self-reply label instead of a name.
    var clickeduserid by remember { mutableStateOf("") }
    // Position of the targeted third-level reply inside getreplyshowresponse.data. It is read only
    // when clickedforupdate is true.
    var clickedsmallchildindex by remember { mutableStateOf(0) }
    // Shows the "Reply to" banner. Reply taps set it and only the banner's close icon clears it. A
    // send clears clickedcommentid instead, which hides the banner because the banner also needs a
    // non-empty comment id.
    var replyclicked by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // parseColor throws IllegalArgumentException when the stored theme string is not a colour
    // format it recognises.
    val themecolor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The starting values are overwritten by both branches below, so only the branch values
    // matter: tablets get 45, 70 and 100, phones 35, 60 and 90. size40to50 indents replies,
    // size60to70 is the input bar's height, and size90to100 is the list's bottom padding so the
    // last rows clear the input bar.
    var size40to50 = 40
    var size60to70 = 60
    var size90to100 = 90
    if (utils.isTabDevice(mainActivity)) {
        size60to70 = 70
        size90to100 = 100
        size40to50 = 45
    } else {
        size60to70 = 60
        size90to100 = 90
        size40to50 = 35
    }
    val lazyState = rememberLazyListState()
    // True when paging is allowed and the last visible row is within six of the end. With 20
    // items, a last visible index of 14 gives 14 ≥ 14, so it is true; an index of 13 gives false.
    // With an empty list, -9 ≥ -6 is false, so scrolling alone never triggers a fetch.
    // derivedStateOf only reports changes of the Boolean, not every scroll step.
    val shouldPaginate = remember {
        derivedStateOf {
            VMobj.getcommentcanPaginate.value &&
                    (lazyState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= lazyState.layoutInfo.totalItemsCount - 6
        }
    }
    // Positions of the top-level comments whose replies are expanded; several can be open at once.
    // Entries are list positions, not comment ids.
    var firstchildcommentopen by remember { mutableStateOf(emptyList<Int>()) }
    // At most one nested thread is open at a time. It is identified by this child position
    // together with clickedindex, and -1 means none is open.
    var secondchildcommentopen by remember { mutableStateOf(-1) }
    // True when no post, edit or delete request is pending. Senders set it to false before
    // calling, and the API callbacks set it back to true. The text field and the send icon are
    // enabled only while it is true.
    val loader = remember { mutableStateOf(true) }
    // False while the nested reply fetch is pending, which shows a spinner in place of the thread.
    // getreplyshowApiCall sets it to true on a non-success response, on both result branches, and
    // on failure.
    val secondload = remember { mutableStateOf(false) }

    // Everything inside this lambda is what the sign-in screen replaces while loader_status is
    // true. State remembered inside it is therefore dropped and created again on return, for
    // example the input bar's focus effect.
    RedirectComponet {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark) Color(0xFF343434) else Color.White)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isDark) Color(0xFF343434) else Color.White)
                    .padding(top = 10.dp, end = 10.dp, bottom = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // Back closes an open sheet before leaving the screen, in the same
                            // order the BackHandler below uses. Because it checks currentState, a
                            // sheet that is still animating open is not yet treated as open.
                            if (report.currentState) {
                                report.targetState = false
                            } else if (delete.currentState) {
                                delete.targetState = false
                            } else {
                                navController.popBackStack()
                            }
                        },
                    tint = if (isDark) Color.White else Color.Black
                )

                Text(
                    text = "Verse Comment",
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = utils.fontsizefortoppar.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
            }
            Box(modifier = Modifier) {
                // Offline, only the retry view is shown: no list, no paging fetch and no input
                // bar.
                if (!network_status.value) {
                    no_networkstatus { network_status.value = checkForInternet(mainActivity) }
                } else {
                    // Loads the report reasons the first time this branch composes with none
                    // loaded. reportpop in the report sheet reads that shared list.
                    if (reportlist.isNullOrEmpty()) {
                        reportlistApiCall(mainActivity)
                    }
                    // Re-runs whenever shouldPaginate flips, and once when it enters composition.
                    // On first open, canPaginate is false, so shouldPaginate is false, but
                    // apigetcommentCallInitial, set by CommentTableCreation, still triggers the
                    // page-1 request. Later pages load when scrolling turns shouldPaginate from
                    // false to true.
                    LaunchedEffect(shouldPaginate.value) {
                        if (shouldPaginate.value || apigetcommentCallInitial) {
                            VMobj.getcommentApiCall(mainActivity, app_id, user_id, booknum, chapternum, versenum)
                        }
                    }
                    LaunchedEffect(loader.value) {}
                    LazyColumn(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            end = 20.dp,
                            bottom = size90to100.dp
                        ),
                        state = lazyState
                    ) {
                        // Rows are indexed by list position and no key is given, so inserting at 0
                        // or removing a row shifts which data each position shows.
                        itemsIndexed(apigetcommentListData) { index, item ->
                            Column(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
                                Text(
                                    text = item.name,
                                    color = if (isDark) Color.White else Color.Black,
                                    fontSize = utils.size14.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                // The body goes through buildSeeMoreText, which cuts texts longer
                                // than 120 characters and appends an underlined "See more" label.
                                // The label carries no click handler.
                                Text(
                                    text = buildSeeMoreText(item.command_text),
                                    color = if (isDark) Color.White else Color.Black,
                                    fontSize = utils.size14.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                                    // Replying to a top-level comment clears clickedreplyid. The
                                    // banner then names the comment's author, and the input bar's
                                    // send posts a new reply under clickedcommentid.
                                    Text(
                                        text = "Reply",
                                        modifier = Modifier.clickable {
                                            NavigateToLogin {
                                                clickedindex = index
                                                clickeduserid = item.user_id.toString()
                                                clickedcommentid.value = item.comment_id.toString()
                                                clickedreplyid.value = ""
                                                replyclicked = true
                                            }
                                        },
                                        color = themecolor,
                                        fontSize = utils.size14.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                    // Ownership is a string comparison of ids. Rows whose author
                                    // matches the signed-in id get Edit and Delete; all other rows
                                    // get Report.
                                    if (item.user_id.toString() == user_id) {
                                        Text(
                                            text = "Edit",
                                            modifier = Modifier.clickable {
                                                // Opens the edit sheet for the comment itself. With
                                                // an empty reply id and clickedforupdate false, the
                                                // sheet fills in command_text from the row at
                                                // clickedindex. Its send calls putcommentApiCall
                                                // with this comment id, which takes the update path.
                                                NavigateToLogin {
                                                    focusManager.clearFocus()
                                                    clickedindex = index
                                                    clickedcommentid.value = item.comment_id.toString()
                                                    clickedreplyid.value = ""
                                                    clickedforupdate = false
                                                    delete.targetState = true
                                                }
                                            },
                                            color = themecolor,
                                            fontSize = utils.size14.nonScaledSp,
                                            fontFamily = FontFamily(Font(R.font.regular))
                                        )
                                        Text(
                                            text = "Delete",
                                            modifier = Modifier.clickable {
                                                // Deletes at once, with no confirmation. Flag "3"
                                                // with an empty reply id makes the success callback
                                                // remove the whole row at this index, together with
                                                // its replies.
                                                NavigateToLogin {
                                                    clickedindex = index
                                                    clickedcommentid.value = item.comment_id.toString()
                                                    clickedreplyid.value = ""
                                                    versecommentreportApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, clickedcommentid, clickedreplyid, "3", "", "", index, 0)
                                                }
                                            },
                                            color = themecolor,
                                            fontSize = utils.size14.nonScaledSp,
                                            fontFamily = FontFamily(Font(R.font.regular))
                                        )
                                    } else {
                                        Text(
                                            text = "Report",
                                            modifier = Modifier.clickable {
                                                // Only the two ids are set before the report sheet
                                                // opens; reportpop receives both state objects.
                                                NavigateToLogin {
                                                    focusManager.clearFocus()
                                                    clickedcommentid.value = item.comment_id.toString()
                                                    clickedreplyid.value = ""
                                                    report.targetState = true
                                                }
                                            },
                                            color = themecolor,
                                            fontSize = utils.size14.nonScaledSp,
                                            fontFamily = FontFamily(Font(R.font.regular))
                                        )
                                    }
                                }
                                // The toggle appears only for comments that have direct replies.
                                if (item.childData.isNotEmpty()) {
                                    val opened = index in firstchildcommentopen
                                    Text(
                                        text = if (opened) "Hide replies" else "View replies",
                                        modifier = Modifier.clickable {
                                            // Builds a new list rather than changing the old one
                                            // in place. Assigning that new list to the state is
                                            // what triggers recomposition.
                                            firstchildcommentopen = if (opened) firstchildcommentopen - index else firstchildcommentopen + index
                                        },
                                        color = themecolor,
                                        fontSize = utils.size14.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                    if (opened) {
                                        // All direct replies are drawn inside the same LazyColumn
                                        // item as their comment, so expanding a comment makes that
                                        // one item taller.
                                        item.childData.forEachIndexed { childIndex, child ->
                                            Column(modifier = Modifier.padding(start = size40to50.dp, top = 5.dp)) {
                                                Text(
                                                    text = child.name,
                                                    color = if (isDark) Color.White else Color.Black,
                                                    fontSize = utils.size14.nonScaledSp,
                                                    fontWeight = FontWeight.Bold,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                                Text(
                                                    text = child.reply_text,
                                                    color = if (isDark) Color.White else Color.Black,
                                                    fontSize = utils.size14.nonScaledSp,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                                Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                                                    Text(
                                                        text = "Reply",
                                                        modifier = Modifier.clickable {
                                                            NavigateToLogin {
                                                                clickedindex = index
                                                                clickedchildindex = childIndex
                                                                // Cleared so the banner takes the name from
                                                                // childData[clickedchildindex] rather than from the
                                                                // nested thread response.
                                                                clickedforupdate = false
                                                                clickeduserid = child.user_id.toString()
                                                                clickedcommentid.value = item.comment_id.toString()
                                                                // The reply id picks this reply's author for the banner;
                                                                // the send button still posts a new reply to the
                                                                // comment.
                                                                clickedreplyid.value = child.reply_id.toString()
                                                                replyclicked = true
                                                            }
                                                        },
                                                        color = themecolor,
                                                        fontSize = utils.size14.nonScaledSp,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )
                                                    if (child.user_id.toString() == user_id) {
                                                        Text(
                                                            text = "Edit",
                                                            modifier = Modifier.clickable {
                                                                // Opens the edit sheet for a direct reply. Both ids
                                                                // are set and clickedforupdate is false, so the
                                                                // sheet fills in this reply's text. Its send calls
                                                                // putreplyApiCall, which replaces
                                                                // childData[clickedchildindex] with the reply the
                                                                // server returns.
                                                                NavigateToLogin {
                                                                    focusManager.clearFocus()
                                                                    clickedindex = index
                                                                    clickedchildindex = childIndex
                                                                    clickedcommentid.value = item.comment_id.toString()
                                                                    clickedreplyid.value = child.reply_id.toString()
                                                                    clickedforupdate = false
                                                                    delete.targetState = true
                                                                }
                                                            },
                                                            color = themecolor,
                                                            fontSize = utils.size14.nonScaledSp,
                                                            fontFamily = FontFamily(Font(R.font.regular))
                                                        )
                                                        Text(
                                                            text = "Delete",
                                                            modifier = Modifier.clickable {
                                                                NavigateToLogin {
                                                                    clickedindex = index
                                                                    clickedchildindex = childIndex
                                                                    clickedcommentid.value = item.comment_id.toString()
                                                                    clickedreplyid.value = child.reply_id.toString()
                                                                    // Flag "4" with a non-empty reply id: on success,
                                                                    // the callback removes childData[childIndex] of the
                                                                    // comment at index. It reads reply_id.value when the
                                                                    // response arrives, not at the time of the tap.
                                                                    versecommentreportApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, clickedcommentid, clickedreplyid, "4", "", "", index, childIndex)
                                                                }
                                                            },
                                                            color = themecolor,
                                                            fontSize = utils.size14.nonScaledSp,
                                                            fontFamily = FontFamily(Font(R.font.regular))
                                                        )
                                                    } else {
                                                        Text(
                                                            text = "Report",
                                                            modifier = Modifier.clickable {
                                                                // Like the comment-level Report, except that the
                                                                // reply id is set, so reportpop gets both the
                                                                // comment id and the reply id.
                                                                NavigateToLogin {
                                                                    focusManager.clearFocus()
                                                                    clickedcommentid.value = item.comment_id.toString()
                                                                    clickedreplyid.value = child.reply_id.toString()
                                                                    report.targetState = true
                                                                }
                                                            },
                                                            color = themecolor,
                                                            fontSize = utils.size14.nonScaledSp,
                                                            fontFamily = FontFamily(Font(R.font.regular))
                                                        )
                                                    }
                                                    // This toggle is shown for every direct reply,
                                                    // whether or not it has replies of its own. An empty
                                                    // result simply draws no rows.
                                                    Text(
                                                        text = if (secondchildcommentopen == childIndex && clickedindex == index) "Hide replies" else "View replies",
                                                        modifier = Modifier.clickable {
                                                            // Tapping the open thread closes it. Tapping another
                                                            // one opens it: the spinner is shown, and
                                                            // getreplyshowApiCall overwrites the single shared
                                                            // getreplyshowresponse. Only one nested thread's
                                                            // data is held at any time.
                                                            if (secondchildcommentopen == childIndex && clickedindex == index) {
                                                                secondchildcommentopen = -1
                                                            } else {
                                                                clickedindex = index
                                                                secondchildcommentopen = childIndex
                                                                secondload.value = false
                                                                getreplyshowApiCall(mainActivity, secondload, app_id, booknum, chapternum, versenum, item.comment_id.toString(), child.reply_id.toString())
                                                            }
                                                        },
                                                        color = themecolor,
                                                        fontSize = utils.size14.nonScaledSp,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )
                                                }
                                                // The spinner stays until the fetch callback sets
                                                // secondload to true.
                                                if (secondchildcommentopen == childIndex && clickedindex == index) {
                                                    if (!secondload.value) {
                                                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = themecolor)
                                                    } else {
                                                        // Renders whatever the last nested fetch or edit stored.
                                                        // A null response or null data shows nothing.
                                                        getreplyshowresponse?.data?.forEachIndexed { smallIndex, reply ->
                                                            Column(modifier = Modifier.padding(start = size40to50.dp, top = 5.dp)) {
                                                                Text(
                                                                    text = reply.name,
                                                                    color = if (isDark) Color.White else Color.Black,
                                                                    fontSize = utils.size14.nonScaledSp,
                                                                    fontWeight = FontWeight.Bold,
                                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                                )
                                                                Text(
                                                                    text = reply.reply_text,
                                                                    color = if (isDark) Color.White else Color.Black,
                                                                    fontSize = utils.size14.nonScaledSp,
                                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                                )
                                                                // Third-level replies offer only Edit, and only to
                                                                // their author; there is no Reply, Delete or Report
                                                                // at this level.
                                                                if (reply.user_id.toString() == user_id) {
                                                                    Text(
                                                                        text = "Edit",
                                                                        modifier = Modifier.clickable {
                                                                            // clickedforupdate set to true routes everything to
                                                                            // the nested thread. The edit sheet fills in
                                                                            // getreplyshowresponse.data[smallIndex], and
                                                                            // putreplyApiCall replaces the entry with the same
                                                                            // reply id in that response, not in childData.
                                                                            NavigateToLogin {
                                                                                focusManager.clearFocus()
                                                                                clickedindex = index
                                                                                clickedsmallchildindex = smallIndex
                                                                                clickedcommentid.value = item.comment_id.toString()
                                                                                clickedreplyid.value = reply.reply_id.toString()
                                                                                clickedforupdate = true
                                                                                delete.targetState = true
                                                                            }
                                                                        },
                                                                        color = themecolor,
                                                                        fontSize = utils.size14.nonScaledSp,
                                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A spinner row is added at the end of the list while a page is loading.
                        if (VMobj.getcommentpaginateState.value == PaginationListState.LOADING) {
                            item {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator(color = themecolor)
                                }
                            }
                        }
                    }

                    // The input bar is hidden while a page is loading or after a paging error, and
                    // shown in any other paging state.
                    if (VMobj.getcommentpaginateState.value != PaginationListState.LOADING && VMobj.getcommentpaginateState.value != PaginationListState.ERROR) {

                        val focusRequester = remember { FocusRequester() }
                        val keyboardController = LocalSoftwareKeyboardController.current
                        // Because the bar leaves composition while a page is loading, this effect
                        // runs again each time the bar returns. Focus is requested again and the
                        // keyboard reopens.
                        LaunchedEffect(Unit) {
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }

                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Bottom
                        ) {

                            Column(
                                modifier = Modifier
                                    .background(if (isDark) Color(0xFF343434) else Color.White)
                            ) {
                                TabRowDefaults.Divider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = if (isDark) Color.White else Color(0xFFD0D0D0)
                                )
                                if (replyclicked) {
                                    // The banner needs both a reply tap and a target comment. A
                                    // send clears clickedcommentid, which hides the banner even
                                    // though replyclicked stays true.
                                    if (clickedcommentid.value != "") {
                                        Row(
                                            modifier = Modifier
                                                .padding(start = 10.dp, top = 7.dp, end = 10.dp)
                                        ) {
                                            // The order of the checks matters. A matching author
                                            // id gives the self label first. An empty reply id
                                            // then means the top-level comment's author.
                                            // clickedforupdate next picks the nested thread entry
                                            // at clickedsmallchildindex, which needs
                                            // getreplyshowresponse to be set. Anything else is the
                                            // direct reply at clickedchildindex. A top-level Reply
                                            // never reaches the clickedforupdate check, because
                                            // its reply id is empty.
                                            val dynamicName = if (clickeduserid == user_id) {
                                                "Youself "
                                            } else if (clickedreplyid.value == "") {
                                                apigetcommentListData[clickedindex].name + " "
                                            } else if (clickedforupdate) {
                                                getreplyshowresponse!!.data[clickedsmallchildindex].name + " "
                                            } else {
                                                apigetcommentListData[clickedindex].childData[clickedchildindex].name + " "
                                            }

                                            Text(
                                                text = "Reply to " + dynamicName,
                                                color = if (isDark) Color.White else Color.Black,
                                                fontSize = utils.size14.nonScaledSp,
                                                fontWeight = FontWeight.Normal,
                                                fontFamily = FontFamily(Font(R.font.regular)),
                                                modifier = Modifier.weight(1f)
                                            )

                                            Icon(
                                                imageVector = Icons.Filled.AddCircle,
                                                contentDescription = "Subscription Icon",
                                                modifier = Modifier
                                                    .rotate(45f)
                                                    .size(utils.size25.dp)
                                                    .clickable {
                                                        // Clears the whole target, so the next send posts a
                                                        // top-level comment again.
                                                        clickedcommentid.value = ""
                                                        clickedreplyid.value = ""
                                                        clickedforupdate = false
                                                        replyclicked = false
                                                    },
                                                tint = if (isDark) Color.White else Color(0xFFB9BBBD)
                                            )
                                        }
                                    }
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(size60to70.dp)
                                        .padding(horizontal = utils.size10to20.dp, vertical = 10.dp)
                                        .clip(RoundedCornerShape(50.dp))
                                        .background(if (isDark) Color.Black else Color(0xFFEEEEEE))
                                ) {

                                    // Enabled only while loader.value is true, so typing is
                                    // blocked while a post or edit is pending.
                                    BasicTextField(
                                        value = commenttext.value,
                                        onValueChange = {
                                            commenttext.value = it
                                        },
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .focusRequester(focusRequester)
                                            .padding(horizontal = 15.dp),
                                        enabled = loader.value,
                                        textStyle = TextStyle(
                                            color = if (isDark) Color.White else Color.Black,
                                            fontSize = utils.size14.nonScaledSp,
                                            fontFamily = FontFamily(Font(R.font.regular))
                                        ),
                                        keyboardOptions = KeyboardOptions(
                                            imeAction = ImeAction.Go,
                                        ),
                                        keyboardActions = KeyboardActions(
                                            onSearch = {}
                                        ),
                                        singleLine = true,
                                        decorationBox = { innerTextField ->
                                            Row(
                                                modifier = Modifier.fillMaxSize(),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Box(modifier = Modifier.weight(1f)) {
                                                    // The placeholder is drawn in the same Box as the
                                                    // inner field, and only while the text is empty.
                                                    if (commenttext.value.isEmpty()) {
                                                        Text(
                                                            text = "Add a comment",
                                                            color = Color.Gray,
                                                            fontSize = utils.size14.nonScaledSp,
                                                            fontFamily = FontFamily(Font(R.font.regular))
                                                        )
                                                    }
                                                    innerTextField()
                                                }
                                                // The send icon gives way to a spinner while a
                                                // request is pending, and the spinner accepts no
                                                // taps.
                                                if (loader.value) {
                                                    Icon(
                                                        imageVector = Icons.Filled.Send,
                                                        contentDescription = "",
                                                        modifier = Modifier
                                                            .padding(end = 10.dp)
                                                            .clickable {
                                                                NavigateToLogin {
                                                                    // Whitespace-only input is ignored. Setting loader
                                                                    // to false before the call disables the field until
                                                                    // a callback sets it to true again.
                                                                    if (commenttext.value.isNotBlank()) {
                                                                        loader.value = false
                                                                        // With no target comment, putcommentApiCall gets an
                                                                        // empty comment id and takes its "new comment" path.
                                                                        // clickedindex is passed but is read only on that
                                                                        // function's update path.
                                                                        if (clickedcommentid.value == "") {
                                                                            putcommentApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, commenttext.value, "", clickedindex)
                                                                        } else {
                                                                            // The empty reply id and false here make a reply
                                                                            // posted from the input bar always a new reply,
                                                                            // never an update of the reply it answers.
                                                                            putreplyApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, clickedcommentid.value, "", commenttext.value, clickedindex, clickedchildindex, false)
                                                                        }
                                                                        // Cleared right after the request is enqueued, not
                                                                        // when it succeeds. The call already received the
                                                                        // text and ids as arguments, so clearing them here
                                                                        // does not change the request.
                                                                        commenttext.value = ""
                                                                        clickedcommentid.value = ""
                                                                        clickedreplyid.value = ""
                                                                    }
                                                                }
                                                            },
                                                        tint = if (isDark) Color.White else themecolor
                                                    )
                                                } else {
                                                    CircularProgressIndicator(
                                                        modifier = Modifier.size(20.dp),
                                                        color = themecolor
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Focus is cleared first, so the keyboard closes before the report sheet is shown.
    CustomeBottomSheet(report, {
        focusManager.clearFocus()
        reportpop(mainActivity, app_id, user_id, isDark, themecolor, report, 3, clickedcommentid, clickedreplyid)
    })

    CustomeBottomSheet(delete, {
        // The edit sheet asks for focus and the keyboard when its content enters composition,
        // mirroring the input bar.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        val coroutineScope = rememberCoroutineScope()
        // A tap on the dimmed scrim closes the sheet and clears the whole target. It still goes
        // through NavigateToLogin, so a signed-out user is shown sign-in instead.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable {
                    NavigateToLogin {
                        coroutineScope.launch {
                            delete.targetState = false
                            clickedcommentid.value = ""
                            clickedreplyid.value = ""
                            clickedforupdate = false
                        }
                    }
                }
                .background(ModalBottomSheetDefaults.scrimColor)
        ) {
            // The empty noRippleClickable on the panel takes taps on the panel, so they do not
            // reach the scrim's close handler behind it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(if (isDark) Color(0xFF464646) else Color.White)
                    .noRippleClickable { }
            ) {
                TabRowDefaults.Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = if (isDark) Color.White else Color(0xFFD0D0D0)
                )
                Row(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = "Editing comment",
                        modifier = Modifier.weight(1f),
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = utils.size14.nonScaledSp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    Icon(
                        imageVector = Icons.Filled.AddCircle,
                        contentDescription = "Subscription Icon",
                        modifier = Modifier
                            .rotate(45f)
                            .size(utils.size25.dp)
                            .clickable {
                                // Same reset as a tap on the scrim: close the sheet and forget the
                                // targeted comment, reply and nested-update flag.
                                NavigateToLogin {
                                    coroutineScope.launch {
                                        delete.targetState = false
                                        clickedcommentid.value = ""
                                        clickedreplyid.value = ""
                                        clickedforupdate = false
                                    }
                                }
                            },
                        tint = if (isDark) Color.White else Color(0xFFB9BBBD)
                    )
                }
                // The starting text is picked once, when this content first composes, and stays
                // remembered after that. Both ids set with clickedforupdate gives the nested
                // thread entry. Both ids set without it gives the direct reply at
                // clickedchildindex. Otherwise it is command_text of the comment at clickedindex.
                // The first two branches index into lists, so the positions must still be valid
                // when the sheet opens.
                var editText by remember {
                    mutableStateOf(
                        if (clickedcommentid.value != "" && clickedreplyid.value != "" && clickedforupdate) {
                            getreplyshowresponse!!.data[clickedsmallchildindex].reply_text
                        } else if (clickedcommentid.value != "" && clickedreplyid.value != "" && !clickedforupdate) {
                            apigetcommentListData[clickedindex].childData[clickedchildindex].reply_text
                        } else {
                            apigetcommentListData[clickedindex].command_text
                        }
                    )
                }
                TextField(
                    value = editText,
                    onValueChange = { editText = it },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .fillMaxWidth()
                        .padding(horizontal = utils.size10.dp, vertical = 10.dp),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = utils.size15to20.nonScaledSp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.regular))
                    ),
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Send,
                            contentDescription = "",
                            modifier = Modifier.clickable {
                                // An empty reply id makes this an update of the comment, because
                                // putcommentApiCall gets a non-empty comment id. Otherwise
                                // putreplyApiCall updates the reply, and clickedforupdate chooses
                                // the nested list or childData. The sheet closes and the flag
                                // resets at once, without waiting for the response. Blank text is
                                // not filtered here, unlike in the input bar.
                                NavigateToLogin {
                                    loader.value = false
                                    if (clickedreplyid.value == "") {
                                        putcommentApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, editText, clickedcommentid.value, clickedindex)
                                    } else {
                                        putreplyApiCall(mainActivity, loader, app_id, user_id, booknum, chapternum, versenum, clickedcommentid.value, clickedreplyid.value, editText, clickedindex, clickedchildindex, clickedforupdate)
                                    }
                                    delete.targetState = false
                                    clickedforupdate = false
                                }
                            },
                            tint = if (isDark) Color.White else themecolor
                        )
                    },
                    shape = RoundedCornerShape(25.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = if (isDark) Color.White else Color.LightGray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }
    })

    // System back follows the same order as the back icon: report sheet first, then edit sheet,
    // then leaving the screen.
    BackHandler {
        if (report.currentState) {
            report.targetState = false
        } else if (delete.currentState) {
            delete.targetState = false
        } else {
            navController.popBackStack()
        }
    }
}

fun getGetreplyshowresponse(): getreplyModelClass? {
    return getreplyshowresponse
}

/**
 * Writes the snapshot-state property, so an open nested thread recomposes with the new data.
 */
fun setGetreplyshowresponse(data: getreplyModelClass?) {
    getreplyshowresponse = data
}

/**
 * Fetches the replies under one direct reply and stores them in getreplyshowresponse, with the
 * page always fixed at 1. Here the loader parameter is secondload, so setting it to true swaps the
 * spinner for the thread. Retrofit on Android runs these callbacks on the main thread, which is
 * where they write Compose state.
 */
fun getreplyshowApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    booknum: String,
    chapternum: String,
    versenum: String,
    comment_id: String,
    reply_id: String
) {
    // The activity-scoped prayerVM, the same instance the screen passes around as VMobj.
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]

    try {
        try {
            // If getreply returns null, the !! throws; the outer catch prints the error and no
            // callback is registered.
            val apiCall = vm.getreply(app_id, booknum, chapternum, versenum, comment_id, reply_id, 1)
            apiCall!!.enqueue(object : Callback<getreplyModelClass?> {
                override fun onResponse(call: Call<getreplyModelClass?>, response: Response<getreplyModelClass?>) {

                    try {

                        if (!response.isSuccessful) {

                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")

                            return
                        }
                        // The body is stored before the result check, so an error result still
                        // replaces the previous thread's data. If the body is null, the !! below
                        // throws into the generic catch.
                        setGetreplyshowresponse(response.body())
                        // The value "1" means success. Both branches set the loader to true and
                        // only the toast differs, so the stored response is shown either way.
                        if (getGetreplyshowresponse()!!.result == "1") {

                            loader.value = true

                        } else {
                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")

                        }
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<getreplyModelClass?>, t: Throwable) {
                    try {
                        loader.value = true
                        utils.ToastMessage(mainActivity, "Somethings went wrong")

                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getPutcommentresponse(): putcommentModelClass? {
    return putcommentresponse
}

fun setPutcommentresponse(data: putcommentModelClass?) {
    putcommentresponse = data
}

/**
 * Posts a new comment when comment_id is empty, or replaces the text of the comment at
 * clickedindex otherwise. Name and image are read before the request, so a new row shows the
 * profile as it was at send time. loader goes back to true on every response branch and on
 * failure.
 */
fun putcommentApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    booknum: String,
    chapternum: String,
    versenum: String,
    comment_text: String,
    comment_id: String,
    clickedindex: Int
) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]

    try {
        try {
            // An empty stored name becomes "Unknown". The !! throws when no name is stored at all,
            // and the outer catch then prevents the request from being made.
            val name = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)!!.isEmpty()) "Unknown"
            else { utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME) }
            val profileimage = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE).isNullOrEmpty()) ""
            else { utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE) }

            val apiCall = vm.putcomment(app_id, user_id, booknum, chapternum, versenum, comment_text, comment_id)
            apiCall!!.enqueue(object : Callback<putcommentModelClass?> {
                override fun onResponse(call: Call<putcommentModelClass?>, response: Response<putcommentModelClass?>) {

                    try {

                        if (!response.isSuccessful) {

                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")

                            return
                        }
                        setPutcommentresponse(response.body())
                        // Any result other than "1" only shows the error toast, and the list is
                        // left unchanged.
                        if (getPutcommentresponse()!!.result == "1") {

                            loader.value = true
                            if (comment_id == "") {
                                // A non-empty list gets the new comment inserted at the top right
                                // away, with the comment_id the server gave it.
                                if (apigetcommentListData.isNotEmpty()) {
                                    // List changes are launched in viewModelScope, which runs on
                                    // the main dispatcher, the same thread the snapshot list is
                                    // drawn from.
                                    vm.viewModelScope.launch {
                                        apigetcommentListData.add(
                                            0,
                                            getcommentModelData(
                                                comment_id = getPutcommentresponse()!!.data?.comment_id ?: "",
                                                name = name ?: "Unknown",
                                                profile_image = profileimage ?: "",
                                                book_num = booknum,
                                                chapter_num = chapternum,
                                                command_text = comment_text,
                                                user_id = user_id,
                                                app_id = app_id,
                                                verse_num = versenum,
                                                childData = mutableListOf()
                                            )
                                        )
                                    }
                                } else {
                                    // With an empty list, paging is switched on at page 1 and
                                    // that page is fetched, so the new comment arrives through a
                                    // normal fetch.
                                    vm.viewModelScope.launch {
                                        vm.getcommentpageNum.value = 1
                                        vm.getcommentcanPaginate.value = true
                                        vm.getcommentApiCall(mainActivity, app_id, user_id, booknum, chapternum, versenum)
                                    }
                                }

                            } else {
                                vm.viewModelScope.launch {
                                    // copy keeps every other field of the comment, including its
                                    // replies, and changes only the text.
                                    apigetcommentListData[clickedindex] = apigetcommentListData[clickedindex].copy(command_text = comment_text)
                                }
                            }
                        } else {
                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")
                        }
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<putcommentModelClass?>, t: Throwable) {
                    try {
                        loader.value = true
                        utils.ToastMessage(mainActivity, "Somethings went wrong")

                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getVersecommentreportresponse(): versecommentreportModelClass? {
    return versecommentreportresponse
}

fun setVersecommentreportresponse(data: versecommentreportModelClass?) {
    versecommentreportresponse = data
}

/**
 * Sends deletes and reports through one endpoint, with the meaning chosen by flag. Each id state's
 * value is read when the request is built. On a success result, flags "3", "4" and "5" remove data
 * from the list, while "1" and "2" only show a report message. The screen calls it with "3" for a
 * comment and "4" for a reply, passing an empty reason and text.
 */
fun versecommentreportApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    booknum: String,
    chapternum: String,
    versenum: String,
    comment_id: MutableState<String>,
    reply_id: MutableState<String>,
    flag: String,
    report_reason: String,
    reply_text: String,
    clickedindex: Int,
    clickedchildindex: Int
) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]

    try {
        try {
            val apiCall = vm.versecommentreport(app_id, user_id, booknum, chapternum, versenum,
                comment_id.value, reply_id.value, flag, report_reason, reply_text)
            apiCall!!.enqueue(object : Callback<versecommentreportModelClass?> {
                override fun onResponse(call: Call<versecommentreportModelClass?>, response: Response<versecommentreportModelClass?>) {

                    try {

                        if (!response.isSuccessful) {

                            // On failure reply_id is cleared and loader is set back to true, so the
                            // comment input is enabled again.
                            reply_id.value = ""
                            loader.value = true
                            utils.ToastMessage(mainActivity, "Something went wrong")

                            return
                        }
                        setVersecommentreportresponse(response.body())
                        // A null body makes the !! throw into the generic catch, which skips every
                        // branch below.
                        if (getVersecommentreportresponse()!!.result == "1" && (flag == "3" || flag == "4" || flag == "5")) {

                            vm.viewModelScope.launch {
                                // reply_id is read when this coroutine runs. Empty removes the
                                // comment at clickedindex along with its replies; otherwise
                                // removeChildDataAtIndex drops the direct reply at
                                // clickedchildindex.
                                if (reply_id.value == "") {
                                    apigetcommentListData.removeAt(clickedindex)
                                } else {
                                    apigetcommentListData[clickedindex] = removeChildDataAtIndex(apigetcommentListData[clickedindex], clickedchildindex)
                                }
                                // Cleared only after the removal, because the branch above reads
                                // it to decide what to remove.
                                reply_id.value = ""
                                loader.value = true
                            }

                        } else if (getVersecommentreportresponse()!!.result == "1" && (flag == "1" || flag == "2")) {
                            // The report branches leave reply_id and loader as they were. Only the
                            // delete branches and the error paths reset them.
                            utils.ToastMessage(mainActivity, "Reported successfully")

                        } else if (getVersecommentreportresponse()!!.result == "0" && (flag == "1" || flag == "2")) {
                            utils.ToastMessage(mainActivity, "Already reported")

                        } else {
                            // Every other combination ends here, for example result "0" with flag
                            // "3", or any result with a flag outside 1 to 5.
                            reply_id.value = ""
                            loader.value = true
                            utils.ToastMessage(mainActivity, "Something went wrong")

                        }
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<versecommentreportModelClass?>, t: Throwable) {
                    try {
                        reply_id.value = ""
                        loader.value = true
                        utils.ToastMessage(mainActivity, "Something went wrong")

                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getPutreplyresponse(): putreplyModelClass? {
    return putreplyresponse
}

fun setPutreplyresponse(data: putreplyModelClass?) {
    putreplyresponse = data
}

/**
 * Besides the ids, the callback is given clickedindex and clickedchildindex, and uses them only to
 * find which list entry to patch once the server has answered.
 */
fun putreplyApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>,
    app_id: String,
    user_id: String,
    booknum: String,
    chapternum: String,
    versenum: String,
    comment_id: String,
    reply_id: String,
    reply_text: String,
    clickedindex: Int,
    clickedchildindex: Int,
    clickedforupdate: Boolean
) {
    // Posts a reply when reply_id is empty, or updates the reply otherwise: with clickedforupdate,
    // the third-level reply in getreplyshowresponse; without, the reply at clickedchildindex.
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]

    try {
        try {

            // Same name and image rules as putcommentApiCall: an empty name becomes "Unknown", and
            // an empty or missing image becomes an empty string.
            var name = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)!!.isEmpty()) "Unknown"
            else { utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME) }
            val profileimage = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE).isNullOrEmpty()) ""
            else { utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE) }

            // An empty reply id is sent as "0"; any other value is sent unchanged to identify the
            // reply being edited.
            val apiCall = vm.putreply(app_id, user_id, booknum, chapternum, versenum, comment_id, if (reply_id == "") "0" else reply_id, reply_text)
            apiCall!!.enqueue(object : Callback<putreplyModelClass?> {
                override fun onResponse(call: Call<putreplyModelClass?>, response: Response<putreplyModelClass?>) {
                    try {
                        if (!response.isSuccessful) {

                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")

                            return
                        }
                        setPutreplyresponse(response.body())
                        // The value "1" means success. The loader is re-enabled before the list is
                        // patched, and an error result changes nothing but the toast.
                        if (getPutreplyresponse()!!.result == "1") {
                            loader.value = true

                            // A new reply is added at the front of the comment's direct replies,
                            // with the name and image read before the call and the server's reply id.
                            if (reply_id == "") {
                                vm.viewModelScope.launch {
                                    // The helper returns a new comment object, and assigning it at
                                    // clickedindex replaces the list element. That replacement is
                                    // what lets the list observe the change.
                                    apigetcommentListData[clickedindex] = getaddDataToFirstIndex(
                                        apigetcommentListData[clickedindex],
                                        getcommentModelChildData(
                                            name = name ?: "Unknown",
                                            profile_image = profileimage ?: "",
                                            comment_id = comment_id,
                                            reply_id = getPutreplyresponse()!!.data.reply_id,
                                            user_id = user_id,
                                            reply_text = reply_text,
                                            app_id = app_id
                                        )
                                    )
                                }
                            } else if (clickedforupdate) {
                                // A third-level reply is replaced, by its reply id, in the open
                                // thread; the comment's direct replies are left as they are.
                                setGetreplyshowresponse(getGetreplyshowresponse()!!.copy(data = getGetreplyshowresponse()!!.data.map { if (it.reply_id == reply_id) getPutreplyresponse()!!.data else it }))
                            } else {
                                // The reply at clickedchildindex is replaced by the full object
                                // the server returned, not just its text.
                                vm.viewModelScope.launch {
                                    apigetcommentListData[clickedindex] = getupdateChildDataAtIndex(
                                        apigetcommentListData[clickedindex],
                                        clickedchildindex,
                                        getPutreplyresponse()!!.data
                                    )
                                }
                            }

                        } else {
                            loader.value = true
                            utils.ToastMessage(mainActivity, "Somethings went wrong")

                        }
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<putreplyModelClass?>, t: Throwable) {
                    try {
                        loader.value = true
                        utils.ToastMessage(mainActivity, "Somethings went wrong")

                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns a copy of the comment whose replies start with newData, followed by the existing replies
 * in their order. Example: replies [a, b] plus n give [n, a, b]. The original object's list is
 * only read.
 */
fun getaddDataToFirstIndex(originalData: getcommentModelData, newData: getcommentModelChildData): getcommentModelData {
    val updatedChildData = mutableListOf(newData)  // Add new data to the first index
    updatedChildData.addAll(originalData.childData)  // Add the original datas to the list

    return originalData.copy(
        childData = updatedChildData
    )
}

/**
 * Returns a copy with the reply at index swapped for newChildData, leaving the original list
 * untouched. An index outside the list throws instead of appending. Example: with 3 replies, index
 * 3 throws "Index 3 is out of bounds for the list of size 3".
 */
fun getupdateChildDataAtIndex(originalData: getcommentModelData, index: Int, newChildData: getcommentModelChildData): getcommentModelData {
    val updatedChildData = originalData.childData.toMutableList()  // Create a mutable copy of the existing replies

    // Check if the index is within valid bounds
    if (index in updatedChildData.indices) {
        updatedChildData[index] = newChildData  // Update the element at the specified index
    } else {
        throw IndexOutOfBoundsException("Index $index is out of bounds for the list of size ${updatedChildData.size}")
    }

    return originalData.copy(
        childData = updatedChildData
    )
}

/**
 * Returns a copy without the reply at index, and throws for an index outside the list. Example:
 * [a, b, c] with index 1 gives [a, c].
 */
fun removeChildDataAtIndex(originalData: getcommentModelData, index: Int): getcommentModelData {
    val updatedChildData = originalData.childData.toMutableList()  // Create a mutable copy of the existing replies

    // Check if the index is within valid bounds
    if (index in updatedChildData.indices) {
        updatedChildData.removeAt(index)  // Remove the element at the specified index
    } else {
        throw IndexOutOfBoundsException("Index $index is out of bounds for the list of size ${updatedChildData.size}")
    }

    return originalData.copy(
        childData = updatedChildData
    )
}

/**
 * Sends app and device details and ignores the outcome. Neither callback touches any state or
 * shows a message, so callers get nothing back.
 */
fun app_put_detailsApiCall(
    mainActivity: MainActivity,
    app_id: String,
    user_id: String,
    bible_prayer_category_id: String,
    build_number: String,
    versenum: String,
    country: String,
    language: String,
    os_version: String,
    device_id: String,
    device_type: String,
    android_package_name: String,
    page: String
) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]

    try {
        try {
            val apiCall = vm.app_put_details(
                app_id,
                user_id,
                bible_prayer_category_id,
                build_number,
                versenum,
                country,
                language,
                os_version,
                device_id,
                device_type,
                android_package_name,
                page
            )
            apiCall!!.enqueue(object : Callback<versecommendUseradd?> {
                override fun onResponse(
                    call: Call<versecommendUseradd?>,
                    response: Response<versecommendUseradd?>
                ) {
                    try {
                        // The early return is the only action; a successful body is not read.
                        if (!response.isSuccessful) {
                            return
                        }
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<versecommendUseradd?>, t: Throwable) {

                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Builds the comment body text with no remembering, so it is rebuilt on every recomposition.
 * Example: a 150-character text gives its first 120 characters, "...", a space and then "See
 * more". A text of exactly 120 characters is returned unchanged. take counts UTF-16 characters.
 */
@Composable
fun buildSeeMoreText(
    text: String,
    maxLength: Int = 120,
    seeMoreText: String = "See more",
    seeMoreColor: Color = Color.Blue,
    seeMoreSize: TextUnit = utils.size15to20.nonScaledSp,
    fontFamily: FontFamily = FontFamily(Font(R.font.regular)),
): AnnotatedString {
    val isTextTooLong = text.length > maxLength
    val visiblePart = if (isTextTooLong) text.take(maxLength) + "..." else text

    return buildAnnotatedString {
        append(visiblePart)

        if (isTextTooLong) {
            append(" ")
            // The pushed style applies only to the label appended before pop, so the truncated
            // text keeps the caller's style.
            pushStyle(
                SpanStyle(
                    color = seeMoreColor,
                    textDecoration = TextDecoration.Underline,
                    fontSize = seeMoreSize,
                    fontFamily = fontFamily
                )
            )
            append(seeMoreText)
            pop()
        }
    }
}
