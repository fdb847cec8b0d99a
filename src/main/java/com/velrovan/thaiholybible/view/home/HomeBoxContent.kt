/*
 * Composes the home screen body from two parts: a constraints box that passes most of the incoming
 * state to HomeBoxConstraintsContent, and, only when the app theme value equals 8, a
 * VerseDecorationView overlay for the current verse. The overlay reports each tap as a drawable
 * resource id, and one when expression turns that id into changes to shared top-level state, view
 * model calls or navigation. Book, chapter and verse always come from utils.booknum, chapernum and
 * verseIndex. Bookmark changes are always written to the local view model, and are also sent to a
 * remote API only when a user id is stored.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.isNotDestroyed
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.VerseDecorationView
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_ShareBottomSheet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseindex
import com.velrovan.thaiholybible.view.verseeditor.apicallonetime
import com.velrovan.thaiholybible.view.verseeditor.verseeditorvalue
import com.velrovan.thaiholybible.view.versecompare.cencelbutton
import com.velrovan.thaiholybible.view.versecompare.dataList
import com.velrovan.thaiholybible.view.versecompare.selectedList
import com.velrovan.thaiholybible.view.versecompare.tempList
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope

/**
 * The BoxScope receiver means this can only be called inside a Box, and the overlay below is laid
 * out within that Box.
 */
