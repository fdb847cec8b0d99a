/*
 * Handlers and slot contents for the favourite image quotes pager. Every action reads the quote at
 * pagerState_imageList.currentPage from getalldata, so the pager must show that same list. The
 * names and actions cross over: favouritequotesShare saves to the gallery and is labelled with the
 * download text by favouritequotesShareLabel, while favouritequotesSaveToGallery opens the share
 * and is labelled Share by favouritequotesSaveLabel. A removal navigates away before deleting the
 * last item and signals a reload through refreshvariable.
 */
package com.velrovan.thaiholybible.view.image

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.navigation.NavHostController
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.kpstv.compose.kapture.ScreenshotController
import com.kpstv.compose.kapture.attachController
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.favourite_viewModel

// The pieces of the favourite image quotes screen (favouritequotes in QuotesFavourite.kt).

// The load after a removal has no background work of its own.
fun favouritequotesLoadBackground() {}

// Clears loadclicker, so the remove button shows again instead of the spinner.
fun favouritequotesLoadMain(loadclicker: MutableState<Boolean>) {
    // Setting false hands the slot back from the spinner to the remove button.
    loadclicker.value = false
}

// Back arrow and the screen's title, in the top bar.
@Composable
fun favouritequotesAppBarContent(statusbarColor: Int, controller: ScreenshotController, navController: NavHostController) {
    // statusbarColor is an ARGB int, and Color(Int) reads it that way.
    Box(Modifier.fillMaxSize().background(Color(statusbarColor)), contentAlignment = Alignment.TopStart) {
        // The empty description means accessibility services announce nothing. The shared
        // interaction source and null indication make the tap show no ripple.
        Icon(
            Icons.Default.KeyboardArrowLeft, "",
            Modifier.size(utils.iconfortopbar.dp).align(Alignment.CenterStart)
                .clickable(interactionSource = utils.interactionSource, indication = null) { navigateBack(navController) },
            tint = Color.White
        )
        // The centred title is the element attachController links to the given
        // ScreenshotController.
        Text(
            text = androidx.compose.ui.res.stringResource(R.string.label_image_quotes),
            fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            modifier = Modifier.align(Alignment.Center).attachController(controller),
            color = Color.White
        )
    }
}

// Retry on the offline screen: reads the connection again.
fun favouritequotesRetry(networkStatus: MutableState<Boolean>, mainActivity: MainActivity) {
    // Retry only reads connectivity again. If the device is still offline, the value stays false
    // and the offline screen remains.
    networkStatus.value = checkForInternet(mainActivity)
}

/**
 * RetryButtonContent returns a RowScope lambda, and invoking it with this draws it in the caller's
 * row.
 */
@Composable
fun RowScope.favouritequotesRetryLabel(mainActivity: MainActivity) = RetryButtonContent(mainActivity)(this)

// One page of the pager: the quote's image.
@Composable
fun favouritequotesPageItem(getalldata: List<favourite>, page: Int) {
    // Each page loads its own URL through rememberImagePainter. Crop fills the card and cuts the
    // overflow.
    Card(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = rememberImagePainter(getalldata[page].favourite_imageurl),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

// Removes the page's quote from the favourites; the last one removed leaves the screen.
@OptIn(ExperimentalPagerApi::class)
fun favouritequotesDownload(
    localActivity: Activity, refreshvariable: MutableState<String>, getalldata: List<favourite>,
    navController: NavHostController, favouriteviewmodel: favourite_viewModel, pagerState_imageList: PagerState
) {
    // If currentPage is outside the list, for example after the list emptied, nothing happens.
    val item = getalldata.getOrNull(pagerState_imageList.currentPage) ?: return
    // The removal toast appears before the delete is issued.
    utils.ToastMessage(localActivity, localActivity.resources.getString(R.string.label_remove_from_favourites))
    // With one item left, its removal empties the list, so the screen navigates back first; the
    // deletion below still runs.
    if (getalldata.size == 1) navigateBack(navController)
    favouriteviewmodel.deleteimage(item.image_id)
    // The removed id goes into refreshvariable to signal a reload. Writing the same id again is an
    // equal value, so MutableState sends no change.
    refreshvariable.value = item.image_id
}

@Composable
fun favouritequotesDownloadLabel() {
    // parseColor throws IllegalArgumentException if utils.like is not a colour string it knows.
    Image(
        painter = painterResource(R.drawable.faved), contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor(utils.like)))
    )
}

