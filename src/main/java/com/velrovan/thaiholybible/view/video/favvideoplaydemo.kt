/*
 * Plays the favourite videos in the shared allFavVideoList as a vertically swiped reel, starting
 * at the page given by videoId. favvideoplaydemo builds the screen: a top bar coloured from saved
 * preferences, one FavReelPlayer per page, and a Favvideobottom bar for the current page. Each
 * FavReelPlayer owns its own player, and only the page equal to the pager's current page is told
 * to play. The mute flag lives at screen level and is passed down, so every page uses the same
 * volume. The bottom bar reads and changes favourite status through videoViewModule and fills the
 * bitmaptest, contenttest and customShare state that the CustomShare wrapper reads for sharing.
 */
package com.velrovan.thaiholybible.view.video

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.SimpleAlertDialog
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Top-level list read by all three composables below, which treat null as nothing to show. It is a
 * plain var, not Compose state, so assigning it does not by itself trigger recomposition.
 */
var allFavVideoList: List<VideoEntity>? = null

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun favvideoplaydemo(mainActivity: MainActivity, navController: NavHostController) {

    // Used only as the pager's starting page, because rememberPagerState reads its argument only
    // on first composition.
    val index = videoId
    val pagerState = rememberPagerState(index)
    val isMuted = remember { mutableStateOf(false) }

    // Colour is chosen in priority order: dark mode gives black, then a saved non-empty theme
    // string, then a fallback picked by APPTYPE and APPTHEME. For example, with dark off, no saved
    // theme, APPTYPE 1 and APPTHEME 5, the result is "#043153".
    val backgroundColor = if (utils.sharedHelper.getBoolean(
            mainActivity,
            utils.dark
        )
    ) {
        android.graphics.Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(
            mainActivity,
            utils.theme
        ) != null && utils.sharedHelper.getString(mainActivity, utils.theme)!!
            .isNotEmpty()
    ) {
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    } else {
        android.graphics.Color.parseColor(if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000")
    }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { }
    }

    // The back arrow goes through the dispatcher rather than navigating directly, so it reaches
    // the BackHandler below and gets the same close-share-first behaviour.
    val callback = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    CustomShare(bitmaptest, null, contenttest, {
            // The bottom bar gets the pager's current page, so its favourite and share actions
            // always apply to the video in view.
            Scaffold(topBar = {
                TopAppBar(backgroundColor = Color(backgroundColor)) {
                    IconButton(onClick = { callback?.onBackPressed() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            },
                bottomBar = { Favvideobottom(mainActivity, pagerState.currentPage, pagerState) },
                content = {
                    VerticalPager(
                        count = allFavVideoList?.size ?: 0,
                        state = pagerState
                    ) { page ->
                        FavReelPlayer(
                            index = page,
                            reel = allFavVideoList!![page],
                            shouldPlay = page == pagerState.currentPage,
                            isMuted = isMuted.value,
                            onMuted = { isMuted.value = it },
                            isScrolling = pagerState.isScrollInProgress
                        )
                    }
                }
            )
        }, mainActivity)
    // Back first closes an open share overlay and only navigates away when the overlay is already
    // closed.
    BackHandler {
        if (customShare.targetState == true) {
            customShare.targetState = false
        } else {
            navigateBack(navController)
        }
    }
}

/**
 * Renders one page of the reel. The update block re-applies volume and playWhenReady on each
 * recomposition, so when a swipe changes the current page, the old page stops being ready to play
 * and the new one starts.
 */
@Composable
fun FavReelPlayer(
    index:Int,
    reel: VideoEntity,
    shouldPlay: Boolean,
    isMuted: Boolean,
    onMuted: (Boolean) -> Unit,
    isScrolling: Boolean
) {

    // The player and its view are remembered for as long as this page stays in composition. The
    // DisposableEffect at the end releases the player when the page leaves.
    val exoPlayer = rememberExoPlayerWithLifecycle(reel.video_url)
    val playerView = rememberPlayerView(exoPlayer)
    val volumeIconOpacity = remember { mutableStateOf(false) }
    val showHeartIconState = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Box {
            if (allFavVideoList != null) {
                // The favourite check result is used as a pointerInput key together with isMuted
                // and isScrolling. When any of them changes, gesture detection restarts, so the
                // tap and press handlers see current values instead of the ones captured earlier.
                val vls = videoViewModule?.checkvideo(allFavVideoList!![index].video_id)
                // An Android View can have only one parent, and adding a view that already has one
                // throws. The reused playerView is therefore detached from any earlier container
                // first.
                AndroidView(
                    factory = {
                        // Remove the current PlayerView from its parent if it exists
                        if (playerView.parent != null) {
                            (playerView.parent as ViewGroup).removeView(playerView)
                        }
                        playerView

                    },
                    modifier = Modifier
                        .pointerInput(vls, isMuted, isScrolling) {
                                // Tapping toggles the sound. With isMuted false, a tap sets the
                                // volume to 0 and reports true upward, and the update block then
                                // keeps the volume at 0 on recomposition.
                                detectTapGestures(
                                    onDoubleTap = { },
                                    onLongPress = { },
                                    onPress = {
                                        // Hold to pause, resume on release
                                        if (!isScrolling) {
                                            // Press-and-hold pauses the video until the finger
                                            // lifts. Presses that arrive while the pager is
                                            // scrolling are ignored, so a swipe does not pause the
                                            // video.
                                            exoPlayer.pause()
                                            tryAwaitRelease()
                                            exoPlayer.play()
                                        }
                                    },
                                    onTap = {
                                        exoPlayer.volume = if (isMuted) 1f else 0f
                                        onMuted(!isMuted)
                                        coroutineScope.launch {
                                            // Shows the volume icon for 800 ms. The icon is read
                                            // after onMuted has recomposed, so it shows the new
                                            // mute state.
                                            volumeIconOpacity.value = true
                                            delay(800)
                                            volumeIconOpacity.value = false
                                        }
                                    },
                                )
                        },

                    update = {
                        exoPlayer.volume = if (isMuted) 0f else 1f
                        exoPlayer.playWhenReady = shouldPlay
                    }
                )
            }

        AnimatedVisibility(
            visible = showHeartIconState.value,
            modifier = Modifier
                .align(Alignment.Center),
            enter = scaleIn(
                initialScale = 0f,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy
                )
            ),
            exit = scaleOut(
                animationSpec = tween(durationMillis = 150),
                targetScale = 0f
            )
        ) {
        }

            // Drawn above the video in the same Box, centred at 100 dp and partly transparent,
            // only while the flag set by a tap is true.
            if (volumeIconOpacity.value) {
                Icon(
                    painter = painterResource(id = if (isMuted) R.drawable.ic_volume_off else R.drawable.ic_volume_on),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(100.dp),
                    tint = Color.White.copy(alpha = 0.75f)
                )
            }

    }

    // The constant key makes the effect run once per page composition, so release happens exactly
    // when this page is disposed.
    DisposableEffect(true) {
        onDispose {
            exoPlayer.release()
        }
    }
}

/**
 * Shows the title, favourite toggle and share button for the video at index in allFavVideoList.
 */
@OptIn(ExperimentalPagerApi::class)
@ExperimentalFoundationApi
@Composable
fun Favvideobottom(mainActivity: MainActivity, index: Int, pagerState: PagerState) {



    val showDialog = remember { mutableStateOf(false) }
    val showDialogAlert = remember { mutableStateOf(false) }
    // The initial favourite status is computed once, with "0" as the id when the list is null.
    // Because remember has no key, this value would go stale after a page change without the
    // effect below.
    val checkvideofav = remember {
        mutableStateOf(
            videoViewModule?.checkvideo(
                if (allFavVideoList == null) "0" else allFavVideoList!![index].video_id
            ) == true
        )
    }


    SimpleAlertDialog(mainActivity, showDialog)

    Row(
        modifier = Modifier
            .height(70.dp)
            .fillMaxWidth()
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Re-checks favourite status whenever the current page changes. The size check keeps index
        // within the list before it is read.
        LaunchedEffect(key1 = pagerState.currentPage){
            if (allFavVideoList != null) {
                checkvideofav.value = allFavVideoList != null && allFavVideoList!!.size > index &&
                        videoViewModule?.checkvideo(allFavVideoList!![index].video_id) == true
            }
        }

        if (allFavVideoList != null) {
            Text(
                modifier = Modifier
                    .weight(1.5f)
                    .padding(start = 8.dp),
                text = allFavVideoList!![index].video_title,
                textAlign = TextAlign.Center,
                fontSize = getNonScaledSp(utils.fontsizeformylibrary),
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                fontFamily = FontFamily(Font(R.font.regular)),

            )
        }
        Row(
            modifier = Modifier.weight(0.4f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The outlined icon means the video is not a favourite. Tapping it flips the state
            // first, so the icon changes at once, and then inserts a new VideoEntity copied from
            // the current entry.
            if (!checkvideofav.value){
                Icon(
                    painter = painterResource(id = R.drawable.fav),
                    contentDescription = null,
                    modifier = Modifier.size(utils.icon.dp).weight(0.2f).noRippleClickable {

                        if (allFavVideoList != null) {
                            checkvideofav.value = true
                            utils.ALERTCONTENT =
                                utils.activity!!.resources.getString(R.string.label_Added_To_Favourites)
                            showDialogAlert.value = true
                            adchanger.value = false
                            videoViewModule?.Insertvideo(
                                VideoEntity(
                                    0,
                                    video_id = allFavVideoList!![index].video_id,
                                    video_thumb_img_url = allFavVideoList!![index].video_thumb_img_url,
                                    video_title = allFavVideoList!![index].video_title,
                                    video_url = allFavVideoList!![index].video_url,
                                    video_copyright = "allFavVideoList[index].copyright",
                                    video_duration = allFavVideoList!![index].video_duration
                                )
                            )
                        }
                        },
                    tint = Color(android.graphics.Color.parseColor("#4285F4"))
                )
            }
            else{
                Icon(
                    modifier = Modifier.weight(0.2f).size(utils.icon.dp).noRippleClickable {
                        // Removal is by video_id. The icon switches back immediately, whether or
                        // not the view model exists.
                        checkvideofav.value = false
                        utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.label_remove_from_favourites)
                        )
                        if (videoViewModule != null && allFavVideoList != null) {
                            videoViewModule?.deletevideo(allFavVideoList!![index].video_id)
                        }
                           },
                    painter = painterResource(R.drawable.faved),
                    contentDescription = null,
                    tint = Color(android.graphics.Color.parseColor(utils.like))
                )
            }

                // Sharing builds the text from the current video's URL followed by a newline,
                // clears any bitmap so the content is text only, and opens the overlay. This is
                // the same flag the BackHandler resets.
                Icon(
                    painter = painterResource(id = R.drawable.share),
                    contentDescription = "",
                    modifier = Modifier.size(utils.icon.dp).weight(0.2f).noRippleClickable {
//                    code for generate link////
                        val id = if (allFavVideoList == null) "" else allFavVideoList?.get(index)?.video_url
                        val strApplink = "$id \n "

                        bitmaptest = null
                        contenttest = strApplink
                        customShare.targetState = true
                        adView_CollapsibleBannerAds_CustomShare = null
                    },
                    tint = Color(android.graphics.Color.parseColor("#4285F4"))
                )
        }
    }
}
