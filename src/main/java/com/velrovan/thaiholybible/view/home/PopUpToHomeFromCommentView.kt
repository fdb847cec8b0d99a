/*
 * Navigation option that pops the back stack to the home entry whose route is home followed by
 * four "null" segments, matched as that exact string.
 */
package com.velrovan.thaiholybible.view.home

import androidx.navigation.NavOptionsBuilder
import com.velrovan.thaiholybible.navigation.Screen

internal object PopUpToHomeFromCommentView : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.home.route + "/null /null /null /null")
    }
}
