/*
 * Builds the prayer wall and its parts: the screen itself, the new-post sheet, each post's card
 * and the list footer. The wall loads its first page once per refresh flag. It pages on by
 * watching how near the list's end the user has scrolled. When a gated action needs an account, it
 * shows the sign-in screen in place of the wall. Posting goes through createpostpop and sendPost,
 * which loads the first page again on success. Amen and Praying go through react, which patches
 * the one post in apiprayerReqListData, while the paging state that drives the footer lives in the
 * shared prayerVM.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClassData
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.loginscreen.loginandSignUpNewDesign
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The prayer wall's app id (the backend's prayer category) and the signed-in user's numeric id ("0" = none).
internal fun prayerAppId(mainActivity: MainActivity) = utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: ""
/**
 * Read afresh on every call and never cached, so a new sign-in shows up in the very next request.
 */
internal fun prayerUserId(mainActivity: MainActivity) = utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN").toString()

/**
 * The prayer wall: everyone's posts, newest first, page by page as the list is scrolled. Posting,
 * Amen, Praying and reporting need a signed-in account: without one the sign-in screen opens
 * first and the action runs once it succeeds. A post opens its page (PrayerDetailview).
 */
@Composable
fun Requestview(mainActivity: MainActivity, navController: NavHostController) {
    val app_id = prayerAppId(mainActivity)
    // Scoped to the activity, so this is the same prayerVM instance that sendPost, react and the
    // report calls fetch.
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    // true swaps the whole screen for the sign-in screen, and selectedUnit keeps the action that
    // asked for it.
    val screenAction = remember { mutableStateOf(false) }
    val selectedUnit = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Keyed on screenAction, so the stored user id is read again, into a fresh state object, each
    // time the sign-in screen opens or closes.
    val isLogin = remember(screenAction.value) { mutableStateOf(!utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty()) }
    // Rebuilt whenever that new isLogin object appears, so the gate never holds an outdated one.
    val clickCheckAuthUser = remember(isLogin) { LoginGatedClick(selectedUnit, isLogin, screenAction) }
    val report = remember { MutableTransitionState(false) }
    val createpost = remember { MutableTransitionState(false) }
    val postLoader = remember { mutableStateOf(false) }
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }
    val lazyState = rememberLazyListState()
    // True when paging is allowed and the last visible row is within six of the end. With 20 rows
    // and the last visible one at index 14, 14 >= 14 gives true. With nothing laid out, -9 >= -6
    // is false, so an empty layout never pages.
    val shouldPaginate = remember {
        derivedStateOf {
            vm.canPaginate.value && (lazyState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= lazyState.layoutInfo.totalItemsCount - 6
        }
    }

    // The first page loads only when online and only while the flag is set. The effect clears the
    // flag, so a later visit keeps the loaded list until something sets it again. Tags and reasons
    // are fetched here only when they are still missing.
    if (networkStatus.value && refresh_for_prayerrequest_view) {
        LaunchedEffect(Unit) {
            loadPrayerRequests(Ref.ObjectRef<prayerVM>().apply { element = vm }, app_id, prayerUserId(mainActivity))
            if (prayertaglist.isEmpty()) prayertagApiCall(mainActivity)
            if (reportlist.isNullOrEmpty()) reportlistApiCall(mainActivity)
            refresh_for_prayerrequest_view = false
        }
    }
    // Runs each time shouldPaginate flips. The IDLE check keeps a second page request from
    // starting while one is loading. It also keeps any request from starting in the STOP, NODATA
    // or ERROR states.
    LaunchedEffect(shouldPaginate.value) {
        if (shouldPaginate.value && vm.paginateState.value == PaginationListState.IDLE) {
            vm.PaginationApi(app_id, prayerUserId(mainActivity), "com.velrovan.thaiholybible")
        }
    }

    // The early return leaves out the wall, its sheets and its BackHandler while the sign-in
    // screen shows. ScreenActionResult is given the pending action and screenAction.
    if (screenAction.value) {
        loginandSignUpNewDesign(mainActivity, navController, ScreenActionResult(selectedUnit, screenAction))
        return
    }
    Box(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color(0xFFF6F6F6))) {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(
                modifier = Modifier.clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)),
                backgroundColor = if (isDark) Color.Black else theme
            ) {
                Icon(Icons.Default.KeyboardArrowLeft, "back", Modifier.size(utils.iconfortopbar.dp).clickable { navigateBack(navController) }, tint = Color.White)
                Text(stringResource(R.string.Prayer_request), color = Color.White, fontSize = utils.fontsizefortoppar.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)), fontWeight = FontWeight.Bold)
                // My Prayer (whose back arrow comes here), for a signed-in user
                Spacer(Modifier.weight(1f))
                // Opens My Prayer only through the sign-in gate.
                Icon(painterResource(R.drawable.mypray), stringResource(R.string.My_Prayer), Modifier.size(utils.iconfortopbar.dp)
                    .clickable { clickCheckAuthUser { navController.navigate(Screen.MyPrayer.route) } }, tint = Color.Unspecified)
            }
            // When offline, the retry checks the connection again. Once it reports online and the
            // refresh flag is still set, the first-page load above starts.
            if (!networkStatus.value) {
                no_networkstatus { refreshNetworkStatus(networkStatus, mainActivity) }
            } else {
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 10.dp), state = lazyState,
                    content = PrayerRequestList(vm, mainActivity, navController, app_id, prayerUserId(mainActivity), report, clickCheckAuthUser, isDark))
            }
        }
        // The sheet opens only after the gate, so a guest must sign in first.
        FloatingActionButton(
            onClick = { clickCheckAuthUser { createpost.targetState = true } },
            modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
            backgroundColor = theme
        ) { Icon(Icons.Default.Add, stringResource(R.string.Create_Post), tint = Color.White) }
    }
    CustomeBottomSheet(createpost, { createpostpop(mainActivity, app_id, prayerUserId(mainActivity), isDark, theme, createpost, postLoader) })
    // One remembered "" state serves as both the comment id and the reply id. With type 1, the
    // post reported is clickedpostid.
    CustomeBottomSheet(report, {
        val reason = remember { mutableStateOf("") }
        reportpop(mainActivity, app_id, prayerUserId(mainActivity), isDark, theme, report, 1, reason, reason)
    })
    // The dialog cannot be dismissed; sendPost clears postLoader in both its success and failure
    // callbacks.
    if (postLoader.value) {
        AlertDialog(onDismissRequest = {}, confirmButton = {}, title = { CircularProgressIndicator() })
    }
    // Back closes an open sheet before it leaves the screen, checking the report sheet first. It
    // reads currentState, the state each sheet's animation has reached.
    BackHandler {
        when {
            report.currentState -> report.targetState = false
            createpost.currentState -> createpost.targetState = false
            else -> navigateBack(navController)
        }
    }
}

