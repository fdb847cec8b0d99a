/*
 * Handles a tap on a downloadable font. If the font is not yet present, it checks the storage
 * permission that fits the Android version and then does one of three things: raises the shared
 * alert flag, asks for the permission, or starts downloadFromUrlFOnt with the item's URL and name.
 * If the font is present, it applies the file from the app's OBB Fonts folder at once. The grid
 * shares the name, alert, download-flag and FontFamily states with this handler, so every write
 * made here is seen by the UI.
 */
package com.velrovan.thaiholybible.view

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.app.ActivityCompat

import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils.Companion.ToastMessage
import com.velrovan.thaiholybible.view.utils.Companion.fontis
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * The alert and download-flag states arrive wrapped in Ref.ObjectRef. The MutableState that is
 * read and written is the one the holder's element points to when the tap happens, not when the
 * handler was built.
 */
class FontDownloadClick(
    private val mainActivity: MainActivity,
    private val item: Data,
    private val alert: Ref.ObjectRef<MutableState<Boolean>>,
    private val valuegetter: MutableState<String>,
    private val fontDownloading: Ref.ObjectRef<MutableState<Boolean>>,
    private val fonterFamily: MutableState<FontFamily>
):
    () -> Unit {
        override fun invoke() {
            // fontisExist, given the item's font_name, chooses between the permission-and-download
            // path and applying a font already on disk.
            if (fontisExist(mainActivity,item.font_name)==false) {
                // Android 13 (API 33, TIRAMISU) and later gate on READ_MEDIA_IMAGES. Older
                // releases use WRITE_EXTERNAL_STORAGE, with the same branch structure in both
                // halves.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                    // -1 is PackageManager.PERMISSION_DENIED, so this branch runs when the
                    // permission is not held yet.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            READ_MEDIA_IMAGES
                        ) == -1
                    ) {
                        // When Android reports that a rationale should be shown, no request is
                        // made here. Setting the alert flag leaves the explanation to whatever
                        // observes that state.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                mainActivity, READ_MEDIA_IMAGES)) {
                            alert.element.value = true
                        } else {
                            if (ActivityCompat.checkSelfPermission(
                                    mainActivity,
                                    READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED) {
                                valuegetter.value=item.font_name
                                downloadFromUrlFOnt(
                                    context = mainActivity,
                                    fontDownloading = fontDownloading.element,
                                    URLs = item.font_file,
                                    name = item.font_name,
                                    fonterFamily = fonterFamily,
                                    valuegetter = valuegetter,
                                )
                                ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                            }
                            else {
                                // Request code 100 tags the prompt. The user's answer is delivered
                                // to the activity's permission-result callback, so this tap starts
                                // no download.
                                ActivityCompat
                                    .requestPermissions(
                                        mainActivity,
                                        arrayOf(READ_MEDIA_IMAGES),
                                        100
                                    )
                            }
                        }
                    } else {
                        // Permission already held. The name state is set first.
                        // downloadFromUrlFOnt then receives the current download-flag state, the
                        // item's font_file URL and font_name, and the shared name and FontFamily
                        // states. Two toasts follow, Loading then saving.
                        if (ActivityCompat.checkSelfPermission(
                                mainActivity,
                                READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            valuegetter.value=item.font_name
                            downloadFromUrlFOnt(
                                context = mainActivity,
                                fontDownloading = fontDownloading.element,
                                URLs = item.font_file,
                                name = item.font_name,
                                fonterFamily = fonterFamily,
                                valuegetter = valuegetter,
                            )
                            ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                            ToastMessage(mainActivity, mainActivity.resources.getString(R.string.saving))
                        } else {
                            ActivityCompat
                                .requestPermissions(
                                    mainActivity,
                                    arrayOf(READ_MEDIA_IMAGES),
                                    100
                                )
                        }
                    }
                } else {
                    // This path mirrors the API 33 one with WRITE_EXTERNAL_STORAGE in place of
                    // READ_MEDIA_IMAGES, including the rationale alert and request code 100.
                    if (ActivityCompat.checkSelfPermission(
                            mainActivity,
                            WRITE_EXTERNAL_STORAGE
                        ) == -1
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                mainActivity, WRITE_EXTERNAL_STORAGE)) {
                            alert.element.value = true
                        } else {
                            if (ActivityCompat.checkSelfPermission(
                                    mainActivity,
                                    WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                valuegetter.value=item.font_name
                                downloadFromUrlFOnt(
                                    context = mainActivity,
                                    fontDownloading = fontDownloading.element,
                                    URLs = item.font_file,
                                    name = item.font_name,
                                    fonterFamily = fonterFamily,
                                    valuegetter = valuegetter,
                                )
                                ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                            } else {
                                ActivityCompat
                                    .requestPermissions(
                                        mainActivity,
                                        arrayOf(WRITE_EXTERNAL_STORAGE),
                                        100
                                    )
                            }
                        }
                    } else {
                        if (ActivityCompat.checkSelfPermission(
                                mainActivity,
                                WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            valuegetter.value=item.font_name
                            downloadFromUrlFOnt(
                                context = mainActivity,
                                fontDownloading = fontDownloading.element,
                                URLs = item.font_file,
                                name = item.font_name,
                                fonterFamily = fonterFamily,
                                valuegetter = valuegetter,
                            )
                            ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
                            ToastMessage(mainActivity, mainActivity.resources.getString(R.string.saving))
                        } else {
                            ActivityCompat
                                .requestPermissions(
                                    mainActivity,
                                    arrayOf(WRITE_EXTERNAL_STORAGE),
                                    100
                                )
                        }
                    }
                }
            } else {
                // Font already downloaded: apply it from the OBB fonts folder
                val fontpath =     File(   mainActivity.obbDir.absolutePath+"/Fonts/" + item.font_name)
                // The path is obbDir + "/Fonts/" + font_name; for example, font_name "Sarabun.ttf"
                // gives .../Fonts/Sarabun.ttf. If that file exists, its absolute path is stored
                // under fontis; otherwise only its bare name is stored.
                sharedHelper.putString(mainActivity,fontis,  if(fontpath.exists().not() ) fontpath.name  else fontpath.absolutePath )
                // Reading the stored value back and taking File(...).name gives the name state the
                // bare file name in both cases, here "Sarabun.ttf". The !! throws if nothing comes
                // back for fontis.
                valuegetter.value= File(sharedHelper.getString(mainActivity,fontis)!!).name
                // The FontFamily is built from fontpath directly, not from the stored string.
                // Assigning it makes every reader of fonterFamily recompose with the new font.
                fonterFamily.value = FontFamily(Font(fontpath))
            }
        }

}
