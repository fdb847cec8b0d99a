/*
 * Shows the signed-in user's own prayer posts as a paged list, with a floating button that opens a
 * create-post sheet and cards that lead to detail, edit and reaction actions. MyPrayer reads the
 * category id and user id from shared preferences and passes them, with the activity-scoped
 * prayerVM, to every fetch. The posts live in the top-level apimyprayerListData list, while the
 * paging flags, page number and loading state live on the view model. Raising the refresh flag
 * resets those fields and loads the first page, and after that a derived scroll check asks
 * getMyPrayerPaging for more. myprayercard draws one post and hands its taps to navigation or to
 * the amen, praying and comment actions, and formatCount shortens the counts it shows.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClassData
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.versecomment.buildSeeMoreText
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.setApimyprayerCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData
import kotlinx.coroutines.launch



/**
 * Builds the screen inside CustomShare, then composes the create-post bottom sheet and a blocking
 * dialog beside it, so both lie over the list instead of in its column. Theme, dark flag, category
 * id and user id are read again from preferences on each recomposition; only the remembered states
 * persist. The back handler at the end closes overlays one per press before it leaves the screen.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun MyPrayer(mainActivity: MainActivity, navController: NavController) {
    val context: Context = mainActivity
    // A missing category id becomes an empty string, and that empty value is still sent to every
    // fetch below.
    val categoryid = utils.sharedHelper.getString(context, "BIBLECATEGORYID") ?: ""
    // The login id is stored as a Long and sent as text; whatever getLong returns for a missing
    // key is passed on unchanged as the user id.
    val user_id = utils.sharedHelper.getLong(context, "CHECKACCOUNTISALREADYLOGGEDIN").toString()
    // The provider is scoped to the activity, so other screens of the same activity get this same
    // prayerVM, and its paging state outlives this composable.
    val VMobj = ViewModelProvider(mainActivity).get(prayerVM::class.java)
    // This flag is created here but handed to createpostpop; while it is true, the dialog near the
    // end of this function covers the screen.
    val post_loader = remember { mutableStateOf(false) }
    // The flag is cleared during composition before the effect runs, so each raise of
    // refresh_for_myprayer triggers one reset, and later recompositions skip this block.
    if (refresh_for_myprayer){
         refresh_for_myprayer = false
         // A constant key means the effect body starts once when the block enters composition and
         // is not restarted by recomposition.
         LaunchedEffect(key1 = true){
             setApimyprayerCallInitial(true)
             // With myprayercanPaginate false, shouldPaginate below evaluates to false, so the
             // cleared, nearly empty list cannot look "near its end" and start a page request
             // while the first page loads.
             VMobj.myprayercanPaginate.value=false
             // Paging restarts from page 1, and the paginate state goes back to IDLE, so no
             // earlier error or page count carries into the reload.
             VMobj.myprayerpageNum.value= 1
             VMobj.myprayerpaginateState.value= PaginationListState.IDLE
             // The list is cleared before the fetch, so the reloaded first page is not appended
             // after the old posts.
             apimyprayerListData.clear()
             // the first page (apimyprayerCallInitial was set just above)
             fetchMyPrayerIfNeeded(mainActivity, mutableStateOf(false), VMobj, categoryid, user_id)

         }
    }
    //theme and font
    val isDark = utils.sharedHelper.getBoolean(context, utils.dark)
    // parseColor throws IllegalArgumentException for text that is not a colour string, and the
    // same stored theme text is parsed again in many places below.
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
    // False as both the initial and the target state keeps the sheet closed at first. The floating
    // button sets the target to true, and the back handler reads currentState to decide whether to
    // close it.
    var createPost = remember {
        MutableTransitionState(false).apply { targetState = false }
    }


    //state for check network
    val networkStatus = remember{
        // Connectivity is checked once, when the state is first remembered. In this function it
        // only changes through the retry in no_networkstatus, which can set it to true but never
        // back to false.
        mutableStateOf(checkForInternet(context = context))
    }
    utils.isTabDevice(context = context)
    // The same list state feeds the pagination check, the scroll-to-top button and the LazyColumn,
    // so all three see one scroll position.
    val lazyListState = rememberLazyListState()

    // true when the list is scrolled close to its end and more pages can be loaded
    val shouldPaginate by remember{
        // The derived value changes only when the result flips, so the LaunchedEffect keyed on it
        // restarts once per flip and not on every scroll frame. The item count includes the footer
        // item: with 10 posts plus the footer, 11 items, it turns true once the last visible index
        // reaches 5 (11 − 6). When no item is visible, the −9 fallback keeps it below any
        // threshold of zero or more.
        derivedStateOf {
            if(VMobj.myprayercanPaginate.value){
                val lastVisibleitem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
                (lastVisibleitem?.index?:-9) >= (lazyListState.layoutInfo.totalItemsCount) - 6
            }else{
                // While paging is switched off, the scroll position is ignored entirely.
                false
            }
        }
    }



    // The whole column below is passed as a content lambda to CustomShare. The back handler closes
    // the separate customShare state before it leaves the screen.
    CustomShare(null, null, contenttest, {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor(if (isDark) "#454545" else "#f6f6f6")))){
            // Only the bottom corners are rounded. In dark mode the bar background ignores the
            // theme. The title composable gets the same createPost state as the floating button.
            TopAppBar(
                modifier = Modifier.clip(shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)),
                backgroundColor = Color(android.graphics.Color.parseColor(if(isDark) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)))
            ) {
                // Content of the TopAppBar
                MyPrayerTopBarTitle(isDark = isDark,  mainActivity =  mainActivity, createpost = createPost, navController = navController)
            }
            // Offline, neither the pagination effect nor the Scaffold is composed, so no page
            // request can start from this screen until networkStatus turns true.
            if(networkStatus.value){
                // The effect restarts on each flip of shouldPaginate, including flips to false,
                // which then fail the check and do nothing. The request runs on the activity's
                // lifecycleScope, not on the effect's scope, so a key change or leaving this
                // screen does not cancel a page load that has already started.
                LaunchedEffect(shouldPaginate){
                    // All four gates must pass: the endpoint has not been reached, the list is
                    // near its end, no page is in flight, and paging is allowed. Dropping the
                    // in-flight check would let every flip back to true start a duplicate request
                    // for the same page.
                    if(!VMobj.MyprayerEndpoint && shouldPaginate && !VMobj.myprayerisPaginating.value && VMobj.myprayercanPaginate.value){
                        mainActivity.lifecycleScope.launch {
                            // The in-flight flag is checked again inside the coroutine, because
                            // another launch may have set it after the outer check. Setting it
                            // true before the call keeps later triggers out until it is cleared.
                            if (VMobj.myprayerisPaginating.value) return@launch
                            VMobj.myprayerisPaginating.value = true
                            // The state is set to PAGINATING before the request starts, so the
                            // list stays and shows the footer spinner until the view
                            // model changes it.
                            VMobj.MyprayerLoadingState.value = LoadingState.PAGINATING
                            // Called with the same activity, category id and user id that the
                            // first-page fetch uses.
                            VMobj.getMyPrayerPaging(mainActivity,categoryid,user_id)
                        }
                    }

                }
                // The floating button depends on scroll position: from the fourth item on it
                // scrolls back to the top, and nearer the top it opens the create-post sheet.
                Scaffold(
                    floatingActionButton = {
                        if(lazyListState.firstVisibleItemIndex >= 3){
                            val trasparent  = if(isDark) "#343434" else "#ffffff"
                            // onClick is not a suspend context, so the jump back to the top is
                            // launched on the activity's lifecycleScope. scrollToItem moves there
                            // without animation.
                            FloatingActionButton(
                                onClick = {mainActivity.lifecycleScope.launch { lazyListState.scrollToItem(index = 0) }},
                                contentColor = Color(android.graphics.Color.parseColor(if(isDark) "#ffffff" else utils.sharedHelper.getString(mainActivity, utils.theme))),
                                backgroundColor = Color(android.graphics.Color.parseColor(trasparent)),
                                shape = RoundedCornerShape(50), // Set the shape to a generic rounded corner
                            ) {
                                Icon(painter = painterResource(id = R.drawable.newaright), contentDescription = "menu", tint = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))), modifier = Modifier
                                    .size(
                                        20.dp
                                    )
                                    .rotate(270f)
                                    .padding(top = 5.dp))
                            }}
                        else{
                            // This button only sets the sheet's target. The sheet closes through
                            // the back handler below or through the sheet's own content.
                            FloatingActionButton(
                                onClick = {createPost.targetState = true},
                                contentColor = Color(android.graphics.Color.parseColor("#ffffff")),
                                backgroundColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))),
                                shape = RoundedCornerShape(size = 12.dp), // Set the shape to a generic rounded corner
                            ) {
                                // Icon and label are stacked and centred, so the label sits under
                                // the icon inside the 12dp rounded button.
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Icon(painter = painterResource(id = R.drawable.create_post), contentDescription = "menu", tint = Color.White, modifier = Modifier.size(15.dp))

                                    Text_view(name = "Create Post", color = "#ffffff", size_ = utils.size10, align = TextAlign.Start)
                                }
                            }
                        }


                    },
                    floatingActionButtonPosition = FabPosition.End,
                    isFloatingActionButtonDocked = true,
                    content = {



                        /*Content*/
                        Box(modifier = Modifier

                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (isDark) "#454545" else "#f6f6f6"
                                    )
                                )
                            )
                            .fillMaxSize()
                        )
                        {
                            // Only LOADING swaps the list for the centred animated image.
                            // PAGINATING, ERROR and every other state keep the list on screen, so
                            // loaded posts stay visible while later pages load.
                            if(VMobj.MyprayerLoadingState.value==LoadingState.LOADING){
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                                    Image(
                                        painter = rememberAnimatedVectorPainter(
                                            AnimatedImageVector.animatedVectorResource(
                                                R.drawable.yoga2
                                            ), atEnd = false
                                        ), contentDescription = "load"
                                    , modifier = Modifier.size(
                                            30.dp
                                        ),
                                    )
                                }

                            }else{
                                // On tablets the horizontal padding is 20dp, and on other devices
                                // 10dp. The vertical padding drops to zero in dark mode.
                                LazyColumn(state = lazyListState,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        ,
                                    contentPadding = PaddingValues(horizontal = if (utils.isTabDevice(mainActivity)) 20.dp else 10.dp, vertical = if(isDark) 0.dp else 10.dp),
                                    content = {

                                        if(apimyprayerListData.isEmpty()){
                                            // An empty list shows only this item. The footer with
                                            // the spinner or retry row is composed only in the
                                            // branch where posts exist.
                                            item {
                                                Box(
                                                    modifier = Modifier

                                                        .fillMaxSize()
                                                        .height(100.dp),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    Text_view(
                                                        name = "No Prayer",
                                                        color = if (isDark) "#ffffff" else "#000000",
                                                        size_ = utils.size5
                                                    )



                                                }
                                            }
                                        }
                                         else{
                                            // The items have no explicit key, so they are tracked
                                            // by position. The index passed to the card goes into
                                            // the detail and edit routes and into the reaction
                                            // actions, so it has to match the post's position in
                                            // apimyprayerListData.
                                            itemsIndexed(apimyprayerListData){index,items->
                                                myprayercard(mainActivity = mainActivity, navController = navController, app_id = categoryid, user_id = user_id, post = items, index = index)
                                            }

                                            // The footer item always follows the posts, but it
                                            // draws nothing unless the loading state is PAGINATING
                                            // or ERROR.
                                            item {
                                                if(VMobj.MyprayerLoadingState.value==LoadingState.PAGINATING){
                                                    Paginating()
                                                }else if(VMobj.MyprayerLoadingState.value == LoadingState.ERROR){
                                                    Retrypagination {
                                                        VMobj.myprayerpaginateState.value = PaginationListState.ERROR
                                                        VMobj.MyprayerLoadingState.value = LoadingState.ERROR
                                                    }
                                                }
                                            }
                                        }


                                    })
                            }
                        }
                    })
            }else{

                // Offline, the retry checks connectivity again on each tap. On success,
                // networkStatus flips and the list and pagination effect are composed. On failure,
                // only a short toast appears and the screen stays as it is.
                no_networkstatus {
                    when(checkForInternet(mainActivity)){
                        true ->{
                            networkStatus.value = true
                        }
                        else ->{
                            Toast.makeText(mainActivity,"Please check your Internet Connection!",
                                Toast.LENGTH_SHORT).show()
                        }
                    }

                }

            }

        }
    }, mainActivity)

    // The sheet shares createPost with the floating button and the back handler. createpostpop
    // also gets post_loader, the flag that shows the dialog below.
    CustomeBottomSheet(bottomsheetstatevariable = createPost, content = {createpostpop(mainActivity,categoryid,user_id,isDark,theme,createPost,post_loader)})



    if(post_loader.value){
        // An empty onDismissRequest means an outside tap or a back press does not close this
        // dialog. It goes away only when post_loader becomes false.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                Card(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 5.dp)

                        .fillMaxWidth(0.5f)
                        .clickable(
                            enabled = false,
                            onClick = {}),
                    elevation = 10.dp,
                    backgroundColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(LocalContext.current, utils.theme))),
                    shape = RoundedCornerShape(10.dp)
                ){
                    // Inside a card whose click is disabled, so the "Please wait" button in the
                    // confirm slot cannot be pressed.
                    Column(modifier = Modifier
                        .fillMaxSize()
                        .padding(7.dp)) {
                        Text_view(
                            name = "Please wait",
                            color = "#ffffff",
                            size_ = 17,
                            fontweight = FontWeight.W800,
                            align = TextAlign.Start,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 8.dp))
                    }
                }

            },
            title = {
                Text_view(name = "Post is Updating", color = if(utils.sharedHelper.getBoolean(LocalContext.current, utils.dark)) "#ffffff" else "#000000", align = TextAlign.Start,
                    modifier = Modifier.padding(0.dp), fontweight = FontWeight.W500, size_ = 15)
            },
            shape = RoundedCornerShape(8.dp)
        )
    }

    //    back navigate
    BackHandler {
        run {
            // Each press closes at most one thing, in a fixed order: the create sheet, then the
            // share overlay, then leaving for the request screen. currentState is used, so a sheet
            // still animating open counts as closed and the press falls through to the next
            // branch.
            val status = createPost.currentState
            if (status){
                createPost.targetState = false
            }
            else if(customShare.currentState){
                customShare.targetState= false

            }
            else{
                // The request route opens afresh in place of the wall that opened My Prayer.
                navController.navigate(com.velrovan.thaiholybible.navigation.Screen.Requestview.route) {
                    // With inclusive set, the existing Requestview entry and everything above it,
                    // this screen included, are popped before the new Requestview is pushed.
                    popUpTo(com.velrovan.thaiholybible.navigation.Screen.Requestview.route) { inclusive = true }
                }
            }

        }
    }

}

