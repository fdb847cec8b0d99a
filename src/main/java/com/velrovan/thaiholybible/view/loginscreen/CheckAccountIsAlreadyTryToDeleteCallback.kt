/*
 * Turns a Retrofit call that returns a check_account_is_deleted body into two callbacks. onRespoce
 * receives the body's result string. onFailureCallback covers a non-2xx status, a null body and a
 * transport failure. Retrofit runs either onResponse or onFailure for a call, so each request
 * normally ends in one of the two callbacks.
 */
package com.velrovan.thaiholybible.view.loginscreen

import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.check_account_deleted.check_account_is_deleted
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckAccountIsAlreadyTryToDeleteCallback(
    private val onRespoce: (String) -> Unit,
    private val onFailureCallback: () -> Unit
) : Callback<check_account_is_deleted> {

    override fun onResponse(
        call: Call<check_account_is_deleted?>,
        response: Response<check_account_is_deleted?>
    ) {
        // A non-2xx response is reported through onFailureCallback.
        if (!response.isSuccessful) {
            onFailureCallback()
            return
        }
        try {
            // A null body is also reported through onFailureCallback.
            if (response.body() != null) {
                onRespoce(response.body()!!.result)
            } else {
                onFailureCallback()
            }
        } catch (e: SocketTimeoutException) {
            // If reading the body or running onRespoce throws, onRespoce is called with "1" in
            // place of the real result, so the owner can see onRespoce twice for one response.
            onRespoce("1")
            e.printStackTrace()
        } catch (e: SocketException) {
            onRespoce("1")
            e.printStackTrace()
        } catch (e: Exception) {
            onRespoce("1")
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<check_account_is_deleted?>, t: Throwable?) {
        try {
            // If onFailureCallback itself throws, the matching catch calls it a second time, and
            // an exception from that second call leaves this method.
            onFailureCallback()
        } catch (e: SocketTimeoutException) {
            onFailureCallback()
            e.printStackTrace()
        } catch (e: SocketException) {
            onFailureCallback()
            e.printStackTrace()
        } catch (e: Exception) {
            onFailureCallback()
            e.printStackTrace()
        }
    }
}
