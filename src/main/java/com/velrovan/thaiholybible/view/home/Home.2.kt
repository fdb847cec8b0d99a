/*
 * Forwards the activity, navigation controller and four string values unchanged to homeUI, adding
 * a homeViewmodel.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity


@Composable
fun home(mainActivity: MainActivity,
         navController: NavHostController,
         count: String,
         chap: String,
         name: String,
         verseCount : String,
        ){
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recompositions
    // reuse the same homeViewmodel rather than creating a new one.
    homeUI(mainActivity,navController,count,chap,name,verseCount,viewModel<homeViewmodel>())
}
