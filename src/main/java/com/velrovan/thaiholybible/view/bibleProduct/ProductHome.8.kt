/*
 * Draws the product screen's top-bar icons and runs two Retrofit requests, one for a category's
 * products and one for the category list. productApiCall reads the locale and the stored products
 * to build its request, queues it, and passes a successful body to handleProductResponse in a
 * coroutine on the API view model's scope. The top-level variables are shared state: the
 * Compose-backed ones make readers recompose when they change, while productIds is rewritten by
 * productApiCall before every request. productDBViewmodel must be set before productApiCall runs,
 * since it is force-unwrapped.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.thaiholybible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import kotlinx.coroutines.launch
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This lint suppression annotates the productCheck property declared right after it.
 */
@SuppressLint("StateFlowValueCalledInComposition", "SuspiciousIndentation")

var productCheck = false

/**
 * Backed by Compose snapshot state, so any composable reading quotes recomposes when it is
 * assigned.
 */
var quotes by mutableStateOf("")

var quotesAuthor by mutableStateOf("")

/**
 * Plain string rather than state; productApiCall replaces it before each request and sends it as
 * the last request argument.
 */
var productIds: String = ""

var downloadImg by mutableStateOf(false)

/**
 * Unlike the delegated variables above, the state object itself is exposed, so callers read and
 * write its value property.
 */
var productImgUrl: MutableState<String> = mutableStateOf("")



/**
 * Puts two white icons at the end of the given row: one flips the list and grid layout flag, and
 * the other opens the favourites screen.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun TopBarIcon(
        viewModel: productViewmodel,
        modifier: Modifier,
        navController: NavHostController
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Toggles between list and grid layout of the products
        Icon(painter = painterResource(
            id = if (viewModel.viewChange.value) R.drawable.listicon else R.drawable.gridicon
        ), contentDescription = "", modifier = Modifier.noRippleClickable {
            // When viewChange is true the icon shows listicon, and when false it shows gridicon,
            // so each tap also swaps the icon.
            viewModel.viewChange.value = (!viewModel.viewChange.value)
        }, tint = Color.White
        )
        Spacer(modifier = Modifier.padding(utils.size5to10.dp))
        Icon(imageVector = Icons.Filled.Favorite,
            contentDescription = "",
            modifier = Modifier.noRippleClickable {
                // The shared filter is cleared before leaving, so the favourites screen starts
                // without it.
                filter = ""
                navController.navigate(Screen.bibleProductFavourite.route) {
                    // Repeated taps reuse a favourites destination already on top instead of
                    // stacking another copy.
                    launchSingleTop = true
                }
            }, tint = Color.White
        )
    }
}

/**
 * Sets the loader, works out which products are already stored, and queues the product request;
 * onApiFinished is called directly only on an error status or a failure.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.R)
fun productApiCall(viewModel: productViewmodel, productApiView: productApiviewmodel, categoryId: Int, onApiFinished: (() -> Unit)? = null) {
    println("Api called")
    val activity = utils.activity
    // Takes the country of the first configured locale, for example "TH" for th_TH, or an empty
    // string when the activity or locale is unavailable.
    val country: String = activity?.resources?.configuration?.locales?.get(0)?.country ?: ""
    // Loading is shown before the request is queued; it is cleared in onFailure and on an error
    // status here, and otherwise only where the response handler clears it.
    viewModel.productLoader.value = true

    // Stored rows match this category when product_type equals categoryId as text; with no match
    // the request starts from timestamp 0 and no ids.
    if (productDBViewmodel!!.selectAll().filter { it.product_type == categoryId.toString() }.isEmpty()){
        lastTimestamp = 0L
        productIds =""
    }else{
        // Timestamp of the last stored product and the comma-separated ids of all stored products
        lastTimestamp = productDBViewmodel!!.selectAll()[productDBViewmodel!!.selectAll().lastIndex].timeStramp
        // The list's text form is flattened, so [3, 7, 12] becomes "3,7,12".
        productIds = productDBViewmodel!!.getAllProductId().toString().replace("[", "").replace("]", "").replace(" ", "")
    }

    println("NextPagerValue TOP "+ utils.PRODUCTNEXTPAGEKEY_TEST)

    try {
        // A null next-page key is sent as an empty string.
        productApiView.BibleProductList(
            country,
            utils.PRODUCTNEXTPAGEKEY_TEST ?: "",
            categoryId.toString(),
            "android",
            "com.velrovan.thaiholybible",
            "1.1.2",
            "",
            productIds
        ).enqueue(object : Callback<bibleProduct> {
            override fun onResponse(
                call: Call<bibleProduct>,
                response: Response<bibleProduct>,
            ) {
                try {
                    if (response.isSuccessful) {
                        // The body is force-unwrapped; an exception here is caught by the handlers
                        // below and only printed.
                        val productResponse = response.body()!!

                        println("qwertyuio $lastTimestamp  ------ $productIds   -----  ${categoryId} $productResponse ${productResponse.result} ")


                        // The response is handled in a coroutine owned by the API view model, and
                        // onApiFinished is passed on so that code can signal completion.
                        productApiView.viewModelScope.launch {
                            handleProductResponse(
                                productResponse,
                                categoryId,
                                viewModel,
                                onApiFinished
                            )
                        }
                    } else {
                        // On an error status the caller is notified first and then the loader is
                        // cleared.
                        onApiFinished?.invoke()
                        viewModel.productLoader.value = false
                        println("responseProduct ${response.code()} ${response.message()}")
                    }
                }catch (e:SocketTimeoutException){
                    e.printStackTrace()
                }catch (e:SocketException){
                    e.printStackTrace()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Retrofit reports network errors here, so the caller is notified and the loader
            // cleared just as for an error status.
            override fun onFailure(call: Call<bibleProduct>, t: Throwable) {
                onApiFinished?.invoke()
                viewModel.productLoader.value = false
                try {
                    println("product failure"+t.message)
                }catch (e:SocketTimeoutException){
                    e.printStackTrace()
                }catch (e:SocketException){
                    e.printStackTrace()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }catch (e:SocketException){
        e.printStackTrace()
    }catch (e:Exception){
        e.printStackTrace()
    }

}

/**
 * Results arrive only through the callbacks; an unsuccessful status is passed on as a failure,
 * and a missing body as null.
 */
fun productListByCatgoryId(
    productApiView: productApiviewmodel,
    onResponse: (productCategory?) -> Unit,
    onFailure: () -> Unit,
    appid: String,
) {

        // The appid is sent with an empty string as the second argument.
        productApiView.getProductCategoryListbyAppid(appid, "")
            .enqueue(object : Callback<productCategory> {
                override fun onResponse(
                    call: Call<productCategory>,
                    response: Response<productCategory>,
                ) {
                    if (response.isSuccessful) {
                        val productResponse = response.body()

                        onResponse(productResponse)

                    } else {
                        onFailure()
                    }
                }

                override fun onFailure(call: Call<productCategory>, t: Throwable) {

                    // Transport failures reach the caller the same way as an unsuccessful status,
                    // with no error detail passed on.
                    onFailure()
                }
            })

}
