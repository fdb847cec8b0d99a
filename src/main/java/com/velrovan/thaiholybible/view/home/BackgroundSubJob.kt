/*
 * Requests subscription details with the category id saved under BIBLECATEGORYID, stores the
 * recommended plan's identifier and label in shared globals, then requests the available products.
 * Each callback passed here ends by setting readingScreenState to READINGSCREENDATEUPDATE, and so
 * does the products callback, so the reading screen refreshes whichever callback runs.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.subscription.SubscriptionApiKey
import com.velrovan.thaiholybible.view.subscription.getAvailableProducts
import com.velrovan.thaiholybible.view.subscription.recommededPlan_id
import com.velrovan.thaiholybible.view.subscription.selectedplan
import com.velrovan.thaiholybible.view.subscription.subscrionApiDetails
import com.velrovan.thaiholybible.view.utils

suspend fun backgroundSubJob(
    mainActivity: MainActivity,
    viewModel: homeViewmodel
) {
    SubscriptionApiKey(
        (utils.sharedHelper.getString(mainActivity, "BIBLECATEGORYID")?:""),
        {
            subscrionApiDetails = it
            try {
                // Picks the plan named by the first entry's recommended field. For example,
                // "threemonth_identifier" stores that entry's threemonth_identifier and the
                // plan_one label. An unmatched or null value leaves both globals unchanged.
                when (it.data[0].recommended ?: "") {
                    "sixmonth_identifier" -> {
                        recommededPlan_id = it.data?.get(0)?.sixmonth_identifier
                        selectedplan = mainActivity.resources.getString(R.string.plan_two)
                    }

                    "threemonth_identifier" -> {
                        recommededPlan_id = it.data?.get(0)?.threemonth_identifier
                        selectedplan = mainActivity.resources.getString(R.string.plan_one)
                    }

                    "onemonth_identifier" -> {
                        recommededPlan_id = it.data?.get(0)?.onemonth_identifier
                        selectedplan = mainActivity.resources.getString(R.string.plan_one_Month)
                    }

                    "sub_identifier_oneyear" -> {
                        recommededPlan_id = it.data?.get(0)?.sub_identifier_oneyear
                        selectedplan = mainActivity.resources.getString(R.string.one_year)
                    }
                }

                readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
            } catch (e: Exception) {
                // An empty data list throws at data[0] and ends up here, and this branch still
                // triggers the refresh.
                e.printStackTrace()
                readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
            }

            // Fetch available products
            getAvailableProducts(mainActivity, {

                // Runs once the products call reports back, setting the refresh state again.
                readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
            })


        },
        {
            readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
        },
        {
            readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
        },viewModel.subscriptionviewmodel!!
    )
}
