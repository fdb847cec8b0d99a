/*
 * No-argument callback that calls navigateBack with the stored NavHostController each time it is
 * invoked.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack

@JvmInline
internal value class NavigateBackAction(private val navController: NavHostController) :
    Function0<Unit> {
    public override fun invoke() {
        navigateBack(this.navController)
    }
}
