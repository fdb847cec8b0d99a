/*
 * Supplies shared pieces of the Bible shop screens: layout constants, the cached product image,
 * tab labels, the loading spinner, and the favourite, share and detail-list actions. State lives
 * in shared holders rather than parameters. productDBViewmodel handles favourites and storage,
 * listContent with indexProduct gives the product shown in detail, and productContentList with
 * productContent holds the shop's list. handleProductResponse ends each page request: it stores
 * the page, appends new products, publishes the list, records the next page key and clears the
 * loader.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces of the Bible shop's screens that their files call and no file declares.

/** A screen at least this wide is laid out as a tablet. */
val tabsize: Dp = 600.dp

/** The colour of the selected category's name in the tab row. */
val color_E4D11F = Color(0xFFE4D11F)

/** The tab row marks the tab of the category whose category_id the pager state holds (a tab click stores it there). */
val selectedCategoryIndex: Int get() = productCategoryList.indexOfFirst { it.category_id == pagerState.value }

/**
 * Holds a single orientation check.
 */
object utilities {
    /**
     * Square and undefined orientations both count as not landscape.
     */
    fun isLandscape(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/** A product image, kept in coil's caches under [KEY_CACHE] and its address; the theme colour stands in while it loads. */
@Composable
fun SimpleAsyncImageCache(modifier: Modifier, This_Strings_URL: String, themeColor: Color, KEY_CACHE: String) {
    // Both cache keys are KEY_CACHE plus the URL, so the same address under two different keys is
    // cached twice. The placeholder and the error painter are the same 20%-alpha theme colour, so
    // a failed load looks just like one still loading.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(This_Strings_URL)
            .memoryCacheKey(KEY_CACHE + This_Strings_URL).diskCacheKey(KEY_CACHE + This_Strings_URL).build(),
        contentDescription = null,
        modifier = modifier,
        placeholder = ColorPainter(themeColor.copy(alpha = 0.2f)),
        error = ColorPainter(themeColor.copy(alpha = 0.2f)),
        contentScale = ContentScale.Fit
    )
}

/** One category's name in the tab row, [fixWidth] wide. */
@Composable
fun TabRowText(index: Int, text: String, context_item: String, isSelected: Boolean, color: Color, fixWidth: Dp) {
    // fixWidth includes 10dp of padding on each side, leaving fixWidth minus 20dp for the text;
    // 120dp leaves 100dp.
    Box(Modifier.width(fixWidth).padding(10.dp), contentAlignment = Alignment.Center) {
        // The text is centred and allowed two lines. Selection only changes the weight, and the
        // colour comes from the caller.
        Text(
            text = text, color = color, textAlign = TextAlign.Center, maxLines = 2,
            fontSize = getNonScaledSp(utils.size15to20),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/** The body of the loading dialog: a spinner in the theme colour. */
@Composable
fun CustomAlertDialog21(color: Color) {
    // Fills the dialog and centres the spinner in it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}

// the favourite detail's bottom bar: previous arrow, "Buy Now", next arrow
@Composable
fun favouriteDetailLambda1() = Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = Color.White)

@Composable
fun favouriteDetailLambda2() =
    Text(color = Color.White, text = "Buy Now", fontSize = getNonScaledSp(utils.size12to17), fontWeight = FontWeight.Bold)

/**
 * This is the right-arrow counterpart of favouriteDetailLambda1, in the same white tint.
 */
@Composable
fun favouriteDetailLambda3() = Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.White)

/** A product card's heart: makes the product a favourite, or no longer one. */
fun favouriteClick(item: ProductData) {
    // productDBViewmodel must be set before any heart is tapped; the !! throws otherwise.
    val db = productDBViewmodel!!
    // If favornot returns true, the product is already a favourite: addFavourite gets false and
    // keeps the stored product_favTime. Otherwise it gets true and the current time, so later
    // favourites carry later times.
    if (db.favornot(item.product_id)) db.addFavourite(item.product_id, item.product_favTime, false)
    else db.addFavourite(item.product_id, System.currentTimeMillis(), true)
}

/** A product card's share: its title, link and picture go to the share sheet once the picture is loaded. */
fun shareClick(viewModel: productViewmodel, item: ProductData, scope: CoroutineScope) {
    // The share fields are filled first, so they are in place when the share sheet opens.
    viewModel.shareTitle.value = item.product_name
    viewModel.shareDescription = item.product_shortdesc
    viewModel.shareUrl = item.product_link
    productImgUrl.value = item.product_image
    // utils.activity must be set. Without internet, only a toast appears and the share sheet stays
    // closed, though the fields above are already set.
    if (checkForInternet(utils.activity!!)) {
        // The sheet opens through the scope only when productBitmapConvert invokes its callback.
        productBitmapConvert(viewModel) { scope.launch { customShare.targetState = true } }
    } else utils.ToastMessage(utils.activity!!, utils.activity!!.resources.getString(R.string.no_internet_desc))
}

/**
 * The product detail's list: the picture, then the favourite and share icons with "Buy Now", then
 * the description (HTML).
 */
fun productItems(
    darkMode: Boolean, isTab: Boolean, viewModel: productViewmodel, context: Context, scope: CoroutineScope
): LazyListScope.() -> Unit = {
    item { ProductDetailsUICard(darkMode, isTab)(this) }
    item {
        // indexProduct must be a valid index into listContent. It is read each time this item
        // composes, so changing it shows another product.
        val product = listContent[indexProduct.value]
        // Reading refreshh.value without using it ties this item to that holder. When the holder
        // is Compose state, a change recomposes the row and favornot is queried again.
        refreshh.value
        // The filled red heart or the outline is chosen from a database lookup made during
        // composition.
        val favourite = productDBViewmodel!!.favornot(product.product_id)
        val iconColor = if (darkMode) Color.White else Color.Gray
        Row(
            Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, "favourite",
                Modifier.noRippleClickable(ProductDetailsUIToggleFavourite),
                tint = if (favourite) Color.Red else iconColor
            )
            Spacer(Modifier.padding(5.dp))
            Icon(Icons.Filled.Share, "share", Modifier.noRippleClickable(ProductDetailsUIShare(viewModel, context, scope)), tint = iconColor)
            Spacer(Modifier.padding(5.dp))
            // In light mode the button colour comes from the theme string in shared preferences,
            // which must parse as a colour or composition throws.
            TextButton(
                onClick = ProductDetailsUIOpenLink(context),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (darkMode) Color.Black
                    else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
                )
            ) { favouriteDetailLambda2() }
        }
        // Builds a small HTML page around product_desc. The background and text colours follow
        // dark mode, and &#39; entities are turned back into apostrophes before the text goes in.
        val html = "<meta name=viewport content=width=device-width, user-scalable=no></head><style>body {background-color:" +
                (if (darkMode) "#454545" else "White") + ";color:" + (if (darkMode) "White" else "Black") +
                ";</style><body><p> " + product.product_desc.replace("&#39;", "'") + " </p></body>"
        // ProductWebViewFactory creates the view, and later HTML reaches that same view through
        // the update callback. The 0.8 alpha dims the whole view.
        AndroidView(factory = ProductWebViewFactory, modifier = Modifier.wrapContentSize().alpha(0.8f), update = ProductWebContent(html))
        Spacer(Modifier.padding(utils.size20to40.dp))
    }
}

/**
 * A page of products has come: they are kept on the device (in the order they came) and added to
 * the products shown; the next page's key is kept ("0": no more pages).
 */
suspend fun handleProductResponse(
    productResponse: bibleProduct, categoryId: Int, viewModel: productViewmodel, onApiFinished: (() -> Unit)?
) {
    // A null data list counts as empty.
    val products = productResponse.data.orEmpty()
    // A response is treated as a page only when result is "1" and it has at least one product.
    // Anything else, including an empty page, ends paging by setting the key to "0".
    if (productResponse.result == "1" && products.isNotEmpty()) {
        // Each product gets timeStramp now + i, which keeps the page's order: with now = 1000,
        // three products get 1000, 1001 and 1002.
        val now = System.currentTimeMillis()
        // A product with an empty product_type takes the requested category as text, so categoryId
        // 7 gives "7". A non-empty type is kept.
        val kept = products.mapIndexed { i, product ->
            product.copy(product_type = product.product_type.ifEmpty { categoryId.toString() }, timeStramp = now + i)
        }
        // All kept products go to the database, including ones already shown. If
        // productDBViewmodel is null, nothing is stored but the list still updates.
        productDBViewmodel?.insert(kept)
        // Only products whose id is not already in productContentList are appended, so a repeated
        // page adds nothing. Two products with the same id in one page are both added, because the
        // check runs before addAll.
        kept.filter { product -> productContentList.none { it.product_id == product.product_id } }
            .let { productContentList.addAll(it) }
        // This emits a copy, so collectors get a snapshot that later addAll calls do not change.
        productContent.emit(productContentList.toList())
        // A missing next key also ends paging.
        utils.PRODUCTNEXTPAGEKEY_TEST = productResponse.next_page_key ?: "0"
    } else {
        utils.PRODUCTNEXTPAGEKEY_TEST = "0"
    }
    // The loader is cleared and onApiFinished runs on both branches, after the key is set.
    viewModel.productLoader.value = false
    onApiFinished?.invoke()
}
