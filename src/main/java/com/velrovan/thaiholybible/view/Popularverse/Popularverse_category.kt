/*
 * Shows the list of popular-verse categories and fetches it from the server. The composable draws
 * a themed top bar, then picks one body: a no-network screen, a spinner while loader is false, a
 * list of category cards, or a "No Data Found" message. popularversecategoryApiCall enqueues a
 * Retrofit request whose callbacks store the body in the file-level popularversecategoryresponse
 * and set the shared loader state to true, which recomposes the screen so it reads that variable.
 * Once a non-empty list is shown, refresh_for_popular_verse is cleared, so later visits show the
 * stored response without a new request. Tapping a card sets popularapiinitial and navigates to
 * the verse screen for that category.
 */
package com.velrovan.thaiholybible.view.Popularverse

import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import coil.compose.AsyncImage

import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.category.popularversecategorModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.PrayerRequest.no_networkstatus
import com.velrovan.thaiholybible.view.SharedHelper
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM

import java.net.SocketException
import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import androidx.compose.runtime.MutableState

@SuppressLint("SuspiciousIndentation")
@Composable
fun popularverse_category(
    mainActivity: MainActivity,
    navController: NavHostController
) {
    // remember keeps the first result, so this only changes when the retry callback of the
    // no-network screen rechecks the connection.
    val networkstatus = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }
    val sharedHelper: SharedHelper = utils.sharedHelper

    // Read on every recomposition; true switches the backgrounds to dark greys and the top bar to
    // black.
    val isDark = sharedHelper.getBoolean(mainActivity, utils.dark)
    val stateLists = rememberLazyListState()

    // false means the request is still outstanding and a spinner is shown; the callbacks of
    // popularversecategoryApiCall set it to true when the request ends. Being remembered, it
    // starts false again each time the screen enters composition.
    var loader = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (isDark)
                    Color(android.graphics.Color.parseColor("#414141"))
                else
                    Color(android.graphics.Color.parseColor("#f6f6f6"))
            ),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // When not dark, the bar colour comes from the stored theme string, which must be a colour
        // parseColor accepts, such as "#RRGGBB", or parsing throws.
        TopAppBar(
            modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 10.dp,
                    bottomStart = 10.dp
                )
            ),
            backgroundColor =  Color(android.graphics.Color.parseColor(if (isDark) "#000000" else sharedHelper.getString(mainActivity, utils.theme))),
        ) {
            // Repeats the bar colour so the whole area behind the arrow and title matches the bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(
                            android.graphics.Color.parseColor(
                                if (isDark) "#000000" else sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )
                            )
                        )
                    ),
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(
                            Alignment.CenterStart
                        )
                        .noRippleClickable {
                            // Same call as the system back handler at the end, so the arrow and
                            // the back key leave this screen the same way.
                            navigateBackToHomeScreen(navController)
                        },
                    tint = Color.White
                )
                Text(
                    text = stringResource(id = R.string.Popular_Verses_title),
                    modifier = Modifier
                        .align(
                            Alignment.Center
                        )
                        .padding(horizontal = 20.dp),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }

        if (networkstatus.value.not()) {
            // Composable function to display when there is no network connection
            no_networkstatus {
                // Setting true recomposes into the else branch, which starts the request if
                // refresh_for_popular_verse is still set.
                networkstatus.value = checkForInternet(mainActivity)

            }
        } else {
            // Categories are fetched until a non-empty list has been shown once
            if (refresh_for_popular_verse) {

                // Called from the composable body itself, so it runs again on each recomposition
                // while refresh_for_popular_verse remains true; the flag is cleared below only
                // once a non-empty list renders.
                popularversecategoryApiCall(mainActivity, loader)
            } else {
                // With the flag cleared, the response stored from an earlier visit is shown
                // straight away and the spinner is skipped.
                loader.value = true
            }
            if (loader.value.not()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (isDark) Color(
                                android.graphics.Color.parseColor(
                                    "#414141"
                                )
                            ) else Color(
                                android.graphics.Color.parseColor(
                                    "#ffffff"
                                )
                            )
                        ),
                    verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // Reached after a fresh reply and when reusing a stored one; a null response, a
                // null data list or an empty list all fall to the "No Data Found" box, and the
                // flag stays as it was.
                if (popularversecategoryresponse?.data.isNullOrEmpty().not()) {
                    // Cleared only here, after data exists, so a failed or empty fetch is
                    // requested again on the next visit.
                    refresh_for_popular_verse = false
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(android.graphics.Color.parseColor( if ( isDark)"#414141" else"#FFFFFF")))
                            .padding(horizontal = 15.dp, vertical = 20.dp),
                        state = stateLists
                    ) {

                        // The !! holds because the check above proved data non-null; the index is
                        // used to pick the placeholder colour.
                        itemsIndexed(popularversecategoryresponse!!.data) { index, item ->
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(if (utils.isTabDevice(mainActivity)) 250.dp else 150.dp)
                                .clip(RoundedCornerShape(utils.size10.dp))
                                .noRippleClickable {
                                    // Set before navigating so the flag is already true when the
                                    // verse screen opens.
                                    popularapiinitial = true
                                    // The route carries the name and id as path segments, e.g.
                                    // "<route>/Love/12". The name is encoded so that reserved
                                    // characters stay within its segment.
                                    navController.navigate(
                                        Screen.popularverse
                                            .route + "/" + Uri.encode(item.category_name) + "/" + item.category_id
                                    )
                                },
                                contentAlignment = Alignment.Center) {
                                Card(
                                    modifier = Modifier.fillMaxSize(),
                                    elevation = 0.dp
                                ) {
                                    // The background cycles through utils.color_popup_highlight by
                                    // index modulo its size, e.g. with four colours the item at
                                    // index 5 uses colour 1; it shows behind the image until the
                                    // image loads or if loading fails.
                                    AsyncImage(
                                        model = item.category_image,
                                        contentDescription = "",
                                        modifier = Modifier.padding(0.dp).background(Color(android.graphics.Color.parseColor(utils.color_popup_highlight[index % utils.color_popup_highlight.size]))),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                // Scrim overlay darkens the image so the white category name stays
                                // readable.
                                Box(modifier = Modifier
                                    .fillMaxSize()
                                    .background(ModalBottomSheetDefaults.scrimColor))

                                Text(text = item.category_name,
                                    modifier = Modifier,
                                    color = Color.White,
                                    fontSize = getNonScaledSp(utils.size21),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3
                                )
                            }


                            // Padding on a Spacer gives it 10dp of height, separating consecutive
                            // cards.
                            Spacer(Modifier.padding(5.dp))
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                if (isDark) Color(0xFF454545) else Color.White
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "No Data Found ...",
                            color = if (isDark) Color.White else Color.Black,
                            fontSize = getNonScaledSp(17),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                }

            }
        }
    }
    // Always enabled, so system back runs the same navigateBackToHomeScreen call as the top-bar
    // arrow instead of the default pop.
    BackHandler(true) {
        navigateBackToHomeScreen(navController)
    }
}

