/*
 * Exposes reading-plan API requests to the UI layer by forwarding each call, with its string
 * arguments unchanged, to one shared repository instance. Each method runs the repository call
 * inside runBlocking and returns the Retrofit Call it gets back; the ViewModel itself neither
 * enqueues nor executes any Call.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.thaiholybible.repository.api_rep.readingplancategoryList_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class readingplancategory_viewmodel(application: Application): AndroidViewModel(application)
{
    /**
     * Created once per ViewModel and used by every method below. Because it is a var, reassigning
     * it redirects all later requests.
     */
    var readingplancategotyList_rep = readingplancategoryList_rep()

    /**
     * runBlocking holds the calling thread until the repository returns its Call.
     */
    fun readingplancatListViewmodel(packagename:String): Call<readingplancategoryList> {
        return runBlocking {readingplancategotyList_rep.readingplancategory(packagename)}
    }
    fun getplanday(packagename:String,number_of_days:String): Call<getplans> {
        return runBlocking {readingplancategotyList_rep.getplanslist(packagename,number_of_days)}
    }
    fun planbycategories(category_id:String): Call<planbycategories> {
        return runBlocking {readingplancategotyList_rep.planbycategories(category_id)}
    }
    fun readingplansearch(plan_search:String): Call<readingplan_search> {
        return runBlocking {readingplancategotyList_rep.readingplansearch(plan_search)}
    }

    /**
     * All four ids are Strings passed in this order, so the compiler won't catch a swapped
     * argument at a call site.
     */
    fun apiPlanHitcount(user_id:String,device_id:String,country_code:String,plan_id:String): Call<planhitcount> {
        return runBlocking {readingplancategotyList_rep.apiPlanHitcount(user_id,device_id,country_code,plan_id)}
    }
    fun relatedplanApiviewmodel(plan_id:String): Call<relatedplans> {
        return runBlocking {readingplancategotyList_rep.relatedplan_rep(plan_id)}
    }

}
