/*
 * Lazy-list item that picks one of two views from the isUserLoggedIn flag: a logged-in user sees
 * UserProfileView built from the name, mail id and profile image URL, while a logged-out user sees
 * SettingCard driven by items and the menu callbacks.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SettingMenuUserOrCardItem(
    private val isUserLoggedIn: Boolean,
    private val isDark: Boolean,
    private val themeColor: Color,
    private val userName: String,
    private val userMailId: String,
    private val profileImageUrl: String,
    private val items: SettingMenuHandler,
    private val switchObject: @Composable (index: Int) -> Unit,
    private val onClickMenuView: (menuItem: Int, quality: String) -> Unit,
    private val moreAppsNavigation: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        if (isUserLoggedIn) {
            UserProfileView(
                isDark,
                themeColor,
                userName,
                userMailId,
                profileImageUrl
            )
        } else {
            // The last argument is the negation of items.isToggleAvilable, so an entry that has a
            // toggle passes false here.
            SettingCard(
                items,
                themeColor,
                isDark,
                switchObject,
                onClickMenuView,
                moreAppsNavigation,
                !items.isToggleAvilable
            )
        }
    }
}
