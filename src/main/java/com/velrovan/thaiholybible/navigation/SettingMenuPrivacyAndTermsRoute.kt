/*
 * Makes the settings menu privacy and terms screen a navigation destination whose invoke passes
 * the stored activity and controller to settingMenuprivacyandterms.
 */
package com.velrovan.thaiholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.settingMenuprivacyandterms

internal class SettingMenuPrivacyAndTermsRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        settingMenuprivacyandterms(mainActivity, navController)
    }
}
