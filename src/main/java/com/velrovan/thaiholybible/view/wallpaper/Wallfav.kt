/*
 * Shows the user's favourite wallpapers in a swipeable pager and lets them unfavourite, save,
 * share or set the current one. wallpaperfavourite wraps wallpaperfavourite_UI in CustomShare. The
 * UI observes the favourites view model, and its icons start one of three paths: Imagedownbitmap1
 * (download, watermark, then saveMediaToStorage2), Imagedownbitmapshare1 (download, watermark,
 * then open the share overlay) or wallpapersetalert1. These paths share MutableState flags created
 * in the UI, mainly circlealert for the spinner dialog and bitmapshare for the watermarked bitmap.
 * They also share top-level values such as bitmaptest and customShare. Callers clear bitmapshare
 * before each download, because a null result is how a failed download is detected.
 */
package com.velrovan.thaiholybible.view.wallpaper

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color.parseColor
import android.net.Uri
import android.os.Build
import android.os.Environment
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.adView_BannerAds_popup as AdView_BannerAds_popup
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare as AdView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.utils.Companion.AsyncTaskCoroutine
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.GifImage
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.intersitialAfterSave
import com.velrovan.thaiholybible.view.image.addWaterMark
import com.velrovan.thaiholybible.view.intertialAdsCondition
import com.velrovan.thaiholybible.view.loadinDialogAdsaved
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.rememberScreenshotStates
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Set to 1 by the download icon and to 0 by the share icon, just before each task starts.
 */
var indexsforscree = 0
/**
 * The same request code is passed to requestPermissions for both READ_MEDIA_IMAGES and
 * WRITE_EXTERNAL_STORAGE below.
 */
private const val REQUEST_CODE = 100
/**
 * Assigned on every composition of wallpaperfavourite_UI. Reading it before that screen has
 * composed once throws UninitializedPropertyAccessException.
 */
lateinit var screenshotStates: ScreenshotState


