/*
 * A Compose screen that pages through the user's favourite images and offers download, share and
 * save-to-gallery actions for the image on the current page, wrapped in the CustomShare overlay.
 * Below it are top-level helpers that fetch an image over HTTP, pass it through addWaterMark, and
 * then either write it as a JPEG under DCIM or hand it to the share overlay. The screen and the
 * helpers share state through MutableState flags passed down as parameters (circlealert, hider,
 * bitmapconver, toast). They also use package-level globals: bitmaptest, contenttest and
 * customShare.targetState. The share helper sets bitmaptest before it flips
 * customShare.targetState to true, so the overlay receives the new bitmap when it opens.
 */
package com.velrovan.thaiholybible.view.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.utils.Companion.AsyncTaskCoroutine
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.rememberScreenshotStates
import com.velrovan.thaiholybible.view.wallpaper.AlertDialog
import com.velrovan.thaiholybible.viewModel.favourite_viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val REQUEST_CODE = 100
var indexsforscree: Int = 0
/**
 * Assigned on every composition of favouritequotes; reading it before that screen has been
 * composed once throws UninitializedPropertyAccessException.
 */
lateinit var screenshotStates: ScreenshotState

/**
 * Builds the favourites pager screen. indexs is parsed with toInt to pick the starting page, so a
 * non-numeric string throws NumberFormatException. The page order is the reverse of the view
 * model's list. For example, a model list [A, B, C] shows C, B, A, and indexs "1" opens on B. The
 * status bar colour is computed here and reused for the top bar. The system back action first
 * closes an open share overlay and only navigates back when the overlay is already closed.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun favouritequotes(
    navController: NavHostController,
    mainActivity: MainActivity,
    indexs:String

) {
    // Not read by this composable itself; it is only handed to favouritequotesDownload, which may
    // write to it.
    val refreshvariable = remember { mutableStateOf("") }
    screenshotStates = rememberScreenshotStates()
    val bitmapconver = remember { mutableStateOf(false) }
    // Both this and favouriteviewmodel are requested from a ViewModelProvider owned by the
    // activity for the same class, so they resolve to the same cached instance.
    val model: favourite_viewModel =
        ViewModelProvider(mainActivity)[favourite_viewModel::class.java]
    val pagerState_imageList = rememberPagerState(indexs.toInt())
    // Recomputed and re-reversed on every recomposition because it is not remembered. Page index i
    // therefore maps to the model list entry at size-1-i.
    val getalldata =
        model.getallimages_List().reversed()
    val imageid = remember { mutableStateOf(false) }

    val hider = remember { mutableStateOf(false) }
    val circlealert = remember { mutableStateOf(false) }
    // The connectivity check runs once, on first composition; afterwards the value only changes
    // through favouritequotesRetry, which receives this state.
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }
    val localActivity = LocalContext.current as Activity
    val favouriteviewmodel: favourite_viewModel =
        ViewModelProvider(mainActivity)[favourite_viewModel::class.java]
    val bitmapDelegates = remember { mutableStateOf<Bitmap?>(null) }

    val bool = remember { mutableStateOf(false) }
    // Reads the current value of bitmapDelegates through Compose's getValue delegate.
    val bitmapDelegate by bitmapDelegates
    val controller = rememberScreenshotController()
    val scope = rememberCoroutineScope()

    // Captures the starting page once; nothing in this file updates it as the pager moves.
    val state1 = remember {
        mutableStateOf(pagerState_imageList.currentPage)
    }
    val toast = remember { mutableStateOf(false) }
    // Composed on every pass with the toast flag; saveMediaToStorage2 sets that flag to true after
    // a successful write.
    alerttoast(startAnimation = toast, mainActivity = mainActivity)
    val alert = remember {
        mutableStateOf(false)
    }

    val loadclicker = remember {
        mutableStateOf(false)
    }
    // The effect is keyed to a constant, so it runs once each time this branch enters composition.
    // If loadclicker goes false, the effect leaves composition and is cancelled; setting it true
    // again starts a fresh run. The background step always finishes before the Main step starts.
    if (loadclicker.value) {
        LaunchedEffect(key1 = true) {
            withContext(Dispatchers.IO) {
                favouritequotesLoadBackground()
            }

            withContext(Dispatchers.Main) {
                favouritequotesLoadMain(loadclicker = loadclicker)
            }
        }
    }
    // Status bar colour precedence: the dark flag gives black. Otherwise an empty or missing
    // stored theme falls back to a colour chosen by APPTYPE and APPTHEME. For example, APPTYPE 1
    // with APPTHEME 5 gives #043153, and any other APPTYPE gives #009000. A non-empty stored theme
    // string is parsed directly, and Color.parseColor throws IllegalArgumentException if it is not
    // a valid colour string.
    var statusbarColor = 0
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        statusbarColor = Color.parseColor("#000000")
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
            statusbarColor = if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    Color.parseColor("#043153")
                } else {
                    Color.parseColor("#3e54af")
                }
            } else {
                Color.parseColor("#009000")
            }
        } else {
            val color = utils.sharedHelper.getString(mainActivity, utils.theme)
            statusbarColor = Color.parseColor(color)
        }
    }

    // bitmaptest and contenttest are read at this composition and passed as they are.
    // Imagedownbitmapshare1 changes them and then flips customShare.targetState, so the values in
    // use are those from the recomposition that follows.
    CustomShare(bitmaptest, null, contenttest, {
            if (getalldata.isNotEmpty()) {
                // Initialised from the file check for the page shown at first composition. After
                // that it is only refreshed during pager scrolls at the check further down.
                val imageExists = remember {
                    mutableStateOf(
                        folderpath(
                            getalldata[pagerState_imageList.currentPage].image_id.toString(),
                            mainActivity
                        ).exists()
                    )
                }

                // Shown whenever alert is true; dismissing it outside the card sets alert back to
                // false.
                SimpleAlertDialogimage(mainActivity, openDialog = alert)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                ComposeColor(Color.parseColor("#454545"))
                            } else {
                                ComposeColor.White
                            }
                        )
                ) {
                    TopAppBar(
                        backgroundColor = ComposeColor(statusbarColor)
                    ) {
                        favouritequotesAppBarContent(statusbarColor, controller, navController)
                    }
                    // With no connection, only the offline notice and a retry button are shown.
                    // The pager and action buttons are not composed.
                    if (!networkStatus.value) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(150.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.nowifi),
                                    contentDescription = "",

                                    Modifier
                                        .padding(
                                            top =
                                            utils.toppaddingforiconsindownloadpage
                                                .dp,
                                        )
                                        .size(
                                            utils.iconfortopbar.dp
                                        )
                                        .align(Alignment.TopCenter)
                                )

                                Spacer(Modifier.padding(10.dp))
                                Text(
                                    text = stringResource(R.string.no_internet_desc),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.Center),
                                    fontSize = getNonScaledSp(utils.default_fontSize),
                                    textAlign = TextAlign.Center,
                                )
                                // Retry receives networkStatus, so a successful check can switch
                                // this screen to the online branch on the next recomposition.
                                OutlinedButton(
                                    onClick = {
                                        favouritequotesRetry(
                                            networkStatus = networkStatus,
                                            mainActivity = mainActivity
                                        )
                                    },
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter),
                                    shape = RoundedCornerShape(20.dp),
                                    border = BorderStroke(2.dp, fer)
                                ) {
                                    favouritequotesRetryLabel(mainActivity = mainActivity)
                                }
                            }
                        }
                    } else {
                        if (getalldata.isEmpty()) {
                            Text(
                                text = stringResource(R.string.label_no_image_found),
                                fontSize = getNonScaledSp(utils.default_fontSize)
                            )
                        } else {
                            // Remembered with the delegate's value at first composition; later
                            // writes to bitmapDelegates do not flow into this state.
                            val currentBitmap = remember {
                                mutableStateOf(bitmapDelegate)
                            }
                            // Its flag, circlealert, is set to true in the download helpers'
                            // onPreExecute and back to false in their onPostExecute.
                            AlertDialog(mainActivity, circlealert)
                            // Inside the Column, the pager's weight of 1.7 and the button row's
                            // weight of 0.5 split the height left after the top bar. The pager
                            // gets 1.7/2.2, about 77 percent, and the row about 23 percent.
                            HorizontalPager(
                                count = getalldata.size,
                                state = pagerState_imageList, modifier = Modifier
                                    .weight(1.7f)
                                    .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                            ) {
                                favouritequotesPageItem( getalldata, it)
                            }

                            // Refresh the "already saved" marker while the user swipes between pages
                            if (pagerState_imageList.isScrollInProgress) {
                                // This runs only on recompositions that happen while a scroll is
                                // in progress. The stored value therefore reflects whichever page
                                // was current on the last such frame.
                                imageExists.value = folderpath(getalldata[pagerState_imageList.currentPage].image_id.toString(), mainActivity = mainActivity).exists()

                            }


                            Row(
                                modifier = Modifier
                                    .weight(0.5f)
                                    .padding(start = 14.dp, top = 0.dp, end = 14.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                if (!bool.value) {


                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The download icon is shown while no file exists for the
                                        // current page and the check icon once it does. The icon
                                        // is passed to the share button's label, not the download
                                        // button.
                                        val iconRes = if (!imageExists.value) {
                                            R.drawable.download
                                        } else {
                                            R.drawable.check
                                        }
                                        // While loadclicker is true, a spinner replaces the
                                        // download button, so a second download cannot be started
                                        // from this button until the load effect resets it.
                                        if (!loadclicker.value) {
                                            OutlinedButton(
                                                onClick = {
                                                    favouritequotesDownload(
                                                        localActivity = localActivity,
                                                        refreshvariable = refreshvariable,
                                                        getalldata = getalldata,
                                                        navController = navController,
                                                        favouriteviewmodel = favouriteviewmodel,
                                                        pagerState_imageList = pagerState_imageList
                                                    )

                                                },
                                                modifier = Modifier.weight(0.9f),
                                                colors = ButtonDefaults.buttonColors(
                                                    backgroundColor = ComposeColor(
                                                        Color.parseColor("#F0F0F0")
                                                    )
                                                ),

                                                ) {
                                                favouritequotesDownloadLabel()
                                            }
                                        } else {
                                            CircularProgressIndicator(
                                                modifier = Modifier.size(
                                                    utils.iconfortopbar.dp
                                                )
                                            )
                                        }

                                        Spacer(Modifier.padding(1.dp))

                                        // Share receives every flag it may toggle, including
                                        // alert, toast and circlealert, so its progress and result
                                        // appear through the dialogs composed above.
                                        OutlinedButton(
                                            onClick = {
                                                favouritequotesShare(
                                                    mainActivity = mainActivity,
                                                    alert = alert,
                                                    getalldata = getalldata,
                                                    pagerState_imageList = pagerState_imageList,
                                                    currentBitmap = currentBitmap,
                                                    imageExists = imageExists,
                                                    imageid = imageid,
                                                    circlealert = circlealert,
                                                    hider = hider,
                                                    bitmapconver = bitmapconver,
                                                    toast = toast
                                                )


                                            },
                                            modifier = Modifier.weight(1f),
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = ComposeColor(
                                                    Color.parseColor("#F0F0F0")
                                                )
                                            )
                                        ) {
                                            favouritequotesShareLabel(iconRes, mainActivity)

                                        }
                                        Spacer(Modifier.padding(1.dp))
                                        // Save to gallery uses the same pager state and list, so
                                        // the file it targets is resolved from the page current at
                                        // click time.
                                        OutlinedButton(
                                            onClick = {
                                                favouritequotesSaveToGallery(
                                                    mainActivity = mainActivity,
                                                    currentBitmap = currentBitmap,
                                                    pagerState_imageList = pagerState_imageList,
                                                    getalldata = getalldata,
                                                    imageExists = imageExists,
                                                    circlealert = circlealert,
                                                    hider = hider,
                                                    bitmapconver = bitmapconver
                                                )

                                            },
                                            modifier = Modifier.weight(0.8f),
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = ComposeColor(
                                                    Color.parseColor("#F0F0F0")
                                                )
                                            )
                                        ) {
                                            favouritequotesSaveLabel(mainActivity)


                                        }

                                    }

                                }
                            }

                        }
                    }

                }
            }
        }, mainActivity)

    // One back press closes the share overlay if it is showing; only a press while it is closed
    // leaves the screen.
    BackHandler(onBack = {
        if (customShare.targetState
        ) customShare.targetState = false
        else navigateBack(
            navigationobject = navController
        )
    })
}

/**
 * The dialog is composed only while openDialog is true. Tapping outside it sets the flag to false,
 * which removes it on the next recomposition.
 */