/**
 * Enqueues the category request and returns at once; the result arrives in the callbacks, which
 * store the body in popularversecategoryresponse and set loader to true to end the spinner. The
 * view model comes from the activity's ViewModelProvider, so every call gets the same prayerVM
 * instance.
 */
fun popularversecategoryApiCall(
    mainActivity: MainActivity,
    loader: MutableState<Boolean>
) {
    val servicecall = ViewModelProvider(mainActivity).get(prayerVM::class.java)
    // The app id is stored as an int under "POPULARVERSEAPPID" and sent as its decimal string,
    // e.g. 7 becomes "7".
    val appid =   utils.sharedHelper.getInt(mainActivity, "POPULARVERSEAPPID").toString()
    try {
        try {
            // The !! throws if no Call is returned; that exception is caught by the outer handler
            // and only printed.
            val call: Call<popularversecategorModelClass> = servicecall.popular_verse_category(
                appid, ""
            )!!
            // Retrofit runs the request off the main thread and on Android delivers these
            // callbacks on the main thread, so the state writes here are picked up by the next
            // recomposition.
            call.enqueue(object : Callback<popularversecategorModelClass?> {
                override fun onResponse(
                    call: Call<popularversecategorModelClass?>,
                    response: Response<popularversecategorModelClass?>,
                ) {
                    try {
                        // An HTTP error code ends the spinner but keeps whatever response was
                        // stored before, so a list from an earlier success can still be shown.
                        if (response.isSuccessful.not()) {
                            loader.value = true
                            return
                        }
                        // Overwritten on each successful reply; this value outlives the composable
                        // and is what it reads once loader becomes true.
                        popularversecategoryresponse = response.body()
                        // Both branches do the same, so the result code does not change what is
                        // shown; whether data is empty decides that in the composable.
                        if (popularversecategoryresponse!!.result == "1") {

                            loader.value = true
                        } else {
                            loader.value = true
                        }
                    
                    } catch (e: SocketTimeoutException) {
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Network errors such as timeouts arrive here rather than as thrown exceptions, so
                // ending the spinner is the only work done.
                override fun onFailure(
                    call: Call<popularversecategorModelClass?>,
                    t: Throwable
                ) {
                    try {
                        loader.value = true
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
 * Written by the request callback and read by the composable; null until the first successful
 * reply and kept for the life of the process.
 */
var popularversecategoryresponse: popularversecategorModelClass? = null
