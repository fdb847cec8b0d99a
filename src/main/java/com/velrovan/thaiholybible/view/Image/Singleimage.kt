/*
 * Shows the images held in Imageshown in a full-screen horizontal pager. It opens at the tapped
 * page and has like, download and share buttons below. The page in view (getindexForQuotes) drives
 * the screen: an effect re-reads its favourite and saved state after each swipe, and every button
 * action receives it. Download and share both fetch the image over HTTP in an AsyncTaskCoroutine
 * and stamp it with the app name (addWaterMark). They report back only through shared MutableState
 * flags: the spinner, the ready bitmap, and the downloaded mark. A download is written to the file
 * folderpath names, and the existence of that file is how the screen later knows the image is
 * saved.
 */
package com.velrovan.thaiholybible.view.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.Image.Imageshown
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.AsyncTaskCoroutine
import com.velrovan.thaiholybible.viewModel.Favouriteviewmodel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * One image of a category (the images that the image list loaded into Imageshown), opened at the
 * page that was tapped: swipe through them, like one (favourites), download it to the gallery or
 * share it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun singleimage(index: String, mainActivity: MainActivity, navController: NavHostController, value: String, id: String) {
    // Each entry gets its list position as the last nativead_model argument. A null or empty
    // Imageshown gives an empty list and a pager with no pages. Because of remember, the list is
    // built once for this composition, so later changes to Imageshown are not seen here.
    val images = remember {
        ArrayList(Imageshown?.data.orEmpty().mapIndexed { i, it -> nativead_model(it.image_id, it.image, it.image_name, i) })
    }
    // Both refs point at the same list. The pager reads the non-null view and the like actions get
    // the nullable one.
    val urlwithad = remember { Ref.ObjectRef<ArrayList<nativead_model>>().apply { element = images } }
    val urlwithadOrNull = remember { Ref.ObjectRef<ArrayList<nativead_model>?>().apply { element = images } }
    // The page comes from the route's index string, clamped to the list. Example: "7" with 5
    // images opens page 4, and a non-number opens page 0. With no images the range is 0..0, so
    // coerceIn never gets an inverted range.
    val pagerState = rememberPagerState(initialPage = (index.toIntOrNull() ?: 0).coerceIn(0, maxOf(images.size - 1, 0)))
    // derivedStateOf lets readers recompose only when the page number changes, not on every scroll
    // frame.
    val getindexForQuotes = remember { derivedStateOf { pagerState.currentPage } }
    // Comes from the activity's ViewModelProvider, so this is the same Favouriteviewmodel that
    // other users of mainActivity get.
    val favouriteviewmodel = remember {
        Ref.ObjectRef<Favouriteviewmodel>().apply { element = ViewModelProvider(mainActivity)[Favouriteviewmodel::class.java] }
    }
    // true when the page in view is already a favourite. It chooses the like button's action and
    // shows its check mark.
    val deleteChecker = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
    // Set to true after a successful save, together with the text in utils.ALERTCONTENT.
    val toast = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
    val context = remember { Ref.ObjectRef<Activity>().apply { element = mainActivity } }
    val alert = remember { mutableStateOf(false) }
    val bitmapshare = remember { mutableStateOf<Bitmap?>(null) }
    // true when the page's image file already exists or has just been saved. DownloadButtonContent
    // draws from it.
    val imagedownlodaded = remember { mutableStateOf(false) }
    val bitmapconvert = remember { mutableStateOf(false) }
    // Shows the spinner over the pager while a download for save or share runs.
    val circlealert = remember { mutableStateOf(false) }
    val hider = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The like and download buttons show the state of the page in view.
    LaunchedEffect(getindexForQuotes.value) {
        images.getOrNull(getindexForQuotes.value)?.let {
            deleteChecker.element.value = favouriteviewmodel.element.checkfavimage(it.image_id)
            imagedownlodaded.value = folderpath(it.image_id, mainActivity).exists()
        }
    }

    // Top bar, then the pager, which takes all remaining height through weight(1f), then the
    // button row.
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Row(Modifier.fillMaxWidth().background(Color.DarkGray), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = SingleimageBack(navController)) {
                Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "back", tint = Color.White)
            }
            Text(value, color = Color.White)
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // SingleimagePagerImage returns a composable for the page, and it is invoked at once.
            HorizontalPager(count = images.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                SingleimagePagerImage(urlwithad, page)()
            }
            // Drawn after the pager inside the same Box, so the spinner sits on top of the image.
            if (circlealert.value) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        Row(Modifier.fillMaxWidth().background(Color.White), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The click action is chosen again on every recomposition: delete when the page is a
            // favourite, add otherwise. Both get the page state so they act on the page in view.
            TextButton(
                modifier = Modifier.testTag("like"),
                onClick = if (deleteChecker.element.value)
                    SingleimageUiDeleteAction(urlwithadOrNull, favouriteviewmodel, deleteChecker, context, getindexForQuotes)
                else
                    SingleimageUiAddAction(mainActivity, toast, urlwithadOrNull, favouriteviewmodel, deleteChecker, getindexForQuotes)
            ) {
                SingleimageUiRowContent(mainActivity)(this)
                // The check mark follows the same flag as the chosen action.
                if (deleteChecker.element.value) Text(" ✓", color = Color.Black)
            }
            // The MutableState inside the toast ref is passed on, so a save can raise the message.
            TextButton(
                modifier = Modifier.testTag("download"),
                onClick = DownloadClickAction(mainActivity, alert, images, bitmapshare, imagedownlodaded, bitmapconvert,
                    circlealert, hider, toast.element, coroutineScope, getindexForQuotes)
            ) {
                // Dark mode is read from shared preferences on every recomposition of the button.
                DownloadButtonContent(imagedownlodaded, utils.sharedHelper.getBoolean(mainActivity, utils.dark), mainActivity)(this)
            }
            TextButton(
                modifier = Modifier.testTag("share"),
                onClick = ShareClickAction(mainActivity, images, bitmapshare, imagedownlodaded, bitmapconvert, circlealert, hider, getindexForQuotes)
            ) {
                Text(stringResource(R.string.label_share), color = Color.Black)
            }
        }
    }
}

