/*
 * Supports the daily-verse screen: it opens the chapter of a chosen daily verse, formats weekday
 * names and fetches a year's verse list through Retrofit. readChapter saves the verse's book and
 * chapter as zero-based indices, loads chapter data on the IO dispatcher and only then navigates
 * home. Callback results from the fetch pass through ApiExceptionHandle, so exceptions in them
 * reach onException.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The two socket catches make the same call as the general one, so every Exception subtype is
 * handled alike; Errors are not caught.
 */
fun ApiExceptionHandle(tryState: () -> Unit, onException: (Exception) -> Unit) {
    try {
        tryState()

    } catch (e: SocketTimeoutException) {
        onException(e)
    } catch (e: SocketException) {
        onException(e)
    } catch (e: Exception) {
        onException(e)
    }
}

fun readChapter(
    mainActivity: MainActivity,
    index: Int,
    state: MutableState<Pair<Int?, String?>>? = null,
    LoadIssueHandler: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController,
    bookname: String,
) {
    // Daily-verse numbers are one-based, so 1 is subtracted, e.g. chapter_number_mrg 3 becomes
    // index 2; index must be within the list's bounds.
    utils.libearyChapterNo = getDailyversedatas()[index].chapter_number_mrg - 1
    utils.sharedHelper.putInt(
        mainActivity,
        utils.booknum_key,
        getDailyversedatas()[index].book_number_mrg - 1
    )
    utils.sharedHelper.putInt(
        mainActivity,
        utils.chapternum,
        getDailyversedatas()[index].chapter_number_mrg - 1
    )
    utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
    if (state != null) {
        // Resets the pair only when both parts are set.
        if (state.value.first != null && state.value.second != null) {
            state.value = Pair(null, null)

        }
    }

    // Raised before the coroutine starts so the loading flag covers the IO load.
    LoadIssueHandler.value = true
    scope.launch {
        // withContext suspends, so navigation happens only after readChapterDataTask finishes.
        withContext(Dispatchers.IO) {
            readChapterDataTask()
        }
        navigateToHomeScreen(
            navController,
            (getDailyversedatas()[index].book_number_mrg - 1).toString(),
            (getDailyversedatas()[index].chapter_number_mrg - 1).toString(),
            bookname.toString(),
            (getDailyversedatas()[index].start_verse_number_mrg - 1).toString()
        )
    }

}


fun getDayOfWeek(timestamp: Long): String {
    val formatter = SimpleDateFormat("EEEE", Locale.ENGLISH) // "EEEE" gives the full weekday name
    // Input is in seconds, e.g. 1 becomes 1000 ms.
    val date = Date(timestamp * 1000) // Convert to milliseconds
    return formatter.format(date)
}

fun convertToReadableDate(timestamp: Long): String {
    val sdf = SimpleDateFormat("EEEE", Locale.ENGLISH)
    // The Long is formatted as milliseconds, unlike getDayOfWeek, which takes seconds.
    return sdf.format(timestamp)
}

fun getDailyverseListByYear(
    dailyverseByYearViewmodel: dailyverse_by_year_viewmodel,
    year: String,
    update_version: String,
    onResponse: (Response<dailyverse_list>) -> Unit,
    onFailure: (Throwable) -> Unit,
    onException: (Exception) -> Unit
) {
    dailyverseByYearViewmodel.daily_verse_by_year(year, update_version).enqueue(object : Callback<dailyverse_list> {
        override fun onResponse(
            call: Call<dailyverse_list>, response: Response<dailyverse_list>
        ) {
            // Non-2xx responses go to onException and never reach onResponse.
            if (!response.isSuccessful) {
                onException(Exception("Responce Failed"))
                return
            }
            ApiExceptionHandle({ onResponse(response) }, onException)
        }

        override fun onFailure(call: Call<dailyverse_list>, t: Throwable) {
            // Exceptions thrown inside onFailure are also sent to onException.
            ApiExceptionHandle({ onFailure(t) }, onException)
        }
    })
}
