/*
 * Shows one image category as a grid. On first composition it asks the activity-scoped
 * newviewmodel for the category's images over Retrofit, and the callback stores the body in the
 * top-level Imageshown and flips a Compose flag. The composable draws a top bar with back and
 * library actions, then one of three panels: a retry panel when offline or after a failed request,
 * a spinner until a body arrives, or a lazy grid of remotely loaded images. Imageshown and imshow
 * live at file level, so they outlive this composition, and imshow must be false when composition
 * runs for a request to be sent. Tapping a tile navigates to the single image route with the
 * tile's index, the category name and the category id.
 */
package com.velrovan.thaiholybible.view.Image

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.gridcellimage
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.view.image.imdown
import com.velrovan.thaiholybible.view.imageQuotesBottomAds
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the last parsed response. It is a plain variable, not Compose state, so writing it
 * recomposes nothing; the grid picks up a new value only because the callback also sets alert.
 */
var Imageshown : imagecatergories? = null
/**
 * Guards the network request so it runs once, not on every recomposition. Only the retry button in
 * this composable resets it, so the request for a later category depends on code elsewhere setting
 * this back to false.
 */
var imshow = false

@Composable
fun images(
    mainActivity: MainActivity,
    navController: NavHostController,
    imagecategory_id: String,
    imagecategory_name: String,
) {


    // Flips to true when a response body arrives, whatever its result. It is the one piece of Compose
    // state the callback writes, so it is what triggers a recomposition to show the grid.
    val alert = remember { mutableStateOf(false) }
    val context: Context = mainActivity

    // Picks the top bar colour in three steps. The dark preference wins with a fixed value.
    // Otherwise, an empty or missing saved theme falls back to a default chosen by utils.APPTYPE
    // and utils.APPTHEME. Otherwise, the saved theme string itself is parsed, so it must be a
    // colour string that android.graphics.Color.parseColor accepts, since that call throws
    // IllegalArgumentException for anything else.
    val topColor = if (utils.sharedHelper.getBoolean(context, utils.dark)) android.graphics.Color.parseColor(
        "#000000") else
        if (utils.sharedHelper.getString(context, utils.theme).isNullOrEmpty())
            android.graphics.Color.parseColor(
            if (utils.APPTYPE == 1) {
                // For example, APPTYPE 1 with APPTHEME 5 gives "#043153", APPTYPE 1 with any other
                // theme gives "#3e54af", and any APPTYPE other than 1 gives "#009000".
                if (utils.APPTHEME==5) "#043153" else "#3e54af"
            } else { "#009000" }) else android.graphics.Color.parseColor(utils.sharedHelper.getString(
            context, utils.theme
        ))



    // Checked once when first composed and kept. It changes when the retry button below is pressed
    // or a request fails, not on its own when connectivity returns.
    val internet = remember { mutableStateOf(checkForInternet(context)) }

    if (!imshow) {
        // The flag is set before the call is started, so even when starting it throws, later
        // recompositions do not try again until the retry button clears it.
        imshow=true
        // ViewModelProvider with the activity as owner returns the activity-scoped instance, so
        // screens that ask this way share one newviewmodel.
        val viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
       try {

            try {
                // enqueue returns at once and runs the request asynchronously, so the composable
                // keeps composing with alert false and the spinner shows until a callback runs. If
                // Imageshow returns null, the !! throws a NullPointerException. The inner
                // SocketException catch does not match it, so the outer catch prints it and no
                // callback is registered.
                viewModel.Imageshow(imagecategory_id)!!.enqueue(object :
                    Callback<imagecatergories> {
                    override fun onResponse(
                        call: Call<imagecatergories>,
                        response: Response<imagecatergories>
                    ) {
                        // For a status outside the successful range, neither alert nor
                        // loadinDialog changes here.
                        try {
                            if (response.isSuccessful) {
                                // A successful status with an empty body leaves this null, and the
                                // spinner stays.
                                Imageshown = response.body()
                                // Any answered result ends the spinner: "1" shows the category's
                                // images, another result (a category without images) an empty grid.
                                if (Imageshown != null) {
                                    alert.value = true

                                }
                                // loadinDialog is shared with the home screen's loading dialog. It
                                // is cleared for every successful status, even when the body is
                                // null.
                                loadinDialog.value = false
                            }

                        } catch (e: SocketTimeoutException) {
                            // These handlers only print the stack trace and leave alert,
                            // loadinDialog and Imageshown as they were when the throw happened.
                            e.printStackTrace()

                        } catch (e: SocketException) {
                            e.printStackTrace()


                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }


                    // A failed request clears the loading dialog and shows the retry panel.
                    override fun onFailure(call: Call<imagecatergories>, t: Throwable) {
                        try {

                            loadinDialog.value = false
                            // Writing internet here is what brings up the offline panel for a
                            // timeout or server error, even while the device is connected.
                            internet.value = false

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


    // The page background follows only the dark preference, not the saved theme, so a custom theme
    // colours the top bar alone.
    Column(
        Modifier
            .fillMaxSize()
            .background(color = if (utils.sharedHelper.getBoolean(context, utils.dark)) Color(
                android.graphics.Color.parseColor("#454545")
            ) else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        TopAppBar(
            modifier = Modifier.height(70.dp),
            backgroundColor = Color(topColor),
        ) {    Box(
            Modifier
                .fillMaxSize()
                .background(color = Color(topColor)), contentAlignment = Alignment.TopStart
        ) {
            // The back arrow clears utils.textqu and utils.im before popping. Passing indication =
            // null removes the press ripple, and the library icon uses the same
            // utils.interactionSource object.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "",
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = {
                            utils.textqu=false
                            utils.im=false
                            navigateBack(navController)
                        }
                    ),
                tint = Color.White
            )
            // The title is the name passed in by the caller, not a value read from the response,
            // so it shows before the request finishes.
            Text(
                text = imagecategory_name,
                color = Color.White,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                modifier = Modifier.align(Alignment.Center),
                fontWeight = FontWeight.Bold
            )
            // Before opening the library screen, this sets utils.myLibraryFav_Screen to 3 and
            // clears adView_CollapsibleBannerAds_My_Libarary. The tint parses utils.like, so that
            // value must also be a parseable colour string.
            Icon(
                painter = painterResource(id = R.drawable.faved),
                contentDescription = "",
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .padding(end = 5.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = {
                            utils.myLibraryFav_Screen = 3
                            adView_CollapsibleBannerAds_My_Libarary = null
                            navController.navigate(Screen.mylib.route)

                        }
                    ),
                tint = Color(android.graphics.Color.parseColor(utils.like))
            )
        }
        }
        // Offline or a failed request shows the retry panel. Online shows either the spinner or the grid, depending on
        // alert.
        if (!internet.value){
            // For example, after a timeout internet is false. Pressing retry while connected sets
            // it true, which recomposes; because imshow is now false, the request is sent again
            // while alert, still false, shows the spinner.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The panel is one 150 dp Box whose children are placed by alignment rather than
                // stacked: the icon at the top, the message in the middle and the button at the
                // bottom.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                    contentAlignment = Alignment.TopStart){
                    Image(painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "", modifier = Modifier
                            .size(40.dp)
                            .align(alignment = Alignment.TopCenter)
                    )

                    Spacer(modifier = Modifier.padding(10.dp))

                    Text(
                        text = stringResource(id = R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.Center),
                        fontSize = getNonScaledSp(utils.default_fontSize),
                        textAlign = TextAlign.Center
                    )

                    // Retry clears imshow and checks the connection again, so the next
                    // recomposition sends the request again.
                    OutlinedButton(
                        onClick = {

                            imshow = false
                            internet.value = checkForInternet(mainActivity)
                        },
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(2.dp, fer)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                                tint = fer
                            )
                            val restart = mainActivity.resources.getString(R.string.feedbace_Retry)
                            Text(
                                text = restart,
                                color = fer,
                                fontSize = getNonScaledSp(utils.default_fontSize),
                            )
                        }
                    }


                }

            }}
        else {
            // alert only ever goes from false to true in this file, so once a body has arrived the
            // spinner does not return in this composition.
            if (!alert.value) {
                Column(
                    Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator()

                }
            } else {
                // Guards against double taps. Each tile is enabled only while this value is empty,
                // and the first tap stores the category id in it, which disables every tile in the
                // grid at once. The value is kept by remember, so it clears only when this branch
                // leaves composition and is composed again.
                var imageRetrictMutipleClick by remember { mutableStateOf("") }
                // gridcellimage is used as the column count. GridCells.Fixed needs a positive
                // value, so zero is skipped here and nothing is drawn, as for an answer without data.
                if (Imageshown?.data != null && gridcellimage != 0) {
                        // items is given a count, so each cell receives its index as it. For
                        // example, 10 images with gridcellimage 3 lay out as rows of 3, 3, 3 and
                        // 1.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(gridcellimage),
                            content = {

                                items(Imageshown!!.data.size) {
                                    // Modifier order matters here. Height comes first, so the 5 dp
                                    // padding is taken from inside it, while width comes after the
                                    // padding, so it sizes only the content. With heightforimage
                                    // 200 and widthforimage 150, the card draws 190 dp tall and
                                    // 150 dp wide inside a 5 dp margin, and the grid cell width
                                    // can still narrow it.
                                    Card(
                                        modifier = Modifier
                                            .height(utils.heightforimage.dp)
                                            .padding(5.dp)
                                            .width(utils.widthforimage.dp)
                                            .clickable(enabled = (imageRetrictMutipleClick.isNullOrEmpty() || imageRetrictMutipleClick.isEmpty()), onClick = {
                                                imageQuotesBottomAds=null

                                                if ((imageRetrictMutipleClick.isNullOrEmpty() || imageRetrictMutipleClick.isEmpty())) {

                                                    // imageQuotesBottomAds is cleared on every tap the
                                                    // clickable accepts, while imdown is reset only when
                                                    // the navigation goes ahead.
                                                    imdown=false
                                                    // The route is the base plus three segments split by
                                                    // " /": the item index, the category name and the
                                                    // category id. For example, index 4 gives "<route>
                                                    // /4 /<name> /<id>". The name is encoded, so a
                                                    // name with a slash stays within its segment.
                                                    navController.navigate(
                                                        Screen.singleimage.route + " /" + it + " /" + android.net.Uri.encode(imagecategory_name) + " /" + imagecategory_id
                                                    ) {
                                                        // launchSingleTop keeps a second copy of the single
                                                        // image destination from being pushed when it is
                                                        // already on top of the back stack.
                                                        launchSingleTop = true
                                                    }
                                                    // The guard is set in the same click, after navigate
                                                    // returns. From the next recomposition the clickable
                                                    // is disabled, so later taps are ignored.
                                                    imageRetrictMutipleClick=imagecategory_id

                                                }



                                            })
                                        ,
                                        backgroundColor = Color(
                                            android.graphics.Color.parseColor(
                                                "#F0F0F0"
                                            )
                                        )
                                    ) {

                                        // Coil loads the image field of the tile's entry.
                                        // ContentScale.FillBounds stretches it to the card on both
                                        // axes, so its aspect ratio is not kept. The content
                                        // lambda draws only SubcomposeAsyncImageContent, with no
                                        // separate loading or error slot.
                                        SubcomposeAsyncImage(
                                            model = Imageshown!!.data[it].image,
                                            contentDescription = "",
                                            contentScale = ContentScale.FillBounds
                                        ) {
                                            SubcomposeAsyncImageContent()
                                        }

                                    }
                                }
                            })
                }
            }
        }

    }

    BackHandler(enabled=false) {
        utils.textqu=false
        utils.im=false
        navigateBack(navController)
    }
}
