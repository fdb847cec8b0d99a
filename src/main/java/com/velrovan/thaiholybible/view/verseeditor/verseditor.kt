/*
 * Runs the verse-editor screen: it picks a top-bar color from saved settings and shows an offline
 * message with a retry button until a network check passes. Online, it fetches the verse-editor
 * image categories once per process, either through check_verse, which stores app config and then
 * calls APICall, or through APICall alone when a category id is already saved. The results go into
 * the shared verseeditorvalue list, which is shown as a three-column grid. Grid items, the gallery
 * launcher and the bottom sheet each lead to the image editor route, built from index, indextext,
 * booknum and chapternum, after a bitmap is placed in utils.imageEditerbitmap. The top-level vars
 * and the apiLoader MutableState are the state these functions share; network callbacks flip the
 * loader off to end the spinner. storagePermissionAsk picks the storage or media permission for
 * the running API level and then alerts, proceeds or requests.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleAudioInfo
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.Data
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.model.imagecatergoriesData
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.onboardingLoader
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.wallpapercategoryApiviewmodel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Overwritten on every composition of verseimage: 100 by 250 on tablet devices, 100 by 150
 * otherwise.
 */
var selectedwidth = 0
var selectedheight = 0
// Set once the verse editor categories have been requested
var apicallonetime = 0
/**
 * Shared result list: APICall clears it and then appends the reply's data. It is a plain ArrayList
 * and not Compose state, so the grid only picks up new entries when the apiLoader flip recomposes
 * the screen.
 */
var verseeditorvalue = ArrayList<imagecatergoriesData>()



/**
 * Screen entry point. indextext, booknum and chapternum are not read here except to pass them
 * unchanged into the image editor route and the share sheet.
 */
