/*
 * Callable that navigates the held NavHostController to the NotificationHistory route, adding a
 * new destination on each invocation.
 */
package com.velrovan.thaiholybible.view

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.navigation.Screen

class OpenNotificationHistory(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(Screen.NotificationHistory.route)
    }
}
