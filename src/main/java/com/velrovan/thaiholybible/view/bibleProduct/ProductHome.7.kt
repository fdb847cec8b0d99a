/*
 * Builds the product screen's bottom-bar controls: a favourite heart, a share icon and a Buy Now
 * button. FavouriteIcon reads the favourite state from the shared productDBViewmodel by calling
 * favornot(productId), and draws a filled red heart or a grey/white outline. Clicking it flips the
 * global refreshh so the icon redraws with the updated state. productDBViewmodel must be set
 * before any FavouriteIcon is composed.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.material.Icon
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

/**
 * Shared by every FavouriteIcon; if it is still null when one composes, the !! calls throw
 * NullPointerException.
 */
var productDBViewmodel: DbviewmodelProduct? = null

// Toggled on every favourite click so the favourite state is re-read
var refreshh: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun FavouriteIcon(
    click: () -> Unit,
    productId: String, darkThemeColor: Boolean
) {

    // Reading refreshh.value here makes this composable observe it, so each flip recomposes the
    // icon and restarts the LaunchedEffect keyed on it.
    var refresh = refreshh.value
    LaunchedEffect(refresh) {
        productDBViewmodel!!.favornot(productId)
        println("OnClicked Function REFRESH ${refreshh.value} ${productDBViewmodel!!.favornot(productId)} $productId")
    }
    // Red only when favornot reports true; otherwise white in dark theme and grey in light theme.
    var color = Color.Red
    if (!productDBViewmodel!!.favornot(productId)) {
        color = if (darkThemeColor) Color.White else Color.Gray
    }

    Icon(
        imageVector = if (productDBViewmodel!!.favornot(productId)) Icons.Filled.Favorite
        else Icons.Filled.FavoriteBorder,
        contentDescription = null,
        modifier = Modifier.noRippleClickable {
            // The flip happens before click() runs, so the redraw is queued whatever the callback
            // does.
            refreshh.value = !refreshh.value
            click()
        },
        tint = color
    )
}

@Composable
fun BottomShareIcon(click: () -> Unit, darkThemeColor: Boolean) {
    val color = if (darkThemeColor) Color.White else Color.Gray
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = "",
        modifier = Modifier.noRippleClickable {
            // Both globals are reset before the callback, so click() always sees them cleared.
            productCheck = false
            productImgUrl.value = ""
            click()
        },
        tint = color
    )
}

@Composable
fun BottomBuyNowIcon(productLink: String, darkThemeColor: Boolean, themeColor: Color) {
    val mContext = LocalContext.current
    TextButton(
        onClick = {
            if (checkForInternet(mContext)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(productLink)
                // The safe call means that when utils.activity is null, nothing opens and no
                // message is shown.
                utils.activity?.startActivity(intent)
            } else {
                // When offline, only this short toast appears and the link is not opened.
                Toast.makeText(
                    mContext,
                    "Please check your network connection...",
                    Toast.LENGTH_SHORT
                ).show()
            }
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (darkThemeColor) Color.White else themeColor
        ),
        content = {
            Text(
                "Buy Now",
                color = if (darkThemeColor) Color.Black else Color.White,
                fontSize = utils.size9to14.getNonScaledSp(),
                fontWeight = FontWeight.Bold
            )
        }
    )
}