/**
 * The sheet that writes a post: its text and tags. A text of three characters or fewer is not
 * posted (the rule of the post's edit sheet). Once the server has it, the wall loads again.
 */
@Composable
fun createpostpop(
    mainActivity: MainActivity, app_id: String, user_id: String, isDark: Boolean, theme: Color,
    createpost: MutableTransitionState<Boolean>, postLoader: MutableState<Boolean>
) {
    // Ids of the tags the user has chosen; they are joined with commas when the post is sent.
    val text = remember { mutableStateOf("") }
    val taglist = remember { mutableStateOf(listOf<Int>()) }
    val scope = rememberCoroutineScope()
    // Rebuilt only when the colours change; it shares taglist with the Post button.
    val tagItem = remember(isDark, theme) { TagItem(taglist, isDark, theme) }
    Column(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), verticalArrangement = Arrangement.Bottom) {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .background(if (isDark) Color(0xFF343434) else Color.White).padding(15.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.Create_Post), Modifier.weight(1f), color = if (isDark) Color.White else Color.Black,
                    fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.cancel), Modifier.clickable { scope.launch { CreatepostClose(createpost)(this) } }, color = theme)
            }
            // An edit that would pass 500 characters is dropped whole. Pasting 600 characters into
            // an empty field leaves it empty rather than cut short.
            OutlinedTextField(text.value, { if (it.length <= 500) text.value = it }, Modifier.fillMaxWidth().height(150.dp).padding(vertical = 10.dp),
                placeholder = { Text(stringResource(R.string.write_your_prayer)) })
            // One item appears per loaded tag; while prayertaglist is empty, no tags can be
            // chosen.
            LazyRow { items(prayertaglist.size) { tagItem(this, it) } }
            Card(
                Modifier.align(Alignment.CenterHorizontally).padding(top = 15.dp).clickable {
                    // Spaces are trimmed first: "  ab  " becomes "ab", which is 2 characters, so
                    // only the toast shows.
                    if (text.value.trim().length <= 3) {
                        utils.ToastMessage(mainActivity, mainActivity.getString(R.string.write_your_prayer))
                        return@clickable
                    }
                    // sendPost receives the trimmed text and the joined tags, such as "3,7", as
                    // values. Clearing the fields afterwards therefore does not change what is
                    // sent.
                    scope.launch {
                        createPostDone(createpost, postLoader)
                        sendPost(mainActivity, app_id, user_id, text.value.trim(), taglist.value.joinToString(","), postLoader)
                        text.value = ""
                        taglist.value = emptyList()
                    }
                },
                shape = RoundedCornerShape(50.dp), backgroundColor = theme
            ) { Text(stringResource(R.string.Post), Modifier.padding(horizontal = 30.dp, vertical = 8.dp), color = Color.White) }
        }
    }
}

