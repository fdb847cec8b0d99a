/*
 * Handles back from the quote editor: it clears the textqu and im flags in utils, then pops the
 * navigation stack.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.utils

class TextquoteseditorBackClick(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        utils.textqu = false
        utils.im = false
        navController.navigateBack()
    }
}
