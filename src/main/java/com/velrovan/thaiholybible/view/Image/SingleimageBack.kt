/*
 * Back handler that can be used as a plain () -> Unit: it clears the shared imshow flag first,
 * then pops the navigation back stack.
 */
package com.velrovan.thaiholybible.view.image

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.Image.imshow

class SingleimageBack(private val navController: NavHostController) : Function0<Unit> {

    override fun invoke() {
        imshow = false
        navController.navigateBack()
    }
}
