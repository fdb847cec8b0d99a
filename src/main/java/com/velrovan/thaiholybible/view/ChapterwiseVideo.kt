/*
 * Shows a chapter's video as a tappable thumbnail card and plays it in a dialog.
 * chapterWiseVideoGet_Api fetches the video for a book and chapter through the view model's call.
 * It stores the result in chapterwiseVidoecontent and raises chapterWiseApiVideoLoader while the
 * request runs. chapterWiseVideoScreen reads both to draw a spinner, nothing, or the card. Tapping
 * the card sets playChapterWiseVideo, which makes videoShowScreenChapterWise open a dialog whose
 * content hosts an ExoPlayer through VideoPlayerScreen, and clearing that flag by back press or
 * the close button closes the dialog again.
 */
package com.velrovan.thaiholybible.view

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelProvider
import coil.compose.rememberAsyncImagePainter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * True while a request started by chapterWiseVideoGet_Api is pending; as Compose state, changing
 * it recomposes readers such as chapterWiseVideoScreen.
 */
var chapterWiseApiVideoLoader = mutableStateOf(false)
/**
 * A plain var, not Compose state, so composables only see a new value when another state change,
 * such as the loader flag, recomposes them. It is null before any successful fetch, during a
 * fetch, and after a response whose result is not "1".
 */
var chapterwiseVidoecontent: Data? =
    null

@Composable
fun chapterWiseVideoScreen(mainActivity: MainActivity, isDark: Boolean) {
    // While loading, the else branch shows a spinner; otherwise the card appears only when content
    // exists and the device is online, so an empty or failed fetch leaves this screen blank.
    if (!chapterWiseApiVideoLoader.value) {

        if (chapterwiseVidoecontent != null) {

            if (checkForInternet(mainActivity) && !chapterWiseApiVideoLoader.value) {

                Card(
                    modifier = Modifier
                        .clickable(onClick = {
                            if (checkForInternet(mainActivity)) {
                                // Only flips the flag; videoShowScreenChapterWise reacts to it by
                                // opening the player dialog, and the internet check here is made
                                // again at tap time rather than trusting the one made when the
                                // card was drawn.
                                playChapterWiseVideo.value = true
                            } else {
                                utils.ToastMessage(
                                    mainActivity,
                                    "Please check Internet Connection"
                                )
                            }

                        })
                        .fillMaxWidth()
                        .padding(
                            start = if (utils.isTabDevice(mainActivity)) 15.dp else 5.dp,
                            top = 0.dp,
                            end = if (utils.isTabDevice(mainActivity)) 15.dp else 5.dp,
                            bottom = 0.dp
                        ),
                    backgroundColor = Color.LightGray

                ) {
                    // The Box layers the centered play badge over the column holding the thumbnail
                    // and title.
                    Box() {
                        Column() {

                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(245.dp),
                                elevation = 0.dp
                            ) {

                                // Coil loads the thumbnail asynchronously, showing the placeholder
                                // drawable meanwhile and the noimage drawable if loading fails;
                                // the !! relies on the null check made above in the same
                                // composition.
                                val showVideoAsset: Painter =
                                    rememberAsyncImagePainter(
                                        model = chapterwiseVidoecontent!!.video_thumbimage,
                                        error = painterResource(id = R.drawable.noimage),
                                        placeholder = painterResource(id = R.drawable.placeholderimage),
                                    )

                                Image(
                                    painter = showVideoAsset,
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )

                            }

                            Spacer(modifier = Modifier.padding(5.dp))

                            Text(
                                text = chapterwiseVidoecontent!!.video_name,
                                modifier = Modifier.padding(
                                    start = 5.dp,
                                    top = 0.dp,
                                    end = 5.dp,
                                    bottom = 0.dp
                                ),
                                color = if (isDark) Color.White else Color.Black,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Justify
                            )

                            Spacer(modifier = Modifier.padding(5.dp))

                        }


                        // Declared after the Column so it draws on top, centered over the whole
                        // card, with the modal scrim color as the circle behind the play icon.
                        Card(
                            modifier = Modifier
                                .align(Alignment.Center), shape = CircleShape,
                            backgroundColor = ModalBottomSheetDefaults.scrimColor,
                            elevation = 0.dp
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.play),
                                contentDescription = "",
                                modifier = Modifier.padding(16.dp)
                            )
                        }

                    }
                }
            }
        }
    } else {
        // Takes the card's place while a fetch runs: 100 dp tall on tablets, 70 dp otherwise.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray)
                .height(if (utils.isTabDevice(mainActivity)) 100.dp else 70.dp)
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

}

