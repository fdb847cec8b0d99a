/*
 * Draws, inside a lazy-list item, a right-aligned row with a favourite toggle and a share icon,
 * followed by the selected favourite product's description rendered in a WebView. The icons and
 * the description all read the same entry, viewModel.filterFavourite at indexProduct.value, so
 * that index must be in range before this runs. The favourite state comes from productDBViewmodel,
 * which must be non-null because of the !! operator. Each tap builds an action from
 * ToggleFavouriteAction or ShareProductAction and invokes it straight away.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LazyItemScope.favouriteDetailActions(
    isDark: Boolean,
    viewModel: productViewmodel,
    navController: NavHostController,
    context: Context,
    scope: CoroutineScope
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {

        // favornot is asked about the current product id, and the answer picks a filled heart or
        // an outline.
        Icon(
            if (productDBViewmodel!!.favornot(viewModel.filterFavourite[indexProduct.value].product_id)) {
                Icons.Filled.Favorite
            } else {
                Icons.Default.FavoriteBorder
            }, "",
            modifier = Modifier
                .noRippleClickable {
                    // ToggleFavouriteAction gets the nav controller and view model, and the value
                    // it returns is invoked at once, anew on every tap.
                    ToggleFavouriteAction(navController, viewModel)()
                },
            tint = if (productDBViewmodel!!.favornot(viewModel.filterFavourite[indexProduct.value].product_id)) {
                Color.Red

            } else {
                if (isDark) {
                    Color.White
                } else {
                    Color.Gray
                }
            }
        )


        // Padding of 5 dp on each side of an empty spacer leaves a 10 dp gap between the two
        // icons.
        Spacer(Modifier.padding(5.dp))
        Icon(
            Icons.Default.Share,
            "",
            modifier = Modifier
                .noRippleClickable {
                    // Sharing gets the context and coroutine scope, and like the toggle its
                    // returned value is invoked immediately.
                    ShareProductAction(viewModel, context, scope)()
                },
            tint = if (isDark) {
                Color.White
            } else {
                Color.Gray
            }
        )
    }

    // The background and text colours follow isDark, for example #454545 with white text when
    // dark. Each "&#39;" in the description is turned back into an apostrophe before the text is
    // loaded.
    val htmlText = "<meta name=viewport content=width=device-width, user-scalable=no></head><style>body {background-color:${
        if (isDark) {
            "#454545"
        } else {
            "White"
        }
    };color:" + (if (!isDark) {
        "Black"
    } else {
        "White"
    }) +
            ";</style><body><p><b> </b></p> <p> " + viewModel.filterFavourite[indexProduct.value].product_desc.replace(
        "&#39;",
        "'"
    ) + " </p></body>"

    // Product description is shown as HTML in a WebView
    AndroidView(
        factory = { WebView(it) },
        modifier = Modifier
            .wrapContentSize()
            .alpha(0.8f),
        update = {
            it.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null)
        }
    )

    // The bottom gap is utils.size20to40 taken as dp.
    Spacer(Modifier.padding(utils.size20to40.dp))
}
