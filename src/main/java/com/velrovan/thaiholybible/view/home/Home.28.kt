/*
 * Loads the commentary entries for one book and chapter into the shared list listofcommentry_datas
 * and clears the loaderforcommentry flag when a load finishes. When the device is online and both
 * stored settings are nonzero, it fetches from the API with Retrofit, fills the list, and replaces
 * the Room rows for that chapter. Otherwise it reads the cached rows from Room right away. A
 * request counter makes any response that arrives after a newer call is ignored.
 */
package com.velrovan.thaiholybible.view.home

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.thaiholybible.Entity.roomEntity.commentrybibleEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.PrayerRequest.MyFunction
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.commentrybible_viewmodel
import com.velrovan.thaiholybible.viewModel.commentrybible_viewmodel_room
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared result list that each call empties first. On the online path it stays empty until the
 * response is handled.
 */
var listofcommentry_datas: ArrayList<commentrybibleEntity> = ArrayList()

/**
 * Rises by one with each call, so a callback can tell whether its own request is still the latest
 * one.
 */
private var commentryrequestid = 0

fun commentrybibleApiCall(mainActivity: MainActivity, booknum:String,chapternum:String) {
    val commentrybibleroomviewmodel_obj = ViewModelProvider(mainActivity).get(commentrybible_viewmodel_room::class.java)
    // Records this call's number before the request is queued, so the callback can compare it
    // later.
    val requestId = ++commentryrequestid
    listofcommentry_datas.clear()
    // Both stored ints must be nonzero, and the first is also sent as the app id. If either is
    // zero, the cached data is used.
    if (checkForInternet(mainActivity) && utils.sharedHelper.getInt(
            mainActivity, "commentrybibleAPPId") != 0&& utils.sharedHelper.getInt(
            mainActivity, "commentrybibleisenable") != 0) {
        val commentrybible_viewmodel =
            ViewModelProvider(mainActivity).get(commentrybible_viewmodel::class.java)

        try {
            commentrybible_viewmodel.commentrybibledetails(utils.sharedHelper.getInt(
                mainActivity,"commentrybibleAPPId").toString()
                ,booknum,chapternum).enqueue(object : Callback<commentrybible> {
                override fun onResponse(
                    call: Call<commentrybible>,
                    response: Response<commentrybible>
                ) {
                    try {
                        // Drops responses that are out of date. For example, if call 3 is still
                        // pending when call 4 starts, call 3's response carries requestId 3, not
                        // 4, and returns here without touching the list or the loader.
                        if (requestId != commentryrequestid) return
                        // A non-2xx response clears loaderforcommentry and returns without
                        // touching the list or the cache.
                        if (!response.isSuccessful) {
                            loaderforcommentry.value=false
                            return
                        }
                        val original_data = response.body()
                        // Turns the API's string numbers into ints. A value that is not numeric
                        // throws, and the generic catch below handles it.
                        var original = original_data?.data?.map {
                            commentrybibleEntity(
                                id = it.id, book_number = it.book_number.toInt(),
                                chapter_number = it.chapter_number.toInt(),
                                verse_number = it.verse_number.toInt(),
                                verse_details = it.verse_details
                            )
                        } as ArrayList?
                        if (response.body() != null)
                            if (original != null)
                                listofcommentry_datas.addAll(original!!)

                        // The cache is rewritten only when the body has data. The chapter's old
                        // rows are cleared before the new ones are inserted, so stale rows never
                        // mix with fresh ones.
                        original_data?.data?.let {
                            commentrybibleroomviewmodel_obj.clearAllComentryDatas(booknum.toInt(),chapternum.toInt())
                            original?.let {
                                commentrybibleroomviewmodel_obj.InsertListOfCommentrys(it)
                            }
                        }
                        loaderforcommentry.value=false
                    } catch (exception: SocketTimeoutException) {
                        exception.printStackTrace()
                    } catch (exception: SocketException) {
                        exception.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                // A transport failure only clears the loader and does not fall back to Room, so
                // the list stays empty.
                override fun onFailure(originalCall: Call<commentrybible>, t: Throwable) {
                    loaderforcommentry.value=false
                }
            })

        } catch (exception: SocketTimeoutException) {
            exception.printStackTrace()
        } catch (exception: SocketException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }else{
        // Empty book or chapter strings are read as 0. The list is filled at once, before this
        // function returns.
        val list_offlinedata = commentrybibleroomviewmodel_obj.getAllcommentryparticularchapter(
            if (booknum.isEmpty()) 0 else booknum.toInt(),
            if (chapternum.isEmpty()) 0 else chapternum.toInt())
        listofcommentry_datas.addAll(list_offlinedata)
        loaderforcommentry.value=false
    }
}
