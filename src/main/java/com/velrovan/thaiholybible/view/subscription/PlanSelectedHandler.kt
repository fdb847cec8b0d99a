/*
 * When an option is picked, stores its localized month label in selectedplan and the option in
 * selectPlanDetails, ignoring the index.
 */
package com.velrovan.thaiholybible.view.subscription

import com.velrovan.thaiholybible.MainActivity

internal class PlanSelectedHandler(
    private val mainActivity: MainActivity
) : (Int, PlanDetails) -> Unit {

    override fun invoke(index: Int, option: PlanDetails) {
        selectedplan = mainActivity.resources.getString(option.monthName)
        selectPlanDetails = option
    }
}
