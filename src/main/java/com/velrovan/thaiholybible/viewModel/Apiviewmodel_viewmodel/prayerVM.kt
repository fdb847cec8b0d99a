/*
 * Keeps the paged lists of the prayer wall, the user's own prayers, a post's comments and a
 * verse's comments, and wraps the other prayer and verse-comment backend calls. Each paged list is
 * a top-level SnapshotStateList read by Compose, paired with a first-page flag, while the view
 * model holds that list's paging state, can-paginate flag and 1-based page counter. A loader
 * builds its Call synchronously with the current page number, then page() enqueues it and, on the
 * reply, adds the entries, sets the state and advances the counter. The remaining methods only
 * hand back a repository Call for the caller to send.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.category.popularversecategorModelClass
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.postcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayertagModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelData
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommendUseradd
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommentreportModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.repository.api_rep.prayer_rep
import com.velrovan.thaiholybible.view.PrayerRequest.LoadingState
import com.velrovan.thaiholybible.view.PrayerRequest.PaginationListState
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The lists of the prayer wall and of the verse comments, shared by their screens.
val apiprayerReqListData: SnapshotStateList<prayerreqpostModelClassData> = mutableStateListOf()
/**
 * Being top-level, these lists outlive any prayerVM and are shared by every instance; a loader
 * empties its list only when that list's first-page flag is true.
 */
val apimyprayerListData: SnapshotStateList<myprayerModelClassData> = mutableStateListOf()
val apiprayercommentListData: SnapshotStateList<commentModelClassData> = mutableStateListOf()
val apigetcommentListData: SnapshotStateList<getcommentModelData> = mutableStateListOf()

// true: the next reply of that list is its first page (the list is emptied first).
var apiCallInitial = true
/**
 * The property's generated JVM setter would be named setApimyprayerCallInitial and clash with the
 * function below, so it is renamed here.
 */
@set:JvmName("apimyprayerCallInitialSet")
var apimyprayerCallInitial = true
var apigetcommentCallInitial = true
var apiprayercommentCallInitial = true

fun setApimyprayerCallInitial(value: Boolean) {
    apimyprayerCallInitial = value
}

// Pages of the prayer wall and the verse comments hold this many entries; a shorter page is the last.
const val PRAYER_PAGE_SIZE = 10

/**
 * Loads the prayer and comment lists page by page and returns Calls for posting, reacting,
 * reporting and replying.
 */
class prayerVM(application: Application) : AndroidViewModel(application) {
    private val rep = prayer_rep()

    /**
     * Each list has its own state: LOADING while a page is in flight, IDLE after a full page, STOP
     * after a short page, NODATA when page 1 came back empty, and ERROR on a failed or
     * empty-bodied reply.
     */
    val paginateState: MutableState<PaginationListState> = mutableStateOf(PaginationListState.IDLE)
    val myprayerpaginateState: MutableState<PaginationListState> = mutableStateOf(PaginationListState.IDLE)
    val commentpaginateState: MutableState<PaginationListState> = mutableStateOf(PaginationListState.IDLE)
    val getcommentpaginateState: MutableState<PaginationListState> = mutableStateOf(PaginationListState.IDLE)
    /**
     * These start false and become true only after a reply with a full page of PRAYER_PAGE_SIZE
     * entries; any error sets them false again.
     */
    val canPaginate = mutableStateOf(false)
    val myprayercanPaginate = mutableStateOf(false)
    val commentcanPaginate = mutableStateOf(false)
    val getcommentcanPaginate = mutableStateOf(false)
    /**
     * Only getMyPrayerPaging writes this, and only to clear it when its reply or failure arrives.
     */
    val myprayerisPaginating = mutableStateOf(false)
    /**
     * The page counters start at 1 and move up by one after each successful reply; an error leaves
     * them unchanged, so the next call asks for the same page again.
     */
    val pageNum = mutableStateOf(1)
    val myprayerpageNum = mutableStateOf(1)
    val commentpageNum = mutableStateOf(1)
    val getcommentpageNum = mutableStateOf(1)
    /**
     * Starts as LOADING; the my-prayer loaders switch it to PAGINATING after a reply with entries
     * and to ERROR after a failure.
     */
    val MyprayerLoadingState: MutableState<LoadingState> = mutableStateOf(LoadingState.LOADING)
    // true once the my-prayer list has come to its last page
    var MyprayerEndpoint = false