/**
 * Entry composable for the screen. It renders wallpaperfavourite_UI as the content of CustomShare
 * and hands CustomShare the top-level bitmaptest and an empty string. indexss is forwarded
 * untouched and must be a decimal page index, because the UI parses it with toInt.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, indexss:String){

    val contenttest = com.velrovan.thaiholybible.view.contenttest
   // bitmaptest is read each time this recomposes. Imagedownbitmapshare1 assigns it just before
   // setting customShare.targetState, the flag the back handler in the UI checks.
   CustomShare(bitmaptest, null, "", {
           wallpaperfavourite_UI(navController = navController, mainActivity = mainActivity,indexss)
       }, mainActivity)

}


/**
 * Builds the favourites pager screen. It reads the favourites list, starts on page indexss and
 * wires the action icons to the unfavourite, download, share and set-wallpaper paths. All dialog
 * and progress flags are remembered here and passed down by reference, so the tasks and dialogs
 * further down the file can flip them and trigger recomposition.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun wallpaperfavourite_UI(navController: NavHostController, mainActivity: MainActivity,indexss:String){

    // Replaces the top-level screenshotStates with this composition's remembered instance.
    screenshotStates = rememberScreenshotStates()


    // Raised by onPreExecute in both download tasks, where it arrives as bitmapconver1. Nothing in
    // this file lowers it.
    val bitmapConver = remember {
        mutableStateOf(false)
    }


    // ViewModelProvider scoped to the activity returns the same instance for the same class. So
    // this value and favouriteViewModel below refer to one view model, and it outlives
    // recomposition.
    val wallpaperfavourite_viewmodel1 = ViewModelProvider(mainActivity)[wallpaperfavourite_viewmodel::class.java]

    // toInt throws NumberFormatException if indexss is not a plain integer. The value only seeds
    // rememberPagerState, so later changes to indexss do not move the pager.
    var pager = indexss.toInt()

    val pagerState = rememberPagerState(pager)



    // Starts as an empty list until the LiveData emits. The list is then reversed, so page 0 shows
    // the last element the view model emits: [A, B, C] is paged as C, B, A. indexss must therefore
    // be an index into this reversed order.
    val getalldata = (wallpaperfavourite_viewmodel1.getalldata.observeAsState(initial = emptyList()).value).reversed()



    val imageId = remember {
        mutableStateOf(false)
    }


    // Opens wallpapersetalert1. The wallpaper icon raises it, and that dialog clears it on dismiss
    // or when an option is tapped.
    val settingsDialog = remember { mutableStateOf(false) }


    // Drives the spinner dialog drawn by this file's two-argument AlertDialog. It is raised by the
    // download tasks' onPreExecute and by wallpapersetalert1. It is lowered by the tasks'
    // onPostExecute or by dismissing the dialog.
    val circlealert = remember {

        mutableStateOf(false)
    }
    // Raised by both download tasks in onPreExecute; nothing in this file lowers it.
    val hider = remember {

        mutableStateOf(false)
    }

    // Checked once on first composition and again only when Retry is pressed. Losing or regaining
    // the network later does not switch branches on its own. The action icons re-check
    // connectivity on every tap regardless.
    val networkStatus = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }

    val favouriteViewModel = ViewModelProvider(mainActivity).get(wallpaperfavourite_viewmodel::class.java)

    // Only used as the null starting value of the remembered bitmapshare further down.
    val bitmapShare = remember { mutableStateOf<Bitmap?>(null) }

    // When true, the action row is left empty. It starts false.
    val hideActions = remember { mutableStateOf(false) }

    // Attached to the title text in the top bar through attachController.
    val controller = rememberScreenshotController()

    // Tied to this composition, so any coroutine started in it is cancelled when the screen leaves
    // composition. It is passed through Imagedownbitmap1 and saveMediaToStorage2 to
    // intersitialAfterSave.
    val coroutineScope = rememberCoroutineScope()

    // Raised when the platform reports that a permission rationale should be shown. It drives both
    // SimpleAlertDialogimage and SimpleAlertDialog2, so dismissing either one clears it and closes
    // both.
    val shareAlert = remember {
        mutableStateOf(false)
    }
    // True from an unfavourite tap until the effect below resets it. While it is true the heart
    // icon is replaced by a spinner, so the heart cannot be tapped a second time.
    val loadClicker = remember {
        mutableStateOf(false)
    }


    if (loadClicker.value) {


        // Keyed on the flag, so the effect starts whenever the flag turns true. The empty IO
        // switch suspends it for one dispatch round trip before the flag is cleared, which keeps
        // the spinner visible for at least that long.
        LaunchedEffect(loadClicker.value) {
            withContext(Dispatchers.IO) {
            }
            loadClicker.value = false
        }
    }
    // Top bar colour. Dark mode always wins. Otherwise a saved theme string is used. Only when no
    // theme is saved do APPTYPE and APPTHEME pick a built-in colour: one for APPTYPE 1 with
    // APPTHEME 5, one for APPTYPE 1 with any other theme, and one for any other APPTYPE.
    val color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        parseColor("#000000")
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
            if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    parseColor("#043153")
                } else {
                    parseColor("#3e54af")
                }
            } else {
                parseColor("#009000")
            }
        } else {
            // parseColor throws IllegalArgumentException if the saved theme string is not a valid
            // colour, such as one without the leading hash.
            parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
        }
    }

    // Handed to alerttoast and to intersitialAfterSave. saveMediaToStorage2's onFailure callback
    // raises it after setting utils.ALERTCONTENT.
    val toast = remember { mutableStateOf(false) }
    alerttoast(toast, mainActivity)

    // Everything below, including the top bar and the back handler, is composed only while the
    // list has items. Nothing is drawn while the initial empty value is showing, or after the last
    // favourite is removed.
    if (getalldata.isNotEmpty()) {
        // Holds whether the current page's file already exists, which chooses the check or
        // download icon. remember has no key, so this initial check covers only the page shown on
        // first composition. Later pages are rechecked by the scroll block below, and
        // saveMediaToStorage2 sets it true after a write.
        var wallpaperdownload = remember { mutableStateOf( folderpath4(mainActivity.resources.getString(R.string.img_) +getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists())}


        SimpleAlertDialogimage(mainActivity,shareAlert)


        // The background is grey in dark mode and white otherwise. The top bar, the pager and the
        // action row stack inside this full-size column.
        Column(modifier = Modifier.fillMaxSize().background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(
            parseColor("#454545")
        ) else Color.White)) {

            TopAppBar(

                backgroundColor = Color(color)

            ) {


                    // The Box overlays its children: the back arrow at the start edge and the
                    // title centred across the whole bar width, so the title stays centred
                    // whatever the arrow's size.
                    Box(

                        modifier = Modifier

                            .fillMaxSize()
                            .background(Color(color)),

                        contentAlignment = Alignment.TopStart

                    ) {

                        // indication is null, so no ripple is drawn. The same
                        // utils.interactionSource object is shared by several clickables in this
                        // file.
                        Icon(
                            Icons.Default.KeyboardArrowLeft,
                            "",
                            Modifier


                                .size(utils.iconfortopbar.dp)
                                .align(Alignment.CenterStart)
                                .clickable(
                                    interactionSource = utils.interactionSource,
                                    indication = null,
                                    onClick = {

                                        navigateBack(navController)

                                    }
                                ),
                            tint = Color.White,
                        )





                        val allwallpaper = mainActivity.resources.getString(R.string.wallpapers)
                        Text(
                            text = allwallpaper,
                            fontSize = utils.fontsizefortoppar.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            modifier = Modifier.align(Alignment.Center).attachController(controller),
                            color = Color.White)



                    }
            }



            // Offline branch: only the no-internet panel and the Retry button are shown. Retry
            // recomputes networkStatus, and a true result recomposes the screen into the pager
            // branch.
            if (! networkStatus.value) {


                Column(

                    modifier = Modifier

                        .fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {



                    // The 150 dp Box places children by alignment alone: icon at the top, message
                    // in the centre, Retry at the bottom. The Spacer is just another padded child
                    // and pushes nothing aside, because Box does not lay out its children in
                    // sequence.
                    Box(modifier = Modifier.fillMaxWidth().height(150.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.nowifi),
                            contentDescription = "",
                            modifier = Modifier.padding(
                                top = utils.toppaddingforiconsindownloadpage.dp).size(utils.iconfortopbar.dp).align(
                                Alignment.TopCenter)
                        )

                        Spacer(modifier = Modifier.padding(10.dp))

                        val nointhernet = mainActivity.resources.getString(R.string.internetchechk)
                        Text(
                            text = nointhernet,
                            fontSize = utils.default_fontSize.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            modifier =  Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center))

                        OutlinedButton(
                            onClick = {
                                networkStatus.value = checkForInternet(mainActivity)

                            },
                            modifier = Modifier

                                .align(Alignment.BottomCenter),
                            shape = RoundedCornerShape(20.dp),
                            border = BorderStroke(2.dp, com.velrovan.thaiholybible.ui.theme.fer)
                        ) {
                            Row(modifier = Modifier) {
                                Icon(
                                    painter = painterResource(id = R.drawable.refresh),
                                    contentDescription = "",
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = com.velrovan.thaiholybible.ui.theme.fer
                                )

                                val feedbackRetry = mainActivity.resources.getString(R.string.feedbace_Retry)
                                Text(
                                    text = feedbackRetry,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    color = com.velrovan.thaiholybible.ui.theme.fer
                                )
                            }

                        }

                    }


                }

            } else {


                if (getalldata.isEmpty()) {


                    val noDataFound = mainActivity.resources.getString(R.string.no_wallpaper_found)
                    Text(
                        noDataFound,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                } else {




                    // The slot the download tasks write the watermarked bitmap into. It is
                    // remembered inside the online branch, so it starts again from null if that
                    // branch leaves composition, such as when the offline panel was shown.
                    val bitmapshare = remember { mutableStateOf(bitmapShare.value) }


                    // Receives the shared loadinDialogAdsaved flag, which saveMediaToStorage2's
                    // onSuccess callback raises before calling intersitialAfterSave.
                    GifImage(loadinDialogAdsaved, mainActivity)
                    // With an activity and a flag as arguments, this resolves to the AlertDialog
                    // defined in this file, not the material one. It shows a spinner dialog while
                    // circlealert is true.
                    AlertDialog(mainActivity,circlealert)


                    // The weights 1.7 and 0.2 split the column height left over after the top bar.
                    // The pager gets 1.7/1.9, about 89%, and the action row about 11%. The padding
                    // values are start 20, top 30 and end 20 dp, with no bottom padding.
                    HorizontalPager(
                        modifier = Modifier.weight(1.7f).padding(20.dp,30.dp,20.dp),
                        count = getalldata.size, state = pagerState) { page ->

                        Card(
                            modifier = Modifier.fillMaxSize(),
                        ) {

                            // Coil loads favourite_imageurl for each page, and Crop scales the
                            // image to fill the card, trimming what overflows.
                            Image(
                                painter = rememberImagePainter(getalldata[page].favourite_imageurl),
                                contentDescription = "",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )

                        }
                    }


                    // Composition reads both isScrollInProgress and currentPage here. So a
                    // recomposition happens when a swipe starts and again when currentPage changes
                    // mid-swipe, and each one rechecks the file for the page now current. A page
                    // change made without a scroll in progress does not recheck.
                    if (pagerState.isScrollInProgress) {

                        wallpaperdownload.value = folderpath4(mainActivity.resources.getString(R.string.img_) + getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists()


                    }



                    // The action row holds the heart, download, share and wallpaper icons, spaced
                    // evenly.
                    Row(modifier = Modifier.weight(0.2f).padding(14.dp, 20.dp, 14.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {

                        if (!hideActions.value) {


                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                                if (!loadClicker.value) {
                                    // Order matters. When only one favourite is left, navigation
                                    // back is issued before deleteimage, because once the list is
                                    // empty this screen draws nothing; the delete still runs. The
                                    // row removed is the one at currentPage in the reversed list,
                                    // so it matches the image on screen.
                                    Image(
                                        painter = painterResource(id = R.drawable.faved),
                                        contentDescription = "",
                                        modifier = Modifier.clickable(
                                            interactionSource = utils.interactionSource,
                                            indication = null,
                                            onClick = {

                                                loadClicker.value = true

                                                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_remove_from_favourites))

                                                if (getalldata.size == 1)
                                                    navigateBack(navController)

                                                favouriteViewModel.deleteimage( getalldata[pagerState.currentPage ].wall_id)
                                            }
                                        ).padding(top = utils.toppaddingforiconsindownloadpage.dp)
                                            .size(utils.iconfortopbar.dp),
                                        colorFilter = ColorFilter.tint(Color(parseColor(utils.like)))
                                    )
                                } else {
                                    // Shown for the short window while loadClicker is true; the
                                    // effect near the top clears it.
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(utils.iconfortopbar.dp),

                                        )
                                }
                                // Download icon, drawn as a check once the current page's file
                                // exists. A tap checks READ_MEDIA_IMAGES on SDK 33 and later, and
                                // WRITE_EXTERNAL_STORAGE below that. Both branches then take the
                                // same steps: a rationale dialog, a permission request, or, when
                                // granted, an internet check, an already-saved check and
                                // Imagedownbitmap1.
                                Icon(
                                    painter = painterResource(id = if (wallpaperdownload.value) R.drawable.check else R.drawable.download),
                                    contentDescription = "Www",
                                    modifier = Modifier

                                        .clickable(
                                            interactionSource = utils.interactionSource,
                                            indication = null,
                                            onClick = {

                                                indexsforscree = 1


                                                if (Build.VERSION.SDK_INT >= 33) {

                                                    // Permission not granted: raise shareAlert if the
                                                    // system wants a rationale shown, otherwise fall
                                                    // through to the request.
                                                    if (ActivityCompat.checkSelfPermission(
                                                            mainActivity,
                                                            android.Manifest.permission.READ_MEDIA_IMAGES
                                                        ) != PackageManager.PERMISSION_GRANTED
                                                    ) {
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                                                mainActivity,
                                                                android.Manifest.permission.READ_MEDIA_IMAGES
                                                            )
                                                        ) {

                                                            // Only opens the rationale dialogs. No request is
                                                            // made on this tap, so the user has to tap again
                                                            // after dismissing them.
                                                            shareAlert.value = true
                                                        } else {
                                                            // This repeats the check that just failed, so unless
                                                            // the permission was granted in the meantime, this
                                                            // branch ends in requestPermissions.
                                                            if (ActivityCompat.checkSelfPermission(
                                                                    mainActivity,
                                                                    android.Manifest.permission.READ_MEDIA_IMAGES
                                                                ) == PackageManager.PERMISSION_GRANTED) {

                                                                // Without a connection only a toast is shown and no
                                                                // task starts.
                                                                if(checkForInternet(mainActivity)){
                                                                    // The file name is the img_ string followed by the
                                                                    // favourite's wall_id, so a wallpaper that was saved
                                                                    // once is recognised and not downloaded again.
                                                                    if (! folderpath4(mainActivity.resources.getString(R.string.img_) + getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists()) {
                                                                        // Clearing first matters: onPostExecute saves only
                                                                        // when bitmapshare is non-null. A failed download
                                                                        // therefore leaves null and nothing is written,
                                                                        // rather than re-saving a bitmap from an earlier
                                                                        // page.
                                                                        bitmapshare.value=null;
                                                                        Imagedownbitmap1(
                                                                            mainActivity = mainActivity,
                                                                            getindex = pagerState,
                                                                            urlwithad = getalldata,
                                                                            Imagedownlodaded = wallpaperdownload,
                                                                            bitmapconver = imageId,
                                                                            circlealert = circlealert,
                                                                            bitmapshare = bitmapshare,
                                                                            hider = hider,
                                                                            bitmapconver1=bitmapConver,
                                                                            toast = toast,
                                                                            coroutineScope = coroutineScope
                                                                        )
                                                                    }else{
                                                                        utils.ToastMessage(
                                                                            mainActivity,mainActivity.resources.getString(R.string.label_image_already_download))
                                                                    }

                                                                }else{
                                                                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                                                }

                                                            } else {

                                                                ActivityCompat.requestPermissions(
                                                                    mainActivity,
                                                                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                                                                    REQUEST_CODE
                                                                )
                                                            }
                                                        }
                                                    } else {
                                                        // Permission already granted: the same download
                                                        // steps as in the branch above.
                                                        if (ActivityCompat.checkSelfPermission(
                                                                mainActivity,
                                                                android.Manifest.permission.READ_MEDIA_IMAGES
                                                            ) == PackageManager.PERMISSION_GRANTED
                                                        ) {
                                                            if(checkForInternet(mainActivity)){
                                                                if (! folderpath4(mainActivity.resources.getString(R.string.img_) + getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists()) {
                                                                    bitmapshare.value=null;
                                                                    Imagedownbitmap1(
                                                                        mainActivity = mainActivity,
                                                                        getindex = pagerState,
                                                                        urlwithad = getalldata,
                                                                        Imagedownlodaded = wallpaperdownload,
                                                                        bitmapconver = imageId,
                                                                        circlealert = circlealert,
                                                                        bitmapshare = bitmapshare,
                                                                        hider = hider,
                                                                        bitmapconver1=bitmapConver,
                                                                        toast = toast,
                                                                        coroutineScope = coroutineScope
                                                                    )
                                                                }else{
                                                                    utils.ToastMessage(
                                                                        mainActivity,mainActivity.resources.getString(R.string.label_image_already_download))
                                                                }
                                                            }else{
                                                                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                                            }


                                                        } else {

                                                            ActivityCompat.requestPermissions(
                                                                mainActivity,
                                                                arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                                                                REQUEST_CODE
                                                            )
                                                        }
                                                    }


                                                } else {


                                                    // Below SDK 33 the same sequence runs against
                                                    // WRITE_EXTERNAL_STORAGE instead of
                                                    // READ_MEDIA_IMAGES.
                                                    if (ActivityCompat.checkSelfPermission(
                                                            mainActivity,
                                                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        ) != PackageManager.PERMISSION_GRANTED
                                                    ) {
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                                                mainActivity,
                                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                            )
                                                        ) {

                                                            shareAlert.value = true
                                                        } else {
                                                            if (ActivityCompat.checkSelfPermission(
                                                                    mainActivity,
                                                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                ) == PackageManager.PERMISSION_GRANTED
                                                            ) {


                                                                if(checkForInternet(mainActivity)){
                                                                    if (! folderpath4(mainActivity.resources.getString(R.string.img_) + getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists()) {
                                                                        bitmapshare.value=null;
                                                                        Imagedownbitmap1(
                                                                            mainActivity = mainActivity,
                                                                            getindex = pagerState,
                                                                            urlwithad = getalldata,
                                                                            Imagedownlodaded = wallpaperdownload,
                                                                            bitmapconver = imageId,
                                                                            circlealert = circlealert,
                                                                            bitmapshare = bitmapshare,
                                                                            hider = hider,
                                                                            bitmapconver1=bitmapConver,
                                                                            toast = toast,
                                                                            coroutineScope = coroutineScope
                                                                        )
                                                                    }else{
                                                                        utils.ToastMessage(
                                                                            mainActivity,mainActivity.resources.getString(R.string.label_image_already_download))
                                                                    }
                                                                }else{
                                                                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                                                }

                                                            } else {

                                                                ActivityCompat.requestPermissions(
                                                                    mainActivity,
                                                                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                    REQUEST_CODE
                                                                )
                                                            }
                                                        }
                                                    } else {
                                                        // Permission already granted on older versions: the
                                                        // same download steps.
                                                        if (ActivityCompat.checkSelfPermission(
                                                                mainActivity,
                                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                            ) == PackageManager.PERMISSION_GRANTED
                                                        ) {

                                                            if(checkForInternet(mainActivity)){
                                                                if (! folderpath4(mainActivity.resources.getString(R.string.img_) + getalldata.get(pagerState.currentPage).wall_id,mainActivity).exists()) {
                                                                    bitmapshare.value=null;
                                                                    Imagedownbitmap1(
                                                                        mainActivity = mainActivity,
                                                                        getindex = pagerState,
                                                                        urlwithad = getalldata,
                                                                        Imagedownlodaded = wallpaperdownload,
                                                                        bitmapconver = imageId,
                                                                        circlealert = circlealert,
                                                                        bitmapshare = bitmapshare,
                                                                        hider = hider,
                                                                        bitmapconver1=bitmapConver,
                                                                        toast = toast,
                                                                        coroutineScope = coroutineScope
                                                                    )
                                                                }else{
                                                                    utils.ToastMessage(
                                                                        mainActivity,mainActivity.resources.getString(R.string.label_image_already_download))
                                                                }
                                                            }else{
                                                                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                                            }

                                                        } else {

                                                            ActivityCompat.requestPermissions(
                                                                mainActivity,
                                                                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                REQUEST_CODE
                                                            )
                                                        }
                                                    }


                                                }
                                            }
                                        )
                                        .padding(top = utils.toppaddingforiconsindownloadpage.dp).size(utils.iconfortopbar.dp)
                                        .clip(RoundedCornerShape(10.dp)),
                                    tint =  if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){Color.White}else{Color.Black}
                                )

                                // Share icon. This path writes no file, so it asks for no storage
                                // permission and skips the already-saved check. The watermarked
                                // bitmap goes to the share overlay through Imagedownbitmapshare1.
                                Icon(Icons.Default.Share,
                                    "Wee",
                                    tint =  if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){Color.White}else{Color.Black},
                                    modifier = Modifier
                                        .padding(top = utils.toppaddingforiconsindownloadpage.dp).size(utils.iconfortopbar.dp)
                                        .clickable(
                                            onClick = {

                                                indexsforscree = 0

                                                if(checkForInternet(mainActivity)){
                                                    // Cleared so that a failed download hands the
                                                    // overlay null, not the bitmap from an earlier page.
                                                    bitmapshare.value=null;


                                                    Imagedownbitmapshare1(
                                                        mainActivity = mainActivity,
                                                        getindex = pagerState,
                                                        urlwithad = getalldata,
                                                        wallpaperdownload = wallpaperdownload,
                                                        circlealert= circlealert,
                                                        bitmapshare=bitmapshare,
                                                        hider=hider,
                                                        bitmapconver1=bitmapConver)
                                                }else{
                                                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                                }

                                            }
                                        ))



                                // Opens the home/lock-screen choice dialog; connectivity is
                                // checked later, when an option is tapped.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_baseline_wallpaper_24),
                                    contentDescription = null,
                                    modifier = Modifier

                                        .padding(top = utils.toppaddingforiconsindownloadpage.dp).size(utils.iconfortopbar.dp)
                                        .clickable(
                                            interactionSource = utils.interactionSource,
                                            indication = null,
                                            onClick = {
                                                settingsDialog.value = true
                                            }
                                        ),
                                    tint =  if(utils.sharedHelper.getBoolean(mainActivity, utils.dark)){Color.White}else{Color.Black}

                                )

                            }
                        }


                    }

                }

                // Both dialogs are composed only in the online branch, after the column, so they
                // are drawn over it and never appear while the offline panel shows.
                wallpapersetalert1(mainActivity, settingsDialog, getalldata, pagerState, circlealert)
                SimpleAlertDialog2(mainActivity, shareAlert)
            }

        }


        // Back first closes the share overlay if customShare.targetState is set, and only
        // otherwise leaves the screen. The handler is registered only while the list is non-empty.
        BackHandler(
            onBack = {  if(customShare.targetState){customShare.targetState=false}else{ navigateBack(
                navController)} },
        )

    }

}




/**
 * Writes the watermarked bitmap for page index to its folderpath4 file as a JPEG at quality 100,
 * then marks the page as downloaded. The exists() check makes the call do nothing, with no ad flow
 * and no toast, for a file already present. Any exception is printed and swallowed. In that case
 * wallpaperdownload stays false, so the download icon is kept.
 */
