/*
 * Plays a category's videos as full-screen reels: videoplaydemo puts a vertical pager inside a
 * scaffold, each page a ReelPlayer, and Videobottom shows the current page's title, favourite
 * heart and share icon. Each ReelPlayer owns an ExoPlayer from rememberExoPlayerWithLifecycle,
 * shown through a PlayerView with no controller, and plays only while its page is the pager's
 * current one. The mute state is held once in videoplaydemo and passed to every page, so it
 * carries across swipes. Favourites go through the top-level videoViewModule, and favouriteChanged
 * links a double tap on the video to the bottom bar's heart.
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
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.modell.video.videoData
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.Videoviewable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The favourite videos' view model, set once by MainActivity.
var videoViewModule: Videoviewable? = null

// The position of the video to open, set by the list before it opens a player.
var videoId = 0

// A video may be played while its active flag is "1".
fun checkavailability(active: String?): Boolean = active == "1"

// Routes of players reached through the back stack's saved state.
enum class Pages { youtubeplayer }

// A player for url that plays it in a loop, paused while the app is in the background.
@Composable
fun rememberExoPlayerWithLifecycle(url: String): ExoPlayer {
    val context = LocalContext.current
    // Keyed on url, so a new url builds a new player, while recompositions with the same url keep
    // this one.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            // Loops the single item, so a reel starts again at its end instead of stopping.
            repeatMode = Player.REPEAT_MODE_ONE
            // prepare starts buffering at once; playback waits for playWhenReady, which ReelPlayer
            // sets.
            prepare()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the owner and the player, so the observer moves when either changes; removing
    // it on dispose drops the lifecycle's reference to the player.
    DisposableEffect(lifecycleOwner, exoPlayer) {
        // Only ON_PAUSE is handled: the player pauses when the host leaves the foreground, and no
        // event here starts it again.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) exoPlayer.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return exoPlayer
}

// The view that shows exoPlayer's picture, without controls (taps are the screen's own).
@Composable
fun rememberPlayerView(exoPlayer: ExoPlayer): PlayerView {
    val context = LocalContext.current
    // Kept per player, so AndroidView gets the same view object on every recomposition;
    // ReelPlayer's factory detaches it from any earlier parent before reuse.
    return remember(exoPlayer) {
        PlayerView(context).apply {
            useController = false
            // Attaching the player makes the view render its video output.
            player = exoPlayer
        }
    }
}

/**
 * The player of a category's videos (videoresponse1): one video a page of a vertical pager that
 * opens at index; swiping up plays the next video, down the previous one. A double tap adds the
 * video to the favourites.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun videoplaydemo(mainActivity: MainActivity, navController: NavHostController, index: String?, catname: String?) {
    // videoresponse1's list, or an empty list when it or its data is null; the pager then has no
    // pages and the bottom bar is left out.
    val videos = videoresponse1?.data.orEmpty()
    // The first page is index read as a number, else videoId: index "3" opens page 3, while null
    // or "abc" opens at videoId.
    val pagerState = rememberPagerState(index?.toIntOrNull() ?: videoId)
    // Held here rather than in each page, so a reel muted before a swipe leaves the next reel
    // muted too.
    val isMuted = remember { mutableStateOf(false) }
    // The top bar's colour: the dark setting wins, then a stored theme colour, then a fixed colour
    // chosen by APPTYPE and APPTHEME. A stored theme must be a string Color.parseColor accepts,
    // since it throws IllegalArgumentException otherwise.
    val backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        android.graphics.Color.parseColor("#000000")
    } else if (!utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    } else {
        android.graphics.Color.parseColor(if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000")
    }
    // The back arrow goes through this dispatcher, so it reaches the BackHandler below and takes
    // the same path as the system back button.
    val callback = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    CustomShare(bitmaptest, null, contenttest, {
        // Videobottom gets videos[currentPage], so it switches when the pager settles on another
        // page, and the isNotEmpty check keeps that index from throwing on an empty list. Only the
        // page equal to currentPage gets shouldPlay, so one reel plays at a time, and isScrolling
        // lets a page ignore press-to-pause while the pager is being dragged.
        Scaffold(topBar = {
            TopAppBar(backgroundColor = Color(backgroundColor)) {
                IconButton(onClick = { callback?.onBackPressed() }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
                }
                // weight(1f) gives the title the rest of the bar after the arrow, cut with an
                // ellipsis on one line.
                Text(
                    text = catname.orEmpty(), color = Color.White, modifier = Modifier.weight(1f),
                    fontSize = getNonScaledSp(utils.fontsizefortoppar), fontFamily = FontFamily(Font(R.font.regular)),
                    maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
        },
            bottomBar = {
                if (videos.isNotEmpty()) Videobottom(mainActivity, videos[pagerState.currentPage])
            },
            content = {
                VerticalPager(count = videos.size, state = pagerState) { page ->
                    ReelPlayer(
                        reel = videos[page],
                        shouldPlay = page == pagerState.currentPage,
                        isMuted = isMuted.value,
                        onMuted = { isMuted.value = it },
                        isScrolling = pagerState.isScrollInProgress
                    )
                }
            }
        )
    }, mainActivity)
    // Serves both the system back button and the top bar's arrow: while customShare.targetState is
    // true, which the share icon sets, back only resets it to false; otherwise it leaves the
    // screen through navigateBack.
    BackHandler {
        if (customShare.targetState == true) {
            customShare.targetState = false
        } else {
            navigateBack(navController)
        }
    }
}

// The stored favourite of a category video.
fun favouriteOf(video: videoData) = VideoEntity(
    0, video_id = video.video_id, video_thumb_img_url = video.thumb_image, video_title = video.video_name,
    video_url = video.video_url, video_copyright = "", video_duration = video.video_duration
)

/**
 * Plays one page's video and reads taps on the video itself. A double tap adds the video to the
 * favourites and pops a heart, a single tap toggles the sound and flashes its icon, and holding a
 * finger down pauses until release. The player is released when the page leaves the composition.
 */
