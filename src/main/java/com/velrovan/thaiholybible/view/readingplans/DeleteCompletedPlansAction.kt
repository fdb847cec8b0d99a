/*
 * Handles confirmation of deleting completed reading plans. It asks the view model to delete them,
 * hides the confirmation dialog, and leaves the screen when no plans remain.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import kotlin.jvm.internal.Ref

class DeleteCompletedPlansAction(
    private val readingplansDaysdetailsAndStatusViewmodelObj: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val opendialogue: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController) : () -> Unit {


    override fun invoke() {
        // The emptiness check below reads allplan after this call, so its result depends on this
        // delete having already updated that list.
        readingplansDaysdetailsAndStatusViewmodelObj.element.deleteCompletedReadingPlans(timestamp)
        opendialogue.element.value = false
        // With no plans left, return to the reading plans home screen
        if (readingplansDaysdetailsAndStatusViewmodelObj.element.allplan.isNullOrEmpty()) {
            // A null allplan also counts as empty here. The route is nullable, so the !! throws if
            // it is null.
            navController.navigate(Screen.readingplanshome.route!!)
        }
    }
}
