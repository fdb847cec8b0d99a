package com.velrovan.thaiholybible.view.home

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

// Login progress: 2 after a successful login, 3 after a failed one
var ApiLoaderLogin: Int by mutableStateOf(0)

var otpvalue: String = ""

var registerOtpVertificationLoader: Boolean by mutableStateOf(false)

fun getAllUserDatasApi(mainActivity: MainActivity, user_id: String){
    val viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]
    val noteViewModel = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val verseColorViewModel = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
    val bookmarkViewModel = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    val accessToken = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    // A missing token is sent as an empty string instead of skipping the request.
    viewModel.GetAllUserDatas(user_id, accessToken?:"", ).enqueue(object : Callback<getAllUserDatas?> {
        override fun onResponse(
            call: Call<getAllUserDatas?>,
            response: Response<getAllUserDatas?>
        ) {
            response.body()?.let {
                if (it.result == "1") {
                    // One timestamp is taken per response, so every note, highlight and bookmark
                    // restored from this batch carries the same time.
                    val dateInMillis = Calendar.getInstance().timeInMillis
                    // A single server row can carry a note, a highlight and a bookmark at once;
                    // each status flag is checked on its own, so one row may produce up to three
                    // local records.
                    val filterNoteList = it.data.filter {
                        it.notes_status == 1
                    }

                    val filtergotocolorList = it.data.filter { it.highlightstatus == 1 }

                    val filtersaveList = it.data.filter { it.save_status == 1 }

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

                    // The three inserts are issued independently, so a failure in one does not
                    // stop the others.
                    noteViewModel.insertNoteasList(mappedNoteList as List<NoteEntity>)
                    verseColorViewModel.insertColorsListOfDatas(mappedGotocolorList as List<versecolorSaver>)
                    bookmarkViewModel.insertBookListofData(mappedSaveList as List<Bookmarks>)
                }
            }

            // The dialog is closed for every response, including a missing body or a result other
            // than "1".
            getLoadinDialog().value = false
        }

        override fun onFailure(call: Call<getAllUserDatas?>, t: Throwable) {
            getLoadinDialog().value = false
        }
    })
}


fun UserLoginApi(activity: MainActivity, typeid: String, name: String, device_id: String,
                 email: String, password: String, otp: String, oauth_id: String, profile_image_url: String){
    // Writes to loadinDialog directly while every callback closes it through getLoadinDialog();
    // both need to refer to the same state for the dialog to close.
    loadinDialog.value = true
    val viewModel = ViewModelProvider(activity)[SocialService_viewModel::class.java]
    viewModel.UserLogin(typeid, name, device_id, email, password, otp, oauth_id, profile_image_url)
        .enqueue(object : Callback<loginApi> {
            override fun onFailure(call: Call<loginApi>, t: Throwable) {
                // Set before the dialog is closed, so a failed call always reports 3 even if
                // closing the dialog throws.
                ApiLoaderLogin = 3
                try {
                    getLoadinDialog().value = false
                } catch (e: SocketTimeoutException){
                    getLoadinDialog().value = false
                    e.printStackTrace()
                } catch (e: SocketException) {
                    getLoadinDialog().value = false
                    e.printStackTrace()
                } catch (e: Exception) {
                    getLoadinDialog().value = false
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call<loginApi>, response: Response<loginApi>) {
                // A non-2xx response only closes the dialog and leaves ApiLoaderLogin unchanged,
                // so a screen waiting for 2 or 3 gets neither.
                if (!response.isSuccessful) {
                    getLoadinDialog().value = false
                    return
                }

                try {
                    // A successful response with no body throws here; the catch below closes the
                    // loading dialog, but ApiLoaderLogin keeps its previous value rather than
                    // becoming 2 or 3.
                    val res = response.body()!!
                    val result = res.result
                    if (result == "1") {
                        val data = res.data

                        if (!data.isNullOrEmpty()){
                            val dataList = data[0]

                            utils.sharedHelper.putString(activity, utils.KEY_ACCOUNT_LOGIN, loginType)
                            utils.sharedHelper.putString(activity, utils.USER_ID, dataList.user_id)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_IMAGE, dataList.profile_image_url)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_EMAIL, dataList.email)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_TOKEN, dataList.token)
                            utils.sharedHelper.putString(activity, utils.USER_PROFILE_NAME, dataList.name)
                            // The id is read back from shared preferences rather than taken from
                            // dataList, so the sync below starts only when a non-empty id was
                            // actually stored.
                            val id = utils.sharedHelper.getString(activity, utils.USER_ID)

                            if (!id.isNullOrEmpty()){
                                // Both calls run asynchronously and are not awaited;
                                // ApiLoaderLogin is set to 2 before either has finished.
                                getAllUserDatasApi(activity, id)
                                storedatas(activity, id)
                            }

                        }

                        // Set to 2 whenever the server returns result "1", even when data is null
                        // or empty and nothing was stored, so callers treat that case as a
                        // successful login.
                        ApiLoaderLogin = 2

                        getLoadinDialog().value = false

                    }else{
                        ApiLoaderLogin = 3
                        getLoadinDialog().value = false
                    }
                } catch (e: SocketTimeoutException){
                    getLoadinDialog().value = false
                    e.printStackTrace()
                } catch (e: SocketException) {
                    getLoadinDialog().value = false
                    e.printStackTrace()
                } catch (e: Exception) {
                    getLoadinDialog().value = false
                    e.printStackTrace()
                }
            }
        })
}


//for update notes
fun updateNoteApi(mainActivity: MainActivity, version_id: String, booknum: String,
                 chapternum: String, verse_num: String, notes: String, user_id: String, showSnacBarShow: () -> Unit) {
    val viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]
    val token = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN)
    viewModel.UpdateNotes(version_id, booknum, chapternum, verse_num, notes, user_id, token?:"")
        .enqueue(object : Callback<noteUpdateEntity> {
            // Network failures are dropped without feedback to the user.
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
                    // Only a result of 2 shows the snackbar; any other value, a null body or a
                    // null result is ignored silently.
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

    // Without connectivity the delete is skipped entirely and nothing is queued for later, so the
    // server keeps the record.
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
                        // result is compared as the string "2" here, while updateNoteApi compares
                        // its result with the number 2.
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

                override fun onFailure(call: Call<deleteStoredatas?>, t: Throwable) {
                    // Only prints the failure; the user gets no message.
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
