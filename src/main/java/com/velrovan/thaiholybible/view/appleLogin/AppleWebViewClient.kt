/*
 * Watches navigation in the Apple sign-in WebView and acts only on URLs that start with
 * AppleConstants.REDIRECT_URI. For those, handleUrl reads the query parameters into the shared
 * auth, secret, name and email values and then calls requestForAccessToken. A redirect that
 * carries success= also dismisses appledialog. The request-based overload and the String overload
 * follow the same path, and any other URL is left for the WebView to load. After each page
 * finishes loading, the WebView is resized against the visible window frame of utils.activity.
 */
package com.velrovan.thaiholybible.view.appleLogin

import android.content.Context.MODE_PRIVATE
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrovan.thaiholybible.view.utils

class AppleWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Only redirects to the configured redirect URI are parsed. This overload returns true only
        // for those, so the WebView loads any other request itself.
        if (request?.url.toString().startsWith(AppleConstants.REDIRECT_URI)) {

            handleUrl(request?.url.toString())

            // Any success value, true or false, closes the dialog after parsing. A redirect
            // without success= is still consumed but leaves the dialog open.
            if (request?.url.toString().contains("success=")) {
                appledialog.dismiss()
            }
            return true
        }
        return false
    }
    /**
     * String overload, which the platform marks deprecated; it mirrors the request-based path
     * above.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith(AppleConstants.REDIRECT_URI)) {
            handleUrl(url)
            if (url.contains("success=")) {
                appledialog.dismiss()
            }
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The visible frame leaves out areas covered by system bars or the keyboard. For example,
        // a frame 1999px tall gives 1799.1, which toInt truncates to 1799.
        val rect = Rect()
        val contentView = utils.activity!!.window
        contentView.decorView.getWindowVisibleDisplayFrame(rect)

        val layoutParams = view?.layoutParams
        layoutParams?.height = (rect.height() * 0.9f).toInt()
        // Assigning the params back is what applies the new height to the view.
        view?.layoutParams = layoutParams

    }

    private fun handleUrl(url: String) {
        val uri = Uri.parse(url)

        // A success value that is missing or is neither "true" nor "false" stores nothing, logs
        // nothing and requests no token.
        if (uri.getQueryParameter("success") == "true") {

            // Get auth code from url parameter

            appleAuthCode = uri.getQueryParameter("code") ?: ""

            appleClientSecret = uri.getQueryParameter("client_secret") ?: ""

            // The secret is persisted under "client_secret" in the activity's private preferences,
            // and apply writes it asynchronously.
            utils.activity!!.getPreferences(MODE_PRIVATE).edit().putString("client_secret", appleClientSecret).apply()

            // This is a substring check on the whole URL. When it fails, the earlier name and
            // email values stay unchanged. Missing names become "Not exists", while a missing
            // email becomes an empty string.
            if (url.contains("email")) {
                val tempFirstName: String? = uri.getQueryParameter("first_name")
                Log.i("Apple User First Name: ", tempFirstName ?: "")
                appleFirstName = tempFirstName ?: "Not exists"

                val tempMiddleName: String? = uri.getQueryParameter("middle_name")
                Log.i("Apple User Middle Name: ", tempMiddleName ?: "")
                appleMiddleName = tempMiddleName ?: "Not exists"

                val tempLastName: String? = uri.getQueryParameter("last_name")
                Log.i("Apple User Last Name: ", tempLastName ?: "")
                appleLastName = tempLastName ?: "Not exists"

                val tempEmail: String? = uri.getQueryParameter("email")
                Log.i("Apple User Email: ", tempEmail ?: "Not exists")
                appleEmail = tempEmail ?: ""
            }

            // Runs once for each success=true redirect, after the code and secret above have been
            // stored.
            requestForAccessToken(appleAuthCode, appleClientSecret)
        } else if (uri.getQueryParameter("success") == "false") {
            Log.e("ERROR", "We couldn't get the Auth Code")
        }
    }
}
