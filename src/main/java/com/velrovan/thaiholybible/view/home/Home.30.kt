/*
 * Refreshes the locally stored popup images from a server at most once every four days, and
 * supplies the day count used for that check. popupImagesget reads a saved timestamp from shared
 * preferences and, when a refresh is due, requests the image list asynchronously using a stored
 * app id. On a successful response it removes stored images the server no longer lists, saves the
 * current time, and inserts each listed image not already stored. getDurationT turns the gap
 * between two timestamps into whole days.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.Data as GetAllUserDatas_Data
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleAudioInfo
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.CopyrightInfo
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.versecompare.BibleApp_StoreData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both view models come from the activity's ViewModelProvider, so they are the same instances that
 * other code using this activity gets.
 */
fun popupImagesget(mainActivity: MainActivity,) {
    val viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
    val viewModel_new: popupimageEntity_viewmodel = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    val currentTime = Calendar.getInstance().getTimeInMillis()
    val timestamp = utils.sharedHelper.getLong(mainActivity, "RandomPopupImageList_timeStamp")
    // A stored value of 0 counts as never fetched. Otherwise, if the last fetch was 3.5 days ago,
    // getDurationT returns 3 and nothing happens; at 4 days it returns 4 and the request is sent.
    if ((timestamp == 0.toLong()) || (getDurationT(currentTime, utils.sharedHelper.getLong(mainActivity,
            "RandomPopupImageList_timeStamp")) >= 4)) {
        try {
            try {
                var appid = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)
                // The call is enqueued and answered later on the callback, so the surrounding try
                // blocks only cover building the request. A missing app id makes the !! throw a
                // NullPointerException, which the outer catch prints.
                viewModel.Imageshow(appid!!).enqueue(object :
                    Callback<imagecatergories?> {
                    override fun onResponse(
                        call: Call<imagecatergories?>,
                        response: Response<imagecatergories?>,
                    ) {
                        try {
                            // A null body leaves the timestamp unchanged, so the next call tries
                            // again.
                            if (response.body() != null) {
                                val result = response.body()!!.result
                                val data = response.body()!!.data
                                // Any result other than "1" leaves both the stored images and the
                                // timestamp as they were.
                                if (result == "1") {
                                    // Remove stored images that are no longer in the server list.
                                    var allImages = viewModel_new.allImages
                                    // Pruning is skipped when nothing is stored yet.
                                    if (allImages != null) {
                                        if (!allImages.isEmpty()) {
                                            var image_id_list: MutableList<String> = mutableListOf()
                                            for (i in data) {
                                                image_id_list.add(i.image_id)
                                            }
                                            viewModel_new.deleteDifferent(image_id_list)
                                        }
                                    }
                                    // The timestamp is saved before the inserts. An exception
                                    // during insertion is caught below, and the next refresh still
                                    // waits four days.
                                    utils.sharedHelper.putLong(mainActivity,
                                        "RandomPopupImageList_timeStamp", currentTime)

                                    val convert_model_database_model = ArrayList<popupimageentity>()
                                    for (m in data) {
                                        var id_indata = 0
                                        val cv = popupimageentity(
                                            id_indata,
                                            m.copyright.orEmpty(), m.image, m.image_id, m.image_name,
                                            false,
                                        )
                                        convert_model_database_model.add(cv)
                                    }
                                    for (j in convert_model_database_model) {
                                        // Checking each image_id before inserting keeps images
                                        // already stored from being added twice.
                                        val check_image_Indb = viewModel_new.ifTheImageIsThere(j.image_id)
                                        if (!check_image_Indb) {
                                            viewModel_new.Single_insertImages(j)
                                        }
                                    }
                                }
                            }
                        } catch (e: SocketTimeoutException) {
                            e.printStackTrace()
                        } catch (e: SocketException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            // This catch also catches exceptions thrown by the view model's
                            // database calls inside this callback, so they are printed rather than
                            // propagated.
                            e.printStackTrace()
                        }
                    }
                    // Network failures are ignored, and the timestamp is untouched, so the next
                    // call retries.
                    override fun onFailure(call: Call<imagecatergories?>, t: Throwable) {
                    }
                })
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Returns the number of whole days between the two timestamps.
fun getDurationT(endTimeStamp: Long, initialTimeStamp: Long): Int {
    // If endTimeStamp is earlier than initialTimeStamp, the difference is negative and the
    // returned day count is zero or negative.
    val different = endTimeStamp - initialTimeStamp
    val secondsInMilli: Long = 1000
    val minutesInMilli = secondsInMilli * 60
    val hoursInMilli = minutesInMilli * 60
    val daysInMilli = hoursInMilli * 24
    // Integer division truncates, so 100,000,000 ms divided by 86,400,000 ms per day gives 1 day.
    val elapsedDays = different / daysInMilli
    val different_hours = different - (elapsedDays * daysInMilli)
    val elapsedHours = different_hours / hoursInMilli
    val different_minutes = different_hours - (elapsedHours * hoursInMilli)
    val elapsedMinutes = different_minutes / minutesInMilli
    val different_secondes = different_minutes - (elapsedMinutes * minutesInMilli)
    val elapsedSeconds = different_secondes / secondsInMilli
    // The Long day count is narrowed to Int; differences within that range return unchanged.
    return elapsedDays.toInt()
}

fun chapterWiseVideoThumScreen() {

}