private fun saveMediaToStorage2(bitmap: Bitmap, mainActivity: MainActivity, index:Int, wallpaperdownload: MutableState<Boolean>, getalldata:List<wallpaper_favourite>,toast : MutableState<Boolean>,coroutineScope: CoroutineScope) {

  try {
    if (!folderpath4(
            mainActivity.resources.getString(R.string.img_) + getalldata.get(index).wall_id,mainActivity
            ).exists()
       ) {



        // Runs before the file is written. onSuccess raises loadinDialogAdsaved and hands that
        // flag, toast and the scope to intersitialAfterSave. onFailure sets the saved-in-gallery
        // message, raises toast for alerttoast, and clears the popup banner and adchanger.
        intertialAdsCondition(
            mainActivity, onSuccess = {

                loadinDialogAdsaved.value = true
                intersitialAfterSave(mainActivity,
                    loadinDialogAdsaved,toast,coroutineScope)



            }, onFailure = {

                utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                toast.value = true

                AdView_BannerAds_popup = null
                adchanger.value = false

            })


        // The path is DCIM, then the app name with spaces removed, then the wallpapers string. For
        // an app name of "My App" the middle segment is "MyApp". Only ordinary space characters
        // are removed.
        val myImagesDir =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}${File.separator}"+mainActivity.resources.getString(R.string.app_name).replace(" ", "")+"${File.separator}${mainActivity.resources.getString(
                R.string.wallpapers
            )}"

        val fileee = File(myImagesDir)
        // mkdirs also creates any missing parents. Its boolean result is not checked, so a failure
        // to create the directory is not reported at this point.
        if (!fileee.exists()) {
            val wallpaperDirectory = fileee
            wallpaperDirectory.mkdirs()
        }

        // Built from the same name as the exists() check above, so a successful write flips that
        // check for later taps.
        val myFile = folderpath4(
            mainActivity.resources.getString(R.string.img_) + getalldata.get(index).wall_id,mainActivity
            )
        val fos = FileOutputStream(myFile)
        // JPEG has no alpha channel, so any transparency in the watermarked bitmap is flattened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()
        val i = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        i.data = Uri.parse("file://$myFile")
        mainActivity.sendBroadcast(i)

        // Set again after the write, so the success message is in place on either ad path.
        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)



        adchanger.value = false
        // Switches the current page's icon to the check mark.
        wallpaperdownload.value = true


    }


} catch (e: Exception) {
    // Errors are only logged; no toast or flag change tells the user the save failed.
    e.printStackTrace()

}
}

