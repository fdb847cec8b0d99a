/*
 * Starts a nearby-church search from the home filter. If a stored non-zero latitude and longitude
 * exist and the device is online, it clears the home list, turns on the loader and requests
 * churches by coordinates with mode "2". Otherwise it only turns on the loader when a location
 * provider is enabled and either a location permission is granted or mauvelHomeScreenSearch is
 * set. In the remaining case it raises the home location dialog. In every branch
 * searchFilterHomeClicked is reset at the end.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel

internal class CountryLocationSearchAction(
    private val mainActivity: MainActivity,
    private val isAnyLocationProviderEnabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // Both coordinates must be non-zero, so a position with latitude or longitude exactly 0.0
        // is treated as unknown.
        if (utils.latitude.value.toDouble() != 0.0 && utils.longitude.value.toDouble() != 0.0
            && checkForInternet(mainActivity)
        ) {
            utils.countrySearchenable = false
            val viewModel by lazy {
                ViewModelProvider(mainActivity)
                    .get(nearbychurchApi_viewmodel::class.java)
            }
            utils.apiLoader.value = true
            // The home list is emptied before the request starts.
            utils.homeScreenList.clear()
            getnearchrch_by_using_lat_Long("2", viewModel, utils.apiLoader)
            utils.countrySearchenable = false
        } else {
            // No known location or no internet: depends on location access
            if (isAnyLocationProviderEnabled && (
                    ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    ||
                    ActivityCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    || utils.mauvelHomeScreenSearch)
            ) {
                utils.countrySearchenable = false
                utils.apiLoader.value = true
            } else {
                utils.shhowHomeLocationDialog.value = true
            }
        }

        // This runs after every branch, including the dialog case.
        searchFilterHomeClicked.value = false
    }
}
