/*
 * Runs a wallpaper download request. It picks the storage permission by Android version, then
 * either asks for it, raises the alert flag, or saves the current wallpaper through
 * walldownbitmap. On API 33 and above READ_MEDIA_IMAGES is checked; below that
 * WRITE_EXTERNAL_STORAGE is checked, and both branches repeat the same nested download steps.
 * Those steps skip images whose file already exists. A missing list, an out-of-range index or no
 * connection each give the same toast. Otherwise the Compose states, the current values in the Ref
 * wrappers and the coroutine scope go to walldownbitmap.
 */
package com.velrovan.thaiholybible.view.wallpaper

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.ActivityCompat
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Holds Compose states shared with the wallpaper screen. The four Ref.ObjectRef fields are
 * unwrapped through element only at invoke time, so the MutableState each one holds at that moment
 * is the one passed on.
 */
class WallpaperDownloadPermissionAction(
    private val mainActivity: MainActivity,
    private val alert: MutableState<Boolean>,
    private val urlwithad: ArrayList<nativead_model>,
    private val bitmapshare: MutableState<Bitmap?>,
    private val wallpaperdownload: MutableState<Boolean>,
    private val bitmapconvert: Ref.ObjectRef<MutableState<Boolean>>,
    private val circlealert: Ref.ObjectRef<MutableState<Boolean>>,
    private val hider: Ref.ObjectRef<MutableState<Boolean>>,
    private val bitmapconver: Ref.ObjectRef<MutableState<Boolean>>,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val indexState: State<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Writes 1 to the shared indexsforscreenn before any check, even when the run ends in a
        // permission request or the alert. WallpaperShareAction writes 0 to the same variable.
        indexsforscreenn = 1
        // TIRAMISU is API 33. From that version READ_MEDIA_IMAGES is checked here; older versions
        // check WRITE_EXTERNAL_STORAGE in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so this
            // split chooses between the request path here and the download path in the else
            // branch.
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // shouldShowRequestPermissionRationale is true after the user has declined once;
                // on that path only the alert flag is raised. It is false when the permission was
                // never asked for or was refused permanently.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                ) {
                    // The permission was found denied just above, so this check passes only if it
                    // changes between the two calls. Normally control goes to requestPermissions
                    // in the else branch.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // An empty list shows the no-internet toast, the same message used when
                        // the index is out of range or there is no connection.
                        if (urlwithad.isNotEmpty()) {
                            // Both conditions share one else: index 5 with 5 items, or a missing
                            // connection, each ends in the no_internet_desc toast.
                            if (urlwithad.size > indexState.value && checkForInternet(
                                    mainActivity
                                )
                            ) {
                                // The size check above already holds, so the inner choice always
                                // uses indexState.value. The file name is the img_ string plus
                                // that item's image_id.
                                if (folderpath4(
                                        mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > indexState.value) indexState.value else 0].image_id,
                                        mainActivity
                                    ).exists()
                                ) {
                                    // An existing file means the image was saved before, so no new
                                    // download starts.
                                    utils.ToastMessage(
                                        mainActivity,
                                        mainActivity.resources.getString(R.string.label_image_already_download)
                                    )
                                } else {
                                    // Clears the shared bitmap first, so no bitmap from an earlier
                                    // share or download stays in the state handed to
                                    // walldownbitmap.
                                    bitmapshare.value = null
                                    // Passes the index as read at this moment, plus the current
                                    // elements of the Ref holders. The toast state and
                                    // coroutineScope go along as well.
                                    walldownbitmap(
                                        mainActivity,
                                        indexState.value,
                                        urlwithad,
                                        wallpaperdownload,
                                        bitmapconvert.element,
                                        circlealert.element,
                                        hider.element,
                                        bitmapconver.element,
                                        bitmapshare,
                                        toast,
                                        coroutineScope
                                    )
                                }
                            } else {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.no_internet_desc)
                                )
                            }
                        } else {
                            utils.ToastMessage(
                                mainActivity,
                                mainActivity.resources.getString(R.string.no_internet_desc)
                            )
                        }
                    } else {
                        // Request code 100 is what the activity's onRequestPermissionsResult
                        // receives for this request. This action does not itself start the
                        // download after the answer.
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            100
                        )
                    }
                } else {
                    // Only sets alert; no permission request is made on this path.
                    alert.value = true
                }
            } else {
                // Reached when the permission is already granted, so this check passes and the
                // download steps below run.
                if (ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (urlwithad.isNotEmpty()) {
                        if (urlwithad.size > indexState.value && checkForInternet(
                                mainActivity
                            )
                        ) {
                            if (folderpath4(
                                    mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > indexState.value) indexState.value else 0].image_id,
                                    mainActivity
                                ).exists()
                            ) {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.label_image_already_download)
                                )
                            } else {
                                bitmapshare.value = null
                                walldownbitmap(
                                    mainActivity,
                                    indexState.value,
                                    urlwithad,
                                    wallpaperdownload,
                                    bitmapconvert.element,
                                    circlealert.element,
                                    hider.element,
                                    bitmapconver.element,
                                    bitmapshare,
                                    toast,
                                    coroutineScope
                                )
                            }
                        } else {
                            utils.ToastMessage(
                                mainActivity,
                                mainActivity.resources.getString(R.string.no_internet_desc)
                            )
                        }
                    } else {
                        utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.no_internet_desc)
                        )
                    }
                    // Shown after every outcome of the steps above, including the
                    // already-downloaded and no-internet toasts. The branch for older Android
                    // versions has no such toast.
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.saving)
                    )
                } else {
                    // Reached only if the permission is revoked between the two checks; it repeats
                    // the same request with code 100.
                    ActivityCompat.requestPermissions(
                        mainActivity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        100
                    )
                }
            }
        } else {
            // Below API 33 the same flow runs with WRITE_EXTERNAL_STORAGE, including the alert
            // path when a rationale should be shown.
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // As in the branch above, the permission was just found denied, so this
                    // normally falls to the request below.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (urlwithad.isNotEmpty()) {
                            if (urlwithad.size > indexState.value && checkForInternet(
                                    mainActivity
                                )
                            ) {
                                // Same duplicate check as the API 33 path: a file at img_ plus
                                // image_id stops the download with the already-downloaded toast.
                                if (folderpath4(
                                        mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > indexState.value) indexState.value else 0].image_id,
                                        mainActivity
                                    ).exists()
                                ) {
                                    utils.ToastMessage(
                                        mainActivity,
                                        mainActivity.resources.getString(R.string.label_image_already_download)
                                    )
                                } else {
                                    // The bitmap reset and the call match the API 33 path exactly;
                                    // keep them in step when changing either.
                                    bitmapshare.value = null
                                    walldownbitmap(
                                        mainActivity,
                                        indexState.value,
                                        urlwithad,
                                        wallpaperdownload,
                                        bitmapconvert.element,
                                        circlealert.element,
                                        hider.element,
                                        bitmapconver.element,
                                        bitmapshare,
                                        toast,
                                        coroutineScope
                                    )
                                }
                            } else {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.no_internet_desc)
                                )
                            }
                        } else {
                            utils.ToastMessage(
                                mainActivity,
                                mainActivity.resources.getString(R.string.no_internet_desc)
                            )
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            100
                        )
                    }
                } else {
                    // Only the alert flag is set here; no request is made and no toast is shown.
                    alert.value = true
                }
            } else {
                // Already granted: the download steps run, and unlike the API 33 path no saving
                // toast follows them.
                if (ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (urlwithad.isNotEmpty()) {
                        if (urlwithad.size > indexState.value && checkForInternet(
                                mainActivity
                            )
                        ) {
                            if (folderpath4(
                                    mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > indexState.value) indexState.value else 0].image_id,
                                    mainActivity
                                ).exists()
                            ) {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.label_image_already_download)
                                )
                            } else {
                                bitmapshare.value = null
                                walldownbitmap(
                                    mainActivity,
                                    indexState.value,
                                    urlwithad,
                                    wallpaperdownload,
                                    bitmapconvert.element,
                                    circlealert.element,
                                    hider.element,
                                    bitmapconver.element,
                                    bitmapshare,
                                    toast,
                                    coroutineScope
                                )
                            }
                        } else {
                            utils.ToastMessage(
                                mainActivity,
                                mainActivity.resources.getString(R.string.no_internet_desc)
                            )
                        }
                    } else {
                        utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.no_internet_desc)
                        )
                    }
                } else {
                    // Reached only if the permission is lost between the two checks; it asks for
                    // WRITE_EXTERNAL_STORAGE with code 100.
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
