/*
 * Navigation options for top bar icons, where launchSingleTop avoids stacking a second copy of a
 * destination already on top.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.navigation.NavOptionsBuilder

internal val TopBarIconNavigateOptions: NavOptionsBuilder.() -> Unit =
    object : (NavOptionsBuilder) -> Unit {
        override fun invoke(navigate: NavOptionsBuilder) {
            navigate.launchSingleTop = true
        }
    }