/**
 * Draws one post: avatar, name and time, an edit button only for editable posts, a share button,
 * the text, a row of image thumbnails, and amen, praying and comment actions. A tap anywhere else
 * on the card opens the detail route. Colours and sizes are read from preferences each time the
 * card recomposes.
 */
@Composable
fun myprayercard(mainActivity: MainActivity, navController: NavController, app_id:String, user_id:String, post: com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClassData, index:Int){
    val context: Context = mainActivity

    val isDark = utils.sharedHelper.getBoolean(context, utils.dark)
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
    // On tablets the avatar is 50dp and the reaction icons 25dp. Elsewhere they are 40dp and 15dp.
    var avatar = 40
    var prayingandamen = 15
    val tab = utils.isTabDevice(context)
    val elevation = 0.dp
    if(tab) {
        avatar = 50
        prayingandamen = 25

    }

    // The padding comes before the clip, so the 10dp gap under each card lies outside the rounded
    // shape. The no-ripple click covers the whole card except the inner clickable boxes.
    Card(
        modifier = Modifier

            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(15.dp))
            .noRippleClickable {
                // The profile image URL and comment count are written to these top-level variables
                // rather than into the route string below.
                profile_img_for_detail_view = post.profile_image_url
                comment_count_detailview = post.count_of_command
                // All values go into the path joined by "/", text values URI-encoded. The detail view reads
                // them by position, so this order and count must match its route. An empty name
                // becomes "Unknown" and empty tags become "-1". The trailing 0 is a fixed
                // argument.
                navController.navigate(
                    com.velrovan.thaiholybible.navigation.Screen.PrayerDetailview.route
                            + "/" + Uri.encode(if (post.name == "") "Unknown" else post.name)
                            + "/" + post.post_id
                            + "/" + Uri.encode(post.time_of_post_status)
                            + "/" + post.count_of_amen
                            + "/" + post.count_of_praying
                            + "/" + post.count_of_command
                            + "/" + Uri.encode(post.post_text)
                            + "/" + Uri.encode(if (post.tags_ids == "") {
                        "-1"
                    } else {
                        post.tags_ids
                    })
                            + "/" + post.logged_user_id
                            + "/" + post.edit_status
                            + "/" + index
                            + "/" + 0
                )

            },


        backgroundColor = if (isDark) Color.Black else theme.copy(alpha = 0.2f),
        elevation = elevation
        ) {
            Column() {
                Row(modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {

                    // An empty URL gets a letter avatar. Any other URL goes to AsyncImage, which
                    // shows the same drawable while loading and on failure.
                    if(post.profile_image_url == "")
                    {
                        Card(
                            modifier = Modifier.size(avatar.dp),
                            shape = CircleShape,
                            border = BorderStroke(width = 1.dp, color = theme)
                        ) {
                            Box(
                                modifier = Modifier

                                    .fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The letter is the first character of name, or of name_initial
                                // when name is null or empty, or "|" when both are. For example, a
                                // name of "abc" gives "a".
                                Text_view(
                                    modifier = Modifier.padding(0.dp),
                                    name = if (!post.name.isNullOrEmpty()) {
                                        post.name.take(1)
                                    } else {
                                        if(!post.name_initial.isNullOrEmpty()) post.name_initial.take(1) else "|"
                                    },
                                    color = "#ffffff",
                                    align = TextAlign.Center,
                                    fontweight = FontWeight.W600
                                )
                            }
                        }



                    }else{
                        AsyncImage(
                            model = post.profile_image_url,
                            contentDescription = "The delasign logo",
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(avatar.dp),
                            placeholder = painterResource(id = R.drawable.alarm_emoji_three),
                            error = painterResource(id = R.drawable.alarm_emoji_three),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // weight(1f) gives the name column all the width that is left, which pushes
                    // the edit and share buttons to the end of the row.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp)
                        .weight(weight = 1f)) {
                        // An empty name shows "Unknown", the same fallback the detail route uses.
                        // Name and time each stay on one line and end with an ellipsis when too
                        // long.
                        Text(text = if(post.name==""){"Unknown"}else{ post.name}, modifier = Modifier.padding(start = 10.dp), color = if(isDark) Color.White else Color.Black, fontSize = utils.size15to20.nonScaledSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)), overflow = TextOverflow.Ellipsis, maxLines = 1)
                        Text(text = post.time_of_post_status, modifier = Modifier.padding(start = 10.dp), color = if(isDark) Color.White else Color(0xFF757575), fontSize = utils.size14.nonScaledSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)), overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    // The edit button appears only when edit_status is 0. The same edit_status
                    // also travels in the detail route.
                    if(post.edit_status == 0 ){
                        // The clip comes before the click and the background, so the touch ripple
                        // and the fill both stay circular. Before navigating, the click sets the
                        // post flag to 2, the edit flag to "0", the text-field height to 0dp, the
                        // max lines to 15, the visibility pair and the post itself. The route then
                        // carries a fixed 1000 and the list index.
                        Box(modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = {
                                setPostEditFlag(2)
                                setEditFlag("0")
                                setEdittextheight(0.dp)
                                setmaxlinefor_textfield(15)
                                setVisibilityFor_max_min(false, true)
                                setEditprayerRequestData(post)
                                navController.navigate(com.velrovan.thaiholybible.navigation.Screen.PrayerRequestEditView.route + "/${1000}" + "/${index}")
                            })
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (isDark) "#464646" else utils.sharedHelper.getString(mainActivity, utils.theme)
                                    )
                                )
                            ), contentAlignment = Alignment.Center){
                            Icon(
                                painter = painterResource(id = R.drawable.editpen),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(utils.size5.dp)
                                    .size(utils.size13.dp), tint = Color.White
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(utils.size10.dp))
                    // Drawn like the edit button: clipped to a circle, with a dark-mode fill or
                    // the theme colour behind a white icon.
                    Box(modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            onClick = {}
                        )
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (isDark) "#464646" else utils.sharedHelper.getString(mainActivity, utils.theme)
                                )
                            )
                        ),contentAlignment = Alignment.Center) {
                        Icon(
                            painter = painterResource(id = R.drawable.share),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(utils.size5.dp)
                                .size(utils.size15to20.dp),tint = Color.White
                        )
                    }
                }
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)){


                    // The post text goes through buildSeeMoreText before display and is justified
                    // across the card width.
                    Text(text = buildSeeMoreText(post.post_text), modifier = Modifier, color = if(isDark) Color.White else Color.Black, fontSize = utils.size15to20.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Justify)
                    // With no image URLs the row has no items, but its 15dp top padding still
                    // remains. Each image sits in a 50dp box with an eye icon at half opacity
                    // drawn over it.
                    LazyRow(modifier = Modifier.padding(top = 15.dp),
                        content = {
                            if(post.images_url.isNotEmpty()){
                                items(post.images_url){images->
                                    Box(modifier = Modifier.size(50.dp),
                                        contentAlignment = Alignment.Center){
                                        // Clip, then background, then border, so the fill and the
                                        // 1dp outline both follow the 10dp rounded corners.
                                        img_coil(img = images, modifier = Modifier
                                            .fillMaxSize()
                                            .clip(RoundedCornerShape(10.dp))
                                            .background(
                                                Color(
                                                    android.graphics.Color.parseColor(
                                                        if (isDark) "#343434" else "#ffffff"
                                                    )
                                                )
                                            )
                                            .border(
                                                border = BorderStroke(
                                                    width = 1.dp,
                                                    color = if (isDark) Color(
                                                        android.graphics.Color.parseColor(
                                                            "#464646"
                                                        )
                                                    ) else Color(
                                                        android.graphics.Color.parseColor(
                                                            utils.sharedHelper.getString(mainActivity, utils.theme)
                                                        )
                                                    )
                                                ),
                                                shape = RoundedCornerShape(10.dp)
                                            ))
                                        Icon(painter = painterResource(id = R.drawable.eye), contentDescription = "", modifier =
                                        Modifier
                                            .alpha(0.5f)
                                            .size(10.dp), tint =  Color.White)
                                    }
                                }
                            }
                        })
                }
                // The three actions share the row evenly and are aligned to the top.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = utils.size15to20.dp),horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top){
