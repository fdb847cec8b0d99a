/*
 * Builds the rate-us screen in Compose. It has a rating card with five faces, a row of feature
 * cards and a bottom bar with a share button, all wrapped by the app's CustomShare composable.
 * rateusscreen passes the current bitmaptest and contenttest values to CustomShare and hands it
 * rateusscreen_UI as the screen body. The share button and the back handler both use the shared
 * customShare.targetState flag. The button writes the message into contenttest and raises the
 * flag; back first lowers the flag and only navigates away when it is already down. Dark mode, the
 * theme colour and tablet sizing are read once per composition from utils and passed down as plain
 * parameters.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import kotlinx.coroutines.launch

/**
 * Entry point for the screen. It reads bitmaptest and contenttest at composition time and passes
 * them positionally to CustomShare. The second positional argument is null, and the rendered
 * screen goes in as the content lambda.
 */
@Composable
fun rateusscreen(mainActivity: MainActivity, navHostController: NavHostController)
{
    // Share Data
    val bitmap = bitmaptest
    val content = contenttest

    // Show Share Intent UI
    CustomShare ( bitmap, null, content, {
        // Screen UI Here
        rateusscreen_UI(mainActivity,navHostController)
    }, mainActivity = mainActivity)
}

@Composable
fun rateusscreen_UI(mainActivity: MainActivity, navHostController: NavHostController) {
    // The message is three parts joined together: an about-us string, the share URL from
    // Development with the package name appended, and a closing string. The two string choices
    // test different APPTYPE values. With APPTYPE 1 the result is about_us_content plus
    // about_us_content_two. With 2 it is about_us_content_quran plus about_us_content_two_quran.
    // Any other value gives about_us_content_quran plus about_us_content_two.
    val shareMessageText = mainActivity.resources.getString(if (utils.APPTYPE==1) R.string.about_us_content else R.string.about_us_content_quran)+
            Development().getShareUrl() + "com.velrovan.thaiholybible"+mainActivity.resources.getString(if (utils.APPTYPE==2) R.string.about_us_content_two_quran else R.string.about_us_content_two)

    val context: Context = mainActivity
    val isTablet = utils.isTabDevice(context)
    val isDarkModeEnabled = utils.sharedHelper.getBoolean(context, utils.dark)
    // The stored theme string is parsed with android.graphics.Color.parseColor, which throws
    // IllegalArgumentException for text it cannot parse. The preference must therefore always hold
    // a valid colour string such as "#RRGGBB".
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
    // The app bar, the bottom bar and the body all pick the same grey (0xFF454545) or white from
    // isDarkModeEnabled, so the screen reads as one surface.
    Scaffold (
        topBar = {
            TopAppBar(
                backgroundColor = if (isDarkModeEnabled) Color.Black else theme,
                modifier = Modifier
                    .background(if (isDarkModeEnabled)   Color(0xFF454545) else   Color.White)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))

,
                content = {
                    IconButton(onClick = { navigateBack(navHostController) }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = if (isDarkModeEnabled) theme else Color.White)
                    }
                }
            )
        },
        bottomBar = {

            Box(
                modifier=Modifier.fillMaxWidth().background(if (isDarkModeEnabled)   Color(0xFF454545) else  Color.White),
                contentAlignment = Alignment.Center
            ){
                // The inner column repeats the outer Box's background. The 10dp side padding
                // therefore shows the same colour rather than a gap.
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp)
                        .background(if (isDarkModeEnabled) Color(0xFF454545) else  Color.White)
                    ,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The scope is remembered inside this column, so it survives recomposition and
                    // is cancelled when the bottom bar leaves composition.
                    val coroutineScope = rememberCoroutineScope()
                    // Blocks repeated taps while the share sheet is being opened
                    val isShareEnabled = remember { mutableStateOf(true) }
                    Spacer(modifier=Modifier.height(20.dp))
                    // The modifier order matters here. clickable comes before clip and padding, so
                    // the tap target covers the full Box bounds, while the rounded background is
                    // drawn only inside the circle clip.
                    Box (
                        modifier = Modifier
                            .clickable(enabled = isShareEnabled.value) {
                                // The flag is cleared synchronously in the click handler. It is
                                // restored inside the launched coroutine, after contenttest and
                                // targetState have been written.
                                isShareEnabled.value = false
                                coroutineScope.launch {
                                    // contenttest must be set before targetState flips to true,
                                    // because the share content shown is whatever contenttest
                                    // holds when rateusscreen next reads it.
                                    contenttest = shareMessageText
                                    customShare.targetState = true
                                    isShareEnabled.value = true
                                }
                            }
                            .clip(CircleShape)
                            .background(if (isDarkModeEnabled) Color.Black else Color(0xFFF2F2F2))
                            .padding(start = 10.dp, end = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row (
                            modifier=Modifier.padding(15.dp,10.dp,15.dp,10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Icon(painter = painterResource(id = R.drawable.share), contentDescription =null, tint =if (isDarkModeEnabled)Color.White else  theme)
                            // Tablets use utils.default_fontSize; phones use a fixed 15. Both are
                            // nonScaledSp, so the label does not grow with the system font scale.
                            Text(text = "Share app to your family & friends", color = if (isDarkModeEnabled) Color.White else Color.Black, fontSize = if (utils.isTabDevice(mainActivity)) utils.default_fontSize.nonScaledSp else  15.nonScaledSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
                        }
                    }
                    Spacer(modifier=Modifier.height(20.dp))
                }
            }
        },
        content = {  it->
            Column (
                modifier= Modifier
                    .padding(it)
                    .background(if (isDarkModeEnabled)   Color(0xFF454545) else  Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Both components get weight(1f), so they split the height left between the app
                // bar and the bottom bar equally. Both rate and feedback callbacks are passed in
                // as empty lambdas.
                RateUsScreenTopComponet(
                    modifier = Modifier.weight(1f),
                    theme=theme,
                    onClickRate_us={
                    },
                    onClickFeedBack={
                    },
                    tab = isTablet,
                    isDark= isDarkModeEnabled
                )
                RateUsScreenBottomComponet(
                    modifier = Modifier.weight(1f),
                    isTablet,
                    isDarkModeEnabled
                )
            }

        }
    )
    // Registered after the Scaffold, this intercepts system back for the whole screen. It runs in
    // two stages: the first back press only resets customShare.targetState, and navigateBack runs
    // only when the flag is already false.
    BackHandler {
        if (customShare.targetState.let { it }){
            customShare.targetState = false
        }else{
            navigateBack(navHostController)
        }
    }
}

