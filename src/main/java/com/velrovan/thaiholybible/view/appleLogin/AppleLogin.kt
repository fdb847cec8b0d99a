package com.velrovan.thaiholybible.view.appleLogin

import android.app.Dialog
import android.content.Context
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.json.JSONTokener

var appleEmail: String = ""
var appleFirstName: String = ""
var appleLastName: String = ""
var appleMiddleName: String = ""
var appleId: String = ""
var appleAccessToken: String = ""
lateinit var appleAuthCode: String
lateinit var appleClientSecret: String
lateinit var appledialog: Dialog
lateinit var appleAuthURLFull: String
suspend fun isLoggedIn(mainActivity: MainActivity): Boolean {
    // Retrieve the preferences
    val sharedPreference = mainActivity.getPreferences(Context.MODE_PRIVATE)
    // Units for timer are in seconds
    val VALIDATION_TIMER: Long = 86400
    // Check if user's credentials are still valid based on expiration timer
    val currentTime = System.currentTimeMillis() / 1000
    // A missing timer reads as 0, so the first call always reaches the refresh check.
    val expiresIn = sharedPreference.getLong("verify_refresh_token_timer", 0)

    // If credentials aren't valid, attempt to get a new access token from Apple
    if (currentTime >= expiresIn) {
        // The next check is pushed out 86400 seconds only after a successful verification, so a
        // failed verification is retried on the next call.
        val verified = verifyRefreshToken(mainActivity)
        if (verified) sharedPreference.edit().putLong("verify_refresh_token_timer", currentTime + VALIDATION_TIMER)
            .apply()
        return verified
    }

    // If the cached credentials are still valid, report the user as logged in
    return true
}
/**
 * Replaces any earlier appledialog reference without dismissing the previous dialog.
 */
fun setupAppleWebViewDialog(url: String,mainActivity: MainActivity) {
    appledialog = Dialog(mainActivity)
    val appleWebView = WebView(mainActivity).apply {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        webViewClient = AppleWebViewClient()
        // JavaScript is enabled because the sign-in page loaded from the URL needs it.
        // AppleWebViewClient receives the page navigation.
        settings.javaScriptEnabled = true
        loadUrl(url)
    }
    appledialog.setContentView(appleWebView)
    appledialog.show()
}


/**
 * Exchanges a one-time authorization code for tokens. The result is not returned: it lands in
 * appleAccessToken, appleId and the stored "refresh_token", and openDetailsActivity runs only
 * after all of them are set.
 */
internal fun requestForAccessToken(authCode: String, clientSecret: String) {
    // Set the POST parameters.
    val postParams =
        "grant_type=authorization_code" +
                "&code=$authCode" +
                "&redirect_uri=${AppleConstants.REDIRECT_URI}" +
                "&client_id=${AppleConstants.CLIENT_ID}" +
                "&client_secret=$clientSecret"

    // Make an asynchronous network call.
    CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, e ->
        Log.e("ERROR: ", "Token request failed", e)
    }) {

        // Create an HTTP connection to the token URL.
        val httpsURLConnection = withContext(Dispatchers.IO) {
            FirebasePerfUrlConnection.instrument(URL(AppleConstants.TOKENURL).openConnection()) as HttpsURLConnection
        }

        // Set request method to POST.
        httpsURLConnection.requestMethod = "POST"

        // Create URL encoded body of message.
        httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        httpsURLConnection.doInput = true
        httpsURLConnection.doOutput = true

        // Send POST request.
        withContext(Dispatchers.IO) {
            // The writer is flushed but never closed; the request is completed when the input
            // stream is read.
            val outputStreamWriter = OutputStreamWriter(httpsURLConnection.outputStream)
            outputStreamWriter.write(postParams)
            outputStreamWriter.flush()
        }

        // Read in the result from the server asynchronously.
        val response =
            httpsURLConnection.inputStream.bufferedReader().use { it.readText() }
        // Any parse failure or missing key from here on throws inside the launched coroutine,
        // where the exception handler logs it, so the later steps do not run.
        val jsonResponse = JSONTokener(response).nextValue() as JSONObject
        val accessTokenValue = jsonResponse.getString("access_token")
        appleAccessToken = accessTokenValue

        val expiresIn = jsonResponse.getInt("expires_in")
        Log.i("expires in: ", expiresIn.toString())

        val refreshToken = jsonResponse.getString("refresh_token")
        // Cache the refresh token to verify the authorization later.
        utils.activity!!.getPreferences(Context.MODE_PRIVATE).edit()
            .putString("refresh_token", refreshToken).apply()

        val idToken = jsonResponse.getString("id_token")

        // Get the user's identifier.
        val idTokenArr = idToken.split('.')
        // A JWT is header.payload.signature, so index 1 is the payload. The signature is not
        // checked here; only the "sub" claim is read.
        val idTokenBody = idTokenArr[1]
        // Base64.DEFAULT decodes the standard alphabet, while JWT payloads use the URL-safe
        // alphabet without padding; decoding relies on the payload containing no '-' or '_'.
        val idTokenBodyDecoded = Base64.decode(idTokenBody, Base64.DEFAULT)
        val idTokenString = String(idTokenBodyDecoded, Charsets.UTF_8)
        val idTokenJson = JSONObject(idTokenString)
        val idString = idTokenJson.getString("sub")

        Log.i("Apple User ID :", idString)
        appleId = idString

        // Run the post-login step on the main thread.
        withContext(Dispatchers.Main) {
            openDetailsActivity()
        }

    }
}


private suspend fun verifyRefreshToken(mainActivity: MainActivity): Boolean {
    // Retrieve the preferences and the stored refresh token
    val sharedPreference = mainActivity.getPreferences(Context.MODE_PRIVATE)
    // Missing values become empty strings and are still sent, so the server rejects them and the
    // function returns false.
    val refreshToken = sharedPreference.getString("refresh_token", "")
    val clientSecret = sharedPreference.getString("client_secret", "")

    // Set the POST parameters.
    val postParams =
        "grant_type=refresh_token" +
                "&client_id=${AppleConstants.CLIENT_ID}" +
                "&client_secret=$clientSecret" +
                "&refresh_token=$refreshToken"

    try {
    // Create an HTTP connection to the token URL.
    val httpsURLConnection = withContext(Dispatchers.IO) {
        FirebasePerfUrlConnection.instrument(URL(AppleConstants.TOKENURL).openConnection()) as HttpsURLConnection
    }

    // Set request method to POST.
    httpsURLConnection.requestMethod = "POST"

    // Create URL encoded body of message.
    httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    httpsURLConnection.doInput = true
    httpsURLConnection.doOutput = true

    // Send POST request.
    withContext(Dispatchers.IO) {
        val outputStreamWriter = OutputStreamWriter(httpsURLConnection.outputStream)
        outputStreamWriter.write(postParams)
        outputStreamWriter.flush()
    }
    // The connection, the request body, the response read and the parse are all guarded, so any
    // exception returns false.
        // Check that access token was able to be obtained from the server.
        val response =
            httpsURLConnection.inputStream.bufferedReader().use { it.readText() }
        val jsonResponse = JSONTokener(response).nextValue() as JSONObject
        // Fails if the server response holds no new access token
        jsonResponse.getString("access_token")
        return true
    } catch (e: Exception) {
        // If exception raised, then refresh token could not be verified

        Log.e("ERROR: ", "Refresh Token has expired or user revoked app credentials")
        return false
    }
}

private fun openDetailsActivity() {
}
