/*
 * Composables for the Bible reading screen: verse-interval native ads, a chapter title card, a top
 * bar with a scrolling strip of chapter numbers, and a bottom banner that slides away.
 * ReadingScreenButtonAdView reads a LazyListState's scroll direction and end-of-list status to
 * decide whether the banner shows. It animates a vertical offset and passes it to
 * ReadingScreeBottomAdsView, which tracks the banner's load state through ad callbacks to pick its
 * background. TopAppBarChapterCountView follows the shared chapernum and utils.booknum state to
 * keep its strip scrolled, and uses animateScrollAndCentralizeItem to center a tapped chapter
 * number.
 */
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
import com.velrovan.thaiholybible.view.home.isLastItemVisible
import com.velrovan.thaiholybible.view.home.isScrollingUp
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called per verse row; it emits a spacer and a native ad only when the
 * "is_show_ads_biblereadingscreena" preference is exactly "1" and an interval preference is set,
 * otherwise it emits nothing.
 */
@Composable
fun readingScreenad(index : Int){
    val sharedHelper = utils.sharedHelper
    val activity = utils.activity!!
    val showads = sharedHelper.getString(activity, "is_show_ads_biblereadingscreena")!!
    if (showads.isNotEmpty()){
        if (showads == "1"){
            // An empty interval string means no ad is placed, so the parse below only runs on a
            // non-empty value.
            val ads_interval = sharedHelper.getString(activity, "biblereadingscreen_ads_verse_intervala")!!
            if (ads_interval.isNotEmpty()){
               // The index must be at least the interval and a multiple of it. With an interval of
               // 10, indexes 10, 20 and 30 get ads, while index 0 is excluded by the first check
               // even though 0 % 10 == 0.
               if (index >= sharedHelper.getString(activity, "biblereadingscreen_ads_verse_intervala")!!.toInt()  && index % sharedHelper.getString(activity, "biblereadingscreen_ads_verse_intervala")!!.toInt() == 0 ){
                   Spacer(modifier = Modifier.padding(5.dp))
                   val view = nativeAdsView()
                   // The color passed to the ad follows the dark mode state: white when dark mode
                   // is on, black otherwise.
                   view.nativeadscreen(utils.activity!!, if (darkmode.value) Color.White  else Color.Black)
               }
            }
        }
    }
}

/**
 * Shows the group's Title in a rounded, theme-colored card. When the model is null or its Title is
 * null or empty, it calls showEmptySpace instead, so the caller decides what fills the gap.
 */
@Composable
fun ReadingScreenTitle(
    model: GroupModel?,
    mainActivity: MainActivity,themColor : Color,darkmode:Boolean=false,showEmptySpace : @Composable () -> Unit
    ){
    val textdummy = model?.Title
    if (textdummy.isNullOrEmpty()){
        showEmptySpace()
    }
    else{
        Card(
            modifier = Modifier
                .padding(start = 6.dp, top = 19.dp, end = 10.dp, bottom = 19.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor =  Color.White,
            elevation = 0.dp){

            Box(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(themColor)
                .wrapContentHeight(),Alignment.TopStart) {
                Text(text = textdummy,
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center).padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
                    color = if (utils.APPTHEME == 8) Color.Red else Color.White,
                    fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 23 else 20),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
            }
        }}

}


/**
 * Top bar holding a button that opens all chapters plus a horizontal list with one tappable number
 * per chapter of the book matching BookNumber.
 */
@Composable
fun TopAppBarChapterCountView(
    BookNumber:Int,backgroundColor:Color,modifier: Modifier,
    ChapterOnClick: ((Int) -> Unit),
    OnClickAllChapter:()-> Unit
    ){
    // If no entry in readName matches BookNumber, chaptercount falls to 0 and the strip is empty.
    val book = readName.find{it.book_num == BookNumber}
    val chaptercount = book?.chapter_count ?: 0
    val coroutinescope = rememberCoroutineScope()
    // The list starts positioned at the current chapter, with a negative chapernum clamped to 0.
    val state = rememberLazyListState(if (chapernum.value >= 0) chapernum.value else 0)
    // The sum changes whenever the chapter or the book changes, so it works as the effect key that
    // restarts the scroll below.
    val state1 = chapernum.value + utils.booknum.value
    LaunchedEffect(key1 = state1){
        // Re-scrolls to the current chapter on each key change, using the same negative-to-zero
        // clamp as the initial position.
        state.animateScrollToItem(if (chapernum.value >= 0) chapernum.value else 0)
    }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 8.dp,
            bottomStart = 8.dp),
        backgroundColor = backgroundColor
    ){
        Column(
            modifier = Modifier
                .background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){

            // A thin light divider separates this bar from whatever sits above it.
            Divider(modifier = Modifier.fillMaxWidth(), color = Color(android.graphics.Color.parseColor("#FAFDFF")), thickness = 1.dp)

            Row(
                modifier = Modifier
                    .padding(7.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = OnClickAllChapter,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.baseline_apps),
                            contentDescription = "",
                            tint = Color.White,
                            modifier = Modifier
                                .width(30.dp)
                                .height(30.dp)
                        )
                    }

                )

                Spacer(modifier = Modifier.padding(3.dp))
                Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(30.dp),
                        color = Color.White
                    )
                Spacer(modifier = Modifier.padding(3.dp))
                LazyRow(
                    state = state,
                    content = {
                        items(chaptercount) { chapterIndex ->
                            Column(
                                verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(
                                    modifier = Modifier.padding(6.dp).noRippleClickable {
                                        // List items are zero-based and chapters one-based, so
                                        // tapping item 0 reports chapter 1.
                                        ChapterOnClick(chapterIndex + 1)
                                        // After reporting the tap, the tapped number is scrolled
                                        // toward the middle of the strip with the coroutine scope
                                        // remembered above.
                                        state.animateScrollAndCentralizeItem(chapterIndex, coroutinescope)
                                    },
                                    text = "${(chapterIndex+1)}",
                                    color = Color.White,
                                    fontSize = getNonScaledSp(20)
                                )
                            }
                        }
                    }
                )

            }
        }
    }
}