// The page that the single image screen shows (0 while there is no pager state).
fun shownPageIndex(getindexForQuotesDelegate: State<Int>?): Int = getindexForQuotesDelegate?.value ?: 0

// Where an image is saved in the gallery: DCIM/<app name without spaces>/Images/img_<name>.jpg.
fun folderpath(name: String, mainActivity: MainActivity): File {
    // Spaces are dropped from the app name, so a name like "My App" gives the folder
    // DCIM/MyApp/Images.
    val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
            File.separator + mainActivity.resources.getString(R.string.app_name).replace(" ", "") + File.separator + "Images"
    // The file name is the img_ string, then the image_id, then ".jpg". The same id always maps to
    // the same file, so saving again overwrites it, and exists() tells whether the image was
    // saved.
    return File(File(imagesDir), mainActivity.resources.getString(R.string.img_) + name + ".jpg")
}

// A copy of the bitmap with the app's name written in its lower right corner.
fun addWaterMark(bitmap: Bitmap, mainActivity: MainActivity): Bitmap {
    // Drawing needs a mutable bitmap, so the text goes on an ARGB_8888 copy and the decoded bitmap
    // is left as it was.
    val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        // 160 of 255 makes the text partly see-through.
        alpha = 160
        // The text size scales with the width: an image 1080 pixels wide gets 54-pixel text.
        textSize = result.width / 20f
        textAlign = Paint.Align.RIGHT
    }
    // With RIGHT alignment, x is where the text ends. For 1080x1920 and 54-pixel text, the text
    // ends at x 1053 and its baseline sits at y 1893, half a text height in from the corner.
    Canvas(result).drawText(mainActivity.resources.getString(R.string.app_name), result.width - paint.textSize / 2,
        result.height - paint.textSize / 2, paint)
    return result
}

// Downloads the image of the page, in the background, with the watermark; null when it fails.
private fun downloadWatermarked(url: String, mainActivity: MainActivity): Bitmap? = try {
    // Any failure is caught below and gives null: a malformed URL, a URL that is not HTTP, or a
    // network error.
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.doInput = true
    connection.connect()
    // decodeStream gives null for data that is not an image. The watermark is then skipped and the
    // result is null. use closes the stream in every case.
    connection.inputStream.use { BitmapFactory.decodeStream(it) }?.let { addWaterMark(it, mainActivity) }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

// Downloads the image of the page and saves it in the gallery (folderpath), then says so.
fun Imagedownbitmap(
    mainActivity: MainActivity, index: Int, urlwithad: ArrayList<nativead_model>, imagedownlodaded: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>, circlealert: MutableState<Boolean>, hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>, toast: MutableState<Boolean>, coroutineScope: CoroutineScope,
) {
    // An index outside the list returns at once. No spinner shows and nothing is saved.
    val item = urlwithad.getOrNull(index) ?: return
    object : AsyncTaskCoroutine<Int?, Bitmap?>() {
        override fun onPreExecute() {
            // The spinner and hider are raised before the download starts and lowered first thing
            // when the result arrives, whether or not it succeeded.
            circlealert.value = true
            hider.value = true
        }

        override fun doInBackground(vararg params: Int?): Bitmap? = downloadWatermarked(item.image_url, mainActivity)

        override fun onPostExecute(result: Bitmap?) {
            circlealert.value = false
            hider.value = false
            // The result is stored even when it is null.
            bitmapshare.value = result
            // null means the download or decode failed. Only the no-internet message shows, and no
            // file is written.
            if (result == null) {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                return
            }
            try {
                val file = folderpath(item.image_id, mainActivity)
                // Creates DCIM/<name>/Images on the first save. On later saves the folder already
                // exists and mkdirs does nothing.
                file.parentFile?.mkdirs()
                // Saved as JPEG at quality 100. use closes the file even if compress throws.
                FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // Asks the media scanner to index the new file so the gallery lists it.
                mainActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)))
                // These flags change only after the write has finished. A failed write goes to the
                // catch and leaves the download marked as not done.
                bitmapconvert.value = true
                imagedownlodaded.value = true
                utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                toast.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }.execute()
}

// Downloads the image of the page and shares it.
fun Imagedownbitmapshare(
    mainActivity: MainActivity, index: Int, urlwithad: ArrayList<nativead_model>, imagedownlodaded: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>, circlealert: MutableState<Boolean>, hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
) {
    // Same guard as the download: an index outside the list does nothing.
    val item = urlwithad.getOrNull(index) ?: return
    object : AsyncTaskCoroutine<Int?, Bitmap?>() {
        override fun onPreExecute() {
            // Unlike the download, sharing does not set hider.
            circlealert.value = true
        }

        override fun doInBackground(vararg params: Int?): Bitmap? = downloadWatermarked(item.image_url, mainActivity)

        override fun onPostExecute(result: Bitmap?) {
            circlealert.value = false
            bitmapshare.value = result
            // true only when a bitmap was produced. The share is still handed the result, with the
            // image name and a newline as its text.
            bitmapconvert.value = result != null
            utils.shareImageBitmap(result, item.image_name + "\n", mainActivity)
        }
    }.execute()
}
