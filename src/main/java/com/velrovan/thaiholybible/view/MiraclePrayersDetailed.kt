/*
 * Shows miracle prayers as swipeable pages that open at a chosen page, with a share overlay and a
 * collapsible banner ad. MiraclePrayersDetailed wraps MiraclePryerDScreen in CustomShare and
 * passes it the shared globals bitmaptest and contenttest. The screen's share icon writes those
 * globals and then sets customShare.targetState to true, which hides the banner. The back handler
 * clears that flag before it ever navigates back. On first composition the screen may start an
 * interstitial ad, gated by a timestamp kept in shared preferences.
 */
package com.velrovan.thaiholybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.parseData
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.home.GifImage
import com.velrovan.thaiholybible.view.home.getDuration
import com.velrovan.thaiholybible.view.home.intersitial
import java.util.Calendar

/**
 * The prayer screen takes all height left by weight(1f), so the banner box below keeps its own
 * size. The banner is composed only while customShare.targetState is false, so opening the share
 * view removes it.
 */
@Composable
fun MiraclePrayersDetailed(mainActivity: MainActivity,navHostController: NavHostController,index:String) {

    // bitmaptest and contenttest are read here when composing; the share click writes them just
    // before it flips customShare.targetState.
    CustomShare(bitmaptest, null, contenttest, {

        Column (modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
       {  Column (modifier = Modifier.fillMaxWidth().weight(1f),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start){
       MiraclePryerDScreen(mainActivity,navHostController, index)
    }
           Box (modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
               if(!customShare.targetState)
               {
                   ads_Controller().CollapsibleBannerAdView_MiraclePrayer_SubClass(mainActivity,
                       BannerAdStaus.MutipleBanner )

               }
           }}}, mainActivity)}


/**
 * index must be a numeric string, since toInt throws otherwise, and it selects the page the pager
 * opens on.
 */
@Composable
fun MiraclePryerDScreen(mainActivity: MainActivity,navHostController: NavHostController,index:String) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val pagerStatedata = rememberPagerState(initialPage=index.toInt())
    // Set to true right before each intersitial call and shared with GifImage at the end, so the
    // ad call and the gif overlay work on the same flag.
    val loadinAds = remember { mutableStateOf(false) }

    // Page i of the pager shows mData[i], so the list order fixes the page numbers.
    val mData = parseData(mainActivity)

    // With a constant key this block runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true){

        try {intertialAdsCondition(mainActivity,{

            // Show the interstitial on the first visit or once enough time has passed since the last one
            val value= utils.sharedHelper.getLong(mainActivity,utils.MIRACLEPRAYER_INTERTIALAD)
            // A stored 0 counts as a first visit and shows the ad at once. Otherwise the ad shows
            // only when getDuration between now and the saved time is at least 5; a result of 4
            // shows nothing and keeps the old timestamp.
            if (value == 0L) {
                loadinAds.value = true
                intersitial(mainActivity,loadinAds,coroutineScope)
                // Saving the current time after showing the ad restarts the wait for the next one.
                utils.sharedHelper.putLong(mainActivity,utils.MIRACLEPRAYER_INTERTIALAD, Calendar.getInstance().timeInMillis)
            } else if (getDuration(
                    Calendar.getInstance().timeInMillis, utils.sharedHelper.getLong(mainActivity,utils.MIRACLEPRAYER_INTERTIALAD))>=5) {

                loadinAds.value = true
                intersitial(mainActivity,loadinAds,coroutineScope)

                utils.sharedHelper.putLong(mainActivity,utils.MIRACLEPRAYER_INTERTIALAD, Calendar.getInstance().timeInMillis)
            }
        }
        ,null)

        }
        catch (ex: Exception)
        {
            // Failures in the ad check are only printed, so the prayer pages still render.
            ex.printStackTrace()
        }}


    Column (modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start)
    {


        // Dark mode forces black; otherwise the saved theme string goes through parseColor, which
        // throws on a malformed colour.
        val colour = if (!utils.sharedHelper.getBoolean(mainActivity,utils.dark)) {
            Color(android.graphics.Color.parseColor( utils.sharedHelper.getString(mainActivity,utils.theme)))
        }
        else
        {
            Color.Black
        }

        val radiius=10f
        TopAppBar(
            modifier = Modifier.clip(RoundedCornerShape(bottomEnd = radiius.dp, bottomStart = radiius.dp)),
            backgroundColor = colour ) {

            Box(modifier = Modifier
                .fillMaxWidth() , contentAlignment = Alignment.TopStart)
            {

                Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "back arrow",
                    Modifier
                        .align(Alignment.CenterStart)
                        .size(utils.iconfortopbar.dp)
                        .clickable {
                            navigateBack(navHostController)

                        }
                    , Color.White
                )


                val fontFamily = FontFamily(
                    Font(R.font.regular),
                )
                Text(
                    text = stringResource(id = R.string.label_miracle_prayers_menu),
                    modifier = Modifier.align(Alignment.Center),
                    color =  Color.White, fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                    fontWeight = FontWeight.Bold, fontFamily = fontFamily )




                Icon(painter = painterResource(R.drawable.share), contentDescription = "",
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 14.dp)
                        .clickable {
                            // Strips the "N. " prefix, where N is the current page plus 1, and
                            // cuts long text to 200 characters plus "...". The length test runs
                            // before the prefix is removed. For example, a 250-character
                            // description on page 0 loses "1. ", leaving 247 characters, and is
                            // shared as 203 characters.
                            val value =if(mData[pagerStatedata.currentPage].description.length >200) {

                                mData[pagerStatedata.currentPage].description.replace(
                                    pagerStatedata.currentPage.plus(1).toString() + ". ",
                                    ""
                                ).take(200) + "..."
                            }
                            else
                                mData[pagerStatedata.currentPage].description.replace(
                                    pagerStatedata.currentPage.plus(1).toString() + ". ",
                                    ""
                                )


                            // A null bitmap makes this a text-only share; the share view's banner
                            // reference is also reset to null before the view opens.
                            bitmaptest = null
                            contenttest = value

                            customShare.targetState = true
                            adView_CollapsibleBannerAds_CustomShare = null
                        }
                    , Color.White)


            }
        }

        // The number of parsed entries sets the number of pages, so an empty list gives a pager
        // with no pages.
        val pags = mData.size

        // Each page removes "N. " plus the entry's contents from its description, so the title
        // shown in bold is not repeated in the body. For page 0 with contents "X" the text "1. X"
        // is removed; if the description does not contain that exact text, it stays unchanged.
        HorizontalPager(modifier = Modifier
            .weight(1f),
            state = pagerStatedata, count = pags
        ) { index ->

            val desc=mData[index].description.replace((index+1).toString()+". "+mData[index].contents,"")
            val padding=10f
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding.dp), Arrangement.Top, Alignment.CenterHorizontally
            ) {
                val fontFamily = FontFamily(
                    Font(R.font.regular),
                )
                Text(text = mData[index].contents,
                    modifier = Modifier.padding(top = 5.dp),
                    fontSize = utils.textcontent.getNonScaledSp(),
                    fontWeight = FontWeight.Bold, fontFamily = fontFamily,textAlign = TextAlign.Center)

                val pad=15f
                // Padding on an empty Spacer gives it 10dp on each side, making a 20dp gap between
                // the title and the body.
                Spacer(Modifier.padding(padding.dp))
                Text(
                    text = desc,
                    modifier = Modifier.padding(start = pad.dp, end = pad.dp, bottom = padding.dp),
                    fontSize = utils.font.getNonScaledSp(),
                    fontFamily = FontFamily(Font(R.font.regular)))

            }


        }




// A back press first closes an open share view and only navigates back when none is open, so two
// presses are needed to leave while sharing.
BackHandler {

    if(customShare.targetState)
    {
        customShare.targetState = false
    }
    else{
        navigateBack(navHostController)
    }


}}


    // Composed after the column and driven by loadinAds, which the interstitial logic above sets.
    GifImage(loadinAds,mainActivity)




}
