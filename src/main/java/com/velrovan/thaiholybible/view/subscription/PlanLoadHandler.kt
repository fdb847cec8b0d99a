/*
 * Takes a loaded subscriptionKey and stores it in subscrionApiDetails. It reads the recommended
 * field of the first data entry to set the matching plan id and its localized label as the current
 * choice. It then requests the available products and clears the view model's plan loader flag
 * from the callback.
 */
package com.velrovan.thaiholybible.view.subscription

import com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey.subscriptionKey
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

internal class PlanLoadHandler(
    private val mainActivity: MainActivity,
    private val subLocalViewmodel: subscriptionlocalViewmodel
) : (subscriptionKey) -> Unit {

    override fun invoke(data: subscriptionKey) {
        subscrionApiDetails = data
        try {
            // Only data[0] is read. An empty list throws, and the catch below absorbs it. A null
            // or unknown recommended value matches no branch, so recommededPlan_id and
            // selectedplan keep their earlier values.
            when (data.data[0].recommended ?: "") {
                "onemonth_identifier" -> {
                    recommededPlan_id = data.data[0].onemonth_identifier
                    selectedplan = mainActivity.resources.getString(
                        R.string.plan_one_Month
                    )
                }

                "threemonth_identifier" -> {
                    recommededPlan_id = data.data[0].threemonth_identifier
                    selectedplan = mainActivity.resources.getString(
                        R.string.plan_one
                    )
                }

                "sixmonth_identifier" -> {
                    recommededPlan_id = data.data[0].sixmonth_identifier
                    selectedplan = mainActivity.resources.getString(
                        R.string.plan_two
                    )
                }

                "sub_identifier_oneyear" -> {
                    recommededPlan_id = data.data[0].sub_identifier_oneyear
                    selectedplan = mainActivity.resources.getString(
                        R.string.one_year
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs whether or not a plan matched. The lambda sets the plan loader to false
        // whenever getAvailableProducts invokes it.
        getAvailableProducts(mainActivity) {
            subLocalViewmodel.setPlanProductLoader(false)
        }
    }
}
