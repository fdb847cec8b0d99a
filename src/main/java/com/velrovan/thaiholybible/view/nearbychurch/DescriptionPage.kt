/*
 * Builds the nearby-church screen: a top bar with back, search, near-me and favourites buttons
 * sits over either the favourites view or the church list held in utils.homeScreenList. On first
 * composition it calls countryApiCall and starts LocationTrack updates. It runs the nearby search
 * only when the shared list is empty, so coming back to the screen keeps the earlier results. The
 * loader, the search text, the search dialog flag and the location dialog flag are all shared
 * state in utils, so writes made elsewhere recompose this screen. Only the favourites toggle is
 * local.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.content.Context
import android.location.LocationManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.chrchFav_viewmodel

// The nearby church home (the menu's "Nearby Church"): the churches near the device, or of the
// city chosen in the search (SearchScreen), each opening its page (fHomeScreen); the heart shows
// the favourites (mylibararyNearbyChurhc).
@Composable
fun description_page(mainActivity: MainActivity, navController: NavHostController) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val manager = mainActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Location counts as available when either GPS or the network provider is on. It is read on
    // each composition and handed to the tracker, the search action and the location dialog.
    val providerEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // Local switch between the list and the favourites. remember keeps it across recompositions,
    // but it starts false again whenever the screen re-enters composition.
    val library = remember { mutableStateOf(false) }
    // Writes the activity-scoped view model into utils on every composition, so code reading
    // utils.chrchFav_viewmodel gets the instance the activity holds.
    utils.chrchFav_viewmodel = ViewModelProvider(mainActivity)[chrchFav_viewmodel::class.java]

    // Keyed on a constant, so the block runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(true) {
        countryApiCall(mainActivity)
        LocationTrack(mainActivity, providerEnabled).onUpdate()
        // CountryLocationSearchAction is built and invoked at once. A list filled earlier, by
        // location or by a city search, is left alone here and is only replaced when near me is
        // tapped.
        if (utils.homeScreenList.isEmpty()) CountryLocationSearchAction(mainActivity, providerEnabled)()
    }

    Box(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        Column {
            Row(Modifier.fillMaxWidth().background(if (isDark) Color.Black else theme), verticalAlignment = Alignment.CenterVertically) {
                // Back first leaves the favourites view. It pops the navigation stack only when
                // the list is showing.
                IconButton(onClick = { if (library.value) library.value = false else navController.popBackStack() }) {
                    Icon(Icons.Default.KeyboardArrowLeft, "back arrow", tint = Color.White)
                }
                Text(
                    stringResource(R.string.module_title), Modifier.weight(1f),
                    color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold
                )
                IconButton(onClick = { utils.searchDialogShow.value = !utils.searchDialogShow.value }) {
                    Icon(Icons.Default.Search, "Search", tint = Color.White)
                }
                // Runs the location search again on demand, using the provider state read at the
                // last composition.
                IconButton(onClick = { CountryLocationSearchAction(mainActivity, providerEnabled)() }) {
                    Icon(Icons.Default.LocationOn, "Near me", tint = Color.White)
                }
                IconButton(onClick = { library.value = !library.value }) {
                    Icon(painterResource(if (library.value) R.drawable.saved else R.drawable.unsaved), "Favourites", Modifier.size(24.dp), tint = Color.White)
                }
            }
            if (library.value) {
                mylibararyNearbyChurhc(mainActivity, navController)
            } else {
                if (utils.country_search_value.value.isNotEmpty()) {
                    Text(utils.country_search_value.value, Modifier.padding(10.dp), color = if (isDark) Color.White else Color.Black)
                }
                // The spinner replaces only the no-data text. The LazyColumn below still renders
                // whatever churches the shared list already holds.
                if (utils.apiLoader.value) {
                    CircularProgressIndicator(Modifier.padding(20.dp).align(Alignment.CenterHorizontally), color = theme)
                } else if (utils.homeScreenList.isEmpty()) {
                    Text(
                        stringResource(R.string.label_No_data_found), Modifier.fillMaxWidth().padding(20.dp),
                        color = if (isDark) Color.White else Color.Black
                    )
                }
                // A copy of the shared list, so the LazyColumn and every NewListItemContent index
                // the same snapshot during this composition.
                val churches = utils.homeScreenList.toList()
                LazyColumn(Modifier.fillMaxSize()) {
                    items(churches.size) { index ->
                        NewListItemContent(churches, mainActivity, navController, index, isDark, theme)
                    }
                }
            }
        }
        // The search overlay is drawn only over the list, never over the favourites, even while
        // the shared flag stays set.
        if (utils.searchDialogShow.value && !library.value) {
            SearchScreen(mainActivity, theme, isDark)
        }
        if (utils.shhowHomeLocationDialog.value) {
            EnableLocationAccessDialog(mainActivity, providerEnabled)
        }
    }
}