/**
 * Sends with an empty post id, where savePrayerPost passes the post's own id.
 */
private fun sendPost(mainActivity: MainActivity, app_id: String, user_id: String, text: String, tags: String, postLoader: MutableState<Boolean>) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    vm.createprayerpost(app_id, user_id, "", text, tags).enqueue(object : Callback<prayerpostModelClass> {
        override fun onResponse(call: Call<prayerpostModelClass>, response: Response<prayerpostModelClass>) {
            // The loader is turned off first on every answer, whether it succeeded or not.
            postLoader.value = false
            if (response.body()?.result == "1") {
                // The callback runs outside any coroutine, so the reload is launched in the view
                // model's scope, which does not end when the sheet closes.
                vm.viewModelScope.launch { loadPrayerRequests(Ref.ObjectRef<prayerVM>().apply { element = vm }, app_id, user_id) }
            } else utils.ToastMessage(mainActivity, mainActivity.getString(R.string.something_went_wrong))
        }

        override fun onFailure(call: Call<prayerpostModelClass>, t: Throwable) {
            postLoader.value = false
            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.something_went_wrong))
        }
    })
}

/**
 * A post of the wall: who wrote it and when, its text and tags, Amen and Praying (each a toggle of
 * the signed-in user's), the comment count, share and report. A tap opens the post's page.
 */
