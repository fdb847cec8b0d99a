/*
 * Holds the process-wide state the prayer screens share, and the calls that change it. Tags and
 * report reasons are fetched into top-level lists that several screens read. The refresh flags
 * tell the wall and My Prayer to load their first page again. Editing or deleting a post goes
 * through one shared callback. On success it raises those flags via MyFunction and then runs any
 * extra step, such as dropping a deleted post from both lists.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayertagModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayertagModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClassData
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiCallInitial
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.setApimyprayerCallInitial
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The tags a post may carry and the reasons a post or comment may be reported for, as the backend
// lists them (loaded once).
val prayertaglist: SnapshotStateList<prayertagModelClassData> = mutableStateListOf()
/**
 * Stays null until reportlistApiCall gets a result "1". Readers treat null like an empty list, and
 * Requestview asks again whenever it is null or empty.
 */
var reportlist: List<reportModelClassData>? = null

/**
 * This is a process-wide flag, not per screen. It stays false after the first reset, so later
 * visits keep the already loaded list unless other code sets it back to true.
 */
var refresh_for_myprayer = true

// The avatar of the post whose page is open (set by My Prayer before it opens the page).
var profile_img_for_detail_view = ""

// The post whose comments, report or edit is open.
var clickedpostid = ""

// true: the prayer wall loads its first page again when it is shown next.
var refresh_for_prayerrequest_view = true

// After a sign-in or sign-out: the wall and the user's own posts load again for the new user.
fun MyFunction() {
    // Only sets the four flags; it fetches nothing itself.
    refresh_for_prayerrequest_view = true
    refresh_for_myprayer = true
    apiCallInitial = true
    setApimyprayerCallInitial(true)
}

/**
 * Fire-and-forget: a failed call, or a result other than "1", leaves reportlist as it was and
 * shows the user no message.
 */
fun reportlistApiCall(mainActivity: MainActivity) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    // The app id comes from the same stored key as prayerAppId; when the key is missing, an empty
    // id is sent.
    vm.reportlist(utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: "").enqueue(object : Callback<reportModelClass> {
        override fun onResponse(call: Call<reportModelClass>, response: Response<reportModelClass>) {
            response.body()?.takeIf { it.result == "1" }?.let { reportlist = it.data }
        }

        override fun onFailure(call: Call<reportModelClass>, t: Throwable) {}
    })
}

/**
 * As in reportlistApiCall, only a body with result "1" changes anything, and failures stay silent.
 */
fun prayertagApiCall(mainActivity: MainActivity) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    vm.prayertags(utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID") ?: "").enqueue(object : Callback<prayertagModelClass> {
        override fun onResponse(call: Call<prayertagModelClass>, response: Response<prayertagModelClass>) {
            response.body()?.takeIf { it.result == "1" }?.let {
                // Clearing before adding keeps a repeated call from doubling the tags. Because
                // prayertaglist is a snapshot list, the tag row and each card's tag line recompose
                // when it fills.
                prayertaglist.clear()
                prayertaglist.addAll(it.data)
            }
        }

        override fun onFailure(call: Call<prayertagModelClass>, t: Throwable) {}
    })
}

// An edit of one's own post (its page's update sheet); the wall and the user's posts load again.
fun savePrayerPost(mainActivity: MainActivity, app_id: String, user_id: String, post_id: String, text: String, tags: String) =
    ViewModelProvider(mainActivity)[prayerVM::class.java].createprayerpost(app_id, user_id, post_id, text, tags)
        .enqueue(PrayerPostChanged(mainActivity))

// Deletes one's own post (its page's delete dialog); the wall and the user's posts load again, and
// the post leaves the wall's and the user's lists at once (the wall or My Prayer, shown again under
// the page, keeps its list).
fun deletePrayerPost(mainActivity: MainActivity, app_id: String, user_id: String, post_id: String) =
    ViewModelProvider(mainActivity)[prayerVM::class.java].deleteprayerpost(app_id, user_id, post_id)
        .enqueue(PrayerPostChanged(mainActivity) {
            // Runs only after the server confirmed the delete and MyFunction has raised the reload
            // flags. Every entry with that post id leaves each list.
            apimyprayerListData.removeAll { it.post_id == post_id }
            apiprayerReqListData.removeAll { it.post_id == post_id }
        })

/**
 * One callback class serves both edit and delete. done defaults to a no-op, so an edit only raises
 * the reload flags.
 */
private class PrayerPostChanged(private val mainActivity: MainActivity, private val done: () -> Unit = {}) : Callback<prayerpostModelClass> {
    override fun onResponse(call: Call<prayerpostModelClass>, response: Response<prayerpostModelClass>) {
        // A missing body or any result other than "1" counts as failure: the toast shows and done
        // never runs. The lists keep the post and no reload is flagged.
        if (response.body()?.result == "1") { MyFunction(); done() }
        else utils.ToastMessage(mainActivity, mainActivity.getString(com.velrovan.thaiholybible.R.string.something_went_wrong))
    }

    // A failed call likewise leaves the flags and the lists untouched.
    override fun onFailure(call: Call<prayerpostModelClass>, t: Throwable) =
        utils.ToastMessage(mainActivity, mainActivity.getString(com.velrovan.thaiholybible.R.string.something_went_wrong))
}

// How long ago a post or comment was written ("5 minutes ago"), from its time in milliseconds.
fun Get_relative_time_with_milliseconds(time: Long): String =
    android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString()
