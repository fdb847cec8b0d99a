/*
 * Shows one prayer post in full: the author, time, prayer and amen counts, comment count, text and
 * tags. The post owner can edit or delete it, and anyone else can report it. PrayerDetailview owns
 * the shared state (edited text, tag ids, the report and edit sheet states, the delete flag and
 * the loader) and passes it into PrayerRequestDetails, which draws the screen from those states.
 * Each action that needs an account goes through one callback. When the user is signed in, the
 * action runs at once. Otherwise it is stored and the login screen replaces the details, and the
 * block handed to AfterLoginDataSync invokes the stored action. The edit sheet sends its changes
 * to the server and then writes them into the shared states, and the back handler closes an open
 * sheet before it leaves the screen.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import android.graphics.Color as AndroidColor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.loginscreen.AfterLoginDataSync
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.loginscreen.loginandSignUpNewDesign
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Plain top-level var, not Compose state, so writing to it does not recompose anything; the
 * "Comment" label shows a new value only when PrayerRequestDetails recomposes for some other
 * reason.
 */
var comment_count_detailview = 0

/**
 * Screen entry point. All post data arrives as plain arguments fixed at navigation time. Only the
 * text and tags are copied into state that can change here, so the prayer and amen counts stay as
 * passed in.
 */
@Composable
fun PrayerDetailview(
    mainActivity: MainActivity,
    navController: NavHostController,
    name: String,
    post_id: String,
    time_of_post_status: String,
    count_of_amen: Int,
    count_of_praying: Int,
    count_of_command: Int,
    post_text: String,
    tags_ids: String,
    logged_user_id: String,
    edit_status: Int,
    index: Int,
    fromprayerrequest: Int
) {
    // A null stored value becomes an empty string, so app_id is never null when it is passed to
    // the report, save and delete calls.
    var app_id = utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: ""
    // The stored id is a Long turned into text. For example, 0 becomes "0", which the next check
    // clears to "", while 42 stays "42". The owner checks below compare this string with
    // logged_user_id.
    var user_id = utils.sharedHelper.getLong(mainActivity, "CHECKACCOUNTISALREADYLOGGEDIN").toString()
    if (user_id == "0") {
        user_id = ""
    }

    // Read once per composition. It picks dark or light colours for the status bar, the top bar,
    // the sheets and every text on the screen.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The comment count starts from the post's; the comment screen adds the user's new comments.
    remember(post_id) { comment_count_detailview = count_of_command }
    // Seeded from post_text once, with no key. After a successful edit this state, not the
    // argument, holds the text the details list shows.
    var update_post_text = remember { mutableStateOf(post_text) }
    // Runs on every composition. In dark mode the status bar is black; otherwise it uses the
    // stored theme colour. Color.parseColor throws IllegalArgumentException for a string it cannot
    // parse.
    mainActivity.window.statusBarColor = AndroidColor.parseColor(
        if (isDark) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)
    )
    // Current and target state both start false. Setting targetState to true opens the report
    // sheet, and the back handler checks currentState to see whether it is showing.
    var report = remember {
        MutableTransitionState(false).apply {
            targetState = false
        }
    }
    // Same pattern as report, for the edit sheet. The edit icon sets targetState to true, and the
    // close icon, the scrim, the back handler and a finished save set it back to false.
    var update = remember {
        MutableTransitionState(false).apply {
            targetState = false
        }
    }
    // Theme colour used for the avatar circle, the tag borders in the edit sheet and the enabled
    // update button in light mode.
    var themecolor = Color(AndroidColor.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    var scope = rememberCoroutineScope()
    // The comma-separated ids become a list of strings. For example, "3,7" gives ["3","7"], while
    // an empty string gives [""], which is why the details list checks that every entry is
    // non-blank before it draws tags.
    var tag = remember { mutableStateOf(tags_ids.split(",")) }
    var deletealert = remember { mutableStateOf(false) }
    var update_loader = remember { mutableStateOf(false) }
    // Avatar diameter in dp: 80 on a tablet and 50 otherwise. The else branch only repeats the
    // starting value.
    var size50to80 = 50
    if (utils.isTabDevice(mainActivity)) {
        size50to80 = 80
    } else {
        size50to80 = 50
    }
    // true while the login screen is shown in place of the details
    var screenAction by remember { mutableStateOf(false) }
    // Re-evaluated only when screenAction changes, for example when the login screen sets it back
    // to false. That way a fresh login is seen without reading preferences on every recomposition.
    val isLogin by remember(screenAction) {
        mutableStateOf(!utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty())
    }
    // Created on every composition and passed only to AfterLoginDataSync.
    val loginApis = LoginApis(mainActivity)
    // Obtained through the activity, so these view models are scoped to MainActivity and shared
    // with every other screen that asks for them there.
    val noteViewModel = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val bookmarkViewModel = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)
    val verseColorSaverViewModel = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)
    // action that waits for the user to log in
    var selectedUnit by remember { mutableStateOf<(() -> Unit)?>(null) }

    // The content lambda switches between the login screen and the details. Both render inside the
    // shared CustomShare wrapper.
    CustomShare(null, null, contenttest, {
            when (screenAction) {
                true -> {
                    // Finishing login sets screenAction back to false. That brings the details
                    // back and also re-keys isLogin, so the next protected tap runs directly.
                    loginandSignUpNewDesign(mainActivity, navController) {
                        screenAction = false
                    }
                }

                false -> {
                    PrayerRequestDetails(
                        isDark,
                        mainActivity,
                        navController,
                        update_post_text,
                        logged_user_id,
                        user_id,
                        scope,
                        report,
                        deletealert,
                        edit_status,
                        update,
                        size50to80,
                        themecolor,
                        name,
                        fromprayerrequest,
                        index,
                        app_id,
                        count_of_amen,
                        count_of_praying,
                        time_of_post_status,
                        post_id,
                        tag,
                        update_loader
                    ) { action ->
                        if (isLogin) {
                            // Signed in, so the edit, delete, report or comment action runs
                            // immediately.
                            action()
                        } else {
                            // Not signed in. The action is kept for later, and screenAction
                            // switches the content to the login screen.
                            selectedUnit = action
                            screenAction = true
                        }
                    }
                }
            }
        }, mainActivity)

    // The trailing block invokes whatever action was stored before login. If none was stored, the
    // safe call does nothing.
    AfterLoginDataSync(
        loginApis,
        mainActivity,
        scope,
        noteViewModel,
        bookmarkViewModel,
        verseColorSaverViewModel
    ) {
        // selectedUnit is not reset here, so it still holds the last stored action after it runs.
        selectedUnit?.invoke()
    }

    // The report sheet content. Its reason state is remembered inside the sheet's own composition,
    // not in PrayerDetailview.
    CustomeBottomSheet(report, {
        val reason = remember { mutableStateOf("") }
        reportpop(mainActivity, app_id, user_id, isDark, themecolor, report, 1, reason, reason)
    })

    // The edit sheet. It works on local copies of the text and tags, and writes back to the shared
    // states only after a save.
    CustomeBottomSheet(update, {
        val coroutineScope = rememberCoroutineScope()
        // Local draft seeded from the current shared text, so typing does not change the details
        // view until the update is sent.
        var update_text = remember { mutableStateOf(update_post_text.value) }
        // Tag ids are turned into integers and entries that do not parse are dropped. For example,
        // ["3","x",""] becomes [3], and an empty tags string gives an empty list.
        var selectedTags by remember { mutableStateOf(tag.value.mapNotNull { it.toIntOrNull() }) }
        // Tapping the dimmed scrim outside the panel closes the sheet.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable {
                    update.targetState = false
                }
                .background(ModalBottomSheetDefaults.scrimColor)
        ) {
            // The empty noRippleClickable on the panel takes taps inside it, so they do not reach
            // the scrim handler and close the sheet.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(if (isDark) Color(0xFF343434) else Color.White)
                    .noRippleClickable { }
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp, bottom = 15.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Text(
                        text = stringResource(R.string.Update_Post),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = utils.fontsizefortoppar.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                    // AddCircle turned 45 degrees is drawn as a close mark. Tapping it closes the
                    // sheet without saving.
                    Icon(
                        Icons.Filled.AddCircle,
                        contentDescription = "Subscription Icon",
                        modifier = Modifier
                            .rotate(45f)
                            .size(utils.size25.dp)
                            .clickable {
                                coroutineScope.launch {
                                    update.targetState = false
                                }
                            },
                        tint = if (isDark) Color.White else Color(0xFFB9BBBD)
                    )
                }
                Column(modifier = Modifier.padding(start = 10.dp, end = 10.dp)) {
                    Text(
                        text = stringResource(R.string.Write_your_post),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = utils.size18.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    // Edits only the local draft. The IME Done action has no handler attached, so
                    // only the update button sends the text.
                    TextField(
                        value = update_text.value,
                        onValueChange = { update_text.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                            .padding(start = 10.dp, end = 10.dp, bottom = 15.dp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        shape = RoundedCornerShape(5.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = if (isDark) Color.White else Color(0xFFEEEEEE),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    // Tags can only be removed in this sheet; nothing here adds one.
                    LazyRow(modifier = Modifier.padding(top = 15.dp)) {
                        items(selectedTags) { tagId ->
                            Text(
                                text = "#$tagId",
                                color = if (isDark) Color.White else Color.Black,
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .border(1.dp, themecolor, RoundedCornerShape(50))
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                                    .clickable {
                                        // Removes the tapped id from the local list. List minus
                                        // element drops its first occurrence only, and the shared
                                        // tag state is untouched until the update succeeds.
                                        selectedTags = selectedTags - tagId
                                    }
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Card(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .noRippleClickable {
                                // Text longer than 3 characters is required. For example, "Amen"
                                // (4) starts the update, while "Hi!" (3) ignores the tap. The
                                // button colours below follow the same threshold.
                                if (update_text.value.length > 3) {
                                    // Setting this shows the blocking progress dialog in
                                    // PrayerRequestDetails until the save has returned.
                                    update_loader.value = true
                                    coroutineScope.launch {
                                        // The new text and tags go to the server and into the
                                        // shared states owned by PrayerDetailview. The details
                                        // list reads those states, so it shows the edit as soon
                                        // as the sheet closes.
                                        savePrayerPost(mainActivity, app_id, user_id, post_id, update_text.value, selectedTags.joinToString(","))
                                        update_post_text.value = update_text.value
                                        // Ids go back as strings so that the details list can
                                        // match them against prayertaglist ids. For example, [3,7]
                                        // becomes ["3","7"], and removing every tag leaves an
                                        // empty list.
                                        tag.value = selectedTags.map { it.toString() }
                                        update_loader.value = false
                                        update.targetState = false
                                    }
                                }
                            },
                        shape = RoundedCornerShape(50.dp),
                        backgroundColor = if (update_text.value.length > 3 && isDark) {
                            Color.White
                        } else if (update_text.value.length > 3 && !isDark) {
                            themecolor
                        } else if (update_text.value.length <= 3 && !isDark) {
                            Color(0xFFD9D9D9)
                        } else {
                            Color(0xFF464646)
                        }
                    ) {
                        Text(
                            text = stringResource(R.string.Update_Post),
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = if (update_text.value.length > 3 && isDark) Color.Black else Color.White,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                }
            }
        }
    })

    // Back closes one layer at a time: the report sheet first, then the shared share sheet, then
    // the edit sheet. Only when none is showing does it leave the screen.
    BackHandler {
        if (report.currentState) {
            report.targetState = false
        } else if (customShare.currentState) {
            customShare.targetState = false
        } else if (update.currentState) {
            update.targetState = false
        } else {
            navController.popBackStack()
        }
    }
}

/**
 * Draws the top bar, the post header with its owner or report icons, the counts, the text and
 * tags, and the overlays for delete, the edit hint and the loader. It owns no state of its own.
 * Each tap that needs an account is wrapped in OnClickHandleAuthUser, which either runs it or
 * defers it until after login.
 */
@Composable
fun PrayerRequestDetails(
    isDark: Boolean,
    mainActivity: MainActivity,
    navController: NavHostController,
    update_post_text: MutableState<String>,
    logged_user_id: String,
    user_id: String,
    scope: CoroutineScope,
    report: MutableTransitionState<Boolean>,
    deletealert: MutableState<Boolean>,
    edit_status: Int,
    update: MutableTransitionState<Boolean>,
    size50to80: Int,
    themecolor: Color,
    name: String,
    fromprayerrequest: Int,
    index: Int,
    app_id: String,
    count_of_amen: Int,
    count_of_praying: Int,
    time_of_post_status: String,
    post_id: String,
    tag: MutableState<List<String>>,
    update_loader: MutableState<Boolean>,
    OnClickHandleAuthUser: (() -> Unit) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(if (isDark) AndroidColor.parseColor("#454545") else AndroidColor.parseColor("#f6f6f6")))
    ) {
        // Uses the same black or stored theme colour as the status bar set in PrayerDetailview.
        TopAppBar(
            modifier = Modifier.clip(
                shape = RoundedCornerShape(
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp
                )
            ),
            backgroundColor = Color(
                AndroidColor.parseColor(
                    if (isDark) {
                        "#000000"
                    } else {
                        utils.sharedHelper.getString(mainActivity, utils.theme)
                    }
                )
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(
                            AndroidColor.parseColor(
                                if (isDark) {
                                    "#000000"
                                } else {
                                    utils.sharedHelper.getString(mainActivity, utils.theme)
                                }
                            )
                        )
                    )
            ) {
                Icon(
                    Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .noRippleClickable {
                            // Pops the screen directly, without the sheet checks that the system
                            // back handler makes.
                            navController.popBackStack()
                        },
                    tint = Color.White
                )
                Text(
                    "Prayer",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        Box {
            LazyColumn(
                modifier = Modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 40.dp)
            ) {
                item {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(size50to80.dp)
                                    .clip(CircleShape)
                                    .background(themecolor),
                                contentAlignment = Alignment.Center
                            ) {
                                // First letter of the name in upper case. An empty name gives an
                                // empty string, so the circle shows no letter.
                                Text(
                                    text = name.take(1).uppercase(),
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 10.dp)
                            ) {
                                Text(
                                    text = name,
                                    color = if (isDark) Color.White else Color.Black,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                Text(
                                    text = time_of_post_status,
                                    color = Color(0xFFB0AFAF)
                                )
                            }
                            // The owner sees edit and delete only while edit_status is 0. An owner
                            // with any other edit_status sees no icon, because the else-if below
                            // needs different ids. A signed-out user has user_id "", so against a
                            // real logged_user_id they get the report menu.
                            if (logged_user_id == user_id && edit_status == 0) {
                                Icon(
                                    Icons.Filled.Edit,
                                    contentDescription = "",
                                    tint = if (isDark) Color.White else Color.DarkGray,
                                    modifier = Modifier
                                        .padding(end = 10.dp)
                                        .noRippleClickable {
                                            // The sheet opens straight away when signed in, or
                                            // after login through the stored action.
                                            OnClickHandleAuthUser {
                                                update.targetState = true
                                            }
                                        }
                                )
                                Icon(
                                    Icons.Filled.Delete,
                                    contentDescription = "",
                                    tint = if (isDark) Color.White else Color.DarkGray,
                                    modifier = Modifier.noRippleClickable {
                                        OnClickHandleAuthUser {
                                            // Only raises the flag. The confirm dialog below does
                                            // the actual delete.
                                            deletealert.value = true
                                        }
                                    }
                                )
                            } else if (logged_user_id != user_id) {
                                Icon(
                                    Icons.Filled.MoreVert,
                                    contentDescription = "",
                                    tint = if (isDark) Color.White else Color.DarkGray,
                                    modifier = Modifier.noRippleClickable {
                                        OnClickHandleAuthUser {
                                            // Opens the report sheet that PrayerDetailview renders
                                            // with reportpop.
                                            report.targetState = true
                                        }
                                    }
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both counts show the values passed in at navigation and never change
                            // on this screen.
                            Text(
                                text = "$count_of_praying",
                                color = if (isDark) Color.White else Color.Black,
                                modifier = Modifier.padding(end = 15.dp)
                            )
                            Text(
                                text = "$count_of_amen",
                                color = if (isDark) Color.White else Color.Black
                            )
                            // The post's comments and replies (signed in only).
                            Text(
                                text = "Comment $comment_count_detailview",
                                color = if (isDark) Color.White else Color.Black,
                                modifier = Modifier
                                    .padding(start = 15.dp)
                                    .noRippleClickable {
                                        OnClickHandleAuthUser {
                                            // The post id is handed to the comment screen through
                                            // the top-level clickedpostid, set before navigate,
                                            // instead of being passed in the navigate call.
                                            clickedpostid = post_id
                                            navController.navigate(Screen.Comment.route)
                                        }
                                    }
                            )
                        }
                    }
                }
                item {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = update_post_text.value,
                            modifier = Modifier.padding(top = 10.dp),
                            color = if (isDark) Color.White else Color.Black,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                        // A single blank id hides the whole tag row. For example, "" gives [""]
                        // and "3,,7" gives ["3","","7"], and both hide it. An empty list passes
                        // because all on an empty list is true, and the row then has no items.
                        if (tag.value.all { it.isNotBlank() }) {
                            // Ids with no match in prayertaglist are dropped by mapNotNull, so
                            // they produce no chip.
                            LazyRow(modifier = Modifier.padding(top = 10.dp)) {
                                // the post's tag ids by their names, as the wall shows them
                                items(tag.value.mapNotNull { id -> prayertaglist.firstOrNull { it.id == id }?.tags_name }) { tagName ->
                                    Text(
                                        text = "#$tagName",
                                        color = if (isDark) Color.White else Color.Black,
                                        modifier = Modifier
                                            .padding(5.dp)
                                            .border(
                                                1.dp,
                                                if (isDark) Color.White else Color.DarkGray,
                                                RoundedCornerShape(100)
                                            )
                                            .padding(start = 10.dp, end = 10.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The onDismissRequest assigns the flag to itself, so tapping outside the dialog
            // leaves it open. Only Delete or Cancel closes it.
            if (deletealert.value) {
                val shap = RoundedCornerShape(8.dp)
                AlertDialog(
                    onDismissRequest = {
                        deletealert.value = deletealert.value
                    },
                    confirmButton = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            // Confirming deletes the post on the server, closes the dialog
                            // and then leaves the screen.
                            Button(
                                onClick = {
                                    scope.launch {
                                        // The dialog stays up until the server call returns, and
                                        // only then does the coroutine close it and pop the
                                        // screen.
                                        deletePrayerPost(mainActivity, app_id, user_id, post_id)
                                        deletealert.value = false
                                        navController.popBackStack()
                                    }
                                },
                                shape = RoundedCornerShape(5.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFB1B1B1)),
                                contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
                            ) {
                                Text("Delete", color = Color.White)
                            }
                            // Only clears the flag. Nothing is sent to the server.
                            Button(
                                onClick = {
                                    deletealert.value = false
                                },
                                shape = RoundedCornerShape(5.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF195DDC)),
                                contentPadding = PaddingValues(start = 21.dp, top = 8.dp, end = 21.dp, bottom = 8.dp)
                            ) {
                                Text("Cancel", color = Color.White)
                            }
                        }
                    },
                    title = {
                        Text("Delete", fontWeight = FontWeight.Bold)
                    },
                    text = {
                        Text("Delete this post?")
                    },
                    shape = shap
                )
            }

            // the post owner may still edit the post
            if (logged_user_id == user_id && edit_status == 0) {
                // Drawn over the list inside the same Box and pushed to the bottom, where the
                // list's 40dp bottom padding leaves room for it. It uses the same condition as the
                // edit and delete icons.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(if (isDark) 0xFF454545 else 0xFFF6F6F6)),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "You can edit a message for up to 5 minutes. Tap the edit option to start editing.",
                            modifier = Modifier.padding(5.dp),
                            color = if (isDark) Color.White else Color(0xFF8C8C8C),
                            fontSize = utils.size10.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // A progress dialog with no dismiss action or buttons. It blocks the screen until the
            // edit sheet's coroutine sets update_loader back to false after the save.
            if (update_loader.value) {
                val shap = RoundedCornerShape(8.dp)
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {},
                    title = {
                        CircularProgressIndicator()
                    },
                    shape = shap
                )
            }
        }
    }
}
