/*
 * Groups account requests and synced verse data in one class: each suspend method forwards its
 * Strings unchanged and in order to the same-named method of Api.audioinstance() and returns the
 * Retrofit Call unexecuted. No method validates, caches or shares state, so any multi-step
 * sequence is kept entirely by the callers. Methods that act on an existing account also take
 * user_id or id plus a token.
 */
package com.velrovan.thaiholybible.repository.api_rep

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
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class socialservice_rep {
    /**
     * Only id and token are sent, exactly as the caller holds them; no trimming happens here.
     */
    suspend fun checkLoginOrNot(id: String, token: String): Call<checkLogin> =
        Api.audioinstance().checkLoginOrNot(id, token)

    /**
     * All eight Strings are always sent, so a caller with no value for password, otp, oauth_id or
     * profile_image_url must still pass one; because every parameter is a String, a swapped pair
     * compiles.
     */
    suspend fun UserLogin(typeid: String, name: String, device_id: String, email: String, password: String,
                          otp: String, oauth_id: String, profile_image_url: String): Call<loginApi> =
        Api.audioinstance().UserLogin(typeid, name, device_id, email, password, otp, oauth_id, profile_image_url)

    suspend fun getOTPandVerifyOTP(email: String, email_otp: String): Call<otpverifiycation_and_otpsend> =
        Api.audioinstance().getOTPandVerifyOTP(email, email_otp)

    suspend fun RegisterApi(name: String, email: String, password: String, profile_image_url: String): Call<registerEnitity> =
        Api.audioinstance().RegisterApi(name, email, password, profile_image_url)

    suspend fun CheckAccountisAlreadyTryToDelete(email: String): Call<check_account_is_deleted> =
        Api.audioinstance().CheckAccountisAlreadyTryToDelete(email)

    suspend fun forgetten_password(email: String): Call<forgetten_password> =
        Api.audioinstance().forgetten_password(email)

    /**
     * This class keeps no Skey, so the caller supplies it on every call together with otp and
     * email.
     */
    suspend fun forgettenPasswordOtp_Verify(Skey: String, otp: String, email: String): Call<forgettenpassword_otpverify> =
        Api.audioinstance().forgettenPasswordOtp_Verify(Skey, otp, email)

    /**
     * The target is identified by remember_token rather than by email or user id.
     */
    suspend fun SetNewPasswordApi(remember_token: String, password: String): Call<passwordset> =
        Api.audioinstance().SetNewPasswordApi(remember_token, password)

    /**
     * reason is sent along with user_id and token; no local state is cleared here.
     */
    suspend fun deletuseraccount(user_id: String, reason: String, token: String): Call<deleteUserAccount> =
        Api.audioinstance().deletuseraccount(user_id, reason, token)

    suspend fun GetAllUserDatas(user_id: String, token: String): Call<getAllUserDatas> =
        Api.audioinstance().GetAllUserDatas(user_id, token)

    /**
     * Returns the same Storedatas type as AddDatas, so both responses are parsed alike.
     */
    suspend fun storedatats(user_id: String, data: String, token: String): Call<Storedatas> =
        Api.audioinstance().storedatats(user_id, data, token)

    /**
     * Takes twelve positional Strings, with the verse location as book_num, chapter_num and
     * verse_num, so any number is converted by the caller.
     */
    suspend fun AddDatas(typeid: String, device_id: String, device_type: String, app_name: String, notes: String,
                         colorcode: String, version_id: String, book_num: String, chapter_num: String,
                         verse_num: String, user_id: String, token: String): Call<Storedatas> =
        Api.audioinstance().AddDatas(typeid, device_id, device_type, app_name, notes, colorcode, version_id,
            book_num, chapter_num, verse_num, user_id, token)

    /**
     * Locates the entry by version_id plus book, chapter and verse and sends the new notes text;
     * unlike AddDatas, there is no typeid.
     */
    suspend fun UpdateNotes(version_id: String, book_num: String, chapter_num: String, verse_num: String,
                            notes: String, user_id: String, token: String): Call<noteUpdateEntity> =
        Api.audioinstance().UpdateNotes(version_id, book_num, chapter_num, verse_num, notes, user_id, token)

    /**
     * Uses the same location fields as UpdateNotes plus typeid; all seven are forwarded in order.
     */
    suspend fun DeleteDatas(typeid: String, version_id: String, book_num: String, chapter_num: String,
                            verse_num: String, user_id: String, token: String): Call<deleteStoredatas> =
        Api.audioinstance().DeleteDatas(typeid, version_id, book_num, chapter_num, verse_num, user_id, token)
}