/**
 * Dialog shown while openDialog is true: a fixed 300 by 150 dp card around an empty column.
 * Tapping outside or pressing back clears the flag. The flag is shared with SimpleAlertDialog2, so
 * both dialogs close together.
 */
@Composable
fun SimpleAlertDialogimage(mainActivity: MainActivity,openDialog: MutableState<Boolean>) {


    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },

            buttons =         {
                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .height(150.dp)) {


                    Box(modifier = Modifier.fillMaxWidth()) {


                        Column(
                            modifier = Modifier
                                .fillMaxWidth().wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {

                        }
                    }
                }

            }
        )
    }



}


/**
 * Downloads the current page's image, watermarks it and saves it through saveMediaToStorage2.
 * onPreExecute raises hider, bitmapconver1 and circlealert, and doInBackground fills bitmapshare.
 * onPostExecute saves only if bitmapshare is non-null, then lowers circlealert. hider and
 * bitmapconver1 are not lowered in this function.
 */
fun Imagedownbitmap1(mainActivity: MainActivity,
                    getindex: PagerState,
                    urlwithad: List<wallpaper_favourite>,
                    Imagedownlodaded: MutableState<Boolean>,
                    bitmapconver : MutableState<Boolean>,
                    circlealert : MutableState<Boolean>,
                    bitmapshare : MutableState<Bitmap?>,
                    hider : MutableState<Boolean>,
                    bitmapconver1 : MutableState<Boolean>,
                    toast : MutableState<Boolean>,
                    coroutineScope: CoroutineScope){
    // Declared outside the task object so doInBackground can assign it; it is read only right
    // after that assignment.
    lateinit var downloadedBitmap: Bitmap
    val imgr =   object : AsyncTaskCoroutine<Int?, Boolean>(){

        override fun onPreExecute() {
            super.onPreExecute()

            hider.value = true
            bitmapconver1.value = true
            circlealert.value = true



        }


        // getindex.currentPage is read here and again in onPostExecute, and each read takes the
        // live pager page at that moment. Only IOException is caught, and that includes a
        // malformed URL. The return value is always true; onPostExecute ignores it and relies on
        // bitmapshare instead.
        override fun doInBackground(vararg params: Int?): Boolean {
            try {
                val url2: URL = URL(urlwithad.get(getindex.currentPage).favourite_imageurl)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url2.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream

                // decodeStream returns null for data it cannot decode; downloadedBitmap is declared
                // non-null, so that case is raised as an IOException and caught below.
                downloadedBitmap = BitmapFactory.decodeStream(input) ?: throw IOException("Image could not be decoded")
                // The addWaterMark result, not the raw download, is what gets saved.
                bitmapshare.value= addWaterMark(downloadedBitmap,mainActivity)


            } catch (e: IOException) {
                e.printStackTrace()

            }
            return true
        }


        override fun onPostExecute(mediaaa: Boolean?) {
            super.onPostExecute(mediaaa)
            // Null means the download or decode failed, because the caller cleared bitmapshare
            // before starting. In that case nothing is saved and only the spinner is hidden.
            bitmapshare.value?.let {
                saveMediaToStorage2(
                    bitmap = it,
                    index =getindex.currentPage,
                    getalldata = urlwithad,
                    mainActivity = mainActivity,
                    wallpaperdownload = Imagedownlodaded, toast = toast, coroutineScope = coroutineScope
                )
            }
            // Lowered after saveMediaToStorage2 returns, so the spinner stays up through the file
            // write.
            circlealert.value = false



        }
    }
    imgr.execute()

}



