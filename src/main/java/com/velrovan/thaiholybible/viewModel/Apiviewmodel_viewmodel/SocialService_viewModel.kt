/*
 * Wraps the account and sync requests of socialservice_rep for the screens: login and session
 * checks, sign-up with an e-mailed code, password reset, account deletion, and storing, updating
 * and deleting data tied to a verse. Each method runs its repository call inside runBlocking,
 * which holds the calling thread until the repository returns, and hands back the Retrofit Call
 * without running it, so the caller must execute or enqueue it once. getOTPandVerifyOTP alone
 * enqueues its own Call and reports through three callbacks.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.check_account_deleted.check_account_is_deleted
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.delete_dataFromApi.deleteStoredatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.noteUpdateApi.noteUpdateEntity
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.forgetten_password
import com.velrovan.thaiholybible.repository.api_rep.socialservice_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds a single repository object and no other state, so its methods may be called in any order.
 */
class SocialService_viewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A public var: every method reads it at call time, so replacing it redirects all later calls.
     */
    var socialserviceRep_obj = socialservice_rep()

    /**
     * Builds the session check Call for id and token.
     */
    fun checkLoginOrNot(id: String, token: String): Call<checkLogin> {
        return runBlocking { socialserviceRep_obj.checkLoginOrNot(id, token) }
    }

    /**
     * All eight fields go to the repository unchanged and in this order.
     */
    fun UserLogin(typeid: String, name: String, device_id: String, email: String, password: String, otp: String,
                  oauth_id: String, profile_image_url: String): Call<loginApi> {
        return runBlocking {
            socialserviceRep_obj.UserLogin(typeid, name, device_id, email, password, otp, oauth_id, profile_image_url)
        }
    }

    // Sends a sign-up code to the e-mail Skey (email_otp "") or checks the code email_otp: a
    // refusal hands its error to mordel, a success its reply to OtpVerfiycation, a failed call
    // reaches failure.
    fun getOTPandVerifyOTP(Skey: String, email_otp: String, mordel: (String) -> Unit,
                           OtpVerfiycation: (otpverifiycation_and_otpsend) -> Unit, failure: () -> Unit) {
        // Only building the Call blocks; enqueue sends it on Retrofit's own thread and returns at
        // once, so the callbacks run later, on the main thread on Android.
        runBlocking { socialserviceRep_obj.getOTPandVerifyOTP(Skey, email_otp) }
            .enqueue(object : Callback<otpverifiycation_and_otpsend> {
                override fun onResponse(call: Call<otpverifiycation_and_otpsend>, response: Response<otpverifiycation_and_otpsend>) {
                    // response.body() is null for a reply that is not 2xx, which then counts as a
                    // failure, just like a network error.
                    val body = response.body() ?: return failure()
                    // result "1" is the only success; any other value, say "0", hands body.error
                    // to mordel.
                    if (body.result == "1") OtpVerfiycation(body) else mordel(body.error)
                }

                override fun onFailure(call: Call<otpverifiycation_and_otpsend>, t: Throwable) = failure()
            })
    }

    /**
     * The sign-up request, carrying the name, e-mail, password and image url.
     */
    fun RegisterApi(name: String, email: String, password: String, profile_image_url: String): Call<registerEnitity> {
        return runBlocking { socialserviceRep_obj.RegisterApi(name, email, password, profile_image_url) }
    }

    /**
     * Checks the deletion status of the account by e-mail alone, with no token.
     */
    fun CheckAccountisAlreadyTryToDelete(email: String): Call<check_account_is_deleted> {
        return runBlocking { socialserviceRep_obj.CheckAccountisAlreadyTryToDelete(email) }
    }

    /**
     * The password-reset requests take the e-mail first, then Skey with the code and the e-mail,
     * then remember_token with the new password.
     */
    fun forgetten_password(email: String): Call<forgetten_password> {
        return runBlocking { socialserviceRep_obj.forgetten_password(email) }
    }

    fun forgettenPasswordOtp_Verify(Skey: String, otp: String, email: String): Call<forgettenpassword_otpverify> {
        return runBlocking { socialserviceRep_obj.forgettenPasswordOtp_Verify(Skey, otp, email) }
    }

    fun SetNewPasswordApi(remember_token: String, password: String): Call<passwordset> {
        return runBlocking { socialserviceRep_obj.SetNewPasswordApi(remember_token, password) }
    }

    /**
     * Needs the user id, a reason string and the token.
     */
    fun deletuseraccount(user_id: String, reason: String, token: String): Call<deleteUserAccount> {
        return runBlocking { socialserviceRep_obj.deletuseraccount(user_id, reason, token) }
    }

    /**
     * GetAllUserDatas and storedatats read and write a user's data as one string, both with the
     * token.
     */
    fun GetAllUserDatas(user_id: String, token: String): Call<getAllUserDatas> {
        return runBlocking { socialserviceRep_obj.GetAllUserDatas(user_id, token) }
    }

    fun storedatats(user_id: String, data: String, token: String): Call<Storedatas> {
        return runBlocking { socialserviceRep_obj.storedatats(user_id, data, token) }
    }

    /**
     * Adds one record for the verse given by version_id, booknum, chapternum and verse_num, along
     * with device and app details.
     */
    fun AddDatas(typeid: String, device_id: String, device_type: String, app_name: String, notes: String,
                 colorcode: String, version_id: String, booknum: String, chapternum: String, verse_num: String,
                 user_id: String, token: String): Call<Storedatas> {
        return runBlocking {
            socialserviceRep_obj.AddDatas(typeid, device_id, device_type, app_name, notes, colorcode, version_id,
                booknum, chapternum, verse_num, user_id, token)
        }
    }

    /**
     * Changes only the notes of the verse given by version_id, booknum, chapternum and verse_num.
     */
    fun UpdateNotes(version_id: String, booknum: String, chapternum: String, verse_num: String, notes: String,
                    user_id: String, token: String): Call<noteUpdateEntity> {
        return runBlocking { socialserviceRep_obj.UpdateNotes(version_id, booknum, chapternum, verse_num, notes, user_id, token) }
    }

    /**
     * Removes the record of typeid at that verse.
     */
    fun DeleteDatas(typeid: String, version_id: String, booknum: String, chapternum: String, verse_num: String,
                    user_id: String, token: String): Call<deleteStoredatas> {
        return runBlocking { socialserviceRep_obj.DeleteDatas(typeid, version_id, booknum, chapternum, verse_num, user_id, token) }
    }
}
