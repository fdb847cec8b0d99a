/*
 * Parts of the image download screens. It holds the shared last-ready bitmap, a gate that picks
 * one of two branches for native ads, a pager layout with an optional action row and footer, and a
 * bottom sheet that shows the current image id. The pager gives the remaining height to its pages,
 * and the sheet hides itself through a coroutine tied to its composition.
 */
package com.velrovan.thaiholybible.view.image

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.launch

// The last image made ready to share (watermarked); the download screens start from it.
var bitmap: Bitmap? = null

// Native ads between the pages: yes when they may show (no subscription, online, an ads type and a
// native ad id set), else no.
@Composable
fun NativeAdsCondition(mainActivity: MainActivity, yes: () -> Unit, no: () -> Unit) {
    // The checks short-circuit left to right: subscription flag, connection, ads type, native id.
    // Only ads types "1" and "2" pass, so "0" or a missing value takes no. A null or empty native
    // ad id also takes no. The check runs on every recomposition.
    if (!utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable) && checkForInternet(mainActivity) &&
        utils.sharedHelper.getString(mainActivity, utils.adsType) in listOf("1", "2") &&
        !utils.sharedHelper.getString(mainActivity, utils.nativeadid).isNullOrEmpty()
    ) yes() else no()
}

// The pages of a download screen above its action row and footer.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun QuoteImagePager(
    page: @Composable (Int) -> Unit,
    count: Int,
    state: PagerState,
    modifier: Modifier,
    showActions: Boolean,
    actions: @Composable ColumnScope.() -> Unit,
    footer: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height left after the unweighted action row and
        // footer are measured, so those two are never pushed off screen.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The caller's modifier comes first and fillMaxSize is added after it.
            HorizontalPager(count = count, state = state, modifier = modifier.fillMaxSize()) { page(it) }
        }
        // actions run in the Column's scope, so they can use weight or alignment; when hidden, the
        // pager takes their space.
        if (showActions) actions()
        footer()
    }
}

// The sheet of the info icon: the image's id, and a button that closes it.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetimage(navController: NavController, sheetState: ModalBottomSheetState, mainActivity: MainActivity) {
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // it.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        // Shows the shared imageid, set elsewhere before the sheet opens.
        Text(imageid, color = Color.Black)
        // hide is a suspend call, so it runs in the coroutine.
        TextButton(onClick = { scope.launch { sheetState.hide() } }) { Text(stringResource(R.string.label_Cancel)) }
    }
}
