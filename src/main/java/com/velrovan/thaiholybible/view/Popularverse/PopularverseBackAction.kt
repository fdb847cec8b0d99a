/*
 * Handles a back press one layer at a time: it hides the popup if its currentState is shown,
 * otherwise customShare if shown, and only then pops the navigation back stack.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.animation.core.MutableTransitionState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.view.customShare

import kotlin.jvm.internal.Ref

class PopularverseBackAction (
   private val popup: Ref.ObjectRef<MutableTransitionState<Boolean>>, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        if (popup.element.currentState) {
            popup.element.targetState = false
        } else if (customShare.currentState) {
            customShare.targetState = false
        } else {
            navController.popBackStack()
        }
    }
}
