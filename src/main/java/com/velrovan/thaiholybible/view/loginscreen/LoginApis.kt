/*
 * Wraps the activity-scoped SocialService_viewModel. Every method builds a Retrofit Call through
 * it and enqueues it, so results arrive later in a callback, never as a return value. Login,
 * registration, the deleted-account check and the new-password call use named callback classes.
 * The other calls use anonymous callbacks that map the reply's result code or a missing body onto
 * the caller's lambdas. Calls that need authorisation add the token stored in shared preferences.
 * Copying notes, highlights and bookmarks between device and account is delegated to
 * getAllUserDatasApi and storedatas.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.forgetten_password
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.getAllUserDatasApi as fetchUserDatas
import com.velrovan.thaiholybible.view.home.storedatas
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The screens' way to the account calls: each method sends its call through SocialService_viewModel
 * and hands the reply to the given callbacks.
 */
class LoginApis(private val mainActivity: MainActivity) {
    /**
     * Taken from the activity's ViewModelProvider, so every LoginApis in the same activity shares
     * one instance.
     */
    val socialserviceViewmodel: SocialService_viewModel = ViewModelProvider(mainActivity)[SocialService_viewModel::class.java]

    /**
     * A missing token becomes an empty string, so the call is still sent.
     */
    private fun token() = utils.sharedHelper.getString(mainActivity, utils.ACCOUNT_TOKEN) ?: ""

    // Signs in; syncDataNeedToOpen asks, when the device holds notes, highlights or bookmarks, how
    // to join them with the account's (opendataSync).
    fun UserLoginApi(
        mainActivity: MainActivity, typeid: String, name: String, device_id: String, email: String, password: String,
        otp: String, oauth_id: String, profile_image_url: String,
        onValueChangeLoginLoader: ((Boolean) -> Unit)? = null, navController: NavHostController? = null,
        onResponce: ((loginApi, Boolean) -> Unit)? = null, onFailure: (() -> Unit)? = null,
        syncDataNeedToOpen: Boolean = false, donationBackPress: ((Boolean) -> Unit)? = null
    ) {
        // The three local stores are checked before the call, so deviceHasData reflects the
        // device's data before the sign-in.
        val notes = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
        val colors = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
        val bookmarks = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
        val deviceHasData = notes.getAllNotesData().isNotEmpty() || colors.allDatas.isNotEmpty() ||
                bookmarks.getAllData_Listdata().isNotEmpty()
        // The callback is told to open the sync popup only when the caller asks for it and the
        // device holds data. With syncDataNeedToOpen true but no notes, highlights or bookmarks,
        // it gets false.
        socialserviceViewmodel.UserLogin(typeid, name, device_id, email, password, otp, oauth_id, profile_image_url)
            .enqueue(UserLoginApiCallback(onValueChangeLoginLoader, onFailure, mainActivity, false, notes, colors, bookmarks,
                this, syncDataNeedToOpen && deviceHasData, donationBackPress, navController, onResponce))
    }

    fun RegisterApi(mainActivity: MainActivity, name: String, email: String, password: String, profile_image_url: String,
                    accountCreatedSuccess: (Boolean) -> Unit, navController: NavHostController,
                    donationBackPress: ((Boolean) -> Unit)?) {
        // The callback keeps the e-mail, the password and this LoginApis, along with the success
        // and back callbacks.
        socialserviceViewmodel.RegisterApi(name, email, password, profile_image_url)
            .enqueue(RegisterApiCallback(mainActivity, this, email, password, accountCreatedSuccess, navController, donationBackPress))
    }

    fun CheckAccountisAlreadyTryToDelete(email: String, onAlreadyRmovedAc: (String) -> Unit, onFailure: () -> Unit) {
        // Replies go to CheckAccountIsAlreadyTryToDeleteCallback, which receives both of the
        // caller's callbacks.
        socialserviceViewmodel.CheckAccountisAlreadyTryToDelete(email)
            .enqueue(CheckAccountIsAlreadyTryToDeleteCallback(onAlreadyRmovedAc, onFailure))
    }