//for amen click event
                    val amenClicked = remember { mutableStateOf(if(post.amen_status == 2) true else false) }
                    // amenClicked is seeded from amen_status == 2 only when this card is first
                    // composed. Because remember has no key, a different post shown at the same
                    // position keeps the old toggle value. amenAction gets this state together
                    // with the index, ids and post.
                    Row(modifier = Modifier
                        .noRippleClickable {
                            amenAction(
                                mainActivity,
                                amenClicked,
                                index,
                                app_id,
                                user_id,
                                post
                            )
                        }, verticalAlignment = Alignment.CenterVertically){
                        Icon(painter = painterResource(
                            id = if(amenClicked.value) R.drawable.amenempty else R.drawable.amen
                        ), contentDescription = "", modifier = Modifier
                            .size(prayingandamen.dp)
                            , tint=Color(
                            android.graphics.Color.parseColor(
                                if (isDark) "#ffffff" else utils.sharedHelper.getString(mainActivity, utils.theme)
                            )
                        )
                        )

                        // A count of 0 shows just "Amen " with no number. Otherwise formatCount
                        // shortens it, so 1500 shows "Amen 1.5k". The number comes from the post,
                        // not from the toggle state.
                        Text(text = "Amen ${if(post.count_of_amen == 0) "" else formatCount(post.count_of_amen)}", modifier = Modifier.padding(start = utils.size5.dp)
                            , color = if(isDark) Color.White else Color.Black, fontSize = utils.size13.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular)))
                    }
