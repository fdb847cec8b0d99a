/*
 * Answers from the active network's transport type alone: no active network or no capabilities
 * gives false, and a Bluetooth-only link also gives false.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// True when the active network reaches the internet over wifi, mobile data or ethernet.
fun checkForInternet(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
