/*
 * Wraps reading-plan requests in one-line methods: each takes the given Strings, forwards them in
 * order to the matching Api.audioinstance() method and returns its Retrofit Call unexecuted.
 * Nothing is cached or checked, and because the methods are suspend they need a coroutine caller.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class readingplancategoryList_rep {
    suspend fun readingplancategory(packagename: String): Call<readingplancategoryList> = Api.audioinstance().readingplancategory(packagename)
    /**
     * number_of_days is a String, so a count must be converted before the call.
     */
    suspend fun getplanslist(packagename: String, number_of_days: String): Call<getplans> =
        Api.audioinstance().getplanslist(packagename, number_of_days)
    suspend fun planbycategories(category_id: String): Call<planbycategories> = Api.audioinstance().planbycategories(category_id)
    suspend fun readingplansearch(plan_search: String): Call<readingplan_search> = Api.audioinstance().readingplansearch(plan_search)
    /**
     * The four String ids go positionally, so swapping user_id and device_id compiles silently.
     */
    suspend fun apiPlanHitcount(user_id: String, device_id: String, country_code: String, plan_id: String): Call<planhitcount> =
        Api.audioinstance().apiPlanHitcount(user_id, device_id, country_code, plan_id)
    /**
     * The method is named relatedplan_rep here but calls the service's relatedplan.
     */
    suspend fun relatedplan_rep(plan_id: String): Call<relatedplans> = Api.audioinstance().relatedplan(plan_id)
}
