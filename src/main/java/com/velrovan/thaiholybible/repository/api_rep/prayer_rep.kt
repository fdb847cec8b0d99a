/*
 * Builds every prayer wall, verse comment and praise request on the service from
 * Api.audioinstance(), with one thin method per endpoint. Nothing is sent here: each method
 * returns a Retrofit Call that the caller executes or enqueues, and the response body may be null
 * on failure. Arguments pass through unchanged and in order, so the many same-typed string
 * parameters must be given in the declared sequence; the compiler cannot catch a swap.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid.categoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory.pariseslist
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.postcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayertagModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommendUseradd
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommentreportModelClass
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

// The prayer wall's, the verse comments' and the praises' calls.
class prayer_rep {
    /**
     * page is an Int, unlike the string ids, and selects which page of posts the request is built
     * for.
     */
    suspend fun prayerrequestlist(app_id: String, user_id: String, package_name: String, page: Int): Call<prayerreqpostModelClass> =
        Api.audioinstance().prayerrequestlist(app_id, user_id, package_name, page)
    /**
     * Like prayerrequestlist but without the package name: it sends the app id, user id and page.
     */
    suspend fun myprayerlist(app_id: String, user_id: String, page: Int): Call<myprayerModelClass> =
        Api.audioinstance().myprayerlist(app_id, user_id, page)
    suspend fun prayertags(app_id: String): Call<prayertagModelClass> =
        Api.audioinstance().prayertags(app_id)
    suspend fun reportlist(app_id: String): Call<reportModelClass> =
        Api.audioinstance().reportlist(app_id)
    /**
     * tags_ids is a single string, so any joining of several tags is done by the caller.
     */
    suspend fun createprayerpost(app_id: String, user_id: String, post_id: String, post_text: String, tags_ids: String): Call<prayerpostModelClass> =
        Api.audioinstance().createprayerpost(app_id, user_id, post_id, post_text, tags_ids)
    /**
     * Delete shares prayerpostModelClass as its response type with create and reaction.
     */
    suspend fun deleteprayerpost(app_id: String, user_id: String, post_id: String): Call<prayerpostModelClass> =
        Api.audioinstance().deleteprayerpost(app_id, user_id, post_id)
    /**
     * type is a free string chosen by the caller, and this class does not check it.
     */
    suspend fun prayerreaction(app_id: String, user_id: String, post_id: String, type: String): Call<prayerpostModelClass> =
        Api.audioinstance().prayerreaction(app_id, user_id, post_id, type)
    suspend fun reportpost(app_id: String, user_id: String, post_id: String, report_reason: String): Call<reportcommentModelClass> =
        Api.audioinstance().reportpost(app_id, user_id, post_id, report_reason)
    suspend fun commentlist(app_id: String, post_id: String, page: Int): Call<commentModelClass> =
        Api.audioinstance().commentlist(app_id, post_id, page)
    /**
     * The response type is declared nullable here, as in the other calls below that use a "?"
     * type.
     */
    suspend fun postcomment(app_id: String, user_id: String, post_id: String, comment_text: String, comment_id: String): Call<postcommentModelClass?> =
        Api.audioinstance().postcomment(app_id, user_id, post_id, comment_text, comment_id)
    /**
     * Carries both comment_id and reply_id along with the reply text, all as strings.
     */
    suspend fun commentreply(app_id: String, user_id: String, post_id: String, comment_id: String, reply_id: String, reply_text: String): Call<commentreplayModelClass?> =
        Api.audioinstance().commentreply(app_id, user_id, post_id, comment_id, reply_id, reply_text)
    /**
     * Needs the post, comment and reply ids together, and takes no user id.
     */
    suspend fun childreplayshow(app_id: String, post_id: String, comment_id: String, reply_id: String): Call<childreplayshowModelClass> =
        Api.audioinstance().childreplayshow(app_id, post_id, comment_id, reply_id)
    suspend fun createchildreply(app_id: String, user_id: String, post_id: String, comment_id: String, reply_id: String, reply_text: String): Call<createchildreplayModelClass> =
        Api.audioinstance().createchildreply(app_id, user_id, post_id, comment_id, reply_id, reply_text)
    /**
     * Eight strings in fixed order: flag sits between reply_id and report_reason, and reply_text
     * comes last.
     */
    suspend fun reportcomment(app_id: String, user_id: String, post_id: String, comment_id: String, reply_id: String, flag: String, report_reason: String, reply_text: String): Call<reportcommentModelClass> =
        Api.audioinstance().reportcomment(app_id, user_id, post_id, comment_id, reply_id, flag, report_reason, reply_text)
    /**
     * Verse comments are keyed by book, chapter and verse numbers as strings, for example book
     * "43", chapter "3", verse "16", plus an Int page.
     */
    suspend fun getcomment(app_id: String, user_id: String, book_num: String, chapter_num: String, verse_num: String, page: Int): Call<getcommentModelClass> =
        Api.audioinstance().getcomment(app_id, user_id, book_num, chapter_num, verse_num, page)
    /**
     * Adds comment_id and reply_id to the verse key and pages with an Int, like getcomment.
     */
    suspend fun getreply(app_id: String, book_num: String, chapter_num: String, verse_num: String, comment_id: String, reply_id: String, page: Int): Call<getreplyModelClass?> =
        Api.audioinstance().getreply(app_id, book_num, chapter_num, verse_num, comment_id, reply_id, page)
    /**
     * comment_id goes last, after the comment text, unlike putreply, where the ids come before the
     * text.
     */
    suspend fun putcomment(app_id: String, user_id: String, book_num: String, chapter_num: String, verse_num: String, comment_text: String, comment_id: String): Call<putcommentModelClass?> =
        Api.audioinstance().putcomment(app_id, user_id, book_num, chapter_num, verse_num, comment_text, comment_id)
    suspend fun putreply(app_id: String, user_id: String, book_num: String, chapter_num: String, verse_num: String, comment_id: String, reply_id: String, reply_text: String): Call<putreplyModelClass?> =
        Api.audioinstance().putreply(app_id, user_id, book_num, chapter_num, verse_num, comment_id, reply_id, reply_text)
    /**
     * Ten strings in fixed order: the verse key, the comment and reply ids, then flag, reason and
     * reply text.
     */
    suspend fun versecommentreport(app_id: String, user_id: String, book_num: String, chapter_num: String, verse_num: String, comment_id: String, reply_id: String, flag: String, report_reason: String, reply_text: String): Call<versecommentreportModelClass?> =
        Api.audioinstance().versecommentreport(app_id, user_id, book_num, chapter_num, verse_num, comment_id, reply_id, flag, report_reason, reply_text)
    /**
     * Sends twelve device and app details. page here is a string, unlike the Int page of the list
     * calls.
     */
    suspend fun app_put_details(app_id: String, user_id: String, bible_prayer_category_id: String, build_number: String, versenum: String, country: String, language: String, os_version: String, device_id: String, device_type: String, android_package_name: String, page: String): Call<versecommendUseradd?> =
        Api.audioinstance().app_put_details(app_id, user_id, bible_prayer_category_id, build_number, versenum, country, language, os_version, device_id, device_type, android_package_name, page)
    /**
     * Returns the categoryList for an app id and a language code.
     */
    suspend fun getCategoryListbyAppId(app_id: String, language_code: String): Call<categoryList> =
        Api.audioinstance().getCategoryListbyAppId(app_id, language_code)
    /**
     * Takes only the category id; the app id is not sent.
     */
    suspend fun getpariseslist(category_id: String): Call<pariseslist> =
        Api.audioinstance().getpariseslist(category_id)
}
