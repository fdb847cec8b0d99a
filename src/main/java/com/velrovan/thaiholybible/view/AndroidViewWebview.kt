package com.velrovan.thaiholybible.view

import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.isScrollingUp
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun  androidviewwebview(adViewBottom:AdView,status:BannerAdStaus,mainActivity: MainActivity,adsid:String){
    var ads_id = ""
    var ads_Arr = mutableListOf<String>()
    if (status == BannerAdStaus.MutipleBanner){
        val sharedhelper = utils.sharedHelper
        var Add_Index =
            sharedhelper.getInt(mainActivity, utils.adsSize)

        ads_Arr = adsid.split(",").toMutableList()
        if (Add_Index >= ads_Arr.size) Add_Index = 0
        // Reads the id at the stored position; a stored position past the end of the split
        // list starts the rotation again from the first id.
        ads_id = ads_Arr.get(index = Add_Index)
        Add_Index++

        // rotate through the comma separated ad ids, wrapping back to the first
        if (ads_Arr.size - 1 >= Add_Index) {
            sharedhelper.putInt(mainActivity, utils.adsSize, Add_Index)
        } else {
            sharedhelper.putInt(mainActivity, utils.adsSize, 0)
        }

    }
    else{
        ads_id = adsid
    }
    AndroidView(
        factory = {context->
            adViewBottom.apply {
                // The AdView instance is passed in and can be reused across compositions; an empty
                // unit id marks one that has never been set up, so size, unit id and the first
                // load happen only once per instance.
                if (this.adUnitId.isNullOrEmpty()){
                    // The AdMob SDK only accepts an ad size and unit id set before the first load,
                    // which is why both calls come ahead of loadAd.
                    val size: AdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(mainActivity, 320)
                    setAdSize(size)
                   setAdUnitId(ads_id)

                    val adRequest = AdRequest.Builder().build()
                    loadAd(adRequest)
                }


            }
            if (adViewBottom.parent != null) {
                var parents = adViewBottom.parent
                (parents as ViewGroup).removeView(adViewBottom)
            }
            adViewBottom
        },
        modifier = Modifier.fillMaxWidth()

    )
    Spacer(modifier = Modifier.padding(20.dp))

}
