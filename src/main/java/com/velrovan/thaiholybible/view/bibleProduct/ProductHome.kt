/*
 * Holds top-level mutable state shared by the product screens and draws the product home by
 * passing ProductHomeUI to CustomShare as its content. The share text joins the view model's share
 * title, its share URL and a string resource, with blank lines between them. A BackHandler decides
 * whether a back press dismisses the share sheet or leaves the screen.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.thaiholybible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.flow.MutableStateFlow



var lastTimestamp: Long = 0L

var productContentList = ArrayList<ProductData>()
var productCategoryList = ArrayList<Data>()

/**
 * Compose state, so composables that read it recompose when it changes.
 */
val bitmapLoader = mutableStateOf(false)

var productContent = MutableStateFlow<List<ProductData>>(emptyList())

var pagerState = mutableStateOf(0)

// the step the product home is at: categories, then products, then done
var productAPiState by mutableStateOf(PRODUCTAPISTATE.INIT)


var indexsforscreenn = 0

var productApiCall = true

var indexProduct = mutableStateOf(0)
var stateProduct = mutableStateOf(0)


var OneTimeApiHit =0


var bitmapProduct: Bitmap? = null
val productBitmap: Bitmap? = null



@Composable
fun ProductHome(navController: NavHostController, viewModel: productViewmodel = viewModel()) {

    val message = stringResource(id = R.string.shareProductContent)

    // Nothing is drawn while utils.activity is null, not even ProductHomeUI, because the UI is
    // only ever passed to CustomShare as its content lambda.
    utils.activity?.let { _activity ->
        CustomShare(bitmaptest, null, viewModel.shareTitle.value + " \n \n  " + viewModel.shareUrl + " \n \n  " + message, { ProductHomeUI(navController, viewModel) }, _activity)
    }

    // Back closes the share sheet first, otherwise leaves the screen
    BackHandler(onBack = {
        if (customShare.targetState) {

            // Clearing the flag uses up the back press, so the screen stays open with the sheet
            // closed.
            customShare.targetState = false

        } else {

            navController.popBackStack()
        }
    })

}
