/*
 * Opens the developer address from Development in whatever activity handles a view intent, and
 * starts that activity from the main activity.
 */
package com.velrovan.thaiholybible.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Utils.Development

private class OpenDeveloperUrlAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        openDeveloperUrl()
    }

    private fun openDeveloperUrl() {
        val url = Development().getDevloperUrl()
        // Uri.parse does not validate the text, and the system picks a handler by the URI scheme.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            mainActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            mainActivity.startActivity(intent)
        }
    }
}