// Saves the page's quote in the gallery, once the storage permission is granted (else asks for it,
// or explains why in the alert).
@OptIn(ExperimentalPagerApi::class)
fun favouritequotesShare(
    mainActivity: MainActivity, alert: MutableState<Boolean>, getalldata: List<favourite>, pagerState_imageList: PagerState,
    currentBitmap: MutableState<Bitmap?>, imageExists: MutableState<Boolean>, imageid: MutableState<Boolean>,
    circlealert: MutableState<Boolean>, hider: MutableState<Boolean>, bitmapconver: MutableState<Boolean>, toast: MutableState<Boolean>
) {
    // Set before any check, so it holds even when the permission path returns early.
    indexsforscree = 1
    // API 33 and later ask for READ_MEDIA_IMAGES; older versions ask for WRITE_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES
    else android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    // Without the permission, this call ends after showing the explanation alert or sending the
    // request with code 100. Nothing here resumes the save once access is granted.
    if (ActivityCompat.checkSelfPermission(mainActivity, permission) != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)) alert.value = true
        else ActivityCompat.requestPermissions(mainActivity, arrayOf(permission), 100)
    } else if (!checkForInternet(mainActivity)) {
        // Offline, the save never starts.
        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
    } else if (folderpath(getalldata[pagerState_imageList.currentPage].image_id, mainActivity).exists()) {
        // A file already at the quote's folderpath counts as already saved. An index outside
        // getalldata throws here.
        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_image_already_download))
    } else {
        // Clearing the old bitmap first keeps a previous page's image from standing in for this
        // one.
        currentBitmap.value = null
        Imagedownbitmap1(mainActivity, pagerState_imageList, getalldata, imageExists, imageid, circlealert, currentBitmap, hider, bitmapconver, toast)
    }
}

@Composable
fun RowScope.favouritequotesShareLabel(iconRes: Int, mainActivity: MainActivity) {
    // The end padding is inside the icon's size, so the drawn glyph is 4 dp narrower than
    // utils.iconfortopbar.
    Icon(painterResource(iconRes), "", Modifier.size(utils.iconfortopbar.dp).padding(end = 4.dp), tint = Color.Black)
    // Strings come from resources at composition time, not from stringResource.
    Text(mainActivity.resources.getString(R.string.label_download), color = Color.Black, fontSize = getNonScaledSp(utils.default_fontSize))
}

// Shares the page's quote through the share sheet.
@OptIn(ExperimentalPagerApi::class)
fun favouritequotesSaveToGallery(
    mainActivity: MainActivity, currentBitmap: MutableState<Bitmap?>, pagerState_imageList: PagerState, getalldata: List<favourite>,
    imageExists: MutableState<Boolean>, circlealert: MutableState<Boolean>, hider: MutableState<Boolean>, bitmapconver: MutableState<Boolean>
) {
    // Only the connection is checked before sharing; no permission is needed for it.
    if (checkForInternet(mainActivity))
        Imagedownbitmapshare1(mainActivity, pagerState_imageList, getalldata, imageExists, circlealert, currentBitmap, hider, bitmapconver)
    else utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
}

@Composable
fun RowScope.favouritequotesSaveLabel(mainActivity: MainActivity) {
    // Share icon and share text, the same size and padding as the download label.
    Icon(painterResource(R.drawable.share), "", Modifier.size(utils.iconfortopbar.dp).padding(end = 4.dp), tint = Color.Black)
    Text(mainActivity.resources.getString(R.string.label_share), color = Color.Black, fontSize = getNonScaledSp(utils.default_fontSize))
}

// The storage permission's explanation in the alert.
@Composable
fun favouritequotesDialogContent(dialogueState: MutableState<Boolean>, mainActivity: MainActivity) {
    // SimpleAlertDialogContent returns a composable lambda, and the trailing () invokes it at once
    // inside the Column.
    Column { SimpleAlertDialogContent(dialogueState, mainActivity)() }
}