@Composable
fun requestcard(
    mainActivity: MainActivity, navController: NavHostController, appId: String, userId: String,
    post: prayerreqpostModelClassData, report: MutableTransitionState<Boolean>, index: Int,
    clickCheckAuthUser: (() -> Unit) -> Unit
) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val scope = rememberCoroutineScope()
    val textColor = if (isDark) Color.White else Color.Black
    // The route packs the post into path segments. Name, time and text are URI-encoded so slashes
    // in them cannot split the path. An empty name becomes "Unknown" and empty tags become "-1",
    // so no segment is left empty.
    Card(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable {
            // Set before navigating, so the page and the sheets it opens act on this post.
            clickedpostid = post.post_id
            navController.navigate(
                Screen.PrayerDetailview.route + "/" + android.net.Uri.encode(if (post.name == "") "Unknown" else post.name) + "/" + post.post_id +
                        "/" + android.net.Uri.encode(post.time_of_post_status) + "/" + post.count_of_amen + "/" + post.count_of_praying +
                        "/" + post.count_of_command + "/" + android.net.Uri.encode(post.post_text) + "/" + (if (post.tags_ids == "") "-1" else post.tags_ids) +
                        "/" + post.user_id + "/" + post.edit_status + "/" + index + "/" + 1
            )
        },
        shape = RoundedCornerShape(10.dp), backgroundColor = if (isDark) Color.Black else Color.White
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(40.dp)) { RequestCardInitial(Ref.LongRef().apply { element = theme.value.toLong() }, post)() }
                Column(Modifier.weight(1f).padding(start = 10.dp)) {
                    Text(if (post.name == "") "Unknown" else post.name, color = textColor, fontWeight = FontWeight.Bold)
                    Text(post.time_of_post_status, color = Color.Gray,
                        fontSize = utils.size10.nonScaledSp)
                }
                // Reporting is gated by sign-in, like the other actions.
                Text(stringResource(R.string.Report), Modifier.clickable(onClick = RequestCardReportAction(clickCheckAuthUser,
                    Ref.ObjectRef<kotlinx.coroutines.CoroutineScope>().apply { element = scope }, post, report)), color = theme,
                    fontSize = utils.size10.nonScaledSp)
            }
            Text(post.post_text, Modifier.padding(vertical = 8.dp), color = textColor)
            // Ids with no loaded tag are dropped: "2,5" with only tag 2 loaded shows just tag 2.
            // An empty tags_ids splits to [""], which matches nothing, so the line is hidden.
            val tags = post.tags_ids.split(",").mapNotNull { id -> prayertaglist.firstOrNull { it.id == id }?.tags_name }
            if (tags.isNotEmpty()) Text(tags.joinToString("  ") { "#$it" }, color = theme, fontSize = utils.size10.nonScaledSp)
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                // A status of 2 is the value react sets when the user's Amen is on, and it colours
                // the label in the theme.
                Text("Amen ${post.count_of_amen}", Modifier.clickable { clickCheckAuthUser { react(mainActivity, appId, post.post_id, "1") } },
                    color = if (post.amen_status == 2) theme else textColor)
                Text("Praying ${post.count_of_praying}", Modifier.clickable { clickCheckAuthUser { react(mainActivity, appId, post.post_id, "2") } },
                    color = if (post.praying_status == 2) theme else textColor)
                Text("Comment ${post.count_of_command}", color = textColor)
                Text(stringResource(R.string.share_as_text), Modifier.clickable(onClick = RequestCardShareAction), color = textColor)
            }
        }
    }
}

// Amen ("1") or Praying ("2") of the signed-in user, taken back on a second tap; the card shows
// the new counts at once.
private fun react(mainActivity: MainActivity, appId: String, postId: String, type: String) {
    // The card changes only after result "1". The post is then found again by id, since its
    // position in the list may have moved.
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    vm.prayerreaction(appId, prayerUserId(mainActivity), postId, type).enqueue(object : Callback<prayerpostModelClass> {
        override fun onResponse(call: Call<prayerpostModelClass>, response: Response<prayerpostModelClass>) {
            // Any other result is dropped silently; only a failed call shows a toast.
            if (response.body()?.result != "1") return
            val i = apiprayerReqListData.indexOfFirst { it.post_id == postId }
            if (i < 0) return
            val p = apiprayerReqListData[i]
            // The status flips and the count follows it. amen_status 1 with count 4 becomes 2 and
            // 5, and a second tap returns it to 1 and 4.
            apiprayerReqListData[i] = if (type == "1") {
                val on = p.amen_status != 2
                p.copy(amen_status = if (on) 2 else 1, count_of_amen = p.count_of_amen + if (on) 1 else -1)
            } else {
                val on = p.praying_status != 2
                p.copy(praying_status = if (on) 2 else 1, count_of_praying = p.count_of_praying + if (on) 1 else -1)
            }
        }

        override fun onFailure(call: Call<prayerpostModelClass>, t: Throwable) =
            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.something_went_wrong))
    })
}

// The end of the wall: a spinner while a page loads, a retry after a failure, a note when empty.
@Composable
fun paginateFooter(vm: prayerVM, isDark: Boolean) {
    val color = if (isDark) Color.White else Color.Black
    Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
        // IDLE and STOP leave the box empty; only LOADING, ERROR and NODATA draw something.
        when (vm.paginateState.value) {
            PaginationListState.LOADING -> CircularProgressIndicator(color = color)
            PaginationListState.ERROR -> Text(stringResource(R.string.something_went_wrong), color = color)
            PaginationListState.NODATA -> Text(stringResource(R.string.no_prayer_yet), color = color)
            else -> {}
        }
    }
}