    // Sends a password-reset code: its expiry to onSuccess, a refusal's error to onError.
    fun forgetten_password(mainActivity: MainActivity, email: String, onSuccess: (List<Data>) -> Unit,
                           onError: (String) -> Unit, onFailure: () -> Unit) {
        // The e-mail is trimmed, so spaces around it are not sent.
        socialserviceViewmodel.forgetten_password(email.trim()).enqueue(object : Callback<forgetten_password> {
            override fun onResponse(call: Call<forgetten_password>, response: Response<forgetten_password>) {
                // In Retrofit, a non-2xx status leaves body() null, so such a reply ends in
                // onFailure, the same as a network error.
                val body = response.body() ?: return onFailure()
                // Only result "1" counts as success and passes the code data. Any other result
                // passes body.error.
                if (body.result == "1") onSuccess(body.data) else onError(body.error)
            }

            override fun onFailure(call: Call<forgetten_password>, t: Throwable) = onFailure()
        })
    }

    // Checks the reset code the screen holds in email for the e-mail it holds in password.
    fun forgettenPasswordOtp_Verify(Skey: String, email: String, remember_token: MainActivity, password: String,
                                    Success: (Response<forgettenpassword_otpverify>) -> Unit, Loader: () -> Unit) {
        // Only the code passed as password is trimmed.
        socialserviceViewmodel.forgettenPasswordOtp_Verify(Skey, email, password.trim())
            .enqueue(object : Callback<forgettenpassword_otpverify> {
                // Success gets the raw Response whatever its status, so the caller must check the
                // body itself.
                override fun onResponse(call: Call<forgettenpassword_otpverify>, response: Response<forgettenpassword_otpverify>) =
                    Success(response)

                // A network failure only calls Loader. No error text reaches the caller.
                override fun onFailure(call: Call<forgettenpassword_otpverify>, t: Throwable) = Loader()
            })
    }

    // Sets the new password of the e-mail (remember_token) whose reset code was checked.
    fun SetNewPasswordApi(mainActivity: MainActivity, remember_token: String, password: String, successStatus: () -> Unit) {
        // The e-mail is trimmed. The callback gets a new state created for this call.
        socialserviceViewmodel.SetNewPasswordApi(remember_token.trim(), password)
            .enqueue(SetNewPasswordApiCallback(mainActivity, mutableStateOf(true), successStatus))
    }

    fun checkLoginOrNot(id: String, token: String, onResponse: (checkLogin) -> Unit) {
        socialserviceViewmodel.checkLoginOrNot(id, token).enqueue(object : Callback<checkLogin> {
            override fun onResponse(call: Call<checkLogin>, response: Response<checkLogin>) {
                // A reply without a body is dropped, and onFailure below does nothing, so the
                // caller hears nothing in either case.
                response.body()?.let(onResponse)
            }

            override fun onFailure(call: Call<checkLogin>, t: Throwable) {}
        })
    }

    // The account's notes, highlights and bookmarks into the device's.
    fun getAllUserDatasApi(mainActivity: MainActivity, user_id: String) = fetchUserDatas(mainActivity, user_id)

    /**
     * Makes the same call as getAllUserDatasApi. The three view models are not passed on.
     */
    fun getUserOverAllDatas(mainActivity: MainActivity, user_id: String, NoteViewModelObj: Note_viewModel,
                            BookmarkObj: Bookmark_viewModel, vercolorChanger1: verseColorSaver_viewModel) =
        fetchUserDatas(mainActivity, user_id)

    // The device's notes, highlights and bookmarks up to the account.
    fun insert_OfflineDatas(mainActivity: MainActivity, user_id: String) = storedatas(mainActivity, user_id)

    // Keeps one note ("3"), bookmark ("2") or highlight ("4") of a verse on the account; a session
    // ended elsewhere calls onAuthFail.
    fun socialServiceAddDatatoApi(mainActivity: MainActivity, typeid: String, device_id: String, device_type: String,
                                  app_name: String, notes: String, colorcode: String, version_id: String, booknum: String,
                                  chapternum: String, verse_num: String, user_id: String, onAuthFail: () -> Unit) {
        // Adds the stored token to the request, an empty string when none is saved.
        socialserviceViewmodel.AddDatas(typeid, device_id, device_type, app_name, notes, colorcode, version_id, booknum,
            chapternum, verse_num, user_id, token()).enqueue(object : Callback<Storedatas> {
            override fun onResponse(call: Call<Storedatas>, response: Response<Storedatas>) {
                // Only result "2" is acted on. Other results and network failures are ignored.
                if (response.body()?.result == "2") onAuthFail()
            }

            override fun onFailure(call: Call<Storedatas>, t: Throwable) {}
        })
    }
}
