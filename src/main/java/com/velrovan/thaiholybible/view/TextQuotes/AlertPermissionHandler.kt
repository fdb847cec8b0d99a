/*
 * Acts as a click callback that saves a screenshot only after the right storage permission is
 * checked: READ_MEDIA_IMAGES on Android 13 (API 33) and up, and WRITE_EXTERNAL_STORAGE below that.
 * If access was denied and Android says a rationale should be shown, it sets the alertr flag so an
 * explanation can be displayed. If access is granted, it launches a save on Dispatchers.IO.
 * Otherwise it requests the permission with request code 100. All UI flags live in Ref.ObjectRef
 * holders, so the caller and this handler read and write the same MutableState objects.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each constructor argument is shared state or a context that is passed straight through to the
 * save routines. The handler keeps no state of its own.
 */
class AlertPermissionHandler(
    private val mainActivity: MainActivity,
    private val alertr: Ref.ObjectRef<MutableState<Boolean>>,
    private val coroutineScope: Ref.ObjectRef<CoroutineScope>,
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val hider: Ref.ObjectRef<MutableState<Boolean>>,
    private val screenshotState: ScreenshotState,
    private val imageDownloadPopup: MutableState<Boolean>,
    private val toast: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    /**
     * Runs once per click. Only one branch acts on each call: it shows a rationale, starts a save,
     * shows a toast, or makes a permission request.
     */
    override fun invoke() {
        // TIRAMISU is API 33, the level at which media access uses READ_MEDIA_IMAGES instead of
        // the legacy storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED) {
                // shouldShowRequestPermissionRationale is true after the user has refused once
                // without choosing "don't ask again". In that case the app shows its own alert
                // instead of requesting again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_MEDIA_IMAGES)) {
                    alertr.element.value = true
                } else if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                    if (checkForInternet(mainActivity)) {
                        coroutineScope.element.launch(Dispatchers.IO) {
                            captureScreenshotAndSave(buttonHider, hider, screenshotState, mainActivity, imageDownloadPopup, toast)
                        }
                    } else {
                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                    }
                } else {
                    // This is reached when access is denied and no rationale is due, for example
                    // on the first ask. The user's answer is delivered to the activity's
                    // permission result callback under request code 100.
                    ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 100)
                }
            }
            // Check if the READ_MEDIA_IMAGES permission is granted
            else if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                // On API 33+ the save also needs a network connection. Without one, only a toast
                // is shown.
                if (checkForInternet(mainActivity)) {
                    // The flags are changed here, before the coroutine is launched, so the UI
                    // starts hiding its buttons right away, on the calling thread.
                    buttonHider.element.value = false
                    hider.element.value = true
                    coroutineScope.element.launch(Dispatchers.IO) {
                        delayedSaveScreenshot(screenshotState, buttonHider, hider, mainActivity, imageDownloadPopup, toast)
                    }
                } else {
                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                }
            } else {
                // Handle the case where permission is not granted
                ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 100)
            }
        } else {
            // This is the pre-API-33 path. Its checks mirror the branch above but use
            // WRITE_EXTERNAL_STORAGE and do not check for internet.
            if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    alertr.element.value = true
                } else if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    coroutineScope.element.launch(Dispatchers.IO) {
                        toggleHidersThenSave(screenshotState, buttonHider, hider, mainActivity, imageDownloadPopup, toast)
                    }
                } else {
                    ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                }
            }
            // Check if the WRITE_EXTERNAL_STORAGE permission is granted
            else if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                coroutineScope.element.launch(Dispatchers.IO) {
                    // This hides the buttons, waits 500 ms, and then saves on the main dispatcher.
                    hideButtonsThenCapture(buttonHider, hider, screenshotState, mainActivity, imageDownloadPopup, toast)
                }
                // launch does not suspend, so this loading toast appears immediately while the
                // save is still running.
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_loading))
            } else {
                // Handle the case where permission is not granted
                ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
            }
        }
    }
}
