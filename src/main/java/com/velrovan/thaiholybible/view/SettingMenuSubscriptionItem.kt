/*
 * Lazy-list item that shows SubscriptionCard only when a stored preference enables subscriptions,
 * passing its constructor arguments through in the same order; otherwise it emits nothing.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SettingMenuSubscriptionItem(
    private val subItem: SettingMenuHandler,
    private val themeColor: Color,
    private val isDark: Boolean,
    private val switchObject: @Composable (index: Int) -> Unit,
    private val onClickMenuView: (menuItem: Int, quality: String) -> Unit,
    private val moreAppsNavigation: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The subscription card is shown only when the stored flag is "1"
        val isSubscription = utils.sharedHelper.getString(utils.activity!!, "SUBSCRIPTIONISENABLE")
        // Any stored value other than exactly "1" hides the card, and the lookup needs
        // utils.activity to be non-null, because !! throws otherwise.
        if (isSubscription == "1") {
            SubscriptionCard(
                subItem,
                themeColor,
                isDark,
                switchObject,
                onClickMenuView,
                moreAppsNavigation
            )
        }
    }
}
