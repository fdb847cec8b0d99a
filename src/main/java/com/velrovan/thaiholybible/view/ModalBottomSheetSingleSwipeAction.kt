/*
 * Turns a click on a module menu entry into its action. ModalBottomSheetSingleSwipeItemClick puts
 * the two nullable list states into Ref.ObjectRef holders and returns an instance of the private
 * class as a plain () -> Unit callback. When that callback is invoked, it reads the entry's id
 * from the menu state at click time, closes the sheet, and then branches on the id. Most ids
 * navigate through the NavController. Ids 1 and 2 select a page of the book list popup and then
 * open it. Every branch works through shared top-level state such as objectForNavigationHelper,
 * utils.Companion fields and the cached banner ad views.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.Popularverse.refresh_for_popular_verse
import com.velrovan.thaiholybible.view.home.LoginCreatentialAskCompoent
import com.velrovan.thaiholybible.view.home.ModuleMenuList
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.view.home.objectForNavigationHelper
import com.velrovan.thaiholybible.view.home.testmentpopuppagervalue
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.readingplans.readingplanhomescreenLazyListStatereinitialize
import com.velrovan.thaiholybible.view.wallpaper.oneTimeApiCall
import com.velrovan.thaiholybible.view.wallpaper.wallpapercategorydatas

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Click handler for one entry of the module menu sheet; index selects the entry in
 * iconSettingMenusState's menuList, and its id chooses the action. Ids not listed in the when do
 * nothing beyond the sheet-closing check.
 */