@Composable
fun SimpleAlertDialogimage(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(
                modifier = Modifier
                    .width(300.dp)
                    .height(150.dp)
            ) {
                favouritequotesDialogContent(dialogueState = openDialog, mainActivity = mainActivity)
            }
        })
    }
}

/**
 * Opens the URL through a Firebase Performance instrumented connection and decodes the response
 * body into a Bitmap. It returns null when an IOException is thrown, including the
 * MalformedURLException from a null or malformed src, and also when BitmapFactory cannot decode
 * the bytes.
 */
fun getBitmapFromURLimage(src: String?): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        val url = URL(src)
        val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input: InputStream = connection.inputStream
        bitmap = BitmapFactory.decodeStream(input)
    } catch (e: IOException) {
        e.printStackTrace()
        bitmap = null
    }
    return bitmap
}


/**
 * Writes the bitmap as a JPEG at quality 100 to the file given by folderpath for the entry's
 * image_id, after creating DCIM/<app name without spaces>/Images if it is missing. For example, an
 * app name of "My App" gives the folder segment "MyApp". It then asks the media scanner to index
 * the file and raises the saved message and toast. Any exception is printed and swallowed, so the
 * toast and alert flags stay unchanged when the write fails.
 */
private fun saveMediaToStorage2(
    bitmap: Bitmap,
    mainActivity: MainActivity,
    index: Int,
    alert: MutableState<Boolean>,
    getalldata: List<favourite>,
    toast: MutableState<Boolean>
) {
    try {
        // The whole save is skipped when the file named by app name plus image_id already exists.
        // In that case no toast or alert is raised either.
        if (!folderpath(
                mainActivity.getString(R.string.app_name).replace(" ", "") + getalldata[index].image_id,
                mainActivity = mainActivity
            ).exists()
        ) {
            val imagesFolder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .toString() + File.separator + mainActivity.resources.getString(R.string.app_name)
                    .replace(" ", "") + File.separator + "Images"
            )
            var fos: OutputStream? = null
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs()
            }
            val file =
                folderpath(getalldata[index].image_id.toString(), mainActivity = mainActivity)
            fos = FileOutputStream(file)
            // The quality value of 100 asks for the least lossy JPEG; flush and close come after
            // compress so the bytes reach the file before the scan broadcast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            if (file != null) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.parse("file://" + file)

                mainActivity.sendBroadcast(intent)
            }

            // The message text is stored in the shared utils.ALERTCONTENT before the toast flag is
            // raised, so the toast has text to show when it reacts.
            utils.ALERTCONTENT =
                mainActivity.resources.getString(R.string.label_saved_in_Gallery)
            toast.value = true
            // The popup banner ad reference and adchanger are cleared before alert is raised.
            adView_BannerAds_popup = null
            adchanger.value = false
            alert.value = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}