@Composable
fun verseimage(mainActivity:MainActivity,navController: NavHostController,indextext:String?,booknum:String?,chapternum:String?)
{
    // Handed both to every grid item and to SimpleAlertDialog, so the items and the dialog share
    // one flag.
    val customePermission = remember { mutableStateOf(false) }
    // Priority order: the saved dark flag wins, then a non-empty saved theme string, then built-in
    // defaults chosen by utils.APPTYPE and utils.APPTHEME. For example, dark false, empty theme,
    // APPTYPE 1 and APPTHEME 5 take the first literal in the inner if. parseColor yields an ARGB
    // Int, wrapped in ComposeColor for the top bars and passed as statuebarColor to the sheet.
    var containerbackgroudcolor = if (utils.sharedHelper.getBoolean(
            mainActivity,
            utils.dark,
        )
    )
    {
        Color.parseColor("#000000")
    }
    else if(!utils.sharedHelper.getString(mainActivity, utils.theme)
            .isNullOrEmpty()
    ) {
        // Precondition: the saved theme string must be a format Color.parseColor accepts, because
        // parseColor throws IllegalArgumentException otherwise.
        Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    }
        else {
            if (utils.APPTYPE == 1) {

                Color.parseColor(
                    if (utils.APPTHEME == 5) {
                        "#043153"
                    } else {
                        "#3e54af"
                    }
                )
            } else {
                Color.parseColor("#009000")
            }
        }


    // The sheet starts hidden and skips the half-expanded step, and confirmValueChange refuses any
    // move to HalfExpanded, so it only moves between Hidden and Expanded.
    val shareBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Set by the gallery launcher, even to null when the user cancels.
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Selected grid position, shared by the items, the share sheet and the editor route.
    val index = remember { mutableStateOf(0) }
    // The connectivity check runs only when the state is first remembered. After that, only the
    // Retry button updates it, so losing the network later does not bring back the offline view.
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }
    val apiLoader = remember { mutableStateOf(false) }

    // Always writes both globals, so these values are reset on every recomposition.
    if(utils.TabDevice(mainActivity))
    {
        selectedwidth=100
        selectedheight=250
    }
    else {
        selectedwidth=100
        selectedheight=150
    }





    val coroutineScope = rememberCoroutineScope()
    // The offline branch draws only the top bar and the message. No request is made and no gallery
    // launcher is registered until Retry sets networkStatus to true.
    if(!networkStatus.value)
    {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            TopAppBar(
                title = {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        , contentAlignment = Alignment.TopStart
                    ) {
                        Icon(imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "",
                            modifier =  Modifier
                                .align(Alignment.CenterStart)
                                .size(utils.iconfortopbar.dp)
                                .clickable(
                                    onClick = {verseimageBackClick(navController)}),
                            tint = ComposeColor.White,
                        )
                        Text(
                            text = stringResource(R.string.label_verse_editor),
                            modifier = Modifier.align(Alignment.Center),
                            color = ComposeColor.White,
                            fontSize = getNonScaledSp(utils.fontsizefortoppar),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                },
                modifier = Modifier.height(70.dp),
                backgroundColor = ComposeColor(containerbackgroudcolor)
            )
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp), contentAlignment = Alignment.TopStart
                )
                {
                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )

                    Spacer(modifier = Modifier.padding(10.dp))
                    Text(
                        text =    stringResource(R.string.no_internet_desc),
                        modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                        color = ComposeColor.Unspecified,
                        fontSize = getNonScaledSp(utils.default_fontSize),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                    // Re-checks connectivity. When it becomes true, the screen recomposes into the
                    // online branch, and that branch starts the one-time fetch if it has not run
                    // yet.
                    OutlinedButton(
                        onClick = { networkStatus.value=checkForInternet(mainActivity) },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(2.dp, fer),
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {

                            Icon(painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "", modifier = Modifier .padding(end = 4.dp), tint = fer)

                            Text(
                                text = mainActivity.resources.getString(R.string.feedbace_Retry),
                                color = fer,
                                fontSize = getNonScaledSp(utils.default_fontSize),
                                fontFamily = FontFamily(Font(R.font.regular)),

                                )

                        }

                    }
                }

            }

        }
    }
    else
    {
        // Runs during composition rather than in an effect, guarded by the top-level flag. If the
        // flag is already 1, apiLoader stays false and the grid draws the existing list at once.
        if(apicallonetime==0)
        {
            // A saved verseditid from an earlier config reply lets the screen skip check_verse and
            // request the categories directly. Otherwise check_verse fetches the config first and
            // chains APICall itself.
            if (!utils.sharedHelper.getString(mainActivity, "verseditid").isNullOrEmpty()) {
                apiLoader.value = true
                APICall(mainActivity,  utils.sharedHelper
                    .getString(mainActivity, "verseditid")!!,apiLoader)
            }
            else
            {
                apiLoader.value = true
                check_verse(mainActivity,apiLoader)
            }

            // Set right after the request is enqueued, before any reply, so recompositions while
            // it is in flight do not enqueue another.
            apicallonetime=1
        }
        // Gallery result. A null uri returns without opening the editor.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            imageUri.value = uri
            if (uri == null) return@rememberLauncherForActivityResult

            // Any exception from decoding or navigating is caught and printed, and the screen
            // stays where it is.
            try {
                // Load the selected image from the gallery URI
                val bitmap = imageUri.value?.let { uri ->
                    if (Build.VERSION.SDK_INT < 32) {
                        MediaStore.Images.Media.getBitmap(
                            mainActivity.contentResolver,
                            uri
                        )
                    } else {
                        val source =
                            ImageDecoder.createSource(
                                mainActivity.contentResolver,
                                uri
                            )
                        ImageDecoder.decodeBitmap(source)
                    }
                }
                // If no bitmap is produced, the previous utils.imageEditerbitmap is kept and
                // navigation still happens. Route example: index 4, indextext "3", booknum "1" and
                // chapternum "2" give the route followed by " /4 /3 /1 /2"; a null argument
                // becomes the text "null".
                bitmap?.let { bitmap ->
                    // Keep the bitmap for the image editor
                    utils.imageEditerbitmap = bitmap
                }
                // Navigate to the editor screen
                navController.navigate(Screen.Imageeditor.route + " /" + index.value +
                        " /" + indextext+
                        " /" + booknum +
                        " /" + chapternum
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }



        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            TopAppBar(
                title = {
                    Box(modifier = Modifier
                        .fillMaxSize()

                        , contentAlignment = Alignment.TopStart
                    ) {
                        Icon(imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "",
                            modifier =  Modifier
                                .align(Alignment.CenterStart)
                                .size(utils.iconfortopbar.dp)
                                .clickable(
                                    onClick = {
                                        verseimageBackClick2(navController)
                                    }),
                            tint = ComposeColor.White,
                        )
                        Text(
                            text = stringResource(R.string.label_verse_editor),
                            modifier = Modifier.align(Alignment.Center),
                            color = ComposeColor.White,
                            fontSize = getNonScaledSp(utils.fontsizefortoppar),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                },
                modifier = Modifier.height(70.dp),
                backgroundColor = ComposeColor(containerbackgroudcolor)
            )
            // The spinner shows while a request is pending. Every reply or failure path in
            // check_verse and APICall sets the loader back to false.
            if (apiLoader.value) {
                Column(modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                }
            }
            else {
                // The item count is the list size plus one, so an empty or failed fetch still
                // gives one cell, and 5 categories give positions 0 through 5. Each cell gets the
                // launcher, the shared index and the sheet state.
                LazyVerticalGrid(columns = GridCells.Fixed(3),
                    modifier = Modifier.padding(5.dp)
                )
                {

                        items(
                            verseeditorvalue.size+1,
                            ) { position ->
                            verseimageItem(
                                mainActivity,
                                customePermission,
                                launcher,
                                index,
                                coroutineScope,
                                shareBottomSheet,
                                position,
                                )

                    }
                }

            }
        }



        // Composed only in the online branch. It gets the same color Int used for the top bar,
        // which it uses for its button.
        ShareBottomSheetv(shareBottomSheet,
            mainActivity,
            index,
            navController, indextext, booknum, chapternum,
            statuebarColor = containerbackgroudcolor)


    }


    // Composed in both branches, outside the offline and online split.
    SimpleAlertDialog(mainActivity, customePermission)
    // Back first closes the share sheet when it is showing; otherwise it goes to the home screen
    // rather than through the top-bar back functions.
    BackHandler {
        if (shareBottomSheet.isVisible)
        {
            coroutineScope.launch { verseimageSheetHide(shareBottomSheet) }

        } else {
            navigateBackToHomeScreen(navController)

        }
    }
}

/**
 * Fetches app-level config with empty strings and nulls as arguments. On result "1" it stores the
 * content-category ids plus audio, text-to-speech, push and ad settings in shared preferences,
 * then chains APICall with the saved verseditid. The loader therefore stays on until the category
 * request finishes, and any other outcome clears it here.
 */
fun check_verse(mainActivity: MainActivity,apiloader:MutableState<Boolean>)
{

    val viewModelProvider = ViewModelProvider(mainActivity)
    val viewModel_audiobible = viewModelProvider.get(audiobible_viewmodel::class.java)
    val call: Call<audiobible> = viewModel_audiobible.audiobible_viewmodel(
        "",
        "",
        "com.velrovan.thaiholybible",
        null,
        null,
        ""
    )
    // Asynchronous. Retrofit's Android default delivers these callbacks on the main thread, where
    // the MutableState writes happen.
    call.enqueue(object : Callback<audiobible> {
        override fun onResponse(call: Call<audiobible>, response: Response<audiobible>) {

            // If the reply is not successful, or result is not "1", it clears the loader and
            // stops.
            if (!response.isSuccessful) {
                apiloader.value = false
                return
            }
            // Assumes a successful response carries a body.
            val values: audiobible = response.body()!!

            if (values.result == "1") {

                utils.sharedHelper.putString(
                    mainActivity, "imagecatid",
                    values.data.image_app_id
                )
                utils.sharedHelper.putString(
                    mainActivity, "textcatid",
                    values.data.quote_app_id
                )
                utils.sharedHelper.putString(
                    mainActivity, "videocatid",
                    values.data.video_app_id
                )
                utils.sharedHelper.putString(
                    mainActivity, "wallcatid",
                    values.data.wallpaper_cat_id
                )
                // Once this id is persisted, later process starts take the direct APICall branch
                // in verseimage and skip this config call.
                utils.sharedHelper.putString(
                    mainActivity, "verseditid",
                    values.data.verse_editor_app_id
                )

                // Reads the same parsed body again to reach the nested audio info and top-level
                // data.
                val bibleAudioInfo: BibleAudioInfo = response.body()!!.data.bible_audio_info
                val data_main: Data = response.body()!!.data

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audio_bible_baseurl,
                    bibleAudioInfo.audio_basepath
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audio_bible_basepath_type,
                    bibleAudioInfo.audio_basepath_type
                )
                utils.sharedHelper.putString(
                    mainActivity,
                    utils.audiobibleisenable,
                    bibleAudioInfo.is_show_mp3_audio
                )

                utils.sharedHelper.putString(
                    mainActivity,
                    utils.PUSH_APP_ID,
                    data_main.push_appid
                )



                utils.sharedHelper.putString(
                    mainActivity,
                    utils.texttospeechisenable,
                    bibleAudioInfo.is_text_to_speech_available_android
                )


                utils.sharedHelper.putString(
                    mainActivity,
                    utils.texttospeechlanguagecode,
                    bibleAudioInfo.text_to_speech_language_code_android
                )


                utils.sharedHelper.putString(
                    mainActivity,
                    utils.nativeadrow,
                    data_main.show_native_ads_row
                )



                // Reads back the id just written, so the category request uses exactly what later
                // launches will find in preferences.
                APICall(mainActivity,  utils.sharedHelper
                    .getString(mainActivity, "verseditid")!!,apiloader)


            } else {
                // Any result other than "1" ends loading with no categories, so the grid shows
                // only its extra cell.
                apiloader.value = false
            }




        }

        // Transport failure ends loading in the same way, with nothing stored.
        override fun onFailure(call: Call<audiobible>, t: Throwable) {
            apiloader.value = false
        }


    })

}