@Composable
fun ReelPlayer(reel: videoData, shouldPlay: Boolean, isMuted: Boolean, onMuted: (Boolean) -> Unit, isScrolling: Boolean) {
    // Each page builds its own player for its video's url.
    val exoPlayer = rememberExoPlayerWithLifecycle(reel.video_url)
    val playerView = rememberPlayerView(exoPlayer)
    // These two flags show the volume icon and the heart for 800 ms after a tap or a double tap.
    val volumeIconOpacity = remember { mutableStateOf(false) }
    val showHeartIconState = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    Box {
        // A View can have only one parent, so the remembered PlayerView is removed from any
        // earlier container before AndroidView adds it again; adding a view that still has a
        // parent throws IllegalStateException. update re-applies volume and playWhenReady from
        // isMuted and shouldPlay on each recomposition, so a page stops playing once it is no
        // longer current.
        AndroidView(
            factory = {
                if (playerView.parent != null) (playerView.parent as ViewGroup).removeView(playerView)
                playerView
            },
            modifier = Modifier.pointerInput(reel.video_id, isMuted, isScrolling) {
                // The detector restarts when the video, the mute state or the scrolling state
                // changes, so its lambdas read the current isMuted and isScrolling rather than the
                // values from the first composition.
                detectTapGestures(
                    onDoubleTap = {
                        // A double tap only adds: a video already among the favourites stays there.
                        if (videoViewModule?.checkvideo(reel.video_id) == false) {
                            // With videoViewModule null the check above is not false, so nothing
                            // is stored.
                            videoViewModule?.Insertvideo(favouriteOf(reel))
                            // Bumping the counter re-runs Videobottom's LaunchedEffect, so its
                            // heart fills without the bar itself being tapped.
                            favouriteChanged.value++
                        }
                        coroutineScope.launch {
                            // The heart shows on every double tap, even when the video was already
                            // a favourite or nothing was stored, and hides after 800 ms.
                            showHeartIconState.value = true
                            delay(800)
                            showHeartIconState.value = false
                        }
                    },
                    onPress = {
                        if (!isScrolling) {
                            // onPress runs on every touch, taps included, so a short tap also
                            // pauses and resumes at once; while the pager scrolls the press is
                            // ignored, so a swipe does not pause the reel.
                            exoPlayer.pause()
                            // Suspends until the finger lifts or the gesture is cancelled; play()
                            // follows in both cases.
                            tryAwaitRelease()
                            exoPlayer.play()
                        }
                    },
                    onTap = {
                        exoPlayer.volume = if (isMuted) 1f else 0f
                        onMuted(!isMuted)
                        coroutineScope.launch {
                            // By this point the tap has set the volume from the old isMuted (false
                            // gives 0f) and passed the flipped value to onMuted; this flag shows
                            // the matching icon for 800 ms.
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
        // The heart grows from nothing on a bouncy spring and shrinks away in 150 ms.
        AnimatedVisibility(
            visible = showHeartIconState.value,
            modifier = Modifier.align(Alignment.Center),
            enter = scaleIn(initialScale = 0f, animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)),
            exit = scaleOut(animationSpec = tween(durationMillis = 150), targetScale = 0f)
        ) {
            Icon(Icons.Filled.Favorite, null, modifier = Modifier.size(100.dp), tint = Color.White.copy(alpha = 0.90f))
        }
        // Read after onMuted has flipped isMuted, so the icon shows the new state: off after
        // muting, on after unmuting.
        if (volumeIconOpacity.value) {
            Icon(
                painter = painterResource(id = if (isMuted) R.drawable.ic_volume_off else R.drawable.ic_volume_on),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(100.dp),
                tint = Color.White.copy(alpha = 0.75f)
            )
        }
    }
    // Keyed on a constant, so it is set up once per page; the player is released when the page
    // leaves the composition and must not be used after that.
    DisposableEffect(true) {
        onDispose { exoPlayer.release() }
    }
}

// Counts favourite changes made by a double tap, so the bottom bar's heart follows them.
val favouriteChanged: MutableState<Int> = mutableStateOf(0)

// The bottom bar of the playing video: its title, the favourite heart and share.
@Composable
fun Videobottom(mainActivity: MainActivity, video: videoData) {
    // Reset to false whenever the shown video changes, until the effect below has read the stored
    // state.
    val checkvideofav = remember(video.video_id) { mutableStateOf(false) }
    // Runs again for a new video or after any double-tap favourite; a null videoViewModule reads
    // as not a favourite.
    LaunchedEffect(video.video_id, favouriteChanged.value) {
        checkvideofav.value = videoViewModule?.checkvideo(video.video_id) == true
    }
    Row(
        modifier = Modifier.height(70.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1.5f).padding(start = 8.dp),
            text = video.video_name,
            textAlign = TextAlign.Center,
            fontSize = getNonScaledSp(utils.fontsizeformylibrary),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
        Row(
            modifier = Modifier.weight(0.4f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty heart adds and the filled heart removes; each flips checkvideofav at once,
            // so the icon changes without waiting for the effect above.
            if (!checkvideofav.value) {
                Icon(
                    painter = painterResource(id = R.drawable.fav),
                    contentDescription = mainActivity.getString(R.string.label_Added_To_Favourites),
                    modifier = Modifier.size(utils.icon.dp).weight(0.2f).noRippleClickable {
                        checkvideofav.value = true
                        videoViewModule?.Insertvideo(favouriteOf(video))
                        utils.ToastMessage(mainActivity, mainActivity.getString(R.string.label_Added_To_Favourites))
                    },
                    tint = Color(android.graphics.Color.parseColor("#4285F4"))
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.faved),
                    contentDescription = mainActivity.getString(R.string.label_remove_from_favourites),
                    modifier = Modifier.weight(0.2f).size(utils.icon.dp).noRippleClickable {
                        checkvideofav.value = false
                        // Deletes by video_id, the same id favouriteOf stores.
                        videoViewModule?.deletevideo(video.video_id)
                        utils.ToastMessage(mainActivity, mainActivity.getString(R.string.label_remove_from_favourites))
                    },
                    tint = Color(android.graphics.Color.parseColor(utils.like))
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.share),
                contentDescription = "share",
                modifier = Modifier.size(utils.icon.dp).weight(0.2f).noRippleClickable {
                    // Fills the shared values that are passed to CustomShare above: no bitmap, and
                    // a text made of the title with the video url on the next line. It then sets
                    // customShare.targetState to true, which the screen's BackHandler resets
                    // before any navigation.
                    bitmaptest = null
                    contenttest = "${video.video_name}\n${video.video_url} \n "
                    customShare.targetState = true
                    adView_CollapsibleBannerAds_CustomShare = null
                },
                tint = Color(android.graphics.Color.parseColor("#4285F4"))
            )
        }
    }
}