/**
 * Draws the rating card and holds the selected rating locally, so the choice is lost when this
 * composable leaves composition. The action button below the faces switches between Rate Us and
 * Feedback based on that choice.
 */
@Composable
fun RateUsScreenTopComponet(modifier: Modifier, theme: Color, onClickRate_us: () -> Unit, onClickFeedBack:(Int)->Unit, tab: Boolean, isDark: Boolean) {

    // Each Triple is (drawable, label, rating index). The indices 0 to 4 match list order, and the
    // selection logic compares against them.
    val content = listOf<Triple<Int,String,Int>>(
        Triple(R.drawable.ic_rate_us_one_selected,"Poor",0),
        Triple(R.drawable.ic_rate_us_two_selected,"Bad",1),
        Triple(R.drawable.ic_rate_us_three_selected,"Okay",2),
        Triple(R.drawable.ic_rate_us_four_selected,"Good",3),
        Triple(R.drawable.ic_rate_us_five_selected,"Great",4)
    )

    // -1 means nothing picked yet. Because it is below every index, no face is highlighted, and
    // the Feedback button is shown.
    val ratingStatus= remember { mutableStateOf(-1) }
    // Size values are used directly as dp, so a phone face is 55×70dp and a tablet face is
    // 90×120dp. The width also sets the button width: 55×4 = 220dp on phones and 90×4 = 360dp on
    // tablets.
    val size =  if (tab) Size(90f, 120f) else Size(55f, 70f)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(if (tab)  20.dp else  10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (isDark)   Color.Black
            else   theme.copy(alpha = 0.1f).compositeOver(
                Color.White
            )),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {

        // On phones the heading column gets weight 0.8 against the faces column's 1. That gives it
        // about 44% of the card height (0.8/1.8); on tablets the split is even.
        Column (
            modifier=Modifier.weight( if (tab)  1f else 0.8f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start

        ){
            Text(
                text = "You opinion matter to us !",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = if (isDark)   Color.White else  Color.Black,
                fontSize = if (tab) 26.nonScaledSp else 18.nonScaledSp,
                fontWeight= FontWeight.ExtraBold,
                fontFamily= FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            // On phones this spacer is 0dp, so the two texts sit together and only their own
            // padding separates them.
            Spacer(modifier=Modifier.height(if (tab) 15.dp else 0.dp))
            Text(
                text = "We work super hard to server you better and would love to know how would you rate our app ?",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(if (tab)  10.dp else  3.dp),
                color = if (isDark) Color.White else    Color.Black,
                fontSize = if (tab) 20.nonScaledSp else 12.nonScaledSp,
                fontWeight= FontWeight.Medium,
                fontFamily= FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            if (tab)
                Spacer(modifier=Modifier.height(10.dp))
        }
        Column (
            modifier=Modifier.weight( 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ){
            LazyRow (modifier= Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly) {
                // Every item receives the current ratingStatus.value. Tapping any face therefore
                // recomposes the whole row, so all faces re-evaluate their highlight together.
                items(content){ pair->
                    RateUsScreenTopComponetItem( pair, {
                        // The stored rating is the item's index from the Triple, not its position
                        // in the LazyRow.
                        ratingStatus.value = pair.third
                    },ratingStatus.value,theme,size,tab, isDark)
                }
            }
            if (tab)
                Spacer(modifier=Modifier.height(10.dp))
            Column (
                modifier=Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ){
                // Indices 3 ("Good") and 4 ("Great") show Rate Us. Anything lower, including the
                // initial -1, shows Feedback. Feedback passes the raw value to onClickFeedBack, so
                // the callback can receive -1 when no face was chosen.
                if (ratingStatus.value >=3){
                    Button(
                        onClick = onClickRate_us,
                        colors = ButtonDefaults.buttonColors(backgroundColor = theme),
                        modifier = Modifier
                            .padding(if (tab) 20.dp else 5.dp)
                            .height(45.dp)
                            .width(size.width.times(4).dp)
                    ) {
                        Text(text = "Rate Us", color = Color.White, fontSize = utils.default_fontSize.nonScaledSp, fontWeight = FontWeight.Bold)

                    }
                }else
                    OutlinedButton(
                        onClick = {
                            onClickFeedBack(ratingStatus.value)
                        },

                        border = BorderStroke(1.dp, theme),
                        colors = ButtonDefaults.buttonColors(backgroundColor = if (isDark)  Color.Black else Color.White),
                        modifier = Modifier
                            .padding(if (tab) 20.dp else 5.dp)
                            .height(45.dp)
                            .width(size.width.times(4).dp)
                    ) {
                        Text(text = "Feedback", color = theme, fontSize = utils.default_fontSize.nonScaledSp, fontWeight = FontWeight.Bold)

                    }
            }

        }
        if (!tab)
            Spacer(modifier=Modifier.height(6.dp))

    }
}

/**
 * Draws one rating face. index is the selected rating, not this item's own position. Faces at or
 * below the selection get the theme border, and in dark mode the theme fill. For example,
 * selecting 2 ("Okay") highlights Poor, Bad and Okay, while Good and Great keep a white border.
 */
@Composable
fun RateUsScreenTopComponetItem(pair: Triple<Int, String, Int>, onClick: () -> Unit, index: Int, theme: Color, size: Size, tab: Boolean, isDark: Boolean) {

    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
    ){
        // The border is drawn before the clip and the background after it. Both the outline and
        // the fill therefore follow the same 10dp rounded shape. Padding comes before size, so the
        // 5dp margin sits outside the bordered face.
        Column(
            modifier= androidx.compose.ui.Modifier
                .clickable(onClick = onClick)
                .padding(5.dp)
                .size(size.width.toInt().dp, size.height.toInt().dp)
                .border(
                    1.dp,
                    if (index>=pair.third) theme else Color.White,
                    RoundedCornerShape(10.dp)
                )
                .clip(RoundedCornerShape(10.dp))
                .background(if (isDark) (if (index>=pair.third) theme  else   Color(0xFF454545))else Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(id = pair.first),
                contentDescription = null,
                modifier = Modifier
                    .size(if (tab) 35.dp else 27.dp)
                    .padding(top = 4.dp)
            )
            Text(text = pair.second, modifier = Modifier.padding(5.dp),
                color = if (isDark) Color.White else  Color.Black,
                fontSize =if (tab) 18.nonScaledSp else  10.nonScaledSp,
                fontFamily= FontFamily(Font(R.font.regular)))
        }

        // Only the exact selected face gets the check badge. It is aligned to the Box's top end,
        // overlapping the face's corner because the Box has no size of its own.
        if (index == pair.third) {
            Box(
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .size(20.dp)
                    .background(Color.White)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(20.dp), tint =theme )
            }
        }
    }
}

/**
 * Draws the "features" half of the screen: a heading, a description and a horizontally scrolling
 * row of feature cards.
 */
@Composable
fun RateUsScreenBottomComponet(modifier: Modifier, tab: Boolean, isDark: Boolean) {



    // Each Triple is (label, hex colour string, drawable). The colour string is parsed in
    // rateUsFeaturesItem, so it must be a form parseColor accepts.
    val features = listOf<Triple<String,String,Int>>(
        Triple("Audio Listening","#FF6B57",R.drawable.rateus_audiolistener_feature),
        Triple("Daily Verse","#8774FF",R.drawable.rateus_dailyverse),
        Triple("Festival Calendar","#FFB800",R.drawable.rateus_calendarfeature),

    )

    Column (
        modifier=modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    )
    {
        Text(
            text="Find Use full features in the bible app",
            modifier=Modifier
                .padding(7.dp)
                .fillMaxWidth(),
            color = if (isDark)   Color.White else  Color.Black,
            fontSize = if (tab) 26.nonScaledSp else 18.nonScaledSp,
            fontWeight= FontWeight.ExtraBold,
            fontFamily= FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        Spacer(modifier=Modifier.height(16.dp))
        Text(
            text = "Our application provide more use full feature for users,You must look for it .",
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (tab) 15.dp else 0.dp),
            color = if (isDark)   Color.White else  Color.Black,
            fontSize = if (tab) 20.nonScaledSp else 16.nonScaledSp,
            fontWeight= FontWeight.Medium,
            fontFamily= FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        // Items are indexed by position, so the row shows exactly features.size cards in list
        // order.
        LazyRow (){
            items(features.size){ index->
                rateUsFeaturesItem(features.get(index),tab,isDark)
            }
        }

    }
}


/**
 * Draws one feature card. In light mode the parsed colour tints the card at 20% alpha; it also
 * outlines the circular icon frame in both modes.
 */
@Composable
fun rateUsFeaturesItem(triple: Triple<String, String, Int>, tab: Boolean, isDark: Boolean) {
    val color = Color(android.graphics.Color.parseColor(triple.second))
    // halfSize sets the image size, and the frame is 20dp larger. On a phone the frame is 40+20 =
    // 60dp and the image 40dp. Then 10dp padding leaves 20dp for the drawable itself.
    val halfSize = if (tab)  50 else 40
    val imageSize = 20.dp+halfSize.dp



    // The card is square, at 200dp on phones and 230dp on tablets. The 10dp padding is applied
    // before the clip, so the visible rounded card is 20dp smaller on each axis.
    Box ( modifier = Modifier
        .size(if (tab) 230.dp else 200.dp)
        .padding(10.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(if (isDark)   Color.Black else  color.copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center
    )
    {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.align(Alignment.Center)

        ){
            // clip and background come before size and border. The circle is therefore filled
            // white in dark mode and left transparent in light mode, with the coloured ring drawn
            // over it at the final size.
            Box(modifier = Modifier
                .clip(CircleShape)
                .background(if (isDark) Color.White else Color.Transparent)
                .shadow(0.dp)

                .size(imageSize)
                .border(1.dp, color, CircleShape)
                ,
                contentAlignment = Alignment.Center
            ){
                Image(painter = painterResource(id = triple.third), contentDescription =null, modifier =Modifier
                    .size(halfSize.dp)
                    .padding(10.dp), )
            }
            // The Spacer has no size of its own, so its padding alone creates a gap of twice the
            // value: 16dp on phones and 20dp on tablets.
            Spacer(modifier= Modifier.padding(if (tab) 10.dp else 8.dp))
            Text(text = triple.first,  color =if (isDark) Color.White else Color.Black, fontSize = utils.default_fontSize.nonScaledSp, fontWeight = FontWeight.Bold)

        }
        
    }
}
