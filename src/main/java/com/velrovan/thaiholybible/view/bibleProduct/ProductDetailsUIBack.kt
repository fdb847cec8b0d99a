/*
 * Navigation callback that pops the current destination off the NavHostController's back stack.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.navigation.NavHostController

class ProductDetailsUIBack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
