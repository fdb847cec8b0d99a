/*
 * Shows the quotes of one category as a tappable list and lets the user save a chosen quote as a
 * JPEG picture or share it. textquoteseditor wraps textquoteseditorUI in CustomShare. The UI sends
 * one Retrofit request per visit, keeps the body in the file-level textresponseedit and sets
 * alerte when loading ends, which swaps the spinner for the list. Tapping a row records the
 * selected index and then raises downloadpopup, which composes alert over the list. alert draws
 * the chosen quote inside a ScreenshotBox, captures it on save and passes the bitmap to
 * saveMediaToStorage1, which writes it through MediaStore on Android 10 and later and to a public
 * file on older versions.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.textquotesApi
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.ScreenshotBox
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.rememberScreenshotStates
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.SocketException
import java.net.SocketTimeoutException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

const val REQUEST_CODE = 100
/**
 * Plain Int, not Compose state, so writing it never triggers recomposition; the popup reads the
 * state-backed selectedindex instead.
 */
var selectedIndex = 0
/**
 * Guard that limits the quotes request to once per visit; set when the request is sent and cleared
 * in the screen's onDispose.
 */
var text = false
/**
 * Body of the last quotes response, shared by the list and the popup; it stays null until a
 * successful response arrives and is kept between visits.
 */
var textresponseedit: textquotesApi? = null
private val hashMap = HashMap<Int, View>()
/**
 * Rebuilt from textresponseedit once each time the list branch enters composition, holding author,
 * category id, quote id and quote text for each quote.
 */
var tempArrays = mutableStateListOf<utils.Companion.verse>()
/**
 * While true, alert is composed on top of the list; a row tap sets it and the popup's close icon
 * clears it.
 */
var downloadpopup = mutableStateOf(false)
/**
 * Result of checkForInternet; while false the screen shows the no-connection panel instead of the
 * spinner or the list.
 */
var network_status= mutableStateOf(false)
var selectedindex = mutableStateOf(0)
val toast = mutableStateOf(false)
/**
 * Becomes true when loading ends (an HTTP error, a network failure, or a body with a non-null
 * list), which replaces the spinner with the result.
 */