@Composable
fun BoxScope.HomeBoxContent(
    themefiveLazyRowstate: LazyListState,
    mainActivity: MainActivity,
    navController: NavHostController,
    theme_statusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState,
    scope: CoroutineScope,
    homeViewmodel: homeViewmodel,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    pagerStateforlazycolumn: LazyListState,
    toolbarOffsetHeightPx: MutableState<Int>,
    loginApisObj: LoginApis,
    vercolorChanger: verseColorSaver_viewModel,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    popupImageViewmodel: popupimageEntity_viewmodel,
    BookNameFromBookNum: String,
    ChapterCountFromBookNum: Int,
    bookmarkViewModel: Bookmark_viewModel,
    textBlinker: MutableState<Color>,
    versevalue: State<VerseScreenUiUpdate>,
    marker: mark_viewModel,
    loadinDialogAds: MutableState<Boolean>,
    noteViewmodelObject : Note_viewModel
) {
    BoxWithConstraints {
        // Arguments are positional and do not follow the declaration order: toolbarOffsetHeightPx
        // comes after countpopupScrollstate. Reordering them would silently swap any states that
        // share a type. loginApisObj, vercolorChanger, bookmarkViewModel and noteViewmodelObject
        // are not passed here; only the overlay uses them.
        HomeBoxConstraintsContent(
            themefiveLazyRowstate,
            mainActivity,
            navController,
            theme_statusbar,
            fonterFamily,
            pagerState,
            scope,
            homeViewmodel,
            markasreadcolor,
            verModel,
            pagerStateforlazycolumn,
            oldtestmentbooklazycolumn,
            newtestmentbooklazycolumn,
            countpopupScrollstate,
            toolbarOffsetHeightPx,
            popupImageViewmodel,
            BookNameFromBookNum,
            ChapterCountFromBookNum,
            textBlinker,
            versevalue,
            marker,
            loadinDialogAds
        )
    }
    // The overlay is emitted after the constraints box in the same Box, so it is drawn on top of
    // it.
    if (utils.APPTHEME == 8) {
        // The verse text comes from verModel.getverse for the current book, chapter and verse
        // index. It falls back to an empty string when the lookup returns null, so the overlay
        // always receives a String.
        VerseDecorationView(
            utils.booknum.value,
            chapernum.value,
            verseIndex.value,
            mainActivity,
            vercolorChanger,
            verModel.getverse(
                utils.booknum.value,
                chapernum.value,
                verseIndex.value
            ) ?: "",
            BookNameFromBookNum,
            {
                // The callback's argument is the drawable id of the tapped action. Ids not listed
                // below fall through and do nothing.
                when (it) {
                    R.drawable.comment -> {
                        cencelbutton.value = false
                        // The comment route has book, chapter and verse as path segments, in that
                        // order.
                        navController.navigate(Screen.commentview.route + "/" + utils.booknum.value + "/" + chapernum.value + "/" + verseIndex.value)
                    }

                    R.drawable.share -> {
                        // Resets the popup state to 0 and the text click marker to -1 before the
                        // share sheet flag is raised. The verse index is also copied into the
                        // shared verseindex, where share code outside this callback can read it.
                        PopUp_state.value = 0
                        textClickChecker.value = -1
                        sharebottomimages.value = true
                        // Clears the cached collapsible banner view before the share sheet opens.
                        adView_CollapsibleBannerAds_ShareBottomSheet = null
                        verseindex = verseIndex.value
                        timerViewModel?.holdAdsPopupisOpen()
                    }

                    R.drawable.n_copy -> {
                        adchanger.value = false
                        // Selects the copy popup and drops the cached popup banner before the text
                        // goes to the clipboard.
                        commonpopupvariable.value = utils.verseCopyPopup
                        adView_BannerAds_popup = null
                        // Chapter and verse are stored zero-based and copied one-based. For
                        // example, chapernum 2 and verseIndex 4 give "Name 3 : 5", then a blank
                        // line, then the verse text. When APPTYPE is 2 the chapter number is left
                        // out, giving "Name  : 5".
                        utils.CopyText(
                            mainActivity,
                            BookNameFromBookNum + " " +
                                    (if (utils.APPTYPE != 2) chapernum.value + 1 else "") + " : " + (verseIndex.value + 1) + "\n\n" + verseContent.value
                        )
                    }

                    R.drawable.n_bookmark -> {
                        // Bookmark_button is true when this verse is already bookmarked, so
                        // tapping it removes the bookmark. Otherwise tapping adds one.
                        if (Bookmark_button.value) {
                            adchanger.value = false
                            textClickChecker.value = -1
                            // The alert text must be set before commonpopupvariable switches to
                            // the bookmark popup, so the popup shows the remove message.
                            utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_remove_from_bookmark)
                            Bookmark_button.value = false
                            commonpopupvariable.value = utils.bookmarkpopup
                            adView_BannerAds_popup = null
                            // The remote delete runs only when a stored user id is non-empty. The
                            // local delete below runs either way.
                            if (utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty().not()) {
                                DeleteDatasApi(
                                    mainActivity,
                                    "2",
                                    utils.sharedHelper.getLong(
                                        mainActivity,
                                        "GLOBAL_APP_VERSION_ID"
                                    ).toString(),
                                    utils.booknum.value.toString(), chapernum.value.toString(),
                                    verseIndex.value.toString(),
                                    utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!
                                ) {
                                    // This callback opens the snackbar and applies logout screen
                                    // changes. The add branch and the overlay's own logout
                                    // callback use the same pair of calls.
                                    homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
                                    LogouScreenChanges(mainActivity)
                                }
                            }
                            // Deletes by book, chapter and verse, not by bookmark id, so any
                            // matching local bookmark goes.
                            bookmarkViewModel.deleteBookmark(
                                utils.booknum.value,
                                chapernum.value,
                                verseIndex.value
                            )
                        } else {
                            adchanger.value = false
                            // The current time in milliseconds becomes the bookmark's time field.
                            // The id is passed as 0.
                            val uniqueKeyCalendar = Calendar.getInstance()
                            commonpopupvariable.value = utils.bookmarkpopup
                            timerViewModel?.holdAdsPopupisOpen()
                            adView_BannerAds_popup = null
                            utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_bookmark_successfully)
                            alerttoastValue.value = false
                            Bookmark_button.value = true
                            // The last field records whether the device had internet when the
                            // bookmark was made. It is checked once, at tap time.
                            val bookData = Bookmarks(
                                0,
                                utils.booknum.value,
                                chapernum.value,
                                verseIndex.value,
                                uniqueKeyCalendar.timeInMillis,
                                checkForInternet(context = mainActivity)
                            )

                            // Same user-id guard as the remove branch. Without a user id, the
                            // bookmark is only stored locally.
                            if (utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty()
                                    .not()
                            ) {
                                loginApisObj.socialServiceAddDatatoApi(
                                    mainActivity,
                                    "2",
                                    utils.GetDevice_UDID(mainActivity),
                                    "android",
                                    mainActivity.resources.getString(R.string.app_name),
                                    "",
                                    "",
                                    utils.sharedHelper.getLong(
                                        mainActivity,
                                        "GLOBAL_APP_VERSION_ID"
                                    ).toString(),
                                    utils.booknum.value.toString(), chapernum.value.toString(),
                                    verseIndex.value.toString(),
                                    utils.sharedHelper.getString(mainActivity, utils.USER_ID) ?: ""
                                ) {
                                    homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
                                    LogouScreenChanges(mainActivity)
                                }
                            }
                            // The local insert happens whether or not the remote call was made.
                            bookmarkViewModel.InsertBook(bookData)
                        }
                    }

                    R.drawable.n_notes -> {
                        // The notes popup opens first. The note text handed to the home view model
                        // then decides what it shows.
                        commonpopupvariable.value = utils.addNotesPopup
                        // When a note already exists for this verse, its text is passed on for
                        // editing. Otherwise an empty string is passed, so the popup starts blank.
                        if (noteViewmodelObject.NoteChecker(
                                utils.booknum.value,
                                chapernum.value,
                                verseIndex.value
                            )
                        ) {
                            homeViewmodel.NoteEventHandler(
                                noteViewmodelObject.getNote(
                                    utils.booknum.value,
                                    chapernum.value,
                                    verseIndex.value
                                )
                            )
                        } else {
                            homeViewmodel.NoteEventHandler(
                                ""
                            )
                        }
                    }

                    R.drawable.n_verseeditor -> {
                        // apicallonetime becomes 0 when verseeditorvalue is empty and 1 otherwise.
                        // It is set before navigating, so the editor screen sees the new value.
                        apicallonetime = if (verseeditorvalue.isEmpty()) {
                            0
                        } else {
                            1
                        }
                        // The route segments are verse index, then book, then chapter. This
                        // differs from the comment route above, so the receiving screen must parse
                        // them in this order.
                        navController.navigate(Screen.quotesImagecategory.route + " /" + verseIndex.value +" /"+utils.booknum.value+" /"+(chapernum.value))
                    }

                    R.drawable.n_versecompare -> {
                        // The three shared compare lists are cleared first, so the compare screen
                        // does not start with entries left from an earlier visit.
                        cencelbutton.value = false
                        dataList.clear()
                        selectedList.clear()
                        tempList.clear()
                        // Navigation happens only while the controller is not destroyed.
                        // launchSingleTop keeps repeated taps from stacking duplicate compare
                        // screens.
                        if (navController.isNotDestroyed())
                            navController.navigate(Screen.versecompare.route) {
                                launchSingleTop = true
                            }
                    }
                }
            },
            PopUp_state,
            theme.value,
            scope,
            loginApisObj,
            {
                // Passed to the overlay for its own API calls. It does the same as the bookmark
                // callbacks above: it opens the snackbar and applies logout screen changes.
                homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
                LogouScreenChanges(mainActivity)
            },
            { homeViewmodel.LoadBottomMenu(it) },
            homeViewmodel.listofbottompopup,
            bookmarkViewModel
        )
    }
}