/**
 * Empties the shared list before the request, so until the reply the grid has only its extra cell.
 * The reply's data is appended, and the loader is cleared on every outcome. That flip is what
 * makes the grid recompose with the new entries.
 */
fun APICall(mainActivity: MainActivity, categoryId:String,apiloadervalue:MutableState<Boolean>) {
    verseeditorvalue.clear()
    val viewModelProvider = ViewModelProvider(mainActivity)
    val viewmodel = viewModelProvider.get(wallpapercategoryApiviewmodel::class.java)

    val call: Call<imagecatergories> = viewmodel.verseeditorApicall(
        categoryId
    )
    call.enqueue(object :
        Callback<imagecatergories> {
        override fun onResponse(
            call: Call<imagecatergories>,
            response: Response<imagecatergories>
        ) {
            // Unsuccessful replies clear the loader and return early. Exceptions while reading the
            // body are printed, and control falls through to clearing the loader.
            try {
                if (!response.isSuccessful) {
                    apiloadervalue.value=false
                    return
                }


                val responseBody = response.body()
                // A null body adds nothing and leaves the list empty.
                if (responseBody != null) {
                    verseeditorvalue.addAll(responseBody.data)

                }



            } catch (e: SocketTimeoutException) {

                e.printStackTrace()
            } catch (e: SocketException) {

                e.printStackTrace()
            } catch (e: java.lang.Exception) {

                e.printStackTrace()
            }
            // Reached after a success or any caught exception, so the spinner cannot stay on after
            // a reply.
            apiloadervalue.value=false
        }

        override fun onFailure(call: Call<imagecatergories>, t: Throwable) {
            // Cleared before logging, so the screen leaves the spinner even though the list stays
            // empty.
            apiloadervalue.value=false
            try {

                t.printStackTrace()
            } catch (e: SocketTimeoutException) {

                e.printStackTrace()
            } catch (e: SocketException) {

                e.printStackTrace()
            } catch (e: java.lang.Exception) {

                e.printStackTrace()
            }
        }
    })

}