var alerte= mutableStateOf(false)
@Composable
fun textquoteseditor(mainActivity: MainActivity, navController: NavHostController, Textcategory_id: String,
                 category_name:String,index:String)
{
    // The whole editor UI is passed as the content lambda of CustomShare, together with the
    // file-level bitmaptest and contenttest values and the activity.
    CustomShare(bitmaptest, null, contenttest, { textquoteseditorUI(mainActivity = mainActivity,
        navController = navController, Textcategory_id = Textcategory_id, category_name = category_name,index = index )
    }, mainActivity)
}
@Composable
fun textquoteseditorUI(mainActivity: MainActivity,navController: NavHostController,Textcategory_id: String,
                   category_name:String,index:String){
    // Keyed on a constant, so it runs only when the screen enters composition: it re-checks
    // connectivity and resets the selection, toast and alerte left over from the previous visit.
    LaunchedEffect(key1 = true) {
        network_status.value = checkForInternet(mainActivity)
        selectedindex.value = 0
        toast.value = false
        alerte.value = false
    }
    // Parsed from the navigation argument; a non-numeric string makes toInt throw
    // NumberFormatException.
    var downloadIndex = index.toInt()
    val ImageDownloadPopup = remember {
        mutableStateOf(false)
    }
    val mainContext: Context = mainActivity as Context
    // Remembered so one player exists per visit; it is released in onDispose below.
    val mMediaPlayer_click = remember { MediaPlayer.create(mainContext, R.raw.click2) }
    DisposableEffect(Unit) {
        onDispose {
            // Clearing the flag here lets the next visit send a fresh request.
            text = false
            mMediaPlayer_click?.release()
        }
    }
    // Obtained from the activity's ViewModelProvider, so it is the same instance across screens
    // and recompositions; the list uses it to check favourite status by quote id.
    var mainActivityviewModel = ViewModelProvider(mainActivity).get(textFavouriteviewmodel::class.java)
    val option = BitmapFactory.Options()
    option.inPreferredConfig = Bitmap.Config.ARGB_8888
    // Order of choice: dark mode gives black; with no saved theme the color depends on APPTYPE
    // and, for type 1, on APPTHEME; otherwise the saved theme string is parsed. Color.parseColor
    // throws IllegalArgumentException if that saved string is not a valid color.
    val color: Int = if (utils.sharedHelper.getBoolean(mainContext, utils.dark)) {
        Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(mainContext, utils.theme).isNullOrEmpty()) {
        if (utils.APPTYPE == 1) {
            if (utils.APPTHEME == 5) {
                Color.parseColor("#043153")
            } else {
                Color.parseColor("#3e54af")
            }
        } else {
            Color.parseColor("#009000")
        }
    } else {
        Color.parseColor(utils.sharedHelper.getString(mainContext, utils.theme))
    }
    // The top-level flag makes the request go out once per visit rather than on every
    // recomposition. It is cleared when the screen leaves composition, so a later visit sends a
    // fresh request.
    if (!text) {
        text = true
        val newviewmodel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        try {
            try {
                // texteditview returns a nullable Retrofit Call; if it is null, the !! throws, the
                // outer catch only prints the error, alerte stays false and the spinner keeps
                // showing.
                val repos = newviewmodel.texteditview(Textcategory_id)
                // enqueue runs the request asynchronously; on Android, Retrofit delivers these
                // callbacks on the main thread, where they write the shared Compose state.
                repos!!.enqueue(object : Callback<textquotesApi> {
                    override fun onResponse(call: Call<textquotesApi>, response: Response<textquotesApi>) {
                        try {
                            // An HTTP error status still ends loading: alerte goes true while
                            // textresponseedit keeps whatever it held before, so the list shows
                            // only if an earlier response is still stored.
                            if (!response.isSuccessful) {
                                alerte.value = true
                                loadinDialog.value = false
                                return
                            }
                            textresponseedit = response.body()
                            // Any body with a list ends the spinner: result "1" shows its quotes,
                            // another result (a category without quotes) an empty list.
                            if (textresponseedit?.data != null) {
                                alerte.value = true

                            }
                            // The shared loading dialog is cleared here after a successful HTTP
                            // status. A non-successful response clears it before returning early.
                            loadinDialog.value = false
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (e: SocketException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                    // A network failure also sets alerte, so the spinner ends without the response
                    // being updated.
                    override fun onFailure(call: Call<textquotesApi>, t: Throwable) {
                        try {
                            alerte.value = true

                            loadinDialog.value = false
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

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ComposeColor.LightGray),
            Arrangement.Top,
            horizontalAlignment =Alignment.Start) {


            // The app bar uses the same theme color as the Box inside it, so the bar looks like
            // one solid strip.
            TopAppBar(
                modifier = Modifier
                    .height(70.dp),
                backgroundColor = ComposeColor(color)


            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ComposeColor(color)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .align(Alignment.CenterStart)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null,
                            ) {
                                // Both utils flags are cleared before leaving; the system back
                                // handler at the end of this function does the same in its
                                // fallback branch.
                                utils.im = false
                                utils.textqu = false
                                navigateBack(navController)
                            },
                        tint = ComposeColor.White
                    )
                    Text(
                        fontFamily = FontFamily(Font(R.font.regular)),
                        modifier = Modifier.align(Alignment.Center),

                        color = ComposeColor.White, fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        text = category_name,
                        fontWeight = FontWeight.Bold,

                        )
                }
            }
            // Three states follow: no connection shows the retry panel, connection without alerte
            // shows a spinner, and alerte with a non-empty list shows the quotes. An empty list
            // leaves only the app bar.
            if (!network_status.value)
            {
                Column(modifier = Modifier
                    .fillMaxSize()
                    , verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                    )
                    {
                        Image(
                            painter = painterResource(id = R.drawable.nowifi),
                            contentDescription = "",
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.TopCenter))
                        Spacer(modifier = Modifier.padding(10.dp))
                        Text(
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center ,
                            text = stringResource(id = R.string.no_internet_desc),
                            fontSize = getNonScaledSp(utils.default_fontSize),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                        )
                        OutlinedButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter),
                            shape = RoundedCornerShape(20.dp),
                            border= BorderStroke(2.dp, fer),
                            onClick = {
                                network_status.value = checkForInternet(mainActivity)}
                        )
                        {
                            Row (horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top)
                            {
                                Icon(
                                    painter = painterResource(id = R.drawable.refresh),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 4.dp),
                                    tint = fer)
                                Text(
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    color = fer,
                                    text = mainActivity.resources.getString(R.string.feedbace_Retry),
                                    fontSize = getNonScaledSp(utils.default_fontSize),
                                )
                            }
                        }

                    }
                }

            }
            else {
                if (!alerte.value)
                {
                    Column(modifier = Modifier
                        .fillMaxSize()
                        , verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator()
                    }
                }
                else
                {
                    if (textresponseedit!=null)
                    {
                        if (textresponseedit!!.data.isNotEmpty())
                        {
                            // Remembered flag so tempArrays is cleared and refilled once, not on
                            // every recomposition of this branch.
                            val fvt = remember {
                                mutableStateOf<Boolean>(false)
                            }
                            if (!fvt.value)
                            {
                                tempArrays.clear()
                                var i = 0
                                for (verse in 0 until textresponseedit!!.data.size)
                                {
                                    var author = textresponseedit!!.data[verse].author
                                    var category_id = textresponseedit!!.data[verse].category_id
                                    var quotes_id = textresponseedit!!.data[verse].quotes_id
                                    var quotes_name = textresponseedit!!.data[verse].quotes_name
                                    tempArrays.add(utils.Companion.verse(author,category_id,quotes_id,quotes_name,i))
                                }
                                fvt.value = true
                            }
                            // Starts with the favourite state of the quote at the navigation index
                            // when it is within range: with 5 quotes, index 3 is checked and index
                            // 7 gives false.
                            val delete_checker = remember {
                                mutableStateOf<Boolean>(if (textresponseedit!=null)
                                    if (textresponseedit!!.data.size > downloadIndex) mainActivityviewModel.checkfavimage(textresponseedit!!.data[downloadIndex].quotes_id) else false
                                else false)
                            }

                            if (textresponseedit != null)
                            {
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(10.dp)
                                ) {
                                    // Rows follow the order of textresponseedit.data; the lambda's
                                    // index shadows the function parameter of the same name.
                                    items(textresponseedit!!.data.size) { index ->
                                        // One quote per row; a tap opens the image popup for it
                                        Card(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(5.dp)
                                                .clickable {
                                                    mMediaPlayer_click.start()
                                                    // alert() reads selectedindex (its share menu selectedIndex) to choose which quote
                                                    // to render, so it must be set before downloadpopup
                                                    // opens the popup.
                                                    selectedIndex = index
                                                    selectedindex.value = index
                                                    // Favourite status is re-read for the tapped quote
                                                    // so the stored flag matches the selection.
                                                    delete_checker.value = mainActivityviewModel.checkfavimage(textresponseedit!!.data[index].quotes_id)
                                                    downloadpopup.value = true
                                                },
                                            backgroundColor = ComposeColor.White
                                        ) {
                                            Text(
                                                fontFamily = FontFamily(Font(R.font.regular)),
                                                text = textresponseedit!!.data[index].quotes_name.toString(),
                                                fontSize = getNonScaledSp(utils.default_fontSize),
                                                modifier = Modifier.padding(10.dp)
                                            )
                                        }
                                        // Each row gets its own remembered false state, plus the
                                        // shared view model, the row index, the activity and the
                                        // file-level toast state.
                                        TextquoteseditorRowContent(remember { mutableStateOf(false) }, mainActivityviewModel, index, mainActivity, toast)
                                    }
                                }
                            }
                        }
                    }
                }


            }
        }
        // Composed inside the outer Box after the Column, so it draws over the list and app bar.
        if (downloadpopup.value)
            alert(
                mainActivity = mainActivity, ImageDownloadPopup = ImageDownloadPopup,
                mMediaPlayer = mMediaPlayer_click
            )
    }
    // Shown after a successful save, when alert sets ImageDownloadPopup to true.
    alerttoast(ImageDownloadPopup, mainActivity)
    // While the share overlay's targetState is true, back only closes it; otherwise back leaves
    // the screen the same way as the arrow.
    BackHandler {
        if (customShare.targetState as Boolean) {
            customShare.targetState = false
        } else {
            utils.im = false
            utils.textqu = false
            navigateBack(navController)
        }
    }
}
@Composable
fun alert(mainActivity: MainActivity,mMediaPlayer: MediaPlayer,ImageDownloadPopup: MutableState<Boolean>)
{
    // buttonclick, textshareHandel, expand and the two hide flags are only passed to
    // AlertDropdownContent or used by the save button, and all reset when the popup leaves
    // composition.
    var buttonclick = remember {
        mutableStateOf(true)
    }
    var textshareHandel = remember {
        mutableStateOf(true)
    }
    val toast = remember {
        mutableStateOf(false)
    }
    var scope = rememberCoroutineScope()
    val screenshotState = rememberScreenshotStates()
    var expand = remember {
        mutableStateOf(false)
    }
    var hider = remember {
        mutableStateOf(false)
    }
    var button_hider = remember {
        mutableStateOf(true)
    }
    val context = LocalContext.current
    var alerter = remember {
        mutableStateOf(false)
    }
    // The empty noRippleClickable takes every tap on the scrim, so taps don't reach the list
    // underneath; only the close icon dismisses the popup.
    Box(modifier = Modifier
        .fillMaxSize()
        .noRippleClickable { }
        .background(ModalBottomSheetDefaults.scrimColor),
        Alignment.TopStart) {
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = 10.dp)
                .align(Alignment.Center)
                .fillMaxWidth(),
            backgroundColor = ComposeColor.White
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the content of this block is captured, so the Save and Share buttons below
                // never appear in the picture.
                ScreenshotBox(Modifier, screenshotState) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ComposeColor.White)
                            .padding(10.dp)
                    ) {
                        Text(
                            fontFamily = FontFamily(Font(R.font.regular)),
                            text = textresponseedit?.data?.getOrNull(selectedindex.value)?.quotes_name ?: "",
                            fontSize = getNonScaledSp(utils.default_fontSize),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                        )
                        // The close icon is removed while a capture is in progress so it does not
                        // appear in the saved picture.
                        if (button_hider.value && !hider.value) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .clickable {
                                        mMediaPlayer.start()
                                        downloadpopup.value = false
                                    }
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(7.dp)
                        .fillMaxWidth(),

                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    IconButton(
                        onClick = {
                            button_hider.value = false
                            hider.value = true
                            scope.launch {
                                delay(100)
                                screenshotState.capture()
                                val bitmap = screenshotState.bitmap
                                // A null bitmap means the capture produced nothing, so the
                                // app-name dialog is shown instead of the saved message.
                                if (bitmap != null) {
                                    saveMediaToStorage1(bitmap, mainActivity, toast)
                                    ImageDownloadPopup.value = true
                                } else {
                                    alerter.value = true
                                }
                                // The icon and the Save button are restored whichever way the
                                // capture ended.
                                button_hider.value = true
                                hider.value = false
                            }
                        },
                        modifier = Modifier
                            .weight(1f),

                        enabled = !hider.value
                    ) { Text(stringResource(R.string.label_save)) }
                    IconButton(
                        onClick = { expand.value = true },
                        modifier = Modifier
                            .weight(1f)
                    ) { Text(stringResource(R.string.label_share)) }
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        DropdownMenu(
                            expanded = expand.value,
                            onDismissRequest = { expand.value = false },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                        )
                        {
                            // the menu's items: the quote shared as text, or as this picture
                            with(AlertDropdownContent(textshareHandel, buttonclick, expand, scope, button_hider, hider, screenshotState)) { invoke() }
                        }
                    }

                }

            }

        }
    }
    // Composed at every recomposition of the popup but draws only when alerter is true; both of
    // its dismiss paths set alerter back to false.
    SimpleAlertDialog( mainActivity = mainActivity,openDialog = alerter)

}
@Composable
fun SimpleAlertDialog(mainActivity: MainActivity,openDialog: MutableState<Boolean>){
    // Nothing is drawn while openDialog is false; the dialog shows only the app name and an OK
    // button.
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(modifier = Modifier
                .width(300.dp)
                .height(150.dp)){
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        fontFamily = FontFamily(Font(R.font.regular)),
                        text = mainActivity.resources.getString(R.string.app_name),
                        fontWeight = FontWeight.Bold
                    )
                    OutlinedButton(onClick = { openDialog.value = false }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                }
            }
        })
    }
}
/**
 * Writes the bitmap as a JPEG at quality 100. The name is the current time in milliseconds plus
 * .jpg, so repeated saves get different names.
 */
