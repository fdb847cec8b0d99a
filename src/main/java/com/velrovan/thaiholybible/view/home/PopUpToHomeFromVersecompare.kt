/*
 * Navigation option used when opening version compare; it pops the back stack to the home route
 * with four "null" segments, matched exactly.
 */
package com.velrovan.thaiholybible.view.home

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object PopUpToHomeFromVersecompare : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.home.route + "/null /null /null /null")
    }
}
