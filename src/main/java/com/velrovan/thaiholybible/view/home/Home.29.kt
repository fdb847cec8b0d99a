/*
 * Connects the app's signed-in account to a social-service backend through
 * SocialService_viewModel, using Retrofit calls that each answer in a Callback. The login call
 * saves the profile fields returned by the server and then starts two sync calls.
 * getAllUserDatasApi pulls server rows into the Room-backed note, highlight and bookmark view
 * models, and storedatas pushes those local rows up as one JSON array. The update, delete and
 * account-delete calls report back only through lambdas or MutableState flags passed in by the
 * caller. The shared loadinDialog flag is set or cleared by most of these calls, and
 * ApiLoaderLogin records the login outcome. The two logout helpers reset the same stored profile
 * and subscription keys.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.Data as GetAllUserDatas_Data
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleAudioInfo
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.CopyrightInfo
import com.velrovan.thaiholybible.view.versecompare.BibleApp_StoreData
import android.widget.Toast
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.PrayerRequest.MyFunction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.delete_dataFromApi.deleteStoredatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.noteUpdateApi.noteUpdateEntity
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.subscription.loginType
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Downloads every stored row for user_id and, only when result is "1", copies each row into the
 * local lists chosen by its status flags. A row with several flags equal to 1 is inserted into
 * several lists, for example a highlighted and bookmarked verse becomes both a versecolorSaver and
 * a Bookmarks entry.
 */
fun getAllUserDatasApi(mainActivity: MainActivity, user_id: String){
    val viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]
    val noteViewModel = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val verseColorViewModel = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
    val bookmarkViewModel = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    // A missing ACCOUNT_TOKEN is sent as an empty string rather than stopping the request.
    val accessToken = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    viewModel.GetAllUserDatas(user_id, accessToken?:"", ).enqueue(object : Callback<getAllUserDatas?> {
        override fun onResponse(
            call: Call<getAllUserDatas?>,
            response: Response<getAllUserDatas?>
        ) {
            response.body()?.let {
                if (it.result == "1") {
                    // One timestamp is taken per response, so every row inserted from this
                    // download carries the same time.
                    val dateInMillis = Calendar.getInstance().timeInMillis
                    // Each list keeps only the rows whose own flag is exactly 1; other values such
                    // as 0 or 2 are dropped from that list.
                    val filterNoteList = it.data.filter {
                        it.notes_status == 1
                    }

                    val filtergotocolorList = it.data.filter { it.highlightstatus == 1 }

                    val filtersaveList = it.data.filter { it.save_status == 1 }

                    // checkForInternet runs once per mapped row, so isOnline reflects the
                    // connection at the moment each entity is built.
                    val mappedNoteList = filterNoteList.map {
                        NoteEntity(
                            booknum = it.book_num,
                            chapternum = it.chapter_num,
                            versenum = it.verse_num,
                            note = if (it.notes.isEmpty()) "" else it.notes,
                            isOnline = checkForInternet(mainActivity),
                            timestamp = dateInMillis
                        )
                    }

                    val mappedGotocolorList = filtergotocolorList.map {
                        versecolorSaver(
                            booknum = it.book_num,
                            chapternum = it.chapter_num,
                            versenum = it.verse_num,
                            verseColor = if (it.colorcode.isEmpty()) "" else it.colorcode,
                            isOnline = checkForInternet(mainActivity),
                            timestamp = dateInMillis
                        )
                    }

                    val mappedSaveList = filtersaveList.map {
                        Bookmarks(
                            booknum = it.book_num,
                            chapternum = it.chapter_num,
                            versenum = it.verse_num,
                            timestamp = dateInMillis,
                            isOnline = checkForInternet(mainActivity)
                        )
                    }

                    // The three inserts run in this order and receive empty lists when the server
                    // returned no rows of that kind.
                    noteViewModel.insertNoteasList(mappedNoteList as List<NoteEntity>)
                    verseColorViewModel.insertColorsListOfDatas(mappedGotocolorList as List<versecolorSaver>)
                    bookmarkViewModel.insertBookListofData(mappedSaveList as List<Bookmarks>)
                }
            }

            // This sits outside the body check, so the loading dialog closes for a null body and
            // for any result other than "1".
            loadinDialog.value = false
        }

        override fun onFailure(call: Call<getAllUserDatas?>, t: Throwable) {
            loadinDialog.value = false
        }
    })
}


