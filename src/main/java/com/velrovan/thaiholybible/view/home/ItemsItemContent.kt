/*
 * Draws one bottom-popup entry of a lazy list by index. It looks up the item, adds spacing on
 * tablets and shows a BottomBarCard. The card's click runs a new BottompopupClickAction built from
 * the dependencies captured here. The card also receives the current Bookmark_button value, so
 * every entry reads the same shared flag at composition time.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel

internal class ItemsItemContent(
    private val items: List<bottompopup>,
    private val mainActivity: MainActivity,
    private val darkmode: Boolean,
    private val bookname: String,
    private val showSnacBarShow: () -> Unit,
    private val bookmarkViewModel: Bookmark_viewModel,
    private val loginApis: LoginApis,
    private val navController: NavHostController,
    private val noteValueAssign: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or the lookup throws.
        val item = items[index]
        // The extra 6.dp spacer is added only when isTabDevice reports a tablet.
        if (utils.Companion.isTabDevice(mainActivity)) {
            Spacer(modifier = Modifier.padding(6.dp))
        }
        // The current Bookmark_button value is passed in so the bookmark card shows whether this
        // verse is saved.
        BottomBarCard(item, mainActivity, darkmode, BottompopupClickAction(item, bookname, mainActivity, showSnacBarShow,bookmarkViewModel, loginApis, navController, noteValueAssign), Bookmark_button.value)
    }
}