// for praying click event

                    val prayingClicked = remember{ mutableStateOf(if(post.praying_status==2) true else false) }
                    Row(
                        modifier = Modifier
                            .noRippleClickable {
                                // prayingAction receives the same arguments as amenAction, with
                                // the praying toggle in place of the amen one.
                                prayingAction(
                                    mainActivity,
                                    prayingClicked,
                                    index,
                                    app_id,
                                    user_id,
                                    post
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Icon(painter = painterResource(
                            id = if(prayingClicked.value) R.drawable.praying else R.drawable.praying_empty
                        ), contentDescription = "", modifier = Modifier
                            .size(prayingandamen.dp)
                                , tint = Color(android.graphics.Color.parseColor(if(isDark) "#ffffff" else utils.sharedHelper.getString(mainActivity, utils.theme)))
                        )
                        // Same labelling as Amen: 0 shows only "Praying ", and 2500000 shows
                        // "Praying 2.5m".
                        Text(text = "Praying ${if(post.count_of_praying == 0)"" else formatCount(post.count_of_praying)}", modifier = Modifier.padding(start = utils.size5.dp)
                            , color = if(isDark) Color.White else Color.Black, fontSize = utils.size13.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular)))
                    }
                    Row(modifier = Modifier
                        .noRippleClickable {
                            // Unlike the other two actions, commentAction gets no index or ids,
                            // only the post and the navController.
                            commentAction(
                                mainActivity,
                                post,
                                navController
                            )
                        }, verticalAlignment = Alignment.CenterVertically){
                        Icon(painter = painterResource(
                            id = if(post.count_of_command ==0) R.drawable.comment else R.drawable.commentempty
                        ), contentDescription = "", modifier = Modifier
                            .size(prayingandamen.dp)
                            , tint= Color(android.graphics.Color.parseColor(if (isDark) "#ffffff" else utils.sharedHelper.getString(mainActivity, utils.theme)))
                        )
                        // The comment count shown here is the same count_of_command value that a
                        // card tap stores for the detail view.
                        Text(text = "Comment ${if(post.count_of_command == 0) "" else formatCount(post.count_of_command)}", modifier = Modifier.padding(start = utils.size5.dp)
                            , color = if(isDark) Color.White else Color.Black, fontSize = utils.size13.nonScaledSp, fontFamily = FontFamily(Font(R.font.regular)))
                    }
                }

            }


        }

}
/**
 * Shortens a count for the action labels. Counts below 1000, negatives included, are shown in
 * full. From 1000 the count is divided by 1000 or 1000000 and formatted to one decimal with the
 * default locale, so the separator can differ between locales.
 */
fun formatCount(count: Int): String {
    return when {

        // The million check comes first. Otherwise every count of a million or more would take the
        // "k" branch, so 2000000 would show as "2000.0k".
        count >= 1000000 -> {
            val formattedCount = "%.1f".format(count / 1000000.0)
            "${formattedCount}m"
        }
        count >= 1000 -> {
            // Rounding happens after the branch is chosen, so it never moves a value up to the
            // next unit: 1000 gives "1.0k", and 999960 gives 999.96, which rounds to "1000.0k"
            // rather than "1.0m".
            val formattedCount = "%.1f".format(count / 1000.0)
            "${formattedCount}k"
        }
        else -> count.toString()
    }
}
