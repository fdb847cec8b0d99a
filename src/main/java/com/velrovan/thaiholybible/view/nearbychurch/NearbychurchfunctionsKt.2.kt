/*
 * Shows the saved favourite churches as a scrolling list, or an empty-state picture and message
 * when none are saved. It reads the dark-mode flag and theme colour from shared preferences. It
 * gets the favourites from an activity-scoped view model, which it also stores in utils, and sorts
 * them by p_id. Each row gets the whole sorted list, the colours and the refresh counter, and a
 * footer closes the list.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.chrchFav_viewmodel

@Composable
fun mylibararyNearbyChurhc(
    mainActivity: MainActivity,
    navController: NavHostController
) {
    val context =  mainActivity as Context
    val dark = utils.sharedHelper.getBoolean(context, utils.dark)
    // Android's parseColor throws IllegalArgumentException if the stored theme string is not a
    // valid colour.
    val themeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))

    // Passed into every row so a row can change it, which recomposes this screen.
    val refresh = remember { mutableStateOf(0L) }

    // Scoped to the activity, so every recomposition gets the same view model instance.
    val favViewmodel = ViewModelProvider(mainActivity).get(chrchFav_viewmodel::class.java)
    utils.chrchFav_viewmodel=favViewmodel

    // Tablets get 20dp on every side; phones get 13dp horizontally and 18dp on top. The bottom
    // padding is always zero.
    val frameHorizontal = if (utils.TabDevice(context)) 20.dp else 13.dp
    val frameVertical = if (utils.TabDevice(context)) 20.dp else 18.dp

    val modifier = Modifier.padding(start =  frameHorizontal, top = frameVertical,
        end = frameHorizontal, bottom = 0.dp)


    // Runs on every recomposition, so the list reflects the view model's current data each time.
    val orderby = favViewmodel.getAllChruchFav()
    // Newest favourites first
    val sortedList = orderby.sortedByDescending { it.p_id }


    // The footer exists only in the non-empty branch, so an empty library shows just the
    // placeholder.
    if(sortedList.isNotEmpty()) {
        LaunchedEffect(refresh.value) {

        }
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .background(if (dark) Color.Black else Color.White)
        ) {
            // For example, p_id values 3, 7 and 5 are shown as 7, 5, 3.
            items(sortedList) { item ->
                nearbyChurchItem(item,sortedList,dark,themeColor,mainActivity,refresh,navController,modifier)
            }
            item { nearbyChurchFooter(mainActivity = mainActivity) }
        }
    }
    else{

        // In dark mode the empty state uses a gray background, while the list uses pure black.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(
                if (dark) Color(android.graphics.Color.parseColor("#454545")) else Color.White
            ),verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {


                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (dark) Color(android.graphics.Color.parseColor("#454545")) else Color.White
                        ),contentAlignment = Alignment.TopStart
                ) {

                    // The image sits in the centre of the Box, and the text is pinned 100dp above
                    // its bottom edge.
                    Image(painter = painterResource(id = R.drawable.nochurch_found_in_mylibrary),
                        contentDescription = "",
                        Modifier
                            .size(250.dp)
                            .align(Alignment.Center))
                    Text(
                        text =  stringResource(R.string.label_No_data_found),
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 100.dp),
                        color =if (utils.sharedHelper.getBoolean(
                                context,
                                utils.dark
                            )
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                }
        }

    }

}