@Throws(InterruptedException::class)
fun chapterWiseVideoGet_Api(mainActivity: MainActivity, booknum: Int, chapternum: Int) {
    // Raising the flag first switches chapterWiseVideoScreen to the spinner, and clearing content
    // keeps an earlier chapter's video from showing if this request yields none.
    chapterWiseApiVideoLoader.value = true

    chapterwiseVidoecontent = null

    val viewModel = ViewModelProvider(mainActivity).get(audiobible_viewmodel::class.java)
    // Book and chapter numbers are sent as strings, with a fixed "1" as the first argument;
    // enqueue runs the request asynchronously and reports to the callback below.
    val call = viewModel.chapterwiseVideoApi("1", booknum.toString(), chapternum.toString())
    call.enqueue(object : Callback<chapterwisevideo> {
        override fun onResponse(call: Call<chapterwisevideo>, response: Response<chapterwisevideo>) {
            // A response outside the 2xx range leaves content null and just ends loading.
            if (!response.isSuccessful) {
                chapterWiseApiVideoLoader.value = false
                return
            }

            val js = response.body()
            if (js != null) {
                // Only a result field equal to "1" counts as a video; any other value, or an empty
                // body, leaves content null.
                if (js.result.equals("1")) {
                    chapterwiseVidoecontent = js.data


                }
            }
            // Content is stored before this flag drops because chapterwiseVidoecontent is not
            // observable; this flag change is what recomposes the screen so it reads the new
            // content.
            chapterWiseApiVideoLoader.value = false

        }

        override fun onFailure(call: Call<chapterwisevideo>, t: Throwable) {
            // Network or conversion failures end loading the same way, with content left null.
            chapterWiseApiVideoLoader.value = false

        }
    })
}

@Composable
fun videoShowScreenChapterWise(mainActivity: MainActivity, isDark: Boolean) {
    // The theme color is a string from shared preferences that android.graphics.Color.parseColor
    // must accept, such as "#RRGGBB"; it colors the dialog's title bar.
    val theme = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                mainActivity,
                utils.theme
            )
        )
    )

    // Empty defaults let the dialog compose even when no video has been loaded.
    val name: String = chapterwiseVidoecontent?.video_name ?: ""
    val url: String = chapterwiseVidoecontent?.video_url ?: ""

    if (playChapterWiseVideo.value) {
        // Back press dismisses through onDismissRequest, while taps outside are ignored, so only
        // back press or the close button closes the dialog.
        AlertDialog(
            onDismissRequest = { dismissVideoDialog() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false
            )
        ) {

            Card(
                backgroundColor = Color.Black
            ) {
                videoShowScreenChapterWiseContent(isDark, theme, url, name, mainActivity)

            }


        }
    }

}

var playChapterWiseVideo = mutableStateOf(false)

@Composable
fun VideoPlayerScreen(url: String) {
    val context = LocalContext.current

    val playWhenReady = remember { mutableStateOf(true) }
    // remember keeps one player across recompositions; it is built, given url, set to loop,
    // prepared and started once, when this composable first enters composition.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                val mediaItem = MediaItem.fromUri(url)

                setMediaItem(mediaItem)
                // Looping keeps the video playing until the dialog closes.
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady.value = playWhenReady.value
                prepare()
                play()
            }
    }
    // The player view is fixed at 245 dp tall, the same height as the thumbnail card.
    val modifier = Modifier
        .height(245.dp)
        .background(Color.Black)


    // factory creates the PlayerView and attaches the remembered player, so the view renders that
    // player's output.
    AndroidView(
        factory = {
            PlayerView(context).apply {
                this.player = player
                useController = true  // Enable controls
                setShowBuffering(1) // SHOW_BUFFERING_WHEN_PLAYING
            }.also {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

                // Detach the view from any existing parent before handing it to Compose
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
            }
        },
        modifier = modifier
    )

    // Use DisposableEffect to handle cleanup when the composable leaves composition
    DisposableEffect(Unit) {
        // Keyed on Unit, the effect is set up once and disposed only when the composable leaves
        // composition, not on recomposition.
        onDispose {
            player.release()  // Release the player when the composable is removed from composition
        }
    }
}

// Closes the chapter video's dialog; its player is released as the dialog leaves.
fun dismissVideoDialog() {
    playChapterWiseVideo.value = false
}

/**
 * The chapter video's dialog: a close button, the player of url and the video's name.
 */
@Composable
fun videoShowScreenChapterWiseContent(isDark: Boolean, theme: Color, url: String, name: String, mainActivity: MainActivity) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title bar uses the theme color; weight(1f) gives the name all width the close button
        // leaves, keeping the button at the row's end.
        Row(modifier = Modifier.fillMaxWidth().background(theme).padding(5.dp)) {
            Text(
                text = name, color = Color.White, fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f).padding(5.dp)
            )
            Card(
                shape = CircleShape, backgroundColor = Color.LightGray,
                modifier = Modifier.clickable { dismissVideoDialog() }
            ) {
                // The label comes from a string resource, and its color follows isDark over the
                // light gray circle.
                Text(text = mainActivity.getString(R.string.label_cancel), color = if (isDark) Color.White else Color.Black,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp))
            }
        }
        VideoPlayerScreen(url)
    }
}