/**
 * Share sheet for the selected grid position. The card body is drawn by shareBottomSheetv21, and
 * the editor button hands the same index, route arguments, coroutine scope and sheet state to
 * shareBottomSheetv22, with a local onboarding flag shown by onboardingLoader.
 */
@Composable
fun ShareBottomSheetv(ShareBottomSheet:ModalBottomSheetState,
                      mainActivity: MainActivity,
                      index:MutableState<Int>,
                      navController: NavHostController,
                      indextext:String?,
                      booknum:String?,
                      chapternum:String?,
                      statuebarColor:Int
) {

    // This Composition Local context is passed only to shareBottomSheetv21.
    val developercardValue: Context = LocalContext.current
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Local to the sheet and separate from utils.imageEditerbitmap; shareBottomSheetv21 receives
    // it together with imageUri.
    val bitmap: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    val coroutineScope = rememberCoroutineScope()
    // Re-runs whenever the settled sheet value changes, and calls shareBottomSheetv11 only while
    // the target value is HalfExpanded.
    LaunchedEffect(ShareBottomSheet.currentValue) {
        if (ShareBottomSheet.targetValue == ModalBottomSheetValue.HalfExpanded) {
            coroutineScope.launch { shareBottomSheetv11(ShareBottomSheet) }

        }
    }
    // Renders the sheet only for positions 0 through the list size, the same range the grid
    // produces. With 5 categories, indices 0 to 5 pass.
    if(index.value<verseeditorvalue.size+1)
    {

    // Only sheetContent is supplied; the layout's own content block is empty.
    ModalBottomSheetLayout(
        sheetContent = {
            Card(
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth()
                    .height(utils.heightforimage.dp)
            ) {
                shareBottomSheetv21(
                    index,
                    imageUri,
                    bitmap,
                    developercardValue,
                    navController,
                    indextext,
                    booknum,
                    chapternum
                )
            }
            val onboarding = remember { mutableStateOf(false) }
            onboardingLoader(onboarding, mainActivity = mainActivity)
            val btnColor = ButtonDefaults.buttonColors(
                backgroundColor = ComposeColor(statuebarColor)
            )
            Button(
                onClick = {
                    shareBottomSheetv22(
                        mainActivity,
                        index,
                        onboarding,
                        navController, indextext, booknum, chapternum,
                        coroutineScope,ShareBottomSheet
                    )

                },

                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(
                        bottom = 10.dp
                    ),
                colors = btnColor
            )
            { Text(stringResource(R.string.editor), color = ComposeColor.White) }

        },
        sheetState = ShareBottomSheet

    ) {
    }

}

}
/**
 * Downloads the image at urls off the main thread and stores it for the editor. It then clears the
 * spinner, runs walldownbitmapshareSheet with the sheet state and, if the download succeeded,
 * opens the editor with the same route format as the gallery path.
 */