/**
 * Runs the same download and watermark as Imagedownbitmap1, but the result feeds the share overlay
 * instead of a file. onPostExecute lowers circlealert, empties contenttest, stores the bitmap in
 * bitmaptest and sets customShare.targetState, the flag the back handler in wallpaperfavourite_UI
 * checks. The overlay is opened even when the bitmap is null.
 */
fun Imagedownbitmapshare1(mainActivity: MainActivity,
                         getindex: PagerState,
                         urlwithad: List<wallpaper_favourite>,
                         wallpaperdownload: MutableState<Boolean>,
                         circlealert : MutableState<Boolean>,
                         bitmapshare : MutableState<Bitmap?>,
                         hider : MutableState<Boolean>,
                         bitmapconver1 : MutableState<Boolean>
){
    lateinit var downloadedBitmap: Bitmap
    val imgr =   object : AsyncTaskCoroutine<Int?, Boolean>(){

        override fun onPreExecute() {
            super.onPreExecute()

            hider.value = true
            bitmapconver1.value = true
            circlealert.value = true

        }


        // Same failure handling as in Imagedownbitmap1: only IOException is caught, true is always
        // returned, and a failure leaves bitmapshare as the caller set it, null.
        override fun doInBackground(vararg params: Int?): Boolean {
            try {
                val url2: URL = URL(urlwithad.get(getindex.currentPage).favourite_imageurl)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url2.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream

                downloadedBitmap = BitmapFactory.decodeStream(input) ?: throw IOException("Image could not be decoded")
                bitmapshare.value= addWaterMark(downloadedBitmap,mainActivity)


            } catch (e: IOException) {
                e.printStackTrace()

            }
            return true
        }


        override fun onPostExecute(mediaaa: Boolean?) {
            super.onPostExecute(mediaaa)
            circlealert.value = false
            // Resets the shared text slot to empty before the overlay opens.
            contenttest = ""
            // May be null when the download failed; it is passed on as it is.
            bitmaptest=bitmapshare.value


            // Opens the share overlay; the back handler in wallpaperfavourite_UI closes it by
            // setting this back to false.
            customShare.targetState = true
            // Cleared each time the share overlay is opened from this path.
            AdView_CollapsibleBannerAds_CustomShare = null





        }
    }
    imgr.execute()

}