    // Asks for the next page of a list; hands its entries to add on success, keeps the paging
    // state (one page in flight; a short page is the last) and reports the page's size.
    private fun <R, T> page(
        call: Call<R>, state: MutableState<PaginationListState>, can: MutableState<Boolean>,
        num: MutableState<Int>, data: (R) -> List<T>?, add: (List<T>) -> Unit, done: (Int) -> Unit = {}
    ) {
        // This is set before the request goes out, so a check for LOADING (as in
        // getcommentApiCall) can hold back a second request for the same page.
        state.value = PaginationListState.LOADING
        call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                // A missing body or a null data list both count as an error.
                val list = response.body()?.let(data)
                if (list == null) {
                    state.value = PaginationListState.ERROR
                    can.value = false
                    // done(-1) tells the caller about the failure; the page counter is not
                    // advanced.
                    return done(-1)
                }
                add(list)
                // Worked case: 10 entries sets this true; 7 entries sets it false.
                can.value = list.size >= PRAYER_PAGE_SIZE
                // Worked case: 0 entries on page 1 gives NODATA; 0 entries on page 3 gives STOP
                // because 0 < 10; 10 entries gives IDLE.
                state.value = when {
                    list.isEmpty() && num.value == 1 -> PaginationListState.NODATA
                    list.size < PRAYER_PAGE_SIZE -> PaginationListState.STOP
                    else -> PaginationListState.IDLE
                }
                // The counter advances even after a short or empty page, so it always points one
                // past the last page received.
                num.value += 1
                done(list.size)
            }

