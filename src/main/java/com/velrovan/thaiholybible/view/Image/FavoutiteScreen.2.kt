/*
 * Renders the favourites as a fixed-column lazy grid whose column count comes from the shared
 * gridcellimage value, and hands each cell the reversed list with an index.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.gridcellimage


// Lays out the saved favourite image quotes in a grid, in reverse order, inside a column.
@Composable
fun faviourteImageQuotes(
    navController: NavController,
    mainActivity: MainActivity,
    getalldatas: List<favourite>
){

    // reversed() builds a new list, so for favourites [a, b, c] the grid shows c, b, a, and index
    // 0 refers to c.
    val getalldata = getalldatas.reversed()

    Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){

        // GridCells.Fixed requires a count above zero, so a zero value renders nothing here.
        if (gridcellimage!=0){
            LazyVerticalGrid(columns = GridCells.Fixed(gridcellimage), modifier = Modifier.fillMaxSize()) {
                // One cell per favourite, so an empty list leaves the grid empty.
                items(getalldata.size){ index ->
                    faviourteImageQuotesItem(navController, getalldata, index)
                }
            }
        }
    }
}