private class ModalBottomSheetSingleSwipeAction(
    private val index: Int,
    private val mainActivity: MainActivity,
    private val closeModelBottomSheet: () -> Unit,
    private val navController: NavController,
    private val homeViewmodelObj: homeViewmodel,
    private val bookListPopup: MutableTransitionState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val iconSettingMenusState: State<ModuleMenuList>,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val oldtestmentbooklazycolumn: Ref.ObjectRef<LazyListState>,
    private val newtestmentbooklazycolumn: Ref.ObjectRef<LazyListState>
) : () -> Unit {
    /**
     * The list is read through the State each time, so the click acts on the current menu and not
     * the one present when the callback was built. An index past the end of menuList throws before
     * the sheet is closed or any action runs.
     */
    override fun invoke() {
        // The sheet is closed first for every id, except id 10 when exact alarms cannot be
        // scheduled. For id 10 without the permission the sheet stays
        // open so the permission request can be shown over it.
        if (iconSettingMenusState.value.menuList[index].id
            != 10 || mainActivity.canExactAlarmsBeScheduled()
        ) closeModelBottomSheet()
        when (iconSettingMenusState.value.menuList[index].id) {
            1 -> {
                try {
                    timerViewModel?.holdAdsPopupisOpen()
                    // Ids 1 and 2 clear this flag back to 0. Ids 3 to 9, 11, 12 and 13 set it to 1
                    // before they navigate.
                    if (objectForNavigationHelper == 1) {
                       objectForNavigationHelper = 0
                    }
                    try {
                        // If this conversion throws, the catch below skips setting the pager value
                        // and the scroll. The delayed opening of the popup further down still
                        // runs, because it sits in its own try.
                        val checkingfromengorthai =
                            utils.Companion.booknum.value.toInt()
                        // Page 0 goes with id 1 and page 1 goes with id 2, so each value matches
                        // the pager page that branch scrolls to.
                        testmentpopuppagervalue.value = 0
                        // When the popup is already showing, the pager is moved to the page.
                        // Otherwise the old-testament list is reset to its first item so the list
                        // starts at the top when the popup opens.
                        if (bookListPopup.currentState) {
                            coroutineScope.launch {
                                pagerState.scrollToPage(0)
                            }
                        } else {
                            coroutineScope.launch {
                                oldtestmentbooklazycolumn.element!!.scrollToItem(0)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // The try surrounds only the launch call. The delay and the state change run
                    // later, inside the coroutine.
                    try {
                        coroutineScope.launch {
                            // The popup's target state is set 1000 ms after the click, which is
                            // after closeModelBottomSheet has already been called above.
                            delay(1000)
                            bookListPopup.targetState = true
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Mirrors id 1 but works on page 1 and the new-testament list. The one difference is
            // that holdAdsPopupisOpen is called outside the outer try here.
            2 -> {
                timerViewModel?.holdAdsPopupisOpen()
                try {
                    if (objectForNavigationHelper == 1) {
                        objectForNavigationHelper = 0
                    }

                    try {
                        val checkingfromengorthai =
                            utils.Companion.booknum.value.toInt()
                        testmentpopuppagervalue.value = 1
                        // When the popup is showing, the pager moves to page 1. Otherwise the
                        // new-testament list is scrolled back to item 0.
                        if (bookListPopup.currentState) {
                            coroutineScope.launch {
                                pagerState.scrollToPage(1)
                            }
                        } else {
                            coroutineScope.launch {
                                newtestmentbooklazycolumn.element!!.scrollToItem(0)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        coroutineScope.launch {
                            delay(1000)
                            bookListPopup.targetState = true
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }


                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                objectForNavigationHelper = 1
                // Both quote flags are cleared before navigating. The route is then stored in
                // themeSixPageHalder, as ids 4 and 5 also do.
                utils.Companion.im = false
                utils.Companion.textqu = false
                val route = Screen.quotes.route
                navController.navigate(route = route)
                utils.Companion.themeSixPageHalder = route
            }

            4 -> {
                objectForNavigationHelper = 1
                utils.Companion.res = false
                val route = Screen.videocategory.route
                navController.navigate(route = route)
                utils.Companion.themeSixPageHalder = route
            }

            5 -> {
                objectForNavigationHelper = 1
                // An example: when wallpapercategorydatas is null or empty this is 0, and when it
                // holds any element it is 1.
                oneTimeApiCall =
                    if (wallpapercategorydatas.isNullOrEmpty()) 0 else 1
                navController.navigate(route = Screen.wallpapercat.route)
                utils.Companion.themeSixPageHalder = Screen.wallpapercat.route
            }

            6 -> {
                objectForNavigationHelper = 1
                // The search text and tab index are reset before navigating, so the search screen
                // opens empty on tab 0.
                word = TextFieldValue("")
                tabIndex = 0
                word = TextFieldValue("")
                navController.navigate(Screen.search.route)
            }

            7 -> {
                // The cached banner view is dropped before navigating to the daily verse screen.
                // Ids 8 and 12 do the same for their own screens.
                adView_CollapsibleBannerAds_DailyVerse = null
                objectForNavigationHelper = 1
                navController.navigate(Screen.daily_verse.route)
            }

            8 -> {
                objectForNavigationHelper = 1
                // Resets the library screen index to 0. Unlike ids 3 to 5, this branch stores an
                // empty string in themeSixPageHalder.
                utils.Companion.myLibraryFav_Screen = 0
                adView_CollapsibleBannerAds_My_Libarary = null
                navController.navigate(Screen.mylib.route)
                utils.Companion.themeSixPageHalder = ""
            }

            9 -> {
                objectForNavigationHelper = 1
                navController.navigate(Screen.CalendarScreen.route)
            }

            // The permission is checked again here. With permission, the alarm screen opens.
            // Without it, only reuestAlarmPermission is set to true, and the sheet stays open as
            // the first check arranged.
            10 -> {
                if (mainActivity.canExactAlarmsBeScheduled()) {
                    navController.navigate(Screen.alarmHomeScreen.route)
                } else {
                    reuestAlarmPermission.value = true
                }
            }

            11 -> {
                objectForNavigationHelper = 1
                // Flips the popup's target state with no delay and no page selection. A click
                // while the popup is shown therefore hides it.
                coroutineScope.launch {
                    bookListPopup.targetState =
                        !bookListPopup.targetState
                }
            }

            12 -> {
                adView_CollapsibleBannerAds_MiraclePrayer_Main = null
                objectForNavigationHelper = 1
                navController.navigate(Screen.miracelHome.route)
            }

            13 -> {
                objectForNavigationHelper = 1
                // Sets the reading-plan list flag to 0 before navigating to the reading plans
                // home.
                readingplanhomescreenLazyListStatereinitialize = 0

                val route = Screen.readingplanshome.route
                navController.navigate(route = route)
            }

            // Ids 14 to 22 navigate without setting objectForNavigationHelper.
            14 -> navController.navigate(Screen.newSettingScreen.route)

            15 -> navController.navigate(Screen.MusicPlayerHome.route)

            // The verse editor on the reader's verse (the category and image arguments unused).
            17 -> navController.navigate(Screen.quotesImage.route + " /0 /0 /0 /" + verseIndex.value + " /" +
                    utils.Companion.booknum.value + " /" + chapernum.value)

            16 -> {

                val route = Screen.bibleStoryHomeScreen.route
                navController.navigate(route = route)
            }

            18 -> {
                navController.navigate(Screen.description_page.route)
            }

            19 -> {
                navController.navigate(Screen.bibleproductCategoryScreen.route)
            }

            20 -> {
                navController.navigate(Screen.Praises_homeScreen.route)
            }

            21 -> {
                // The prayer-request component is stored on the shared view model before the
                // Requestview route is opened.
                homeViewmodelObj.SelectedCompoent = LoginCreatentialAskCompoent.PrayerRequest
                navController.navigate(Screen.Requestview.route)
            }

            22 -> {
                // Sets refresh_for_popular_verse to true before opening the popular verse
                // categories.
                refresh_for_popular_verse = true
                val route = Screen.popularverse_category.route
                navController.navigate(route = route)

            }
        }
    }
}

/** A module tile's click: runs its entry's action. */
fun ModalBottomSheetSingleSwipeItemClick(
    index: Int, mainActivity: MainActivity, closeModelBottomSheet: () -> Unit, navController: NavController,
    homeViewmodelObj: homeViewmodel, bookListPopup: MutableTransitionState<Boolean>, coroutineScope: CoroutineScope,
    iconSettingMenusState: State<ModuleMenuList>, reuestAlarmPermission: MutableState<Boolean>, pagerState: PagerState,
    oldtestmentbooklazycolumn: LazyListState?, newtestmentbooklazycolumn: LazyListState?
): () -> Unit = ModalBottomSheetSingleSwipeAction(
    index, mainActivity, closeModelBottomSheet, navController, homeViewmodelObj, bookListPopup, coroutineScope,
    iconSettingMenusState, reuestAlarmPermission, pagerState,
    Ref.ObjectRef<LazyListState>().apply { element = oldtestmentbooklazycolumn },
    Ref.ObjectRef<LazyListState>().apply { element = newtestmentbooklazycolumn }
)
