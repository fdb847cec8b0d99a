/*
 * Handles a tap on one bottom-popup item and picks the action by the item's icon drawable id. Each
 * branch first updates shared observable state, such as the open popup, the held banner ad view
 * and the verse index. It then copies text, toggles a bookmark, opens the notes popup or
 * navigates. Only the bookmark branch writes data: it changes the local store through the view
 * model and, when a user id is saved, the remote service too. An icon that matches no branch does
 * nothing.
 */
package com.velrovan.thaiholybible.view.home

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.Bookmarks
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.isNotDestroyed
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_ShareBottomSheet
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseindex
import com.velrovan.thaiholybible.view.versecompare.cencelbutton
import com.velrovan.thaiholybible.view.verseeditor.apicallonetime
import com.velrovan.thaiholybible.view.verseeditor.verseeditorvalue
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import java.util.Calendar

/**
 * Implements Function0 so an instance can be passed wherever a () -> Unit click handler is
 * expected; every input is captured at construction and read only when the tap happens.
 */
internal class BottompopupClickAction(
    private val item: bottompopup,
    private val bookname: String,
    private val mainActivity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val bookmarkViewModel: Bookmark_viewModel,
    private val loginApis: LoginApis,
    private val navController: NavHostController,
    private val noteValueAssign: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Matching is on the resource id, so a new popup item needs a branch with the same
        // drawable or its tap is ignored.
        when (item.icon) {
            R.drawable.share -> {
                PopUp_state.value = 0
                textClickChecker.value = -1
                sharebottomimages.value = true
                adView_CollapsibleBannerAds_ShareBottomSheet = null
                // Copies the current verseIndex into the separate global verseindex at the moment
                // of the tap.
                verseindex = verseIndex.value
            }

            R.drawable.n_copy -> {
                adchanger.value = false
                commonpopupvariable.value = utils.Companion.verseCopyPopup
                adView_BannerAds_popup = null
                // Chapter and verse are zero-based, so 1 is added for display. Book "Ruth",
                // chapter 0, verse 4 gives "Ruth 1 : 5", then a blank line and the verse text.
                // When APPTYPE is 2 the chapter is left out, giving "Ruth  : 5".
                val versemessage = "" + bookname + " " + (if (utils.Companion.APPTYPE == 2) "" else (chapernum.value + 1)) + " : " + (verseIndex.value + 1) + "\n\n" + verseContent.value
                utils.Companion.CopyText(mainActivity, versemessage)
            }

            R.drawable.n_bookmark -> {
                // A true Bookmark_button means the verse is already bookmarked, so this branch
                // removes it.
                if (Bookmark_button.value) {
                    adchanger.value = false
                    textClickChecker.value = -1
                    val bookmode = Calendar.getInstance()
                    utils.Companion.ALERTCONTENT = mainActivity.resources.getString(R.string.label_remove_from_bookmark)
                    Bookmark_button.value = false
                    commonpopupvariable.value = utils.Companion.bookmarkpopup
                    adView_BannerAds_popup = null
                    val userId = utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.USER_ID)
                    // The remote delete is sent only when a non-empty user id is stored, with
                    // book, chapter and verse as zero-based strings; the local delete below runs
                    // either way.
                    if (!userId.isNullOrEmpty()) {
                        DeleteDatasApi(mainActivity, "2", utils.Companion.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(), utils.Companion.booknum.value.toString(), chapernum.value.toString(), verseIndex.value.toString(), utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.USER_ID)!!,showSnacBarShow)
                    }
                    bookmarkViewModel.deleteBookmark(utils.Companion.booknum.value, chapernum.value, verseIndex.value)
                } else {
                    adchanger.value = false
                    val bookmode = Calendar.getInstance()
                    commonpopupvariable.value = utils.Companion.bookmarkpopup
                    adView_BannerAds_popup = null
                    utils.Companion.ALERTCONTENT = mainActivity.resources.getString(R.string.label_bookmark_successfully)
                    val userId = utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.USER_ID)
                    // As in removal, the remote add needs a stored user id, and its completion
                    // callback is the snackbar action wrapped in ShowSnacBarAction.
                    if (!userId.isNullOrEmpty()) {
                        loginApis.socialServiceAddDatatoApi(mainActivity,
                            "2",
                            utils.Companion.GetDevice_UDID(mainActivity),
                            "android",
                            mainActivity.resources.getString(R.string.app_name),
                            "",
                            "",
                            utils.Companion.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                            utils.Companion.booknum.value.toString(),
                            chapernum.value.toString(),
                            verseIndex.value.toString(),
                            utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.USER_ID)!!,ShowSnacBarAction(showSnacBarShow))
                    }
                    alerttoastValue.value = false
                    Bookmark_button.value = true
                    // The row stores the tap time from the Calendar taken above and the result of
                    // checkForInternet at that moment.
                    val bookMarkPost = Bookmarks(0, utils.Companion.booknum.value, chapernum.value, verseIndex.value, bookmode.timeInMillis, checkForInternet(mainActivity))
                   bookmarkViewModel.InsertBook(bookMarkPost)
                }
            }

            R.drawable.darkmode_book_icon -> {
                cencelbutton.value = false
                // Navigation runs only while the controller is not destroyed. For example, book 0,
                // chapter 2, verse 4 gives the commentview route plus "/0/2/4", and the pop-up
                // option clears the entries above home first.
                if (navController.isNotDestroyed()){

                    navController.navigate(
                        Screen.commentview.route + "/" + utils.Companion.booknum.value + "/" + chapernum.value + "/" + verseIndex.value,
                        PopUpToHomeFromCommentView
                    )
                }

            }

            R.drawable.n_notes -> {
                commonpopupvariable.value = utils.Companion.addNotesPopup
                noteValueAssign()
            }

            R.drawable.n_verseeditor -> {
                // set only if verseeditorvalue not empty
                apicallonetime = if (verseeditorvalue.isEmpty()) {
                    0
                } else {
                    1
                }
                // Unlike the comment route, segments here are joined with " /" and ordered verse,
                // book, chapter, so book 0, chapter 2, verse 4 gives the route plus " /4 /0 /2".
                navController.navigate(Screen.quotesImagecategory.route + " /" + verseIndex.value + " /" + utils.Companion.booknum.value + " /" + chapernum.value)
            }

            R.drawable.n_versecompare -> {
                // The version-compare route carries no verse arguments and uses the same pop-up
                // rule back to home.
                cencelbutton.value = false
                if (navController.isNotDestroyed()){
                    navController.navigate(
                        Screen.versecompare.route,
                        PopUpToHomeFromVersecompare
                    )
                }

            }

        }
    }
}
