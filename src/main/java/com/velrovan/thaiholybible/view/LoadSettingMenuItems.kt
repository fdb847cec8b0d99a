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
 * Builds the settings menu and appends it to settingFeatureList, then clears the loading flag.
 * Each call appends the full set again, so calling it twice duplicates every entry.
 */
fun loadSettingMenuItems(context: MainActivity, mutsettingMenuLoader: MutableState<Boolean>){
    // Array order is display order, not menuId order (19 sits between 5 and 6). Rounded corners
    // mark groups: the first item of a group rounds its top corners and the last its bottom, so
    // Theme through Reset form one card and Feedback through Legal another. Moving an item to
    // either end of a group means swapping shapes and padding with its neighbour. Entries with
    // isSwitch = true carry no navigateTo, and FAQ shares its route with Talk to Support.
    val settingMenuItems = arrayOf(
        SettingMenuHandler(
            menuId = 3,
            menuIconRes = R.drawable.n_themecolor,
            menuName = "Theme",
            menuShape = RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.themeColorSelectScreen.route
        ),

        SettingMenuHandler(
            menuId = 4,
            menuIconRes = R.drawable.n_fontsetting,
            menuName = "Font Settings",
            menuShape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.fontDecorationScreen.route
        ),

        SettingMenuHandler(
            menuId = 5,
            menuIconRes = R.drawable.n_nightmode,
            menuName = "Night Mode",
            isSwitch = true,
            menuShape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            menuId = 19,
            menuIconRes = R.drawable.auto_scroll,
            menuName = "Auto Scroll",
            isSwitch = true,
            menuShape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            menuId = 6,
            menuIconRes = R.drawable.n_dailyverse_setting,
            menuName = "Daily Verse",
            isSwitch = true,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp)
        ),

        SettingMenuHandler(
            menuId = 7,
            menuIconRes = R.drawable.n_notification,
            menuName = "Notification",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.notificationScreen.route
        ),

        SettingMenuHandler(
            menuId = 17,
            menuIconRes = R.drawable.app_activity_logo,
            menuName = context.resources.getString(R.string.App_Activity),
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.AppActivity.route
        ),

        SettingMenuHandler(
            menuId = 18,
            menuIconRes = R.drawable.donationmenu,
            menuName = context.resources.getString(R.string.donation),
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.Donation.route
        ),

        SettingMenuHandler(
            menuId = 8,
            menuIconRes = R.drawable.n_reset,
            menuName = "Reset",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            navigateTo = Screen.resetScreen.route
        ),

        SettingMenuHandler(
            menuId = 9,
            menuIconRes = R.drawable.n_feedback,
            menuName = "Feedback",
            isSwitch = false,
            menuShape = RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp, top = 10.dp),
            navigateTo = "${Screen.feedback.route}/${Screen.newSettingScreen.route}"
        ),

        SettingMenuHandler(
            menuId = 10,
            menuIconRes = R.drawable.n_rateus,
            menuName = "Rate Us",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.rateusscreen.route
        ),

        SettingMenuHandler(
            menuId = 11,
            menuIconImageVector = Icons.Outlined.Info,
            menuName = "About Us",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.AboutUs.route
        ),

        SettingMenuHandler(
            menuId = 12,
            menuIconRes = R.drawable.n_talktosupport,
            menuName = "Talk to Support",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.talktosupport.route
        ),
        SettingMenuHandler(
            menuId = 15,
            menuIconRes = R.drawable.faq_setting_menu,
            menuName = "FAQ",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
            navigateTo = Screen.talktosupport.route
        ),

        SettingMenuHandler(
            menuId = 16,
            menuIconRes = R.drawable.n_more_app_icon,
            menuName = "more apps",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp),
        ),
        SettingMenuHandler(
            menuId = 13,
            menuIconRes = R.drawable.legal_setting,
            menuName = "Legal",
            isSwitch = false,
            menuShape = RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp),
            menuPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            navigateTo = Screen.settingMenuprivacyandterms.route
        )
    )

    // The list must be filled before the flag drops, so a reader that waits on the flag never sees
    // a partly filled list.
    settingFeatureList.addAll(settingMenuItems)
    // Setting false marks loading as finished; the flag only ever moves from true to false here.
    mutsettingMenuLoader.value = false

}