            // A network or conversion failure is handled like an empty body: ERROR, paging closed,
            // and done(-1).
            override fun onFailure(call: Call<R>, t: Throwable) {
                state.value = PaginationListState.ERROR
                can.value = false
                // A negative size is how the done callbacks tell a failure apart from an empty
                // page, which reports 0.
                done(-1)
            }
        })
    }

    fun PaginationApi(appId: String, userId: String, packageName: String) {
        // runBlocking makes the calling thread wait until the repository has built the Call; the
        // Call carries the page number read at that moment.
        val call = runBlocking { rep.prayerrequestlist(appId, userId, packageName, pageNum.value) }
        page(call, paginateState, canPaginate, pageNum, prayerreqpostModelClass::data, {
            // The first successful reply after apiCallInitial was set true replaces the list;
            // every later one appends to it.
            if (apiCallInitial) apiprayerReqListData.clear()
            apiCallInitial = false
            apiprayerReqListData.addAll(it)
        })
    }

    fun myprayerPaginationApi(appId: String, userId: String) {
        val call = runBlocking { rep.myprayerlist(appId, userId, myprayerpageNum.value) }
        // The end flag is cleared before every request and set again only by a short page, so a
        // failed request leaves it false.
        MyprayerEndpoint = false
        page(call, myprayerpaginateState, myprayercanPaginate, myprayerpageNum, myprayerModelClass::data, {
            if (apimyprayerCallInitial) apimyprayerListData.clear()
            apimyprayerCallInitial = false
            apimyprayerListData.addAll(it)
        }) { size ->
            if (size in 0 until PRAYER_PAGE_SIZE) MyprayerEndpoint = true
            MyprayerLoadingState.value = if (size < 0) LoadingState.ERROR else LoadingState.PAGINATING
        }
    }

    // The my-prayer screen's next page: its loader shows PAGINATING after a page, ERROR after a failure.
    fun getMyPrayerPaging(activity: MainActivity, categoryId: String, userId: String) {
        // categoryId is passed where myprayerPaginationApi passes appId, and the first-page flag
        // is not consulted, so entries are always appended.
        val call = runBlocking { rep.myprayerlist(categoryId, userId, myprayerpageNum.value) }
        page(call, myprayerpaginateState, myprayercanPaginate, myprayerpageNum, myprayerModelClass::data, {
            apimyprayerListData.addAll(it)
        }) { size ->
            myprayerisPaginating.value = false
            if (size in 0 until PRAYER_PAGE_SIZE) MyprayerEndpoint = true
            MyprayerLoadingState.value = if (size < 0) LoadingState.ERROR else LoadingState.PAGINATING
        }
    }

    fun commentPaginationApi(appId: String, postId: String) {
        val call = runBlocking { rep.commentlist(appId, postId, commentpageNum.value) }
        page(call, commentpaginateState, commentcanPaginate, commentpageNum, commentModelClass::data, {
            if (apiprayercommentCallInitial) apiprayercommentListData.clear()
            apiprayercommentCallInitial = false
            apiprayercommentListData.addAll(it)
        })
    }

    fun getcommentApiCall(activity: MainActivity, appId: String, userId: String, booknum: String, chapternum: String, versenum: String) {
        // A second call while a page is still loading returns at once, so only one request per
        // page is sent.
        if (getcommentpaginateState.value == PaginationListState.LOADING) return
        val call = runBlocking { rep.getcomment(appId, userId, booknum, chapternum, versenum, getcommentpageNum.value) }
        page(call, getcommentpaginateState, getcommentcanPaginate, getcommentpageNum, getcommentModelClass::data, {
            if (apigetcommentCallInitial) apigetcommentListData.clear()
            apigetcommentCallInitial = false
            apigetcommentListData.addAll(it)
        })
    }

    /**
     * These wrappers block until the repository has built a Call and return it unsent; the caller
     * must enqueue or execute it, and a Retrofit Call can be sent only once.
     */
    fun prayertags(appId: String): Call<prayertagModelClass> = runBlocking { rep.prayertags(appId) }
    fun reportlist(appId: String): Call<reportModelClass> = runBlocking { rep.reportlist(appId) }
    fun createprayerpost(appId: String, userId: String, postId: String, postText: String, tagsIds: String): Call<prayerpostModelClass> =
        runBlocking { rep.createprayerpost(appId, userId, postId, postText, tagsIds) }
    fun deleteprayerpost(appId: String, userId: String, postId: String): Call<prayerpostModelClass> =
        runBlocking { rep.deleteprayerpost(appId, userId, postId) }
    fun prayerreaction(appId: String, userId: String, postId: String, type: String): Call<prayerpostModelClass> =
        runBlocking { rep.prayerreaction(appId, userId, postId, type) }
    fun reportpost(appId: String, userId: String, postId: String, reason: String): Call<reportcommentModelClass> =
        runBlocking { rep.reportpost(appId, userId, postId, reason) }

    /**
     * The Call is nullable here, so callers must handle null before sending it.
     */
    fun reportcomment(app_id: String, user_id: String, postId: String, commentId: String, replyId: String, flag: String, reason: String, replyText: String): Call<reportcommentModelClass>? =
        runBlocking { rep.reportcomment(app_id, user_id, postId, commentId, replyId, flag, reason, replyText) }
    fun childreplayshow(app_id: String, postId: String, commentId: String, replyId: String): Call<childreplayshowModelClass>? =
        runBlocking { rep.childreplayshow(app_id, postId, commentId, replyId) }
    fun createchildreply(app_id: String, user_id: String, postId: String, commentId: String, replyId: String, text: String): Call<createchildreplayModelClass>? =
        runBlocking { rep.createchildreply(app_id, user_id, postId, commentId, replyId, text) }
    fun postcomment(app_id: String, user_id: String, postId: String, text: String, commentId: String): Call<postcommentModelClass?>? =
        runBlocking { rep.postcomment(app_id, user_id, postId, text, commentId) }
    fun commentreply(app_id: String, user_id: String, postId: String, commentId: String, replyId: String, text: String): Call<commentreplayModelClass?>? =
        runBlocking { rep.commentreply(app_id, user_id, postId, commentId, replyId, text) }

    fun getreply(app_id: String, book: String, chap: String, verse: String, commentId: String, replyId: String, page: Int): Call<getreplyModelClass?>? =
        runBlocking { rep.getreply(app_id, book, chap, verse, commentId, replyId, page) }
    fun putcomment(app_id: String, user_id: String, book: String, chap: String, verse: String, text: String, commentId: String): Call<putcommentModelClass?>? =
        runBlocking { rep.putcomment(app_id, user_id, book, chap, verse, text, commentId) }
    fun versecommentreport(app_id: String, user_id: String, book: String, chap: String, verse: String, commentId: String, replyId: String, flag: String, reason: String, replyText: String): Call<versecommentreportModelClass?>? =
        runBlocking { rep.versecommentreport(app_id, user_id, book, chap, verse, commentId, replyId, flag, reason, replyText) }
    fun putreply(app_id: String, user_id: String, book: String, chap: String, verse: String, commentId: String, replyId: String, text: String): Call<putreplyModelClass?>? =
        runBlocking { rep.putreply(app_id, user_id, book, chap, verse, commentId, replyId, text) }
    fun app_put_details(app_id: String, user_id: String, categoryId: String, build: String, verse: String, country: String, language: String,
                        osVersion: String, deviceId: String, deviceType: String, packageName: String, page: String): Call<versecommendUseradd?>? =
        runBlocking { rep.app_put_details(app_id, user_id, categoryId, build, verse, country, language, osVersion, deviceId, deviceType, packageName, page) }

    /**
     * Unlike the other methods, this one builds the Call directly from Api.audioinstance() without
     * the repository or runBlocking.
     */
    fun popular_verse_category(appid: String, search: String): Call<popularversecategorModelClass>? =
        Api.audioinstance().popular_verse_category(appid, search)
}