fun saveMediaToStorage1(bitmap: Bitmap, mainActivity: Context, toast: MutableState<Boolean>) {
    val filename = "${System.currentTimeMillis()}.jpg"
    var fos: OutputStream? = null
    var imagesDir: File? = null
    var image: File? = null
    imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    // From Android 10 (Q) on, the picture is inserted through MediaStore under DCIM, in a folder
    // made from the app name without spaces plus an Image subfolder. Older versions write directly
    // into the public Pictures directory.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        mainActivity.contentResolver?.also { resolver ->

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM+File.separator+mainActivity.resources.getString(R.string.app_name)
                    .replace(" ","")+File.separator+"Image")
            }
            val imageUri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val stream: OutputStream? =
                imageUri?.let { resolver.openOutputStream(it) }
            fos = stream
        }
    }
    else {
        imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        image = File(imagesDir, filename)
        // FileOutputStream throws if the file cannot be created; nothing here catches it, so the
        // exception goes to the caller.
        fos = FileOutputStream(image)
    }
    // use closes the stream after writing, whether or not the write throws.
    fos?.use {
        //Finally writing the bitmap to the output stream that we opened
        if (image != null) {
            mainActivity.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$image")
                )
            )
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        // The saved-in-gallery toast is shown once the stream has been written, inside the same
        // use block.
        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_saved_in_Gallery))

    }
}
/**
 * Reads a view from the file-level map by position; if no view is stored there, the cast of null
 * to View throws an exception.
 */
fun getImageView(position: Int): View {
    return hashMap[position] as View
}
