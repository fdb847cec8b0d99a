/*
 * Runs when a save is requested and first picks the storage permission by API level:
 * READ_MEDIA_IMAGES from TIRAMISU on, WRITE_EXTERNAL_STORAGE before. If the permission is denied
 * and a rationale is due, it raises the alert flag. If it is granted, it hides the buttons and
 * starts an IO coroutine that captures and saves. Otherwise it asks for the permission. The flags
 * sit in Ref.ObjectRef holders whose element is read at each call, so the state object current at
 * that moment is the one written.
 */
package com.velrovan.thaiholybible.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The controller, toast state, scope and bitmap state are only passed through to the capture
 * helpers. This class itself writes just the alert and buttonHider flags.
 */
internal class StoragePermissionRequest(
    private val mainActivity: MainActivity,
    private val alert: Ref.ObjectRef<MutableState<Boolean>>,
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val coroutineScope: CoroutineScope,
    private val appBarScreenshotController: ScreenshotController,
    private val toast: MutableState<Boolean>,
    private val bitmapDelegate: MutableState<Bitmap?>
) : () -> Unit {
    override fun invoke() {
        // For example, API 33 takes this branch and checks READ_MEDIA_IMAGES, while API 32 falls
        // to the else branch and checks WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // This is true when the user has turned the request down before without blocking
                // it, so the alert is raised instead of a new system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                ) {
                    alert.element.value = true
                } else {
                    // Checks the same permission again. Only a grant here hides the buttons and
                    // starts delayAndCapture, and this path calls no saving toast.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        buttonHider.element.value = true
                        coroutineScope.launch(Dispatchers.IO) {
                            delayAndCapture(
                                appBarScreenshotController,
                                mainActivity,
                                toast,
                                coroutineScope,
                                bitmapDelegate
                            )
                        }
                    } else {
                        // The system answers asynchronously to the activity with request code 100,
                        // so nothing is captured in this call.
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            100
                        )
                    }
                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // On this path the buttons are not hidden before the launch; buttonHider is
                    // handed to hideButtonsAndCapture instead.
                    coroutineScope.launch(Dispatchers.IO) {
                        hideButtonsAndCapture(
                            buttonHider,
                            appBarScreenshotController,
                            mainActivity,
                            toast,
                            coroutineScope,
                            bitmapDelegate
                        )
                    }
                    // Called right after the launch, on the calling thread, without waiting for
                    // the coroutine.
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.saving)
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        mainActivity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        100
                    )
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // Applies the same rationale handling as above, for the older write permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    alert.element.value = true
                } else {
                    // A grant here leads to DelayedCaptureAndSave, which saves only when the
                    // capture returns a bitmap.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        buttonHider.element.value = true
                        coroutineScope.launch(Dispatchers.IO) {
                            // The instance is built and invoked inside the coroutine, with the
                            // coroutine's own scope as its argument.
                            DelayedCaptureAndSave(
                                appBarScreenshotController,
                                mainActivity,
                                toast,
                                coroutineScope,
                                bitmapDelegate
                            )(this)
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            100
                        )
                    }
                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The hide flag is set before the launch, so the 800 ms delay inside
                    // DelayedMainSave comes after it.
                    buttonHider.element.value = true
                    coroutineScope.launch(
                        Dispatchers.IO,
                        block = { DelayedMainSave(
                            appBarScreenshotController,
                            mainActivity,
                            toast,
                            coroutineScope,
                            bitmapDelegate
                        )(this) }
                    )
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.saving)
                    )
                } else {
                    // Without the grant, the save waits for the permission result that the system
                    // delivers to the activity.
                    ActivityCompat.requestPermissions(
                        mainActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        100
                    )
                }
            }
        }
    }
}
