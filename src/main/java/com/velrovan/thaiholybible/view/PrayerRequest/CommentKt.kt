/*
 * Renders the prayer-request comment screen: a paged list of top-level comments, reply threads
 * loaded under them on demand, an input bar pinned to the bottom, and two bottom sheets, one to
 * report someone else's comment and one to edit the user's own. The comment list, its paging
 * counters and the reply responses live outside this composable, in prayerVM and package-level
 * values, so one LaunchedEffect resets them on entry and another asks the view model for pages as
 * the list nears its end. Tapping Reply, More Reply or a menu icon only records a target in local
 * state (ids, indexes, user, text). The post and edit buttons then read that state to choose which
 * helper call to make, handing over the loader state they have just set to false. The system back
 * key and the top-left arrow follow one order: close the report sheet, else the edit sheet, else
 * leave the screen.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.postcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayercommentCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayercommentListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * mainActivity serves as the Context for shared preferences and network checks, as the owner that
 * scopes prayerVM, and as the window whose soft-input mode is set; navController is used only to
 * pop back.
 */
@Composable
fun Comment(mainActivity: MainActivity, navController: NavController) {

    val context = mainActivity

    // app_id falls back to an empty string when no category id is stored. user_id is the stored
    // Long turned into text, so a stored 42 becomes "42", and every "is this mine" check below
    // compares it with a comment's user_id string.
    var app_id = utils.sharedHelper.getString(context, "BIBLECATEGORYID") ?: ""
    var user_id = utils.sharedHelper.getLong(context, "CHECKACCOUNTISALREADYLOGGEDIN").toString()

    // Set the soft input mode
    mainActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    // report and delete are the visibility states of the two bottom sheets at the end of this
    // function. Handlers switch a sheet by setting targetState, while the back logic reads
    // currentState, which in a MutableTransitionState follows targetState once the transition
    // driven by the sheet settles.
    var report = remember { MutableTransitionState(false).apply { targetState = false } }

    var delete = remember { MutableTransitionState(false).apply { targetState = false } }

    // initialize view model
    var VMobj = ViewModelProvider(context).get(prayerVM::class.java)

    // Keyed on a constant, so it runs once each time Comment enters composition. It raises the
    // shared first-load flag, turns paging off, sets the page number back to 1, puts the paging
    // state to IDLE and empties the shared comment list, so comments from an earlier visit are not
    // shown or paged from.
    LaunchedEffect(key1 = true){

        apiprayercommentCallInitial = true
        VMobj.commentcanPaginate.value=false
        VMobj.commentpageNum.value = 1
        VMobj.commentpaginateState.value = PaginationListState.IDLE

        apiprayercommentListData.clear()
    }

    // get network status
    var networkStatus = remember { mutableStateOf(checkForInternet(context)) }

    // clickedindex is the position in apiprayercommentListData of the top-level comment last acted
    // on. It picks the name in the "Reply to" line and is passed to every post and edit call.
    // clickedchildindex is passed to the child-reply and report calls.
    var clickedindex by remember { mutableStateOf(0) }
    var clickedchildindex by remember { mutableStateOf(0) }

    // These two ids are kept as MutableState objects, not delegated values, because reportpop and
    // reportcommentApiCall receive the holders themselves. An empty clickedcommentid means no
    // target; an empty clickedreplyid means the target is a top-level comment and not a reply
    // inside a thread.
    var clickedcommentid = remember { mutableStateOf("") }
    var clickedreplyid = remember { mutableStateOf("") }

    // When true, the reply name and the edit sheet's starting text come from
    // childreplayshowresponse at clickedsmallchildindex and not from the values the tap handlers
    // store. Every handler that touches it here sets it back to false.
    var clickedforupdate by remember { mutableStateOf(false) }

    // Details of the target: its author's id (compared with user_id to show "Youself"), the author
    // name shown after "Reply to", and the text the edit sheet starts with.
    var clickeduserid by remember { mutableStateOf("") }
    var clickedreplyname by remember { mutableStateOf("") }
    var clickedreplytext by remember { mutableStateOf("") }

    val Focusmanager = LocalFocusManager.current

    // The theme colour is stored as text and parsed with android.graphics.Color.parseColor, which
    // accepts forms such as "#RRGGBB" and throws IllegalArgumentException for text it cannot
    // parse. It colours the user's own timestamps, the post icon and the spinners.
    var themecolor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
    val isdarkmode: Boolean = utils.sharedHelper.getBoolean(context, utils.dark)

    var size40to50 = 40
    val docheight: Int
    val von80to100: Int

    // Sizes depend on device class. On a tablet avatars are 45, the input box 70 dp high and the
    // list's bottom padding 100 dp; on a phone 35, 60 dp and 90 dp. The padding is kept larger
    // than the input box so the last comment can scroll clear of the bar drawn over the list.
    if (utils.isTabDevice(context)) {
        size40to50 = 45
        von80to100 = 100
        docheight = 70
    } else {
        size40to50 = 35
        docheight = 60
        von80to100 = 90
    }


    val lazyListState = rememberLazyListState()
    // Becomes true when paging is allowed and the last visible row is within six rows of the end.
    // totalItemsCount counts the loading footer too. With 20 rows, a last visible index of 14
    // gives 14 >= 14, true. With no visible rows the index falls back to -9, and with only the
    // footer -9 >= -5 is false, so an empty list never triggers paging.
    val shouldStartPaginate = remember {
        derivedStateOf {
            if (VMobj.commentcanPaginate.value) {
                (lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: -9) >= (lazyListState.layoutInfo.totalItemsCount - 6)
            } else false
        }
    }
    val scope = rememberCoroutineScope()
    var firstchildcommentopen by remember { mutableStateOf(emptyList<Int>()) }
    var secondchildcommentopen by remember { mutableStateOf(-1) }

    // Index j of the child reply whose Reply was last tapped. The nested reply list is drawn only
    // under the child at this index, and it picks the entry read when clickedforupdate is true.
    var clickedsmallchildindex by remember { mutableStateOf(0) }
    // True while the user is replying. It shows the "Reply to" header and makes the post button
    // send a reply. Posting and the header's close icon set it back to false.
    var replyclicked by remember { mutableStateOf(false) }

    // loader is true while the screen is idle and false from the moment a post or edit is sent.
    // While it is false the input field is disabled, a spinner replaces both post icons, and
    // deeper "More Reply" labels change. It is passed to the call helpers as a holder.
    var loader = remember { mutableStateOf(true) }
    // Read together with clickedcommentid to show "loading..." on the "More Reply" label of the
    // matching comment or child reply.
    var secondload = remember { mutableStateOf(false) }
    // The input bar's text. The field refuses any change that would make it longer than 400
    // characters.
    var commenttext by remember { mutableStateOf("") }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(if (isdarkmode == true) Color(0xFF343434) else Color.White)) {

        Box(modifier = Modifier
            .fillMaxWidth()
            .background(if (isdarkmode == true) Color(0xFF343434) else Color.White)
            .padding(top = 10.dp, end = 10.dp, bottom = 15.dp),
            contentAlignment = Alignment.Center) {

            // The back arrow closes whichever sheet has settled open, report first and then the
            // edit sheet, and leaves the screen only when neither is open. BackHandler at the end
            // of this function follows the same order.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription ="", modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .noRippleClickable {
                        if (report.currentState)
                            report.targetState = false
                        else if (delete.currentState)
                            delete.targetState = false
                        else
                            navController.popBackStack()
                    }, tint = if (isdarkmode == true) Color.White else Color.Black
            )

            Text(
                text = stringResource(R.string.Comment),
                modifier = Modifier
                    .fillMaxWidth(),
                color = if (isdarkmode == true) Color.White else Color.Black,
                fontSize = utils.fontsizefortoppar.nonScaledSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )

        }

        // The list and the input bar are stacked in this Box. The bar's full-size Column pushes it
        // to the bottom, over the end of the list, which is why the list gets a bottom padding of
        // von80to100.
        Box {

        // With no connection only the retry view is shown. Its callback checks the network again,
        // and a true result flips networkStatus and recomposes into the list branch.
        if (!networkStatus.value) {
                no_networkstatus {
                    networkStatus.value = checkForInternet(mainActivity)
                 }
        } else{

           // Re-runs whenever shouldStartPaginate flips, and once when this branch first enters
           // composition. Because && binds tighter than ||, the first-load flag alone is enough to
           // make a request, whatever the paging state. Otherwise the list must be near its end
           // and the state IDLE or NODATA.
           LaunchedEffect(key1 = shouldStartPaginate.value){

               if(checkForInternet(mainActivity)&&(apiprayercommentCallInitial ||
                       (shouldStartPaginate.value&&(VMobj.commentpaginateState.value == PaginationListState.IDLE || VMobj.commentpaginateState.value == PaginationListState.NODATA))
                       && VMobj.commentpaginateState.value != PaginationListState.STOP && VMobj.commentpaginateState.value != PaginationListState.ERROR)){

                   // The flag is cleared before the request, so later pages are asked for only
                   // when the paging conditions hold. The view model is given the category id and
                   // clickedpostid, the post whose comments are listed.
                   apiprayercommentCallInitial = false
                   VMobj.commentPaginationApi(app_id,
                       clickedpostid
                   )
               }
           }

            LaunchedEffect(key1 = loader.value) {}

            // Rows are read from the shared list by index rather than through the item parameter,
            // so each row shows whatever sits at that position when it is composed.
            LazyColumn(
                modifier = Modifier.padding(start = 10.dp, end = 20.dp, bottom = von80to100.dp),
                state =  lazyListState,
            ) {
                // Each top-level row shows avatar, name, a menu icon, time, text and a Reply
                // action, then any loaded child replies. The child replies are drawn only under
                // the comment whose id matches parent_comment_id in the single shared response, so
                // only one thread is open at a time.
                itemsIndexed(apiprayercommentListData){ index, _ ->
                   Column(modifier = Modifier.fillMaxWidth()) {

                      Row(modifier = Modifier.fillMaxWidth()) {

                          Row (verticalAlignment = Alignment.CenterVertically){

                              CircularImageWithShadow(
                                  imageUrl = getAvatarUrl( apiprayercommentListData[index].image),
                                  imagesize = size40to50
                              )

                              Text(
                                  text =  apiprayercommentListData[index].user_name,
                                  modifier = Modifier.padding(5.dp, 5.dp),
                                  fontSize = utils.size14.nonScaledSp,
                                  color = if (isdarkmode == true) Color.White else Color(
                                      0xFF84888c
                                  ),
                              )
                          }

                          Column(modifier = Modifier
                              .fillMaxWidth(), horizontalAlignment = Alignment.End) {

                              // The rotated "more" image is the menu for this comment. Tapping it
                              // records the comment and its author and opens exactly one sheet:
                              // the edit sheet for the user's own comment, the report sheet for
                              // anyone else's.
                              Image(
                                  painter = painterResource(id =
                                  R.drawable.more),
                                  contentDescription ="",
                                  modifier = Modifier
                                      .rotate(90F)
                                      .padding(5.dp)
                                      .size(15.dp)
                                      .align(Alignment.CenterHorizontally)
                                      .noRippleClickable {

                                          clickedindex = index
                                          clickedcommentid.value =  apiprayercommentListData[index].comment_id
                                          clickeduserid =  apiprayercommentListData[index].user_id
                                          // For top-level comments the edit sheet starts from
                                          // command_text, while the row itself displays
                                          // post_details.
                                          clickedreplytext = apiprayercommentListData[index].command_text

                                          // The two targets are always opposite. With user_id
                                          // "42", a comment by "42" opens the edit sheet (delete)
                                          // and one by "7" opens the report sheet.
                                          delete.targetState =  apiprayercommentListData[index].user_id.equals(user_id)
                                          report.targetState =  apiprayercommentListData[index].user_id.equals(user_id).not()
                                      })

                              // The timestamp is turned into a Duration in milliseconds and
                              // straight back to whole milliseconds, so the raw number is passed
                              // on unchanged for values in range. Own comments get the theme
                              // colour, others white in dark mode or grey.
                              Text(
                                  text = Get_relative_time_with_milliseconds( apiprayercommentListData[index].timestamp.milliseconds.inWholeMilliseconds),
                                  modifier = Modifier
                                      .padding(0.dp, 5.dp, 5.dp, 5.dp)
                                      .wrapContentWidth()
                                      .align(Alignment.End),
                                  fontSize = utils.size10to15.nonScaledSp,
                                  color = if ( apiprayercommentListData[index].user_id.equals(user_id)) {
                                      themecolor
                                  } else {if (isdarkmode == true) Color.White else Color(
                                      0xFF84888c
                                  )},
                              )

                          }
                      }


                       ContentText(data =  apiprayercommentListData[index].post_details,set_copy = true)

                       Row {

                           Text(text = "Reply",
                               style = TextStyle(
                                   fontSize = utils.size10to15.nonScaledSp, color = Color(0xFF84888c), fontFamily = FontFamily(
                                       Font(R.font.italic)
                                   )
                               ),
                               modifier = Modifier
                                   .padding(5.dp,0.dp)
                                   .noRippleClickable {

                                       // Sets the reply target to this top-level comment.
                                       // clickedreplyid is left as it is; once it is empty, the
                                       // post button routes the text to commentreplyApiCall with
                                       // this comment's id.
                                       clickedindex = index
                                       clickedcommentid.value =  apiprayercommentListData[index].comment_id
                                       clickeduserid =  apiprayercommentListData[index].user_id

                                       replyclicked = true
                                       clickedforupdate = false
                                   }
                           )

                           // Shown only when the comment reports more replies. The label switches
                           // to grey "loading..." while secondload is set and clickedcommentid
                           // matches this comment.
                           if (apiprayercommentListData[index].morereply) {
                               Text(
                                   text = if (clickedcommentid.value == apiprayercommentListData[index].comment_id && secondload.value) "loading..." else "-More Reply",
                                   style = TextStyle(
                                       fontSize = utils.size10to15.nonScaledSp,
                                       color = if (clickedcommentid.value == apiprayercommentListData[index].comment_id && secondload.value) Color(0xFF84888c) else Color(0xFF349AEC)
                                   ),
                                   modifier = Modifier
                                       .padding(5.dp,0.dp)
                                       .noRippleClickable {

                                           clickeduserid =  apiprayercommentListData[index].user_id

                                           // A comment at level "1" loads its replies through
                                           // commentreplyapicall with false as the last argument;
                                           // any other level loads them through
                                           // childreplayshowapicall. The response drawn under the
                                           // comment comes from the shared childreplayshowresponse
                                           // checked above.
                                           if (apiprayercommentListData[index].comment_level == "1") {
                                               commentreplyapicall( apiprayercommentListData[index].comment_id, app_id, false)

                                           } else {
                                               childreplayshowapicall(app_id,  apiprayercommentListData[index].comment_id)

                                           }
                                       }
                               )
                           }

                       }

                        // Child replies come from the single shared response, drawn under the
                        // comment they were loaded for.
                        if (child_reply_show_Call && childreplayshowresponse?.parent_comment_id == apiprayercommentListData[index].comment_id) { // child reply showing
                            // data is the child-reply list of the shared response; each entry gets
                            // the same layout as a top-level row but with a fixed 30-size avatar
                            // and side padding.
                            childreplayshowresponse?.data?.let { data ->
                                for (j in data.indices) {
                                    Column(modifier = Modifier.fillMaxWidth()) {

                                        Row(modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp, start = 10.dp, end = 15.dp)){

                                            Row(verticalAlignment = Alignment.CenterVertically) {

                                                CircularImageWithShadow(imagesize = 30, imageUrl = getAvatarUrl(data[j].image))

                                                Text(
                                                    text = data[j].user_name,
                                                    modifier = Modifier.padding(5.dp, 5.dp),
                                                    fontSize = utils.size14.nonScaledSp,
                                                    color = if (isdarkmode==true) Color.White else Color(0xFF84888c)
                                                )

                                            }

                                            Column(modifier = Modifier
                                                .weight(1f)
                                                .fillMaxHeight(),horizontalAlignment = Alignment.End) {

                                                Image(painter = painterResource(id = R.drawable.more), contentDescription = "",
                                                    modifier = Modifier
                                                        .rotate(90F)
                                                        .padding(5.dp)
                                                        .size(15.dp)
                                                        .align(Alignment.CenterHorizontally)
                                                        .noRippleClickable {

                                                            // Opens the edit or report sheet for this child
                                                            // reply, starting the edit text from post_details.
                                                            // clickedindex and clickedreplyid keep their earlier
                                                            // values, and the edit sheet routes on
                                                            // clickedreplyid.
                                                            clickedcommentid.value = data[j].comment_id
                                                            clickeduserid = data[j].user_id
                                                            clickedreplytext = data[j].post_details
                                                            delete.targetState = data[j].user_id.equals(user_id)
                                                            report.targetState = data[j].user_id.equals(user_id).not()
                                                        })

                                                Text(
                                                    text = Get_relative_time_with_milliseconds(
                                                        data[j].timestamp.milliseconds.inWholeMilliseconds
                                                    ),
                                                    modifier = Modifier
                                                        .padding(0.dp, 5.dp, 5.dp, 5.dp)
                                                        .align(Alignment.End)

                                                    ,
                                                    fontSize = utils.size10to15.nonScaledSp,
                                                    color = if (data[j].user_id == user_id
                                                    ) themecolor else if (isdarkmode==true) Color.White else Color(0xFF84888c)
                                                )

                                            }
                                        }

                                        ContentText(data = data[j].post_details, modifier = Modifier
                                            .padding(top = 0.dp)
                                            .padding(horizontal = 5.dp, vertical = 5.dp),
                                            set_copy = true
                                        )
                                        Row {
                                            Text(text = "Reply",
                                                style = TextStyle(
                                                    fontSize = utils.size10to15.nonScaledSp,
                                                    color = Color(0xFF84888c),
                                                    fontFamily = FontFamily(Font(R.font.italic))
                                                ), modifier = Modifier
                                                    .padding(5.dp, 0.dp)
                                                    .noRippleClickable {

                                                        // Replying to a child reply records its index, so
                                                        // the nested list can appear under it, and stores
                                                        // the thread's parent id in clickedreplyid. With
                                                        // both ids set, the post button calls
                                                        // createchildreplyApiCall. The parent id becomes
                                                        // empty when the response is null.
                                                        clickedsmallchildindex = j

                                                        clickedcommentid.value = data[j].comment_id
                                                        clickedreplyid.value =
                                                            childreplayshowresponse?.parent_comment_id
                                                                ?: ""
                                                        clickeduserid = data[j].user_id
                                                        clickedreplyname = data[j].user_name

                                                        replyclicked = true
                                                        clickedforupdate = false
                                                    })

                                            // More replies for a child reply are fetched with
                                            // createchildreplayapicall using this reply's id, the
                                            // category id and device_id, with Should_temp_clear
                                            // false; the result arrives in
                                            // createchildreplyresponse.
                                            if (data[j].morereply) {
                                                Text(
                                                    text = if (clickedcommentid.value == data[j].comment_id && secondload.value) "loading..." else "-More Reply",
                                                    style = TextStyle(
                                                        fontSize = utils.size10to15.nonScaledSp,
                                                        color = if (clickedcommentid.value == data[j].comment_id && secondload.value) Color(
                                                            0xFF84888c
                                                        ) else Color(0xFF349AEC)
                                                    ),
                                                    modifier = Modifier
                                                        .padding(5.dp, 0.dp)
                                                        .noRippleClickable {


                                                            clickeduserid = data[j].user_id

                                                            createchildreplayapicall(
                                                                data[j].comment_id,
                                                                app_id,
                                                                device_id,
                                                                Should_temp_clear = false
                                                            )
                                                        })
                                            }
                                        }
                                        // Nested replies appear only under the child reply whose
                                        // id is the current target, whose index matches
                                        // clickedsmallchildindex, and only while
                                        // create_child_reply_show_Call is set. The loop runs zero
                                        // times when the response or its data is null.
                                        if (clickedcommentid.value == data[j].comment_id && create_child_reply_show_Call) {
                                            if (clickedsmallchildindex == j) {
                                                for (k in 0 until (createchildreplyresponse?.data?.size
                                                    ?: 0)) {
                                                    // Inside this let, data is the nested reply list
                                                    // from createchildreplyresponse, shadowing the
                                                    // child-reply list of the outer loop, so data[k] and
                                                    // data.get(k) below read nested entries.
                                                    createchildreplyresponse?.data?.let { data ->
                                                        Column(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                                .padding(start = 10.dp)
                                                        ) {
                                                            Row(
                                                                modifier = Modifier
                                                                    .fillMaxWidth()
                                                                    .padding(top = 5.dp)
                                                            ) {
                                                                Row(verticalAlignment = Alignment.CenterVertically) {


                                                                    CircularImageWithShadow(
                                                                        imagesize = 30,
                                                                        imageUrl = getAvatarUrl(data.get(
                                                                            k
                                                                        ).image)
                                                                    )

                                                                    Text(
                                                                        text = data.get(k).user_name,
                                                                        modifier = Modifier.padding(
                                                                            start = 5.dp,
                                                                            top = 5.dp,
                                                                            end = 5.dp,
                                                                            bottom = 5.dp
                                                                        ),
                                                                        fontSize = utils.size14.nonScaledSp,
                                                                        color = if (isdarkmode == true) Color.White else Color(
                                                                            0xFF84888c
                                                                        )
                                                                    )
                                                                }
                                                                Column(
                                                                    modifier = Modifier
                                                                        .weight(1f)
                                                                        .fillMaxHeight(),
                                                                    horizontalAlignment = Alignment.End,
                                                                ) {
                                                                    Image(
                                                                        painter = painterResource(id = R.drawable.more),
                                                                        contentDescription = "",
                                                                        modifier = Modifier
                                                                            .rotate(90F)
                                                                            .padding(5.dp)
                                                                            .size(15.dp)
                                                                            .align(Alignment.CenterHorizontally)
                                                                            .noRippleClickable {
                                                                                // The nested menu sets target, author and edit text
                                                                                // and opens one of the two sheets, exactly like the
                                                                                // child-reply menu, without touching clickedindex or
                                                                                // clickedreplyid.
                                                                                clickeduserid =
                                                                                    data[k].user_id
                                                                                clickedcommentid.value =
                                                                                    data[k].comment_id
                                                                                clickedreplytext = data[k].post_details

                                                                                delete.targetState =
                                                                                    data[k].user_id.equals(user_id)
                                                                                report.targetState =
                                                                                    data[k].user_id.equals(user_id).not()
                                                                            })
                                                                    Text(
                                                                        text = Get_relative_time_with_milliseconds(
                                                                            data.get(k).timestamp.milliseconds.inWholeMilliseconds
                                                                        ),
                                                                        modifier = Modifier
                                                                            .padding(
                                                                                start = 0.dp,
                                                                                top = 5.dp,
                                                                                end = 5.dp,
                                                                                bottom = 5.dp
                                                                            )
                                                                            .wrapContentWidth()
                                                                            .align(Alignment.End),
                                                                        fontSize = utils.size10to15.nonScaledSp,
                                                                        color = if (data.get(k).user_id.equals(user_id)
                                                                        ) {
                                                                            themecolor
                                                                        } else {
                                                                            if (isdarkmode) Color.White else Color(
                                                                                0xFF84888c
                                                                            )
                                                                        },
                                                                    )
                                                                }
                                                            }
                                                            ContentText(
                                                                data = data.get(k).post_details,
                                                                modifier = Modifier
                                                                    .padding(top = 0.dp)
                                                                    .padding(
                                                                        horizontal = 5.dp,
                                                                        vertical = 5.dp
                                                                    ),
                                                                set_copy = true
                                                            )
                                                            Row {
                                                                Text(
                                                                    text = "Reply",
                                                                    style = TextStyle(
                                                                        fontSize = utils.size10to15.nonScaledSp,
                                                                        color = Color(0xFF84888c),
                                                                        fontFamily = FontFamily(
                                                                            Font(R.font.italic)
                                                                        )
                                                                    ),
                                                                    modifier = Modifier
                                                                        .padding(5.dp, 0.dp)
                                                                        .noRippleClickable {
                                                                            // Replying to a nested reply uses the nested entry's
                                                                            // own parent_comment_id as clickedreplyid, so a post
                                                                            // goes through createchildreplyApiCall with that
                                                                            // parent. clickedsmallchildindex is not changed
                                                                            // here.
                                                                            clickedcommentid.value =
                                                                                data.get(k).comment_id
                                                                            clickedreplyid.value =
                                                                                data.get(k).parent_comment_id
                                                                            clickeduserid =
                                                                                data.get(k).user_id
                                                                            clickedreplyname =
                                                                                data.get(k).user_name
                                                                            replyclicked = true
                                                                            clickedforupdate =
                                                                                false
                                                                        }
                                                                )
                                                                if (data.get(k).morereply) {
                                                                    // This label follows the shared loader, not
                                                                    // secondload. While any post or edit is running it
                                                                    // reads "loader" in grey italic, otherwise "-More
                                                                    // Reply" in blue. Its tap loads deeper replies
                                                                    // through createchildreplayapicall, the same way as
                                                                    // a child reply.
                                                                    Text(
                                                                        text = if (!loader.value) "loader" else "-More Reply",
                                                                        style = if (!loader.value) {
                                                                            TextStyle(
                                                                                fontSize = 12.nonScaledSp,
                                                                                color = Color(
                                                                                    0xFF84888c
                                                                                ),
                                                                                fontFamily = FontFamily(
                                                                                    Font(R.font.italic)
                                                                                )
                                                                            )
                                                                        } else {
                                                                            TextStyle(
                                                                                fontSize = 12.nonScaledSp,
                                                                                color = Color(
                                                                                    0xFF349AEC
                                                                                )
                                                                            )
                                                                        },
                                                                        modifier = Modifier
                                                                            .padding(5.dp, 0.dp)
                                                                            .noRippleClickable {
                                                                                clickeduserid =
                                                                                    data.get(k).user_id

                                                                                createchildreplayapicall(
                                                                                    data.get(k).comment_id,
                                                                                    app_id,
                                                                                    device_id,
                                                                                    false
                                                                                )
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
                                }
                            }

                        }
                    }
                }

                // The footer is always emitted, so the list holds at least one item and
                // totalItemsCount exceeds the comment count by one. It is keyed by the paging
                // state, so it gets a new identity whenever the state changes, and it shows a
                // spinner only while LOADING.
                item(key = VMobj.commentpaginateState.value) {
                  if(VMobj.commentpaginateState.value == PaginationListState.LOADING) {
                      Box(modifier = Modifier.fillMaxWidth()) {
                          Box(modifier = Modifier
                              .align(Alignment.Center)
                              .wrapContentHeight()
                              .wrapContentWidth(), contentAlignment = Alignment.Center) {

                              CircularProgressIndicator(modifier = Modifier.size(30.dp), color = Color(MainActivity.colorinthemepack.apptheme), strokeWidth = 4.dp)
                          }
                      }

                }

            }

          }

            // The input bar is removed while a page is loading or after an error. Because of this,
            // its remembered FocusRequester and its focus effect start fresh each time it comes
            // back, so the field takes focus and opens the keyboard again.
            if (VMobj.commentpaginateState.value != PaginationListState.LOADING && VMobj.commentpaginateState.value != PaginationListState.ERROR) {

                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current

                // Runs once per appearance of the bar. After a 100 ms pause, which gives the text
                // field time to be composed with the requester attached, it focuses the field and
                // asks the keyboard controller, when there is one, to show the keyboard.
                LaunchedEffect(Unit) {
                    delay(100)
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }


                // fillMaxSize with bottom arrangement places the divider, the optional "Reply to"
                // header and the input box at the bottom of the stacked Box, over the list.
                Column(Modifier
                    .fillMaxSize()
                    , verticalArrangement = Arrangement.Bottom) {

                    Column(modifier = Modifier
                        .background(if (isdarkmode == true) Color(0xFF343434) else Color.White)) {

                        TabRowDefaults.Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = if (isdarkmode == true) Color.White else Color(0xFFD0D0D0)
                        )

                        if (replyclicked) {

                            if (clickedcommentid.value != "") {

                                // The name shown after "Reply to" depends on the target. It is the
                                // user's own marker, a top-level comment when no reply id is set,
                                // an item from the shown child replies when updating, or otherwise
                                // the reply whose Reply was tapped.
                                val namereplypage_user = if (clickeduserid == user_id) {
                                    "Youself "
                                } else if (clickedreplyid.value == "") {
                                    // A top-level target, read by clickedindex, which the
                                    // top-level Reply handler set when it chose the target.
                                    apiprayercommentListData[clickedindex].name + " "
                                } else if (clickedforupdate) {
                                    // When updating, the name is read from the shared child-reply
                                    // response at clickedsmallchildindex; the !! assumes that
                                    // response is present whenever clickedforupdate and a reply id
                                    // are both set.
                                    childreplayshowresponse!!.data[clickedsmallchildindex].name + " "
                                } else {
                                    clickedreplyname + " "
                                }

                                Row(modifier = Modifier
                                    .padding(start = 10.dp, top = 7.dp, end = 10.dp)) {

                                    Text(
                                        text = "Reply to $namereplypage_user",
                                        modifier = Modifier.weight(1f),
                                        color = if (isdarkmode == true) Color.White else Color.Black,
                                        fontSize = utils.size14.nonScaledSp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )

                                    // The rotated plus icon acts as a close button. It drops the
                                    // reply target and hides the header, so the next post becomes
                                    // a new top-level comment.
                                    Icon(
                                        Icons.Filled.AddCircle, "Subscription Icon",
                                        modifier = Modifier
                                            .rotate(45f)
                                            .size(utils.size25.dp)
                                            .clickable(onClick = {
                                                clickedcommentid.value = ""
                                                clickedreplyid.value = ""
                                                clickedforupdate = false
                                                replyclicked = false
                                            }),
                                        tint = if (isdarkmode == true) Color.White else Color(0xFFB9BBBD)
                                    )
                                }
                            }
                        }

                        Box(modifier= Modifier
                            .fillMaxWidth()
                            .height(docheight.dp)
                            .padding(horizontal = utils.size10to20.dp, vertical = 10.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(if (isdarkmode == true) Color.Black else Color(0xFFEEEEEE))) {

                            // The field is single-line and disabled while loader is false. Its
                            // change filter rejects a whole edit that would pass 400 characters:
                            // pasting 401 characters into an empty field leaves it empty, while
                            // typing stops at exactly 400.
                            BasicTextField(
                                value = commenttext,
                                onValueChange = { if (it.length <= 400) commenttext = it },
                                modifier = Modifier
                                    .fillMaxSize()
                                    .focusRequester(focusRequester)
                                    .padding(horizontal = 15.dp),
                                enabled = loader.value,
                                singleLine = true,
                                textStyle = TextStyle(color = if (isdarkmode ==true) Color.White else Color.Black, fontSize = utils.size14.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular))),
                                decorationBox = { innerTextField ->
                                    Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {

                                        Box(modifier = Modifier
                                            .weight(1f)
                                            .padding(end = 10.dp)) {

                                            // The placeholder is drawn under the real text field
                                            // in the same Box and only while the text is empty.
                                            if (commenttext.isEmpty()) {
                                                Text(
                                                    text = stringResource(R.string.Write_a_comment),
                                                    color = if (isdarkmode == true) Color.White else Color.Black,
                                                    fontSize = utils.size14.nonScaledSp,
                                                    fontWeight = FontWeight.Normal,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                            }
                                            innerTextField()
                                        }

                                        // While idle, the post icon sends the text; while a
                                        // request runs, a small spinner replaces it.
                                        if (loader.value) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.postbutton),
                                                contentDescription = "post icon",
                                                modifier = Modifier.noRippleClickable {
                                                    // Nothing happens for empty text or when there is no
                                                    // connection, and no message is shown. Otherwise
                                                    // loader goes false first, which disables the field
                                                    // and swaps in the spinner before the request
                                                    // starts.
                                                    if (commenttext.isNotEmpty() && checkForInternet(mainActivity)) {
                                                        // Example: with replyclicked false the text goes to
                                                        // postcommentApiCall with an empty comment id, a new
                                                        // comment. With the Reply of a top-level comment
                                                        // tapped, clickedreplyid is empty and it goes to
                                                        // commentreplyApiCall. With the Reply of a child
                                                        // reply tapped, both ids are set and it goes to
                                                        // createchildreplyApiCall.
                                                        loader.value = false
                                                        // A new comment, a reply to a comment, or a reply to a reply
                                                        // (a reply only while "Reply to" is shown).
                                                        if (!replyclicked || clickedcommentid.value == "") postcommentApiCall(mainActivity, loader, app_id, user_id, commenttext, "", clickedindex)
                                                        else if (clickedreplyid.value == "") commentreplyApiCall(mainActivity, loader, app_id, user_id, clickedcommentid.value, commenttext, clickedindex)
                                                        else createchildreplyApiCall(mainActivity, loader, app_id, user_id, clickedreplyid.value, clickedcommentid.value, commenttext, clickedindex, clickedchildindex)
                                                        // Once the call is made, the reply target is cleared
                                                        // so the next post starts as a new comment. The
                                                        // typed text is not cleared here but by the spinner
                                                        // branch below, after the call has already received
                                                        // the string.
                                                        clickedcommentid.value = ""
                                                        clickedreplyid.value = ""
                                                        replyclicked = false
                                                    }
                                                },
                                                tint = if (commenttext != "") themecolor
                                                else if (isdarkmode && commenttext == "") Color.White
                                                else Color.Black
                                            )
                                        } else {
                                            // This branch empties commenttext every time it is
                                            // composed, so the field is blank while the post runs
                                            // and stays blank once loader turns true again.
                                            CircularProgressIndicator(modifier = Modifier.size(15.dp), color = themecolor)
                                            commenttext = ""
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

    // The report sheet clears focus first, which also lets the keyboard close, then shows
    // reportpop with the category and user ids, theme, its own visibility state, the value 2, and
    // both target id holders.
    CustomeBottomSheet(report, {
        Focusmanager.clearFocus()
        reportpop(mainActivity, app_id, user_id, isdarkmode, themecolor, report, 2, clickedcommentid, clickedreplyid)
    })

    CustomeBottomSheet(delete, {
        // This requester belongs only to the edit sheet. Like the input bar, it waits 100 ms after
        // the sheet content is composed, then focuses the edit field and shows the keyboard.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        LaunchedEffect(Unit) {
            delay(100)
            focusRequester.requestFocus()
            keyboardController?.show()
        }

        var coroutineScope = rememberCoroutineScope()

        // The full-screen scrim closes the edit sheet when tapped and clears both target ids and
        // the update flag, so an edit started later does not pick up a stale target.
        Box(modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                coroutineScope.launch {
                    delete.targetState = false
                    clickedcommentid.value = ""
                    clickedreplyid.value = ""
                    clickedforupdate = false
                }
            }
            .background(ModalBottomSheetDefaults.scrimColor)) {

            // The empty click handler absorbs taps on the panel itself, so tapping inside the
            // sheet does not reach the scrim's close handler beneath it.
            Column(modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(if (isdarkmode == true) Color(0xFF464646) else Color.White)
                .noRippleClickable { }) {

                TabRowDefaults.Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = if (isdarkmode == true) Color.White else Color(0xFFD0D0D0)
                )

                Row(modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()) {

                    Text(
                        text = "Editing comment",
                        modifier = Modifier.weight(1f),
                        color = if (isdarkmode == true) Color.White else Color(0xFF808081),
                        fontSize = utils.size14.nonScaledSp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                    Icon(
                        Icons.Filled.AddCircle, "Subscription Icon",
                        modifier = Modifier
                            .rotate(45f)
                            .size(utils.size25.dp)
                            .clickable(onClick = {
                                coroutineScope.launch {
                                    delete.targetState = false
                                    clickedcommentid.value = ""
                                    clickedreplyid.value = ""
                                    clickedforupdate = false
                                }
                            }),
                        tint = if (isdarkmode == true) Color.White else Color(0xFFB9BBBD)
                    )
                }

                // The starting text is computed once, when the sheet content is first composed. It
                // comes from a shown child reply when updating, and otherwise from the comment or
                // reply picked through its menu.
                var edittext by remember {
                    mutableStateOf(
                        if (clickedcommentid.value != "" && clickedreplyid.value != "" && clickedforupdate) {
                            // Updating reads reply_text from the shared child-reply response at
                            // clickedsmallchildindex, with !! assuming the response is present;
                            // every other case uses clickedreplytext, which a menu tap stored.
                            childreplayshowresponse!!.data[clickedsmallchildindex].reply_text
                        } else {
                            clickedreplytext
                        }
                    )
                }

                // Unlike the input bar, this field has no 400-character cap and its text colour is
                // always black, over a white field in dark mode and light grey otherwise.
                TextField(
                    value = edittext,
                    onValueChange = { edittext = it },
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
                        if (loader.value) {
                            Icon(
                                painter = painterResource(id = R.drawable.postbutton),
                                contentDescription = "post icon",
                                modifier = Modifier.noRippleClickable {
                                    // Empty text or no connection leaves the sheet open and does
                                    // nothing. Otherwise loader goes false and the sheet is asked
                                    // to close before the edit request is sent.
                                    if (edittext.isNotEmpty() && checkForInternet(mainActivity)) {
                                        loader.value = false
                                        delete.targetState = false
                                        // A comment or reply is edited through postcomment with its id; with a reply id set, through flag "3".
                                        if (clickedreplyid.value == "") postcommentApiCall(mainActivity, loader, app_id, user_id, edittext, clickedcommentid.value, clickedindex)
                                        else reportcommentApiCall(mainActivity, loader, app_id, user_id, clickedcommentid, clickedreplyid, "3", "", edittext, clickedindex, clickedchildindex)
                                    }
                                },
                                tint = if (edittext != "") themecolor
                                else if (isdarkmode) Color.White
                                else Color.Black
                            )
                        } else {
                            CircularProgressIndicator(modifier = Modifier.size(15.dp), color = themecolor)
                        }
                    },
                    shape = RoundedCornerShape(25.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = if (isdarkmode == true) Color.White else Color.LightGray,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }
    })

    // While this screen is composed, BackHandler takes the system back press and applies the same
    // order as the top-left arrow: report sheet, then edit sheet, then popBackStack.
    BackHandler {
        if (report.currentState)
            report.targetState = false
        else if (delete.currentState)
            delete.targetState = false
        else navController.popBackStack() }
}