fun walldownbitmapshare1(
    urls:String,
    navController: NavHostController,
    index:MutableState<Int>,
    indextext:String?,
    booknum:String?,
    chapternum:String?,
    coroutineScope: CoroutineScope,
    ShareBottomSheet: ModalBottomSheetState,
    circlealert:MutableState<Boolean>
)
{
    // The anonymous task's hooks run in order: onPreExecute, doInBackground, then onPostExecute
    // with the returned Boolean.
    object : utils.Companion.AsyncTaskCoroutine<Int?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()

        }
        /**
         * An IOException is logged and false is returned, so the editor does not open.
         * decodeStream returns null for data it cannot decode, and that
         * null is stored.
         */
        override fun doInBackground(vararg params: Int?): Boolean {

            val c: HttpURLConnection
            try {
                // A malformed url string throws MalformedURLException, which is an IOException, so
                // it is caught below and also returns false.
                val url = URL(urls)
                c = (url.openConnection() as HttpURLConnection)
                c.doInput = true
                c.connect()
                // The raw response stream goes straight to the decoder, with no check of the HTTP
                // status code.
                val `is` = c.getInputStream()
                val bm = BitmapFactory.decodeStream(`is`)
                utils.imageEditerbitmap = bm

            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return true

        }


        /**
         * The result is nullable, and only an exact true navigates. The spinner flag is cleared
         * and the sheet call is launched on every outcome, and navigation does not wait for that
         * launched coroutine.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            circlealert.value = false
            coroutineScope.launch {  walldownbitmapshareSheet(ShareBottomSheet) }

            if (result == true) navController.navigate(
                Screen.Imageeditor.route + " /" + index.value +
                        " /" + indextext  +
                        " /" + booknum  +
                        " /" + chapternum
            )
        }
    }.execute()


}

/**
 * Gates gallery access by API level: from TIRAMISU (33) it checks READ_MEDIA_IMAGES, and below
 * that WRITE_EXTERNAL_STORAGE. -1 and 0 are PackageManager's PERMISSION_DENIED and
 * PERMISSION_GRANTED. A denied permission with a rationale due runs customeAlert; otherwise the
 * permission is requested with request code 100. The answer goes to the activity's permission
 * callback, and this function does not call permissionAllowed afterward.
 */
fun storagePermissionAsk(
    mainActivity: MainActivity,
    customeAlert: () -> Unit,
    permissionAllowed: () -> Unit
) {
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
    {
        if ((ActivityCompat.checkSelfPermission(
                mainActivity,
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == -1)
        ) {
            // shouldShowRequestPermissionRationale is true when the user denied the permission
            // before without choosing not to be asked again, so the custom alert explains the need
            // first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mainActivity,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                customeAlert()


            } else if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ) == 0
            ) {
                permissionAllowed()

            } else {
                ActivityCompat.requestPermissions(
                    mainActivity, arrayOf<String>(
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ), 100
                )
            }

        } else {


            // checkSelfPermission only returns granted or denied, and this branch follows a
            // not-denied check, so the granted test passes here.
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ) == 0
            ) {
                permissionAllowed()


            } else {
                ActivityCompat.requestPermissions(
                    mainActivity, arrayOf<String>(
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ), 100
                )
            }

        }
    }
    else
    {
        // Same decision tree as above, applied to WRITE_EXTERNAL_STORAGE on devices below API 33.
        if (ActivityCompat.checkSelfPermission(
                mainActivity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )==-1
        ) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mainActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                customeAlert()


            } else if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0
            ) {
                permissionAllowed()

            }
            else{
                ActivityCompat.requestPermissions(
                    mainActivity, arrayOf<String>(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 100
                )
            }

        } else {

            // Not denied here, so this check finds the permission granted and runs
            // permissionAllowed.
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0) {

                permissionAllowed()

            }
            else{
                ActivityCompat.requestPermissions(
                    mainActivity, arrayOf<String>(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 100
                )
            }


        }

    }

}
