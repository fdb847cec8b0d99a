package com.velrovan.thaiholybible

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.workWithImageDownload
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel

/**
 * Draws one popup image chosen from the stored entries, or the bundled backup image when none can
 * be used. The other functions in this file repeat this flow and differ only in sizing, scaling
 * and whether adchanger is checked.
 */
@Composable
fun imagechangeforAlert(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel,) {
    // This runs on every composition, before the stored app id is read, so each recomposition
    // calls it again.
    workWithImageDownload(mainActivity)
    // An empty string is treated the same as a missing value: both skip to the never-downloaded
    // branch.
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // When no images are stored, the backup image is drawn instead of picking an entry.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The loaded list is always non-empty because of the one-item fallback above, so
            // random() on it cannot throw.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not-yet-shown entries, to already-shown entries, to a single
            // placeholder with id -1. So nonshownlist is never empty, and random() below never
            // throws NoSuchElementException. Once every image has been shown, online picks repeat
            // from the shown ones.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()

            // The pick above is not remembered across compositions, so a recomposition can choose
            // a different entry. When adchanger is true, nothing is drawn in this branch.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // Loading and failure both show the backup drawable, so a failed
                                // download never leaves an empty slot.
                                Image(painterResource(R.drawable.popup_backupimage), "", modifier)
                            } else {
                                // An entry is marked loaded only once its painter leaves Loading
                                // and Error. The -1 placeholder is never written back. This lambda
                                // can run on more than one composition, so the same id may be
                                // marked more than once.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // Offline with no app id stored, the backup is drawn whatever adchanger holds. The online
        // branch below checks adchanger.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
}

/**
 * Same flow as imagechangeforAlert. While loading or on error, the backup is drawn at a fixed
 * 300x300 dp on top of the caller's modifier.
 */
@Composable
fun imagechangeforAlertJesus(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel,) {
    // Runs on every composition, as in imagechangeforAlert.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // With no stored images, the backup is drawn at the caller's size, not the 300x300 dp
        // loading size.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The fallback chain below keeps nonshownlist non-empty, so random() is safe.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not shown, to shown, to the -1 placeholder, so random() never
            // throws.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()

            // The random pick is not remembered, so each recomposition may show a different entry.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // This is the 300x300 dp backup used for both the Loading and
                                // Error states.
                                Image(painterResource(R.drawable.popup_backupimage), "", modifier.height(300.dp).width(300.dp))
                            } else {
                                // Marks the entry as loaded only after a successful state. The -1
                                // placeholder is skipped.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // When offline, adchanger is not checked in this branch.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
}

/**
 * Same flow again, with parameters in a different order. The loading backup is 300x300 dp with Fit
 * scaling.
 */
@Composable
fun imagechangeforAlertBookmark(
    modifier: Modifier,
    popupImageViewmodelObj: popupimageEntity_viewmodel,
    mainActivity: MainActivity
) {
    // Runs on every composition.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // Without stored images, the backup uses the caller's modifier unchanged.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The -1 placeholder fallback keeps both pick lists non-empty.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not shown, to shown, to the placeholder, so random() cannot
            // fail.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()

            // Nothing is drawn here while adchanger is true.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // Fit keeps the backup's aspect ratio inside the 300x300 dp box.
                                Image(painterResource(R.drawable.popup_backupimage), "", modifier.height(300.dp).width(300.dp), contentScale = ContentScale.Fit)
                            } else {
                                // Only real ids (not -1) are marked loaded, and only after loading
                                // succeeds.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // When offline, the backup ignores adchanger.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
}

/**
 * Same flow as imagechangeforAlertJesus, with the 300x300 dp loading backup.
 */
@Composable
fun imagechangeforAlertDailyverse(
    modifier: Modifier,
    mainActivity: MainActivity,
    popupImageViewmodelObj: popupimageEntity_viewmodel
) {
    // Runs on every composition.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // With no stored images, the backup is drawn at the caller's size.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The placeholder fallback keeps the lists non-empty for random().
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not shown, to shown, to the placeholder.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random = remember {
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()
            }

            // The pick is remembered while the popup stays, so a recomposition keeps its picture.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // The loading and error backup is fixed at 300x300 dp.
                                Image(painterResource(R.drawable.popup_backupimage), "", modifier.height(300.dp).width(300.dp))
                            } else {
                                // The -1 placeholder is never marked loaded.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // Offline ignores adchanger here.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
}





/**
 * Takes no modifier: it builds its own and gets the view model itself, scoped to mainActivity.
 * When images exist but none are stored, the backup is drawn even while adchanger is true.
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity) {
    // ViewModelProvider with the activity as owner returns the same instance on each call for the
    // life of that activity.
    val popupImageViewmodelObj = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    // Runs on every composition.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // The else branch of this check draws the backup with FillBounds and no adchanger check.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The placeholder fallback keeps random() from throwing on an empty list.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not shown, to shown, to the -1 placeholder.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()

            // The pick is not remembered across compositions.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        Modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // The loading and error backup is 300x300 dp with Fit scaling.
                                Image(painterResource(R.drawable.popup_backupimage), "", Modifier.height(300.dp).width(300.dp), contentScale = ContentScale.Fit)
                            } else {
                                // Entries are marked loaded only after a successful load, and
                                // never for id -1.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            Image(painterResource(R.drawable.popup_backupimage), "", Modifier, contentScale = ContentScale.FillBounds)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // Offline ignores adchanger.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", Modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", Modifier)
        }
    }
}




/**
 * Sized for the reading-plan completion popup. The loaded image fills a fixed 360x360 dp box. The
 * no-stored-image backup ignores adchanger.
 */
