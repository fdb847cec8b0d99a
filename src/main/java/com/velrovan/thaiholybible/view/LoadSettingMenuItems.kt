/*
 * Builds sixteen SettingMenuHandler entries, adds them in array order to the shared
 * SettingFeatureList, and only then clears the caller's loading flag. Entries either name a route
 * string in screen or set isToggleAvilable. The "more apps" entry does neither. The context is
 * used only to read the two titles that come from string resources, App Activity and donation;
 * every other title is literal English text. About Us is the one entry that passes imageVector
 * (Icons.Outlined.Info) instead of a drawable imageId. Feedback builds its route by joining the
 * feedback route and the newSettingScreen route with a slash, so the settings screen route travels
 * as a second path segment. The 10.dp bottom padding on Reset plus the 10.dp top padding on
 * Feedback together give a 20.dp gap between the two cards.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen

/**
 * Builds the settings menu and appends it to SettingFeatureList, then clears the loading flag.
 * Each call appends the full set again, so calling it twice duplicates every entry.
 */
fun loadSettingMenuItems(context: MainActivity, mutsettingMenuLoader: MutableState<Boolean>){
    // Array order is display order, not menuId order (19 sits between 5 and 6). Rounded corners
    // mark groups: the first item of a group rounds its top corners and the last its bottom, so
    // Theme through Reset form one card and Feedback through Legal another. Moving an item to
    // either end of a group means swapping shapes and padding with its neighbour. Entries with
    // isToggleAvilable = true carry no navigateTo, and FAQ shares its route with Talk to Support.
    val settingMenuItems = arrayOf(
        SettingMenuHandler(
            id = 3,
            imageId = R.drawable.n_themecolor,
            titleName = "Theme",
            shape = RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.themeColorSelectScreen.route
        ),

        SettingMenuHandler(
            id = 4,
            imageId = R.drawable.n_fontsetting,
            titleName = "Font Settings",
            shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.fontDecorationScreen.route
        ),

        SettingMenuHandler(
            id = 5,
            imageId = R.drawable.n_nightmode,
            titleName = "Night Mode",
            isToggleAvilable = true,
            shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            id = 19,
            imageId = R.drawable.auto_scroll,
            titleName = "Auto Scroll",
            isToggleAvilable = true,
            shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            id = 6,
            imageId = R.drawable.n_dailyverse_setting,
            titleName = "Daily Verse",
            isToggleAvilable = true,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            id = 7,
            imageId = R.drawable.n_notification,
            titleName = "Notification",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.notificationScreen.route
        ),

        SettingMenuHandler(
            id = 17,
            imageId = R.drawable.app_activity_logo,
            titleName = context.resources.getString(R.string.App_Activity),
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.AppActivity.route
        ),

        SettingMenuHandler(
            id = 18,
            imageId = R.drawable.donationmenu,
            titleName = context.resources.getString(R.string.donation),
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.Donation.route
        ),

        SettingMenuHandler(
            id = 8,
            imageId = R.drawable.n_reset,
            titleName = "Reset",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            screen = Screen.resetScreen.route
        ),

        SettingMenuHandler(
            id = 9,
            imageId = R.drawable.n_feedback,
            titleName = "Feedback",
            isToggleAvilable = false,
            shape = RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp, top = 10.dp),
            screen = "${Screen.feedback.route}/${Screen.newSettingScreen.route}"
        ),

        SettingMenuHandler(
            id = 10,
            imageId = R.drawable.n_rateus,
            titleName = "Rate Us",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.rateusscreen.route
        ),

        SettingMenuHandler(
            id = 11,
            imageVector = Icons.Outlined.Info,
            titleName = "About Us",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.AboutUs.route
        ),

        SettingMenuHandler(
            id = 12,
            imageId = R.drawable.n_talktosupport,
            titleName = "Talk to Support",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.talktosupport.route
        ),
        SettingMenuHandler(
            id = 15,
            imageId = R.drawable.faq_setting_menu,
            titleName = "FAQ",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
            screen = Screen.talktosupport.route
        ),

        SettingMenuHandler(
            id = 16,
            imageId = R.drawable.n_more_app_icon,
            titleName = "more apps",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp),
        ),
        SettingMenuHandler(
            id = 13,
            imageId = R.drawable.legal_setting,
            titleName = "Legal",
            isToggleAvilable = false,
            shape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp),
            padding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            screen = Screen.settingMenuprivacyandterms.route
        )
    )

    // The array goes in as one batch in display order, so a list index matches display position,
    // not menuId. For example, index 3 holds Auto Scroll (id 19) and index 4 holds Daily Verse (id
    // 6). Code that needs an entry by id has to search on the id field rather than index the list.
    // Anything already in SettingFeatureList stays ahead of these entries, because addAll appends
    // at the end.
    SettingFeatureList.addAll(settingMenuItems)
    // The flag is written only after addAll returns, so a reader that waits for false sees all
    // sixteen entries already in the list. If addAll throws, this line is never reached and the
    // flag keeps its earlier value.
    mutsettingMenuLoader.value = false

}