/**
 * Wraps ReadingScreeBottomAdsView and slides it down out of view or back up, depending on how the
 * given list is scrolling.
 */
@Composable
fun ReadingScreenButtonAdView(mainActivity: MainActivity,modifier:Modifier,pagerStateforlazycolumn: LazyListState){
    val isShowAds_ = remember { mutableStateOf(false)}
    // derivedStateOf makes this recompose only when the last-item-visible result flips, not on
    // every scroll frame.
    val isLastVisibleIndex = remember { derivedStateOf { pagerStateforlazycolumn.isLastItemVisible()}}
    val scrollingup = pagerStateforlazycolumn.isScrollingUp()
   // The banner shows only while the user is not scrolling up and the last item is not yet
   // visible. Scrolling up, or reaching the end of the list, hides it.
   LaunchedEffect(key1 = scrollingup, key2 = isLastVisibleIndex.value ) {

       if (!scrollingup ){
           if (isLastVisibleIndex.value ){
               isShowAds_.value = false
           }
           else
           {
               isShowAds_.value = true
           }

       }
       else
       {
           isShowAds_.value = false
       }
   }

    val isShowas = remember { derivedStateOf { isShowAds_.value  }}
    // Shown means no offset; hidden pushes it 160dp down. The move between the two runs linearly
    // over 700 ms.
    var offset = animateDpAsState(
        targetValue = if (isShowas.value ) 0.dp else 160.dp,
        animationSpec = tween(durationMillis = 700, easing = LinearEasing)
    )
    ReadingScreeBottomAdsView(mainActivity,modifier = modifier.offset(x =  0.dp ,y = offset.value ))
}

/**
 * Hosts the bottom banner. Its load state starts as IDLE and is updated only through the ad
 * callbacks below.
 */
@Composable
fun ReadingScreeBottomAdsView(mainActivity: MainActivity,modifier:Modifier){
    val isloaded = remember { mutableStateOf(ADLOAD_STATE.IDLE) }
    var bg = if (darkmode.value) Color.Black else Color.White
    Column(
        modifier = modifier
            .shadow(0.dp)
            .background(if (isloaded.value != ADLOAD_STATE.LOADED) Color.Transparent else bg )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){

        // A new ads_Controller is created on each recomposition of this column.
        var adsController = ads_Controller()
        adsController.ReadingScreenBottom_View(
                mainActivity = mainActivity,
        bannerAdStatus = BannerAdStaus.SingleBanner,
        onAdLoaded = {isloaded.value = ADLOAD_STATE.LOADED},
        onAdClosed = {isloaded.value = ADLOAD_STATE.IDLE},
        onAdFailedToLoad = {isloaded.value = ADLOAD_STATE.FAILED}
        )

        // Theme 8 adds extra space under the banner.
        if (utils.APPTHEME == 8)
        {
            Spacer(modifier = Modifier.padding(6.dp))
        }
    }
}

/**
 * Scrolls so that the item at [index] sits in the middle of the viewport,
 * or scrolls to it directly when it is not currently visible.
 */
fun LazyListState.animateScrollAndCentralizeItem(index: Int, scope: CoroutineScope, duration : Int = 700) {
    // The visible-item lookup runs before the coroutine starts, so it reflects the layout at tap
    // time.
    val itemInfo = this.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    scope.launch {
        if (itemInfo != null) {
            // Example: with a viewport end offset of 1000, center is 500. An item at offset 700
            // with size 100 has its center at 750, so the list scrolls by 250 and that center
            // lands at 500. A negative difference scrolls the other way.
            val center = layoutInfo.viewportEndOffset / 2
            val childCenter = itemInfo.offset + itemInfo.size / 2
            this@animateScrollAndCentralizeItem.animateScrollBy((childCenter - center).toFloat(),tween(duration,easing = LinearEasing))
        } else {
            // Off-screen items get a plain scroll-to-item with no centering, and a negative index
            // is clamped to 0.
            this@animateScrollAndCentralizeItem.animateScrollToItem(if (index < 0) 0 else index)
        }
    }
}
