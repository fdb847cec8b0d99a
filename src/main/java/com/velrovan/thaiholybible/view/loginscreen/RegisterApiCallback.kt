/*
 * Handles the response to an account registration request. On a result of "1" with data, it saves
 * the new user's id, email, token and name to shared preferences, starts the user data fetches and
 * shows a toast. It then logs in with the same email and password through loginApis.UserLoginApi.
 * accountCreatedSuccess(false) runs whenever a body arrives, on each caught exception and on a
 * transport failure; a non-2xx status or a null body returns with no callback at all.
 * navController and donationBackPress are only handed on to that login call.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.storedatas
import com.velrovan.thaiholybible.view.subscription.getSubscrption
import com.velrovan.thaiholybible.view.subscription.loginType
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.KEY_ACCOUNT_LOGIN
import com.velrovan.thaiholybible.view.utils.Companion.ToastMessage
import com.velrovan.thaiholybible.view.utils.Companion.USER_ID
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_EMAIL
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_IMAGE
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_NAME
import com.velrovan.thaiholybible.view.utils.Companion.USER_PROFILE_TOKEN
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterApiCallback(
    private val mainActivity: MainActivity,
    private val loginApis: LoginApis,
    private val email: String,
    private val password: String,
    private val accountCreatedSuccess: (Boolean) -> Unit,
    private val navController: NavHostController,
    private val donationBackPress: ((Boolean) -> Unit)?
) : Callback<registerEnitity> {

    override fun onResponse(
        call: Call<registerEnitity?>,
        response: Response<registerEnitity?>
    ) {
        try {
            // A non-2xx status returns before any preference is written or any callback runs.
            if (!response.isSuccessful) {
                return
            }
            if (response.body() != null) {
                val status = response.body()!!.result
                if (status == "1") {
                    // An empty data list skips storing and the automatic login but still reaches
                    // accountCreatedSuccess(false) below.
                    if (response.body()!!.data.isNotEmpty()) {
                        val responce = response.body()!!.data.firstOrNull()
                        // Saves whatever the shared loginType holds at this moment; it is
                        // overwritten with "1" only after these writes.
                        sharedHelper.putString(mainActivity, KEY_ACCOUNT_LOGIN, loginType)
                        sharedHelper.putString(mainActivity, USER_ID, responce?.user_id)
                        // The profile image key is written as an empty string rather than taken
                        // from the response.
                        sharedHelper.putString(mainActivity, USER_PROFILE_IMAGE, "")
                        sharedHelper.putString(mainActivity, USER_PROFILE_EMAIL, responce?.email)
                        sharedHelper.putString(mainActivity, USER_PROFILE_TOKEN, responce?.token)
                        sharedHelper.putString(mainActivity, USER_PROFILE_NAME, responce?.name)
                        // The id is read back from preferences, and the data fetches start only
                        // when that stored value is non-empty.
                        val userId = sharedHelper.getString(mainActivity, USER_ID)
                        if (userId != null && userId.isNotEmpty()) {
                            loginApis.getAllUserDatasApi(mainActivity, userId)
                            storedatas(mainActivity, userId)
                        }

                        ToastMessage(mainActivity, "account Created Successfully")

                        // The shared loginType is set to "1" for later readers, and a local of the
                        // same value shadows it for the login call below.
                        loginType = "1"
                        val loginType = "1"
                        var deviceId = utils.GetDevice_UDID(mainActivity)
                        // Logs in right after registration with the same email and password. The
                        // onResponce lambda calls getSubscrption with "Stop" only when the login
                        // result is not "0" and rst is false.
                        loginApis.UserLoginApi(
                            mainActivity,
                            loginType,
                            "",
                            deviceId,
                            email,
                            password,
                            "",
                            "",
                            "",
                            accountCreatedSuccess,navController,
                            onResponce = { responce, rst ->
                                if (responce.result != "0" && !rst) {
                                    getSubscrption(mainActivity, "Stop")
                                }
                            },
                            null,
                            false,
                            donationBackPress
                        )
                    }
                    // Reached for both an empty and a non-empty data list, right after the login
                    // request has been started.
                    accountCreatedSuccess(false)
                } else {
                    accountCreatedSuccess(false)
                    // For any result other than "1", the toast shows the body's error text.
                    ToastMessage(mainActivity, response.body()!!.error)
                }
            }
        } catch (e: SocketTimeoutException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e: SocketException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e: Exception) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<registerEnitity?>, t: Throwable) {
        try {
            // A toast appears only when the throwable carries a non-null message;
            // accountCreatedSuccess(false) runs either way.
            t.message?.let { ToastMessage(mainActivity, it) }
            accountCreatedSuccess(false)
        } catch (e: SocketTimeoutException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        } catch (e: SocketException) {
            accountCreatedSuccess(false)
            e.printStackTrace()
        }catch (e:Exception){
            accountCreatedSuccess(false)
            e.printStackTrace()
        }

    }
}
