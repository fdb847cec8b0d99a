/*
 * Builds the screen that shows the songs of one user-defined playlist, in Jetpack Compose. It
 * reads its playlist name, song list and dialog and overlay flags from state kept outside the
 * function, and it reads theme and last-played values from utils.sharedHelper. Inside a Box it
 * stacks the song list or an empty-state prompt, then the floating player, the song menu, the full
 * player screen and an internet check. Outside the Box it shows the delete-playlist dialog and a
 * short-lived transparent card. A back handler closes open overlays before it leaves the screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel

@Composable
fun userdefineSongList(mainActivity: MainActivity, navigationobject: NavHostController) {


    // Prints the delete-dialog flag each time the function runs, so the log shows when the dialog
    // state changes.
    println("DREFRESH ${deleteplaylist.value}")

    // A new state holder is made each time the function runs, and it is passed to listofSongView
    // as its ApiCallLoader.
    val open = mutableStateOf(false)

    val sharedhelperobj = utils.sharedHelper

    // Dark mode picks the background, top bar and button text colours below.
    val isdark = sharedhelperobj.getBoolean(mainActivity, utils.dark)

    // android.graphics.Color.parseColor accepts colour strings such as "#RRGGBB" or "#AARRGGBB"
    // and throws on anything else, so the stored theme value must be in one of those forms.
    val themecolor = Color(
        android.graphics.Color.parseColor(
            sharedhelperobj.getString(mainActivity, utils.theme)
        )
    )


    // Passing the activity to ViewModelProvider scopes the view model to MainActivity, so every
    // screen hosted by it gets the same instance.
    val userdefineplaylistviewmodelobj=
        ViewModelProvider(mainActivity).get(userdefineplayList_viewmodel::class.java)

    Box(
        modifier = Modifier
            .fillMaxSize()
    ){

        // These two stored values decide whether a last-played song exists for the floating player
        // drawn at the bottom of the Box.
        val lastplayedsong = sharedhelperobj.getString(mainActivity, utils.lastPlayerSongId)
        val lastplayedsongduration = sharedhelperobj.getLong(mainActivity, utils.lastPlayedSongTotalDuration)

        // The bottom padding leaves room for the floating player. A stored song id with a duration
        // of 120000 gives 80 dp of padding, while an empty id or a duration of 0 gives none.
        Column(
            modifier = Modifier
                .padding(bottom = if (lastplayedsong.isNullOrEmpty() || lastplayedsongduration == 0L) 0.dp else 80.dp)
                .fillMaxSize()
                .background(color = if (isdark) Color("#454545".toColorInt()) else Color.White)
                .blur(
                    radius = if (moreAboutSong.value) {
                        // While the song-details overlay is open, the whole page behind it is
                        // blurred by 16 dp.
                        16.dp
                    } else {
                        0.dp
                    }
                ),
        ) {

            TopAppBar(
                backgroundColor = if (isdark) Color.Black else themecolor
            ) {

                Row (
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ){

                    // The back arrow leaves the screen through the same navigateBack call that the
                    // back handler ends with.
                    IconButton(
                        onClick = {
                            navigationobject.navigateBack()
                        },
                        modifier = Modifier
                            .size(50.dp),
                        content = {

                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = "back arrrow",
                                tint = Color.White,
                                modifier = Modifier
                                    .size(35.dp)
                            )
                        }
                    )


                    // The playlist name takes all the width left between the two icon buttons and
                    // is cut to one line with an ellipsis.
                    Text(
                        text = userdefineplaylistName,
                        modifier = Modifier
                            .weight(1f),
                        color = Color.White,
                        fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )


                    IconButton(
                        onClick = {


                        },
                        modifier = Modifier
                            .size(50.dp),
                        enabled = false,
                        content = {

                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = "delete playlist",
                                tint = Color.White,
                                modifier = Modifier
                                    .size(25.dp)

                            )
                        }
                    )

                }

            }


            // Null and empty entries are dropped only to decide which view to show. For ["", null]
            // the filtered list is empty and the prompt appears, while listofSongView receives the
            // original list.
            val filteredSongList = userdefineplaylistsongList.filter { !it.isNullOrEmpty() }

            if (filteredSongList.isNotEmpty()) {

                listofSongView(
                    ApiCallLoader = open,
                    navigationobject = navigationobject,
                    userdefineplaylistsongList,
                    mainActivity = mainActivity
                )

            } else {

                // The empty-state column centres a prompt and a button on the page.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    val defineplaylist = mainActivity.resources.getString(R.string.lets_build_playlist)
                    val font = FontFamily(Font(R.font.regular))
                    Text(text = defineplaylist!!, fontWeight = FontWeight.Bold, fontFamily = font)
                    Spacer(modifier = Modifier.padding(10.dp))

                    // The button opens the music player home route, where songs can be added to
                    // playlists.
                    Button(
                        onClick = {

                            navigationobject.navigate(Screen.MusicPlayerHome.route)

                        },
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(themecolor)
                    ) {

                        val addplaylist = mainActivity.resources.getString(R.string.add_to_playlist)
                        Text(
                            text = addplaylist!!,
                            modifier = Modifier.padding(6.dp),
                            color = if (isdark) Color.Black else Color.White,
                            fontWeight = FontWeight.Bold
                        )

                    }

                }
            }

        }

        // Box children are drawn in order, so the floating player, then the song menu, then the
        // full player screen each sit on top of the page and of the children before them.
        floading_audioplayer(
            navigationobject,
            Modifier
                .align(Alignment.BottomCenter),
            mainActivity
        )

        // The bottom menu for a song opens with RP_enable set to true.
        song_menu_bottom_screens(
            mainActivity = mainActivity,
            navigationobject,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            RP_enable = true
        )



        // The full player screen is composed inside the animation wrapper, which is driven by
        // audioPlayerScreenOpen.
        audioPlayerScreenAnimation(
            mainActivity,
            audioPlayerScreenOpen
        ) {
            audioPlayerScreen(mainActivity, navigationobject)
        }

        // checkForInternet is composed last inside the Box, with the activity as its context.
        checkForInternet(context = mainActivity)

    }


    // The dialog is shown while the shared delete flag is true. Dismissing it clears that flag and
    // raises temppopupopen.
    if (deleteplaylist.value){

        AlertDialog(
            shape = RoundedCornerShape(15.dp),
            onDismissRequest = {

                deleteplaylist.value = false
                temppopupopen.value = true

            },

            confirmButton = {

                Card(
                    modifier = Modifier
                        .height(200.dp)
                        .width(320.dp)
                ){

                    // The dialog content comes from userdefineSongListCard, which gets the
                    // activity-scoped playlist view model.
                    userdefineSongListCard(mainActivity, userdefineplaylistviewmodelobj)

                }

            })

    }

    // While temppopupopen is set, a main-thread task is posted that clears it after 200 ms.
    if (temppopupopen.value){

        Handler(Looper.getMainLooper()).postDelayed({

            temppopupopen.value = false

        }, 200)

    }

    // Back presses are handled in priority order: the share sheet closes first, then the
    // song-details overlay, and only when neither is open does the app navigate back.
    BackHandler {

        if (customShare.targetState){

            customShare.targetState = false

        }else if (moreAboutSong.value){

            moreAboutSong.value = false

        }
        else{

            navigationobject.navigateBack()

        }

    }

    // For those 200 ms, an empty transparent card with no elevation is composed after the Box.
    if (temppopupopen.value){

        Card(
            modifier = Modifier
                .height(200.dp)
                .width(300.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {



        }

    }


}