/**
 * This overload takes the activity and a flag. Inside it, the call with named onDismissRequest and
 * buttons resolves to the material AlertDialog. While the flag is true a bare spinner is shown.
 * Dismissing it only lowers the flag and does not stop a running task, whose onPostExecute lowers
 * it again when done.
 */
@Composable
fun AlertDialog(mainActivity: MainActivity,openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value=false


            },

            buttons ={
                CircularProgressIndicator()
            }
        )
    }


}

/**
 * Lets the user choose where to set the current wallpaper. Each option closes this dialog first.
 * If online, it then raises circlealert and calls DownloadbitmapWallpaperupload with the pager,
 * the list and a setwallpaper code: 2 for the home-screen option, 3 for lock screen, 1 for both.
 * circlealert goes in as imagedownlodaded, and this dialog never lowers it itself.
 */
@Composable
fun wallpapersetalert1(mainActivity: MainActivity,openDialog: MutableState<Boolean>,getallWall:List<wallpaper_favourite>,pager:PagerState,circlealert : MutableState<Boolean>){

    if (openDialog.value) {



        AlertDialog(
            onDismissRequest = {
                openDialog.value = false



            },

            buttons =         {

                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .wrapContentHeight()
                ) {


                    // Only the title text follows dark mode; the option texts keep the default
                    // text colour.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.padding(10.dp)) {

                        Text(
                            text = mainActivity.resources.getString(R.string.wallpaper),
                            style = TextStyle(
                                fontSize = utils.default_fontSize.nonScaledSp,
                                color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                    Color.White
                                } else {
                                    Color.Black
                                },
                                fontFamily = FontFamily(Font(R.font.regular))),
                            modifier = Modifier.align(Alignment.Center)
                        )


                    }

                        Divider(modifier = Modifier.padding(horizontal = 4.dp))

                        Column(modifier = Modifier
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null,
                                onClick = {

                                    openDialog.value = false


                                    if (checkForInternet(mainActivity)) {
                                        // Raised before the call so the spinner dialog appears
                                        // straight away.
                                        circlealert.value = true
                                        DownloadbitmapWallpaperupload(
                                            mainActivity = mainActivity,
                                            getindex = pager,
                                            urlwithad = getallWall,
                                            imagedownlodaded = circlealert,
                                            setwallpaper = 2)
                                    } else {
                                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                    }

                                }
                            )
                            .fillMaxWidth()
                            .padding(10.dp)){


                            Text(
                                text = mainActivity.resources.getString(R.string.home_screen),
                                style = TextStyle(
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular))),
                            )
                        }

                        Divider(modifier = Modifier.padding(horizontal = 4.dp))
                        Column(modifier = Modifier
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null,
                                onClick = {

                                    openDialog.value = false


                                    if (checkForInternet(mainActivity)) {
                                        circlealert.value = true
                                        // The lock-screen option passes code 3.
                                        DownloadbitmapWallpaperupload(
                                            mainActivity = mainActivity,
                                            getindex = pager,
                                            urlwithad = getallWall,
                                            imagedownlodaded = circlealert,
                                            setwallpaper = 3)
                                    } else {
                                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                    }

                                }
                            )
                            .fillMaxWidth()
                            .padding(10.dp)){




                            Text(
                                text = mainActivity.resources.getString(R.string.lock_screen),
                                style = TextStyle(
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular))),
                            )

                        }

                        Divider(modifier = Modifier.padding(horizontal = 4.dp))
                        Column(modifier = Modifier
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null,
                                onClick = {

                                    openDialog.value = false


                                    if (checkForInternet(mainActivity)) {
                                        circlealert.value = true
                                        // The combined home-and-lock option passes code 1.
                                        DownloadbitmapWallpaperupload(
                                            mainActivity = mainActivity,
                                            getindex = pager,
                                            urlwithad = getallWall,
                                            imagedownlodaded = circlealert,
                                            setwallpaper = 1)
                                    } else {
                                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                    }
                                }
                            )
                            .fillMaxWidth()
                            .padding(10.dp)){




                            Text(
                                text = mainActivity.resources.getString(R.string.home_and_lock_screen),
                                style = TextStyle(
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontFamily = FontFamily(Font(R.font.regular))),
                            )
                        }
                    }
                }

            }
        )
    }
}




/**
 * The same empty 300 by 150 dp card dialog as SimpleAlertDialogimage, driven by the same
 * shareAlert flag from wallpaperfavourite_UI. Dismissing it clears that flag.
 */
@Composable
fun SimpleAlertDialog2(mainActivity: MainActivity,openDialog: MutableState<Boolean>) {

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },

            buttons =         {
                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .height(150.dp)) {

                    Box(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {

                        }
                    }
                }

            }
        )
    }

}
