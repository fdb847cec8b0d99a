/*
 * Runs when the download button is pressed. It checks the media permission for the running Android
 * version, then the network, then whether the chosen image is already on disk, and only when all
 * three pass does it start Imagedownbitmap. On API 33 and above it checks READ_MEDIA_IMAGES and
 * below that WRITE_EXTERNAL_STORAGE; apart from that the two halves are the same nested tree. A
 * click that does not start a download ends in one visible result: the alert flag, a permission
 * request with code 100, or a toast. The class keeps no state of its own; it reads and writes
 * Compose state holders passed in by its caller, and it sets the top-level indexsforscreen to 1
 * before any check.
 */
package com.velrovan.thaiholybible.view.image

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

/**
 * Implements () -> Unit so an instance can be passed straight where a click lambda is expected;
 * each constructor value is either read for the checks, written here, or handed on to
 * Imagedownbitmap.
 */
internal class DownloadClickAction(
    private val mainActivity: MainActivity,
    private val alert: MutableState<Boolean>,
    private val urlwithad: ArrayList<nativead_model>,
    private val bitmapshare: MutableState<Bitmap?>,
    private val imagedownlodaded: MutableState<Boolean>,
    private val bitmapconvert: MutableState<Boolean>,
    private val circlealert: MutableState<Boolean>,
    private val hider: MutableState<Boolean>,
    private val toast: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val getindexForQuotes: State<Int>
) : () -> Unit {
    /**
     * Each call runs the whole permission, network and file check again; nothing is cached between
     * clicks, so every press re-reads the permission state and the current index.
     */
    override fun invoke() {
        download()
    }

    /**
     * Each leaf of the nested when blocks does one thing only, so a click starts a download, shows
     * a toast, raises alert, or requests the permission, and never more than one of these.
     */
    private fun download() {
        // Set before the permission checks, so it is 1 after every click, even one that ends in a
        // toast or a permission request; ShareClickAction sets the same variable to 0.
        indexsforscreen = 1

        // SDK 33 is Android 13, where READ_MEDIA_IMAGES is the media permission; on older releases
        // the same flow checks WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= 33) {
            // A denied result splits on whether the system wants a rationale shown; a result that
            // is not denied goes to the later branch, which continues to the network check when
            // the permission is granted.
            if (ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, android.Manifest.permission.READ_MEDIA_IMAGES)) {
                    // Only raises the flag; whatever observes alert decides what to show, and this
                    // branch makes no permission request.
                    alert.value = true
                } else {
                    // The permission is checked again here: a granted result continues to the
                    // network and file steps, and any other result requests the permission.
                    when {
                        ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED -> {
                            when {
                                checkForInternet(mainActivity) -> {
                                    // The image id comes from urlwithad at the current index; with
                                    // 5 items, an index of 3 reads item 3 and an index of 7 reads
                                    // item 0. If the path that folderpath builds for that id
                                    // already exists, no download starts.
                                    when {
                                        // Falls back to the first image when the index is out of range
                                        !folderpath(
                                            urlwithad.get(
                                                if (urlwithad.size > getindexForQuotes.value)

                                                    getindexForQuotes.value

                                                else

                                                    0
                                            ).image_id.toString(), mainActivity
                                        ).exists() -> {
                                            // Clears any bitmap from an earlier image before the
                                            // new download begins, so readers of bitmapshare do
                                            // not see the previous image in the meantime.
                                            bitmapshare.value = null
                                            // Nothing is read back from this call; it receives the
                                            // activity, the index, the list, every state holder
                                            // and the coroutine scope, so any result has to reach
                                            // the UI through those.
                                            Imagedownbitmap(
                                                mainActivity,
                                                getindexForQuotes.value,
                                                urlwithad,
                                                imagedownlodaded,
                                                bitmapconvert,
                                                circlealert,
                                                hider,
                                                bitmapshare,
                                                toast, coroutineScope
                                            )

                                        }

                                        else -> {
                                            // Reached when the file for that image id is already
                                            // present; the toast reports this and the bitmap state
                                            // stays as it was.
                                            utils.ToastMessage(
                                                mainActivity,
                                                mainActivity.resources.getString(R.string.label_image_already_download)
                                            )
                                        }
                                    }

                                }

                                else -> {
                                    // With no connection the click only shows this toast; the
                                    // flags and bitmap are left unchanged.
                                    utils.ToastMessage(
                                        mainActivity,
                                        mainActivity.resources.getString(R.string.no_internet_desc)
                                    )
                                }
                            }

                        }

                        else -> {
                            // The result of this request arrives at the activity's
                            // permission-result callback under code 100; the download is not
                            // retried from here, so the user presses again after granting.
                            ActivityCompat.requestPermissions(mainActivity, arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES), 100)
                        }
                    }
                }
            } else {
                // The permission was not denied, so the rationale test is skipped and the same
                // network and file steps run as in the branch above.
                when {
                    ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED -> {
                        when {
                            checkForInternet(mainActivity) -> {
                                when {
                                    // The same clamped lookup as above: an index at or beyond the
                                    // list size reads item 0.
                                    !folderpath(
                                        urlwithad.get(
                                            if (urlwithad.size > getindexForQuotes.value)

                                                getindexForQuotes.value

                                            else

                                                0
                                        ).image_id.toString(), mainActivity
                                    ).exists() -> {
                                        // The same reset as above, done just before
                                        // Imagedownbitmap is called.
                                        bitmapshare.value = null
                                        Imagedownbitmap(
                                            mainActivity,
                                            getindexForQuotes.value,
                                            urlwithad,
                                            imagedownlodaded,
                                            bitmapconvert,
                                            circlealert,
                                            hider,
                                            bitmapshare,
                                            toast, coroutineScope
                                        )

                                    }

                                    else -> {
                                        utils.ToastMessage(
                                            mainActivity,
                                            mainActivity.resources.getString(R.string.label_image_already_download)
                                        )
                                    }
                                }

                            }

                            else -> {
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.no_internet_desc)
                                )
                            }
                        }

                    }

                    else -> {
                        // Reached only when the permission is neither denied nor granted; it makes
                        // the same code 100 request as the branch above.
                        ActivityCompat.requestPermissions(mainActivity, arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES), 100)
                    }
                }
            }

        } else {
            // Path for releases below 33: the same tree as above, with WRITE_EXTERNAL_STORAGE used
            // for every check, rationale test and request.
            if (ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // As on newer releases, only the alert flag is raised when a rationale is
                    // wanted.
                    alert.value = true
                } else {
                    when {
                        ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                            when {
                                checkForInternet(mainActivity) -> {
                                    when {
                                        // The file check uses the clamped index, while
                                        // Imagedownbitmap below receives getindexForQuotes.value
                                        // directly.
                                        !folderpath(
                                            urlwithad.get(
                                                if (urlwithad.size > getindexForQuotes.value)

                                                    getindexForQuotes.value

                                                else

                                                    0
                                            ).image_id.toString(), mainActivity
                                        ).exists() -> {
                                            // Clears the shared bitmap before the new download, as
                                            // in the other branches.
                                            bitmapshare.value = null
                                            Imagedownbitmap(
                                                mainActivity,
                                                getindexForQuotes.value,
                                                urlwithad,
                                                imagedownlodaded,
                                                bitmapconvert,
                                                circlealert,
                                                hider,
                                                bitmapshare,
                                                toast,
                                                coroutineScope
                                            )

                                        }

                                        else -> {
                                            // The already-downloaded toast; no state changes on
                                            // this path.
                                            utils.ToastMessage(
                                                mainActivity,
                                                mainActivity.resources.getString(R.string.label_image_already_download)
                                            )
                                        }
                                    }

                                }

                                else -> {
                                    // The no-internet toast, identical to the newer-release
                                    // branches.
                                    utils.ToastMessage(
                                        mainActivity,
                                        mainActivity.resources.getString(R.string.no_internet_desc)
                                    )
                                }
                            }

                        }

                        else -> {
                            // Asks for WRITE_EXTERNAL_STORAGE with the same request code 100 that
                            // the READ_MEDIA_IMAGES requests use, so both arrive under one code.
                            ActivityCompat.requestPermissions(
                                mainActivity,
                                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                100
                            )
                        }
                    }
                }
            } else {
                // Not denied on an older release: goes straight to the granted check without a
                // rationale test.
                when {
                    ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                        when {
                            checkForInternet(mainActivity) -> {
                                when {
                                    // For example, with an empty list any index fails the size
                                    // test, so get(0) is called on an empty list.
                                    !folderpath(
                                        urlwithad.get(
                                            if (urlwithad.size > getindexForQuotes.value)

                                                getindexForQuotes.value

                                            else

                                                0
                                        ).image_id.toString(), mainActivity
                                    ).exists() -> {
                                        // The same bitmap reset before downloading.
                                        bitmapshare.value = null
                                        Imagedownbitmap(
                                            mainActivity,
                                            getindexForQuotes.value,
                                            urlwithad,
                                            imagedownlodaded,
                                            bitmapconvert,
                                            circlealert,
                                            hider,
                                            bitmapshare,
                                            toast,
                                            coroutineScope
                                        )

                                    }

                                    else -> {
                                        // Image already saved, so only the toast is shown.
                                        utils.ToastMessage(
                                            mainActivity,
                                            mainActivity.resources.getString(R.string.label_image_already_download)
                                        )
                                    }
                                }

                            }

                            else -> {
                                // Network missing, so only the toast is shown.
                                utils.ToastMessage(
                                    mainActivity,
                                    mainActivity.resources.getString(R.string.no_internet_desc)
                                )
                            }
                        }

                    }

                    else -> {
                        // The last fallback of the tree, making the same request as the branch
                        // above.
                        ActivityCompat.requestPermissions(mainActivity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
                    }
                }
            }
        }
    }
}
