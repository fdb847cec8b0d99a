/*
 * Shows the videos of one category as a two-column grid or as a list, fetched through the
 * activity-scoped newviewmodel. The fetch starts during composition, guarded by the top-level flag
 * hi. Its Retrofit callbacks store the body in videoresponse1 and set videoListAlert. That state
 * is read while composing, so the change swaps the spinner for the content. The top bar colour
 * comes from saved preferences. An offline view with a Retry button takes the place of the content
 * until a connectivity check passes, and Retry can start the fetch again.
 */
package com.velrovan.thaiholybible.view.video

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.modell.video.videolist
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import com.velrovan.thaiholybible.ui.theme.fer
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Video list screen for a category.
 * Loads the videos once, then shows them as a grid or as a list.
 */
var height = 0
/**
 * Written on every composition by the tablet check below, before any item is drawn.
 */
var heightimage = 0
/**
 * The fetch runs only while this is false. The category screen sets it back to false for a new
 * category, and the Retry button does once the connection is back.
 */
var hi = false
/**
 * Starting layout for the remembered toggle: false means the grid and true means the list. The
 * toggle in the top bar changes only the remembered copy, so this value stays as it is.
 */
var selecte = false
var videoListAlert = mutableStateOf(false)
/**
 * Holds the last parsed body, at file level so it survives recomposition. Only a 2xx response
 * assigns it, and no other code in this function clears it.
 */