/**
 * Downloads the current page's favourite_imageurl, watermarks it with addWaterMark and stores the
 * result in bitmapshare. It then saves that bitmap to the gallery through saveMediaToStorage2,
 * passing Imagedownlodaded in as the alert flag. onPreExecute raises hider, bitmapconver1 and the
 * circlealert spinner. onPostExecute clears the spinner whether or not a bitmap was obtained.
 */
fun Imagedownbitmap1(
    mainActivity: MainActivity,
    getindex: PagerState,
    urlwithad: List<favourite>,
    Imagedownlodaded: MutableState<Boolean>,
    bitmapconver: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    hider: MutableState<Boolean>,
    bitmapconver1: MutableState<Boolean>,
    toast: MutableState<Boolean>
) {

    object : AsyncTaskCoroutine<Int?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            hider.value = true
            bitmapconver1.value = true
            circlealert.value = true

        }

        override fun doInBackground(vararg result: Int?): Boolean {
            try {
                // The list index comes from the pager's current page at the moment the background
                // step runs.
                val url = URL(urlwithad[getindex.currentPage].favourite_imageurl)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = (connection.inputStream)
                val bitmap: Bitmap? = BitmapFactory.decodeStream(input)
                // On an IOException or undecodable bytes, bitmapshare is set to null.
                bitmapshare.value = bitmap?.let { addWaterMark(it, mainActivity) }

            } catch (e: IOException) {
                e.printStackTrace()
                bitmapshare.value = null
            }
            // The returned value carries no outcome; onPostExecute reads bitmapshare instead.
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)

            // A null bitmap skips the save entirely, so neither the toast nor the saved alert is
            // raised.
            bitmapshare.value?.let {
                saveMediaToStorage2(
                    it,
                    mainActivity,
                    getindex.currentPage, Imagedownlodaded, getalldata = urlwithad, toast = toast
                )
            }
            circlealert.value = false
        }
    }.execute()
}