/**
 * Opens the loading dialog, sends the credentials, and on success stores the first returned
 * profile before starting the two sync calls. ApiLoaderLogin becomes 2 when result is "1" and 3 on
 * a network failure or any other result. A non-2xx HTTP reply closes the dialog and leaves
 * ApiLoaderLogin unchanged.
 */
fun UserLoginApi(activity: MainActivity, typeid: String, name: String, device_id: String,
                 email: String, password: String, otp: String, oauth_id: String, profile_image_url: String){
    loadinDialog.value = true
    val viewModel = ViewModelProvider(activity)[SocialService_viewModel::class.java]
    viewModel.UserLogin(typeid, name, device_id, email, password, otp, oauth_id, profile_image_url)
        .enqueue(object : Callback<loginApi> {
            override fun onFailure(call: Call<loginApi>, t: Throwable) {
                // A transport failure marks the login as failed (3) before the dialog is closed.
                ApiLoaderLogin = 3
                try {
                    loadinDialog.value = false
                } catch (e: SocketTimeoutException){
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

            override fun onResponse(call: Call<loginApi>, response: Response<loginApi>) {
                if (!response.isSuccessful) {
                    loadinDialog.value = false
                    return
                }

                try {
                    // A null body throws at the non-null assertion, and the generic Exception
                    // handler below catches it. That path only closes the dialog, so
                    // ApiLoaderLogin keeps its previous value.
                    val res = response.body()!!
                    val result = res.result
                    if (result == "1") {
                        val data = res.data

                        // Only data[0] is used. An empty or null list skips every profile write
                        // but still falls through to ApiLoaderLogin = 2.
                        if (!data.isNullOrEmpty()){
                            val dataList = data[0]

                            // The value stored under KEY_ACCOUNT_LOGIN is what deleteUserAccount
                            // later compares with "1" and "2" to decide whether to run
                            // LogouScreenChanges.
                            utils.sharedHelper.putString(activity, utils.KEY_ACCOUNT_LOGIN, loginType)
                            utils.sharedHelper.putString(activity, utils.USER_ID, dataList.user_id)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_IMAGE, dataList.profile_image_url)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_EMAIL, dataList.email)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_TOKEN, dataList.token)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_NAME, dataList.name)
                            // The id is read back from storage after being written, and both sync
                            // calls are skipped when it is null or empty.
                            val id = utils.sharedHelper.getString(activity, utils.USER_ID)

                            if (!id.isNullOrEmpty()){
                                // Both calls only enqueue, and the pull inserts its rows only in
                                // its later callback. storedatas therefore uploads the local rows
                                // as they stand at this moment, and the two responses can arrive
                                // in either order.
                                getAllUserDatasApi(activity, id)
                                storedatas(activity, id)
                            }

                        }

                        // Success is marked before the two sync responses return, so
                        // ApiLoaderLogin = 2 does not mean the sync has finished.
                        ApiLoaderLogin = 2

                        loadinDialog.value = false

                    }else{
                        ApiLoaderLogin = 3
                        loadinDialog.value = false
                    }
                } catch (e: SocketTimeoutException){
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


//for update notes
fun updateNoteApi(mainActivity: MainActivity, version_id: String, booknum: String,
                 chapternum: String, verse_num: String, notes: String, user_id: String, showSnacBarShow: () -> Unit) {
    // Sends one edited note. The caller hears back only when the response parses with result equal
    // to 2, which triggers showSnacBarShow; every other outcome stays silent.
    val viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]
    val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    viewModel.UpdateNotes(version_id, booknum, chapternum, verse_num, notes, user_id, token?:"")
        .enqueue(object : Callback<noteUpdateEntity> {
            // A failed request is dropped without a log line or a callback.
            override fun onFailure(call: Call<noteUpdateEntity>, t: Throwable) {

            }

            override fun onResponse(
                call: Call<noteUpdateEntity>,
                response: Response<noteUpdateEntity>
            ) {
                if (!response.isSuccessful) {
                    return
                }

                try {
                    val res = response.body()
                    // result is compared as the number 2 here, while the other responses in this
                    // file are compared as the strings "1" and "2".
                    res?.result?.let { result ->
                        if (result == 2){
                            showSnacBarShow()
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
        })
}

//for delete datas
fun DeleteDatasApi(mainActivity: MainActivity, typeid: String, version_id: String,
                   booknum: String, chapternum: String, verse_num: String, user_id: String, showSnacBarShow: () -> Unit){

    // When offline, no request is made and showSnacBarShow never runs, so the caller gets no
    // signal at all.
    if (checkForInternet(mainActivity)){
        val viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]
        val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
        viewModel.DeleteDatas(typeid, version_id, booknum, chapternum, verse_num, user_id, token?:"")
            .enqueue(object : Callback<deleteStoredatas?> {

                override fun onResponse(
                    call: Call<deleteStoredatas?>,
                    response: Response<deleteStoredatas?>
                ) {
                    if (!response.isSuccessful) {
                        return
                    }

                    try {
                        val res = response.body()
                        // A null body or a missing result fails this string comparison and ends
                        // quietly.
                        if (res?.result == "2"){
                            showSnacBarShow()
                        }
                    } catch (e: SocketTimeoutException){
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A transport failure is only printed to the log; the caller's lambda is not
                // invoked.
                override fun onFailure(call: Call<deleteStoredatas?>, t: Throwable) {
                    try {
                        t.printStackTrace()
                    } catch (e: SocketTimeoutException){
                        e.printStackTrace()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}

fun storedatas(mainActivity: MainActivity, user_id: String) {
    val dbList = utils.sharedHelper.getBoolean(mainActivity, "BIBLEALL_DBLIST_IS_DATA_ADDED")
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

    // The rest of the function builds one upload payload from every note, highlight and bookmark
    // the local view models currently return.
    val viewmode_Notes = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val viewmode_ColorSaver = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)
    val viewmode_Bookmark = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)

    val getAllNotesData: List<NoteEntity> = viewmode_Notes.getAllNotesData()
    val NoteList = ArrayList<GetAllUserDatas_Data>()
    val getAllHighlighterData: List<versecolorSaver> = viewmode_ColorSaver.allHighterList
    val HighlightList = ArrayList<GetAllUserDatas_Data>()
    val getAllBookmarkData: List<Bookmarks> = viewmode_Bookmark.getAllData_Listdata()
    val BookList = ArrayList<GetAllUserDatas_Data>()

    // Each local entity becomes a GetAllUserDatas_Data built from positional arguments. A note row
    // carries its text and a 1 in the seventh argument, a highlight row carries its colour and a 1
    // in the fourth, and a bookmark row carries a 1 in the eighth. These are the positions
    // getAllUserDatasApi reads back as flags.
    for (i in getAllNotesData) {
        val notedata = GetAllUserDatas_Data(
            i.booknum, i.chapternum,
            "",0,0,
            i.note, 1, 0, i.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        NoteList.add(notedata!!)
    }

    for (j in getAllHighlighterData) {
        val colorsaver = GetAllUserDatas_Data(
            j.booknum, j.chapternum,
            j.verseColor,1,0,
            "",0, 0, j.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        HighlightList.add(colorsaver!!)
    }

    for (k in getAllBookmarkData) {
        val bookmarkdata = GetAllUserDatas_Data(
            k.booknum, k.chapternum,
            "",0,0,
            "",0,1, k.versenum, utils.sharedHelper.getLong(mainActivity,
                "GLOBAL_APP_VERSION_ID").toInt()
        )
        BookList.add(bookmarkdata!!)
    }
    // The payload order is all notes, then all highlights, then all bookmarks. For example, 2
    // notes, 1 highlight and 3 bookmarks produce 6 entries in that sequence.
    NoteList.addAll(HighlightList)
    NoteList.addAll(BookList)
    val myGson = Gson()
    // Gson turns the combined list into a single JSON array string, which is sent as one form
    // value.
    val newdata = myGson.toJson(NoteList)
    val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    val token_M = token ?: ""
    val viewmodel = ViewModelProvider(mainActivity).get(SocialService_viewModel::class.java)
    viewmodel.storedatats(user_id, newdata!!, token_M).enqueue(object :
        Callback<Storedatas> {
        override fun onResponse(
            call: Call<Storedatas>,
            response: Response<Storedatas>
        ) {
            // Both callbacks only close the loading dialog; the Storedatas result is never
            // inspected, so an upload the server rejects looks the same as a successful one.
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
 * Requests deletion of the account and clears the three dialog and loader states passed in by the
 * caller. The loadinDialog parameter shadows the shared flag, so this function only touches the
 * caller's state. Result "1" logs out locally when the stored login type is "1", and result "2"
 * hands control to onCallAutoLogout.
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
            // An HTTP error response clears the loaders and the delete dialog, then returns.
            if (!response.isSuccessful()) {
                registerOtpVertificationLoader.value = false
                loadinDialog.value = false
                openDelete.value = false
                return
            }
            try {
                if (response.body() != null) {
                    val accountstatus = response.body()!!.result
                    // The logout helper runs only for login type "1". Login type "2" or any other
                    // value closes the dialogs without clearing stored account data.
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
                        // onCallAutoLogout runs before the states are cleared, so the caller's
                        // logout path sees the dialogs still open.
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
        // On a network failure the OTP loader, loadinDialog and openDelete are all cleared.
        override fun onFailure(call: Call<deleteUserAccount>, t: Throwable) {
            try {
               // On a network failure all three states are cleared, so the dialog closes without
               // telling the user why.
               registerOtpVertificationLoader.value = false
               loadinDialog.value = false
               openDelete.value = false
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
 * Clears the stored login type, subscription fields and profile fields, then shows msg in a long
 * toast. Unlike LogouScreenChanges it does not start the timer, reset
 * CHECKACCOUNTISALREADYLOGGEDIN or call MyFunction.
 */
fun AutoLogout(mainActivity: MainActivity, msg:String){
    utils.sharedHelper.putString(mainActivity, utils.KEY_ACCOUNT_LOGIN,"")
    utils.sharedHelper.putLong(mainActivity,  "subcribtion_purchage_time", 0)
    utils.sharedHelper.putInt(mainActivity,  "subcribtion_rewared_ads_enable", 0)
    utils.sharedHelper.putLong(mainActivity,  "subcribtion_valid", 0)
    utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, false)
    utils.sharedHelper.putString(mainActivity,  "subcribtion_date","")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_EMAIL, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_ID, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_IMAGE, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_TOKEN, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_NAME, "")
    Toast.makeText(mainActivity, msg, Toast.LENGTH_LONG).show()
}

/**
 * Performs the full local logout after an account deletion. It starts the timer when
 * timerViewModel is non-null, clears the login, subscription and profile keys, and sets
 * CHECKACCOUNTISALREADYLOGGEDIN to 0.
 */
fun LogouScreenChanges(mainActivity: MainActivity){
    timerViewModel?.startTimer()
    utils.sharedHelper.putString(mainActivity, utils.KEY_ACCOUNT_LOGIN,"")
    // The success toast is shown before the keys below are cleared, so it appears even though the
    // clearing has not run yet.
    utils.ToastMessage( mainActivity, mainActivity.resources.getString(R.string.logout_successfully))
    utils.sharedHelper.putLong(mainActivity,  "subcribtion_purchage_time", 0)
    utils.sharedHelper.putInt(mainActivity,  "subcribtion_rewared_ads_enable", 0)
    utils.sharedHelper.putLong(mainActivity,  "subcribtion_valid", 0)
    utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, false)
    utils.sharedHelper.putString(mainActivity,  "subcribtion_date","")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_EMAIL, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_ID, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_IMAGE, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_TOKEN, "")
    utils.sharedHelper.putString(mainActivity, utils.USER_PROFILE_NAME, "")
    utils.sharedHelper.putLong(mainActivity,  "CHECKACCOUNTISALREADYLOGGEDIN", 0)
     // MyFunction runs last, after every stored key has been reset.
     MyFunction()
}
