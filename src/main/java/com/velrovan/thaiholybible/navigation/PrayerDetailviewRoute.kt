/*
 * Rebuilds a prayer post's details from a back-stack entry's string arguments, converting counts
 * and flags to Int, and hands them with the activity and controller to PrayerDetailview.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.PrayerRequest.PrayerDetailview

/**
 * Destination body of a prayer post's page: the twelve path arguments that the post cards put in
 * the route, in their order ("-1" tags = none).
 */
internal class PrayerDetailviewRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val args = it.arguments
        // A missing bundle or key gives an empty string here, unlike the sibling routes, which
        // pass the text "null".
        fun text(name: String) = args?.getString(name).orEmpty()
        // Any value that does not parse as an Int falls back to 0: "12" gives 12, while "" or
        // "12a" gives 0.
        fun number(name: String) = text(name).toIntOrNull() ?: 0
        PrayerDetailview(
            mainActivity, navController, text("name"), text("post_id"), text("time_of_post_status"),
            number("count_of_amen"), number("count_of_praying"), number("count_of_command"), text("post_text"),
            text("tags_ids").let { tags -> if (tags == "-1") "" else tags }, text("user_id"), number("edit_status"),
            number("index"), number("fromprayerreq")
        )
    }
}