var videoresponse1: videolist? = null
@Composable
fun video_show(
    navController: NavHostController,
    mainActivity: MainActivity,
    category_id1: String?,
    category_name1: String?
) {
    // The width is passed on only to VideoShowItemContent, which is used for APPTHEME 8.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp



    // While this is false, only the spinner is shown. Both network callbacks set it to true. It is
    // kept beside hi, so a screen composed afresh while the call is out still sees its answer.
    val alert = videoListAlert
    val mContext: Context = mainActivity
    // Like screenWidthDp, this flag is used only by the APPTHEME 8 list items.
    val tabDevice = utils.isTabDevice(mContext)
    var toolbarcolor = android.graphics.Color.parseColor("#000000")

    // In dark mode the bar is black whatever theme colour is saved.
    if (utils.sharedHelper.getBoolean(mContext, utils.dark)) {
        toolbarcolor = android.graphics.Color.parseColor("#000000")

    }else{

        // A saved theme string wins; it must be a colour string that Color.parseColor accepts, or
        // the call throws. With none saved, the default depends on the build constants: APPTYPE 1
        // with APPTHEME 5 gives "#043153", APPTYPE 1 with any other theme gives "#3e54af", and any
        // other APPTYPE gives "#009000".
        toolbarcolor = if (utils.sharedHelper.getString(mContext, utils.theme).isNullOrEmpty()) android.graphics.Color.parseColor(if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000") else android.graphics.Color.parseColor(utils.sharedHelper.getString(mContext, utils.theme))
    }

    // Tablets get 270 and 200, phones 230 and 90; the values are reassigned on each composition.
    if (utils.TabDevice(mainActivity)){
        height = 270
        heightimage = 200

    }else{
        height = 230
        heightimage =90

    }

    // Connectivity is checked once, when this screen first enters composition; after that only the
    // Retry button checks it again.
    var networkStatus = remember { mutableStateOf(checkForInternet(mContext)) }
    var arrangement = remember { mutableStateOf(selecte) }

    // Fetch videoresponse if not already loaded
    if (!hi) {
        hi = true
        // Resets the shared flag so that a fresh fetch shows the spinner instead of the previous
        // category's result.
        videoListAlert.value = false
        // Scoped to the activity, so every visit to this screen gets the same newviewmodel
        // instance.
        val videoModel = ViewModelProvider(mainActivity)[newviewmodel::class.java]
        val call: Call<videolist>?
        try {
            // If creating or enqueuing the call throws, the outer catches only print it. alert
            // then stays false and the spinner remains until hi is reset.
            call = videoModel.videoview(category_id1.toString(), "0")
            call?.enqueue(object : Callback<videolist?> {
                override fun onResponse(
                    call: Call<videolist?>,
                    response: Response<videolist?>
                ) {
                    try {
                        // On a non-2xx response, alert is still set, so the progress indicator
                        // gives way to the empty grid.
                        if (!response.isSuccessful) {
                            alert.value = true
                            loadinDialog.value=true
                            return
                        }
                        // A successful response can still have a null body. In that case
                        // videoresponse1 becomes null, the "no data" text is skipped, and the grid
                        // draws no items.
                        videoresponse1 = response.body()
                        if (videoresponse1?.result == "1") {
                            alert.value = true
                        }
                        alert.value = true

                        loadinDialog.value=true

                    } catch (e1: SocketTimeoutException) {
                        e1.printStackTrace()
                    } catch (e1: SocketException) {
                        e1.printStackTrace()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }

                // Network or parsing failure: videoresponse1 is left as it was, and alert is set
                // so the spinner gives way to whatever that value produces below.
                override fun onFailure(call: Call<videolist?>, t: Throwable) {
                    try {
                        alert.value = true

                        loadinDialog.value=true

                    } catch (e1: SocketTimeoutException) {
                        e1.printStackTrace()
                    } catch (e1: SocketException) {
                        e1.printStackTrace()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            })
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Main Column
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    if (utils.sharedHelper.getBoolean(
                            mContext,
                            utils.dark
                        )
                    ) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor(
                        "#FFFFFF"
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // TopAppBar
        Column(
            modifier = Modifier.background(
                Color(
                    if (utils.sharedHelper.getBoolean(
                            mContext,
                            utils.dark
                        )
                    ) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor(
                        "#FFFFFF"
                    )
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title slot holds three things in one row: the back arrow, the category name
            // weighted to take the remaining width, and the layout toggle at the end.
            TopAppBar(
                title = {
                    Icon(
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null
                            ) { navigateBack(navController) },

                        tint = Color.White,
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.weight(1f), text = "$category_name1",
                        color = Color.White,
                        fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                    if (!arrangement.value) {
                        // In grid mode the list icon is shown, and tapping it switches to the
                        // list. The other branch shows the dashboard icon, which switches back to
                        // the grid.
                        Icon(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clickable { arrangement.value = true },
                            painter = painterResource(id = R.drawable.ic_baseline_dehaze_24),
                            tint = Color.White,
                            contentDescription = null
                        )
                    }else{
                        Icon(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clickable { arrangement.value = false },
                            painter = painterResource(id = R.drawable.ic_baseline_dashboard_24),
                            tint = Color.White,
                            contentDescription = null
                        )
                    }
                },
                modifier = Modifier.height(70.dp),
                backgroundColor = Color(toolbarcolor)
            )

        }
        // Network check
        if (!networkStatus.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Inside this 150 dp box each child is placed by its own align modifier. The icon
                // sits at the top, the message in the middle and the button at the bottom.
                Box(
                    modifier = Modifier.fillMaxWidth().height(150.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "", modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))

                    Text(stringResource(R.string.no_internet_desc), modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                        fontSize = getNonScaledSp(utils.default_fontSize),fontFamily = FontFamily(Font(R.font.regular)),textAlign = TextAlign.Center)

                    // Only a passing check clears hi. The networkStatus change recomposes this
                    // function, and because hi is now false the fetch block runs again, with the
                    // spinner shown until a callback answers.
                    OutlinedButton(
                        onClick = {
                            networkStatus.value = checkForInternet(mainActivity)
                            if (networkStatus.value) hi = false
                        }, modifier = Modifier
                            .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(2.dp, fer)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.refresh), contentDescription = "",
                                modifier = Modifier.padding(
                                    start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp
                                ),
                                tint = fer

                            )
                            Text(mainActivity.resources.getString(R.string.feedbace_Retry), color = fer,fontSize = getNonScaledSp(utils.default_fontSize),fontFamily = FontFamily(Font(R.font.regular)))
                        }
                    }
                }

            }
        } else {

            // alert is set only by the callbacks, so this branch lasts from the start of the fetch
            // until onResponse or onFailure runs.
            if (!alert.value) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator()
                }

            } else {

                // A non-null response whose data is null or empty shows the message. In the else
                // branch, videoresponse1 is therefore either null or has non-empty data. That is
                // why the later data.size calls are reached only when data is present.
                if (videoresponse1 != null && videoresponse1!!.data.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(stringResource(R.string.label_No_data_found), fontSize = getNonScaledSp(utils.default_fontSize),fontFamily = FontFamily(Font(R.font.regular)))

                    }
                } else {

                    if(!arrangement.value){

                        // Two fixed columns whatever the screen width or device class.
                        LazyVerticalGrid(
                            columns =   GridCells.Fixed(
                                 2),
                        ) {

                            // Category List
                            if (videoresponse1 != null && !videoresponse1!!.data.isNullOrEmpty()) {
                                items(videoresponse1!!.data.size) {
                                    // VideoGridItem returns a function, which is called here with
                                    // the grid item scope and the item index.
                                    VideoGridItem(navController, category_name1.toString())(this, it)
                                }
                            }

                        }

                    }else{

                        if (videoresponse1 != null) {
                            // Theme 8 uses a list item that also takes the screen width and the
                            // tablet flag; every other theme uses VideoItemContent, which takes
                            // the activity.
                            if (utils.APPTHEME == 8) {
                                LazyColumn {
                                    items(videoresponse1!!.data.size) {
                                        VideoShowItemContent(screenWidthDp, tabDevice, navController, category_name1.toString())(this, it)
                                    }
                                }
                            } else {
                                // Category List
                                LazyColumn {
                                    // Entered only when data is non-empty, by the check at the top
                                    // of this branch.
                                    items(videoresponse1!!.data.size) {
                                        VideoItemContent(mainActivity, navController, category_name1.toString()).invoke(this, it)
                                    }
                                }
                            }
                        }

                    }


                }

            }

        }
    }

    BackHandler(false) {
        utils.res = false
        navigateBack(navController)
    }
}
