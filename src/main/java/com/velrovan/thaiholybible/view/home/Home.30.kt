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
 * Gathers every local note, highlight and bookmark for the user, turns them into one JSON array
 * and uploads it; both callbacks only clear the loading flag and ignore the response body.
 */
fun storedatas(mainActivity: MainActivity, user_id: String) {
    val dbList = utils.sharedHelper.getBoolean(mainActivity, "BIBLEALL_DBLIST_IS_DATA_ADDED")
    // Falls back to a single entry with empty strings and zeros when the cached Bible list was
    // never saved, so the value is never an empty list; it is not read again in this function.
    val biblelist: List<BibleApp_StoreData> = if (dbList) {
        val dbList = utils.sharedHelper.getList_bibleAllList(mainActivity, "BIBLEALL_DBLIST")
        dbList
    } else {
        listOf(
            BibleApp_StoreData(
                "", "", "", "", "", "", "", "",
                BibleAudioInfo("", "", "", "", "", "", "", ""), "", CopyrightInfo("", ""), "", "", "", 0,
                "", "", "", "", "", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0,
                0L
            )
        )
    }

    val viewmode_Notes = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val viewmode_ColorSaver = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)
    val viewmode_Bookmark = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)

    val getAllNotesData: List<NoteEntity> = viewmode_Notes.getAllNotesData()
    val NoteList = ArrayList<GetAllUserDatas_Data>()
    val getAllHighlighterData: List<versecolorSaver> = viewmode_ColorSaver.allHighterList
    val HighlightList = ArrayList<GetAllUserDatas_Data>()
    val getAllBookmarkData: List<Bookmarks> = viewmode_Bookmark.getAllData_Listdata()
    val BookList = ArrayList<GetAllUserDatas_Data>()

    for (i in getAllNotesData) {
        // Sets the note flag to 1 and both the color flag and the bookmark flag to 0, with an
        // empty color string, so the record is read as a note.
        val notedata = GetAllUserDatas_Data(
            i.booknum, i.chapternum,
            "",0,0,
            i.note, 1, 0, i.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        NoteList.add(notedata!!)
    }

    for (j in getAllHighlighterData) {
        // Sets the color flag to 1 and carries the verse color, with an empty note and the other
        // flags at 0, so the record is read as a highlight.
        val colorsaver = GetAllUserDatas_Data(
            j.booknum, j.chapternum,
            j.verseColor,1,0,
            "",0, 0, j.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        HighlightList.add(colorsaver!!)
    }

    for (k in getAllBookmarkData) {
        // Sets only the bookmark flag to 1, with empty note and color strings.
        val bookmarkdata = GetAllUserDatas_Data(
            k.booknum, k.chapternum,
            "",0,0,
            "",0,1, k.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        BookList.add(bookmarkdata!!)
    }
    // Notes come first, then highlights, then bookmarks, all in one list; each record is told
    // apart by its flags, not by where it sits in the list.
    NoteList.addAll(HighlightList)
    NoteList.addAll(BookList)
    val myGson = Gson()
    val newdata = myGson.toJson(NoteList)
    val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    // A missing token is sent as an empty string rather than stopping the upload.
    val token_M = token ?: ""
    val viewmodel = ViewModelProvider(mainActivity).get(SocialService_viewModel::class.java)
    viewmodel.storedatats(user_id, newdata!!, token_M).enqueue(object :
        Callback<Storedatas> {
        override fun onResponse(
            call: Call<Storedatas>,
            response: Response<Storedatas>
        ) {
            try {
                loadinDialog.value = false
            } catch (e: SocketTimeoutException) {
                loadinDialog.value = false
                e.printStackTrace()
            } catch (e: SocketException) {
                loadinDialog.value = false
                e.printStackTrace()
            } catch (e: Exception) {
                loadinDialog.value = false
                e.printStackTrace()
            }
        }

        override fun onFailure(call: Call<Storedatas>, t: Throwable) {
            try {
                loadinDialog.value = false
            } catch (e: SocketTimeoutException) {
                loadinDialog.value = false
                e.printStackTrace()
            } catch (e: SocketException) {
                loadinDialog.value = false
                e.printStackTrace()
            } catch (e: Exception) {
                loadinDialog.value = false
                e.printStackTrace()
            }
        }
    })
}

/**
 * Sends the delete request with the saved account token, or an empty string when none is stored,
 * and then resets the dialog flags according to the server result.
 */
fun deleteUserAccount(mainActivity: MainActivity, user_id: String, reasontodelete:String,
                      loadinDialog: MutableState<Boolean>,openDelete: MutableState<Boolean>,
                      registerOtpVertificationLoader: MutableState<Boolean>,
                      onCallAutoLogout: () -> Unit,) {
    val viewmodel = ViewModelProvider(mainActivity).get(SocialService_viewModel::class.java)
    val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    viewmodel.deletuseraccount(user_id,reasontodelete,token ?: "").enqueue(object :
        Callback<deleteUserAccount> {
        override fun onResponse(
            call: Call<deleteUserAccount>,
            response: Response<deleteUserAccount>,
        ) {
            // An HTTP error response returns before any state is reset, so the loaders and the
            // delete dialog stay as they are.
            if (!response.isSuccessful()) return
            try {
                if (response.body() != null) {
                    val accountstatus = response.body()!!.result
                    // Result "1" means the account was removed; the local logout screen changes
                    // run only when the stored login status is "1".
                    if (accountstatus == "1") {
                        val login_status = utils.sharedHelper.getString(mainActivity, utils.KEY_ACCOUNT_LOGIN)
                        if (login_status == "1") {
                            LogouScreenChanges(mainActivity)
                        } else if (login_status == "2") {
                        }
                        registerOtpVertificationLoader.value = false
                        loadinDialog.value = false
                        openDelete.value = false
                    } else if (response.body()!!.result == "2") {
                        onCallAutoLogout.invoke()
                        registerOtpVertificationLoader.value = false
                        loadinDialog.value = false
                        openDelete.value = false
                    } else {
                        registerOtpVertificationLoader.value = false
                        registerOtpVertificationLoader.value = false
                        loadinDialog.value = false
                        openDelete.value = false
                    }
                }
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
            } catch (e: SocketException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // On a network failure only the OTP loader is cleared; loadinDialog and openDelete keep
        // their current values.
        override fun onFailure(call: Call<deleteUserAccount>, t: Throwable) {
            try {
               registerOtpVertificationLoader.value = false
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
            } catch (e: SocketException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    })
}
/**
 * Keeps the local popup image table in step with the server list for the stored app id, at most
 * once every four days.
 */
fun popupImagesget(mainActivity: MainActivity,) {
    val viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
    val viewModel_new: popupimageEntity_viewmodel = ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    val currentTime = Calendar.getInstance().getTimeInMillis()
    val timestamp = utils.sharedHelper.getLong(mainActivity, "RandomPopupImageList_timeStamp")
    // Refetches only when no timestamp has been stored yet or at least four whole days have passed
    // since the last successful refresh, so the network call is skipped on most launches.
    if ((timestamp == 0.toLong()) || (getDurationT(currentTime, utils.sharedHelper.getLong(mainActivity,
            "RandomPopupImageList_timeStamp")) >= 4)) {
        try {
            try {
                var appid = utils.sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)
                // The stored app id must be present; the non-null assertion throws when it is
                // missing, and the outer catch blocks print that error.
                viewModel.Imageshow(appid!!).enqueue(object :
                    Callback<imagecatergories?> {
                    override fun onResponse(
                        call: Call<imagecatergories?>,
                        response: Response<imagecatergories?>,
                    ) {
                        try {
                            if (response.body() != null) {
                                val result = response.body()!!.result
                                val data = response.body()!!.data
                                if (result == "1") {
                                    // Remove stored images that are no longer in the server list.
                                    var allImages = viewModel_new.allImages
                                    // Pruning runs only when images are already stored; on a first
                                    // run there is nothing to compare against, so every server
                                    // image goes straight to insertion.
                                    if (allImages != null) {
                                        if (!allImages.isEmpty()) {
                                            var image_id_list: MutableList<Int> = mutableListOf()
                                            for (i in data) {
                                                image_id_list.add(i.image_id)
                                            }
                                            viewModel_new.deleteDifferent(image_id_list)
                                        }
                                    }
                                    // The timestamp is written only when the server returns result
                                    // "1"; a failed call or another result leaves it unchanged, so
                                    // the next launch tries again.
                                    utils.sharedHelper.putLong(mainActivity,
                                        "RandomPopupImageList_timeStamp", currentTime)

                                    val convert_model_database_model = ArrayList<popupimageentity>()
                                    for (m in data) {
                                        // Every new row is built with id 0; each image is matched
                                        // on image_id, not this id, when deciding whether to
                                        // insert.
                                        var id_indata = 0
                                        val cv = popupimageentity(
                                            id_indata,
                                            m.copyright, m.image, m.image_id, m.image_name,
                                            false,
                                        )
                                        convert_model_database_model.add(cv)
                                    }
                                    // Inserting one at a time after an existence check keeps
                                    // images already stored, along with their saved fields,
                                    // instead of replacing them with fresh rows whose flag is
                                    // false.
                                    for (j in convert_model_database_model) {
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
                            e.printStackTrace()
                        }
                    }
                    // Failures are ignored, and since the timestamp is not updated, the fetch is
                    // tried again on the next call.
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
    val different = endTimeStamp - initialTimeStamp
    val secondsInMilli: Long = 1000
    val minutesInMilli = secondsInMilli * 60
    val hoursInMilli = minutesInMilli * 60
    val daysInMilli = hoursInMilli * 24
    // Integer division truncates toward zero, so a partial day counts as zero: 3 days 23 hours
    // (342,000,000 ms) gives 3, and a negative difference such as a clock set back 1.5 days gives
    // -1.
    val elapsedDays = different / daysInMilli
    val different_hours = different - (elapsedDays * daysInMilli)
    val elapsedHours = different_hours / hoursInMilli
    val different_minutes = different_hours - (elapsedHours * hoursInMilli)
    val elapsedMinutes = different_minutes / minutesInMilli
    val different_secondes = different_minutes - (elapsedMinutes * minutesInMilli)
    val elapsedSeconds = different_secondes / secondsInMilli
    // Only whole days are returned; the hour, minute and second values worked out above do not
    // change the result.
    return elapsedDays.toInt()
}

fun chapterWiseVideoThumScreen() {

}