@Composable
fun readingplanOneDayCompleted(mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel) {
    // Runs on every composition.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // With no stored images, the backup is drawn with Fit and no adchanger check.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {

            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.

            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))

            // The placeholder fallback keeps random() safe.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.

            // The fallback goes from not shown, to shown, to the -1 placeholder.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()

            // FillBounds stretches the image to the 360x360 dp square without keeping its aspect
            // ratio.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        Modifier.height(360.dp).width(360.dp).padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.FillBounds,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // The backup is a smaller 300x300 dp with Fit, so it does not fill
                                // the 360 dp box.
                                Image(painterResource(R.drawable.popup_backupimage), "", Modifier.height(300.dp).width(300.dp), contentScale = ContentScale.Fit)
                            } else {
                                // The -1 placeholder is never marked loaded.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            Image(painterResource(R.drawable.popup_backupimage), "", Modifier, contentScale = ContentScale.Fit)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // Offline ignores adchanger.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", Modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", Modifier)
        }
    }
}

/**
 * Like imagechangeforAlertBookmark, but when no images are stored the backup is drawn with Fit and
 * without checking adchanger.
 */
@Composable
fun dailyversePopupImage(
    mainActivity: MainActivity,
    modifier: Modifier,
    popupImageViewmodelObj: popupimageEntity_viewmodel
) {
    // Runs on every composition.
    workWithImageDownload(mainActivity)
    val imageDownloadedAppId = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)

    // here i am checking if the popup image app id has been stored.
    if (imageDownloadedAppId !=null && imageDownloadedAppId.length != 0) {
        // The else branch draws the backup regardless of adchanger.
        if(popupImageViewmodelObj.checkIfTheImageIsHere()) {
            // Here image id is there and which one is there.
            val shownedPopupImagelist = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)  // Adding all items into list that is loaded and already shown.
            // sometimes this loaded can be null or empty so we need to add empty object into a list
            var list =
                if (shownedPopupImagelist != null && shownedPopupImagelist.isNotEmpty()
                )popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)
                else listOf(popupimageentity(-1, "", "", "", "", false))
            // The placeholder fallback keeps both lists non-empty.
            val nonShownedPopupImagelist =
                popupImageViewmodelObj.getNonLoadedANDLoadedImage(false) // adding all items into list that is not loaded and not shown yet.
            // The fallback goes from not shown, to shown, to the placeholder, so random() never
            // throws.
            var nonshownlist =
                if (nonShownedPopupImagelist != null && nonShownedPopupImagelist.isNotEmpty()) {
                    popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)
                } else {
                    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) popupImageViewmodelObj.getNonLoadedANDLoadedImage(
                        true
                    )
                    else listOf(popupimageentity(-1, "", "", "", "", false))
                }
            // random index get from this list.
            val popupimageentity_random =
                if (checkForInternet(mainActivity)) nonshownlist.random()
                else list.shuffled().random()
            // The pick is not remembered between compositions.
            if (!adchanger.value)
                    SubcomposeAsyncImage(
                        model = popupimageentity_random.image,
                        contentDescription = "",
                        modifier.padding(start = 5.dp, end = 5.dp),
                        contentScale = ContentScale.Fit,
                        content = {
                            val state = painter.state
                            if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                                // Loading and error both show the 300x300 dp backup with Fit.
                                Image(painterResource(R.drawable.popup_backupimage),
                                    "",
                                    modifier
                                        .height(300.dp)
                                        .width(300.dp), contentScale = ContentScale.Fit)
                            } else {
                                // Marks the entry loaded only after success. The -1 placeholder is
                                // skipped.
                                if (popupimageentity_random.id != -1) popupImageViewmodelObj.updateLoadedImage(true, popupimageentity_random.id)
                                SubcomposeAsyncImageContent()
                            }
                        }
                    )
        }
        else {
            // Here image id is there but no images are stored yet. So backup image.
            Image(painterResource(R.drawable.popup_backupimage), "", modifier, contentScale = ContentScale.Fit)
        }
    }
    // here image id is not there which means that there is never been images downloaded.
    else { // Here it is checking if the internet is there or not.
        // Offline ignores adchanger.
        if (!checkForInternet(mainActivity)) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        else { // Here internet is there. so the backup image is shown only while adchanger is false.
            // Online with no stored app id, nothing is drawn while adchanger is true.
            if (!adchanger.value) Image(painterResource(R.drawable.popup_backupimage), "", modifier)
        }
    }
}
