/*
 * Handles the login response and carries the logged-in account into local state and navigation. On
 * result "1" with data, it saves the account fields and login token to shared preferences and
 * shows the server message. It then either clears local notes, highlights and bookmarks before
 * pulling the user's data, or opens the data-sync flow, and leaves the screen through
 * DonationBackPress or navController. isLogin and syncDataNeedToOpen choose the data path, and
 * opendataSync chooses how navigation ends. Last, onResponce receives the body together with
 * opendataSync's current value.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.home.buttonClick
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.view.subscription.loginType
import com.velrovan.thaiholybible.view.subscription.subscriptionLoading
import com.velrovan.thaiholybible.view.utils.Companion.ACCOUNT_TOKEN
import com.velrovan.thaiholybible.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.thaiholybible.view.utils.Companion.ToastMessage
import com.velrovan.thaiholybible.view.utils.Companion.USER_ID
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_EMAIL
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_IMAGE
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_NAME
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_TOKEN
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserLoginApiCallback(
    private val onValueChangeLoginLoader : ((Boolean) -> Unit) ?,
    private val onFailure: (() -> Unit)?,
    private val activity: MainActivity,
    private val isLogin : Boolean,
    private val NoteViewModelObj: Note_viewModel,
    private val vercolorChanger1: verseColorSaver_viewModel,
    private val BookmarkObj: Bookmark_viewModel,
    private val loginApis: LoginApis,
    private val  syncDataNeedToOpen: Boolean,
    private val DonationBackPress : ((Boolean) -> Unit) ?,
    private val navController: NavHostController?,
    private val onResponce : ((loginApi,Boolean) -> Unit)?

) : Callback<loginApi> {


    /**
     * Transport failures turn the login loader off and call onFailure. loadinDialog is set to
     * false only if one of those two callbacks throws.
     */
    override fun onFailure(call: Call<loginApi?>, t: Throwable) {
        try {
            onValueChangeLoginLoader?.invoke(false)
            onFailure?.invoke()
        } catch (e: SocketTimeoutException) {
            loadinDialog.value = false
            e.printStackTrace()
        } catch (e: SocketException) {
            loadinDialog.value = false
            e.printStackTrace()
        } catch (e:Exception){
            loadinDialog.value = false
            e.printStackTrace()
        }

    }

    override fun onResponse(
        call: Call<loginApi?>,
        response: Response<loginApi?>
    ) {
        // A non-2xx response turns the loader off, reports a failure and returns before onResponce.
        if (!response.isSuccessful) {
            onValueChangeLoginLoader?.invoke(false)
            onFailure?.invoke()
            return
        }
        try {
            val result = response.body()
            result?.let {
                if (result.result == "1") {
                    // A result of "1" with null or empty data writes nothing, skips navigation and
                    // only turns the loader off.
                    if (!it.data.isNullOrEmpty()) {
                        val responce = it.data[0]
                        sharedHelper.putString(
                            activity,
                            KEY_ACCOUNT_LOGIN,
                            loginType
                        )
                        sharedHelper.putString(activity, USER_ID, responce.user_id)
                        // The numeric account id is stored under its own key, alongside the string
                        // USER_ID.
                        sharedHelper.putLong(activity, "CHECKACCOUNTISALREADYLOGGEDIN", responce.id)
                        sharedHelper.putString(activity, ACCOUNT_TOKEN, it.login_token)
                        sharedHelper.putString(
                            activity,
                            USER_PROFILE_IMAGE,
                            responce.profile_image_url
                        )
                        sharedHelper.putString(activity, USER_PROFILE_EMAIL, responce.email)
                        sharedHelper.putString(activity, USER_PROFILE_TOKEN, responce.token)
                        sharedHelper.putString(activity, USER_PROFILE_NAME, responce.name)

                        val userId = sharedHelper.getString(activity, USER_ID)
                        // The body's error field is shown as the toast even on a successful login.
                        ToastMessage(activity, it.error)
                        if (userId != null && userId.isNotEmpty()) {
                            // For isLogin, all notes are deleted first. Highlights are cleared
                            // only if notes then read back empty, and bookmarks only if both
                            // highlights and notes read back empty. Only after that does the
                            // server copy get fetched, so a non-empty notes read keeps highlights
                            // and bookmarks.
                            if (isLogin) {
                                NoteViewModelObj.deleteAllNoteData()
                                if (NoteViewModelObj.getAllNotesData().isNullOrEmpty()) {
                                    vercolorChanger1.deleteAllHighLight()
                                }
                                if (vercolorChanger1.allDatas.isNullOrEmpty()) {
                                    if (NoteViewModelObj.getAllNotesData()
                                            .isNullOrEmpty()
                                    ) {
                                        BookmarkObj.deleteAllBookmarkdatas()
                                    }
                                }

                                loginApis.getUserOverAllDatas(
                                    activity,
                                    userId,
                                    NoteViewModelObj,
                                    BookmarkObj,
                                    vercolorChanger1
                                )
                            } else {
                                // With syncDataNeedToOpen true, the server fetch is skipped and
                                // opendataSync is set instead. That flag then selects the sync
                                // branch of the navigation check below.
                                if (syncDataNeedToOpen) {
                                    opendataSync.value = true
                                    timerViewModel?.holdAdsPopupisOpen()
                                } else {
                                    loginApis.getUserOverAllDatas(
                                        activity,
                                        userId,
                                        NoteViewModelObj,
                                        BookmarkObj,
                                        vercolorChanger1
                                    )
                                }
                            }


                            // opendataSync is read after the branch above, and this class never
                            // sets it to false. In the sync case subscriptionLoading is cleared
                            // and DonationBackPress gets false, or, if it is null, navController
                            // pops when it is non-null.
                            if (opendataSync.value) {
                                subscriptionLoading.value = false
                                if (DonationBackPress != null) {
                                    DonationBackPress.invoke(false)
                                } else {
                                    navController?.popBackStack()
                                }
                            } else {
                                // Outside the sync case, navigation happens only with a non-null
                                // navController. Example: when buttonClick is "Sub Purchases",
                                // subscriptionLoading turns on, then DonationBackPress(true) runs
                                // if it exists, otherwise the back stack pops.
                                if (navController != null) {
                                    if (buttonClick == "Sub Purchases") {
                                        subscriptionLoading.value = true
                                    }
                                    if (DonationBackPress != null) {
                                        DonationBackPress.invoke(true)
                                    }else{
                                        navController.popBackStack()
                                    }
                                }
                            }
                        }

                    }

                 // The loader turns off for every body whose result is "1", with or without data
                 // or a stored user id.
                 onValueChangeLoginLoader?.invoke(false)

                } else {
                    onValueChangeLoginLoader?.invoke(false)
                }
            }

            // Runs after every 2xx response that reaches this point. With a null body, result!!
            // throws NullPointerException, which the last catch prints, so onResponce is not
            // called in that case.
            onResponce?.invoke(result!!,opendataSync.value)

        } catch (e: SocketTimeoutException) {
            // An exception earlier in the try skips the remaining loader call and onResponce; it
            // is only printed.
            e.printStackTrace()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }


}
