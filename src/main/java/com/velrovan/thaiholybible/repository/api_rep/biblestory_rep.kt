/*
 * Builds the Bible story requests (categories, questions in a category, an answer, search,
 * trending words and question updates), all from Api.audioinstance(). Each method returns an
 * unsent Retrofit Call for the caller to execute or enqueue.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Trendingwords.trendingwords
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.UpdateQuestion.updatedquestions
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class biblestory_rep {
    suspend fun fetch_category(app_id: String): Call<appid> = Api.audioinstance().storyCategories(app_id)
    /**
     * Takes the category id before the app id. Swapping them still compiles, since both are
     * strings.
     */
    suspend fun fetch_question(category_id: String, app_id: String): Call<questions> =
        Api.audioinstance().storyQuestions(category_id, app_id)
    suspend fun fetch_answer(question_id: String): Call<NewQuestionV2> = Api.audioinstance().storyAnswer(question_id)
    suspend fun fetch_search(search: String, app_id: String): Call<search> = Api.audioinstance().storySearch(search, app_id)
    suspend fun fetchtrendingwords(app_id: String): Call<trendingwords> = Api.audioinstance().storyTrendingWords(app_id)
    /**
     * Sends the question's id and the version the caller holds, both as strings, to
     * storyUpdateQuestion.
     */
    suspend fun fetch_update_question(question_id: String, question_version: String): Call<updatedquestions> =
        Api.audioinstance().storyUpdateQuestion(question_id, question_version)
}
