/*
 * Handles the response to a set-new-password request for a Compose dialog, where
 * passwordResetLoader is the loader flag and onDismiss closes the dialog. Only a 2xx body with
 * result "1" shows a toast and calls onDismiss. Other results, a non-2xx status and a transport
 * failure only set the loader to false.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetNewPasswordApiCallback(
    private val mainActivity: MainActivity,
    private val passwordResetLoader: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : Callback<passwordset> {

    override fun onResponse(call: Call<passwordset?>, response: Response<passwordset?>) {
        // On a non-2xx response the loader is turned off and the dialog stays open.
        if (!response.isSuccessful) {
            passwordResetLoader.value = false
            return
        }
        try {
            // A null body in a 2xx response leaves passwordResetLoader unchanged. So does an
            // exception caught below, since none of the catch blocks reset it.
            if (response.body() != null) {
                val result = response.body()!!.result
                if (result == "1") {
                    // The success toast text comes from the body's error field, shown before the
                    // loader is cleared and the dialog dismissed.
                    utils.ToastMessage(mainActivity, response.body()!!.error)
                    passwordResetLoader.value = false
                    onDismiss()
                } else {
                    passwordResetLoader.value = false
                }
            }
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<passwordset?>, t: Throwable) {
        try {
            passwordResetLoader.value = false
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