/**
 * Works like Imagedownbitmap1 up to the watermark step but saves nothing. onPostExecute hands the
 * result to the share overlay instead: it clears contenttest, sets bitmaptest to the bitmap, which
 * is null on failure, and opens the overlay by setting customShare.targetState.
 */
fun Imagedownbitmapshare1(
    mainActivity: MainActivity,
    getindex: PagerState,
    urlwithad: List<favourite>,
    wallpaperdownload: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    hider: MutableState<Boolean>,
    bitmapconver1: MutableState<Boolean>
) {

    object : AsyncTaskCoroutine<Int?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            hider.value = true
            bitmapconver1.value = true
            circlealert.value = true

        }

        override fun doInBackground(vararg result: Int?): Boolean {
            try {
                val url = URL(urlwithad[getindex.currentPage].favourite_imageurl)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = (connection.inputStream)
                val bitmap: Bitmap? = BitmapFactory.decodeStream(input)
                // On undecodable bytes the bitmap is null and bitmapshare becomes null without
                // calling addWaterMark.
                bitmapshare.value = bitmap?.let { addWaterMark(it, mainActivity) }

            } catch (e: IOException) {
                e.printStackTrace()
                // After an IOException the overlay still opens at post-execute, with a null
                // bitmaptest.
                bitmapshare.value = null
            }
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)

            circlealert.value = false
            contenttest = ""
            // bitmaptest must be set before targetState flips, so the overlay opens with this
            // bitmap rather than the previous one.
            bitmaptest=bitmapshare.value
            customShare.targetState = true

            // The collapsible banner reference for the share overlay is cleared each time the
            // overlay is opened from here.
            adView_CollapsibleBannerAds_CustomShare = null
        }
    }.execute()
}

private fun setBitmapState(
    bitmapState: MutableState<Bitmap?>,
    bitmap: Bitmap?
) {
    bitmapState.value = bitmap
}
