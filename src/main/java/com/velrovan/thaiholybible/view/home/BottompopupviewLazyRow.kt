/*
 * Turns a list of bottom popup menu entries into row items, being itself a function over
 * LazyListScope that can be passed as lazy row content. Each entry becomes a BottomPopupMenuItem,
 * which hands the entry to BottomBarCard together with a BottompopupClickAction built from the
 * same collaborators, so all cards share one activity, navigation controller, view model and
 * callback set.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel

/**
 * Holds every dependency the cards and their click actions need, so the caller builds it once and
 * reuses it as row content.
 */
class BottompopupviewLazyRow(
    private val listOfBottomPopup: State<BottomMenuList>,
    private val mainActivity: MainActivity,
    private val darkmode: Boolean,
    private val bookname: String,
    private val showSnacBarShow: () -> Unit,
    private val bookmarkViewModel: Bookmark_viewModel,
    private val loginApis: LoginApis,
    private val navController: NavHostController,
    private val noteValueAssign: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The State is read each time the content is built, so the row shows whatever menuList it
        // holds then; an empty list gives no items.
        val menuList = listOfBottomPopup.value.menuList
        lazyListScope.items(menuList) { item ->
            BottomPopupMenuItem(
                item,
                mainActivity,
                darkmode,
                bookname,
                showSnacBarShow,
                bookmarkViewModel,
                loginApis,
                navController,
                noteValueAssign
            )
        }
    }
}

/** One entry of the action row: its card, running its action. */
@Composable
fun BottomPopupMenuItem(
    item: bottompopup, mainActivity: MainActivity, darkmode: Boolean, bookname: String, showSnacBarShow: () -> Unit,
    bookmarkViewModel: Bookmark_viewModel, loginApis: LoginApis, navController: NavHostController, noteValueAssign: () -> Unit
) {
    // The card also gets the current value of Bookmark_button, read at composition time.
    BottomBarCard(
        item, mainActivity, darkmode,
        BottompopupClickAction(item, bookname, mainActivity, showSnacBarShow, bookmarkViewModel, loginApis, navController, noteValueAssign),
        Bookmark_button.value
    )
}
