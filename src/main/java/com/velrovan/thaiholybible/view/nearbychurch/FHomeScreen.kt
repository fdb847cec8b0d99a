/*
 * Builds the Compose detail screen for one nearby church, the entry at utils.selectedImagePosition
 * in utils.homeScreenList. FHomeScreen draws a header, either a coloured top bar when
 * utils.APPTHEME is 8 or a back button above the DescrptionScreen card, and then
 * HomeScreenAPICall. HomeScreenAPICall shows a tab row and switches between overview, about,
 * address and gallery bodies as horizontal drags move its page value. GalleryScreen refills the
 * shared utils.imageArray, which DeatiledImage reads by the index in utils.chrchimageSize whenever
 * utils.churchimageDeatiled is true, drawing a full-screen image or video viewer on top. The
 * system back handler unwinds these layers in order: web view first, then image viewer, then the
 * navigation stack.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.ads_Controller
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.nearByChurchBottomAds
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.launch

/**
 * Root of the church detail screen. The theme colour and the dark-mode flag are read from shared
 * preferences on each composition and passed down, so child composables share one palette.
 */
@Composable
fun FHomeScreen(mainActivity: MainActivity, navHostController: NavHostController){
    // Keyed on a constant, so this runs once when the screen enters composition and clears the
    // shared nearByChurchBottomAds reference.
    LaunchedEffect(true) {
        println("wsedrftgyhujikolp")
        nearByChurchBottomAds = null
    }

    // The stored theme string goes through android.graphics.Color.parseColor, which throws
    // IllegalArgumentException for anything that is not a recognised colour such as #RRGGBB, so
    // the preference must hold a valid colour.
    val themeColorName = utils.sharedHelper.getString(mainActivity, utils.theme)
    val themeColor = Color(android.graphics.Color.parseColor(themeColorName))
    val isDrakMode = utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    // Everything below is passed to CustomShare as its content lambda, together with mainActivity;
    // the two nulls and contenttest are forwarded as they stand.
    CustomShare(null, null, contenttest, {
            // Dark mode paints the whole screen grey #454545 and light mode paints it white. The
            // Box stacks the main column, the web view overlay and the image viewer, so later
            // children draw above earlier ones.
            Box(
                modifier = if (isDrakMode) Modifier
                    .background(Color(android.graphics.Color.parseColor("#454545")))
                    .fillMaxSize() else Modifier
                    .background(Color(0xFFffffff))
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            )
            {
                Column {

                    // Theme 8 gets a coloured top bar that carries the name, the opening time and
                    // the favourite toggle. Any other theme falls through to a bare back button
                    // followed by the DescrptionScreen card, which shows the same details.
                    if(utils.APPTHEME ==8){

                        // Guarded so that an out-of-range selectedImagePosition yields an empty
                        // string, which hides the opening-time row below instead of indexing past
                        // the list.
                        val openingTime = if (utils.homeScreenList.size > utils.selectedImagePosition){
                            openingTiming(utils.selectedImagePosition)
                        }else{
                             ""
                        }

                        // In dark mode the bar is black rather than the theme colour, while its
                        // text and icons stay white in both cases.
                        val topbarItemColor = if (isDrakMode){
                            Color.Black
                        }else{
                            themeColor
                        }

                        // Top bar row: back arrow, then a weighted text column, then the favourite
                        // and menu icons.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(topbarItemColor)
                        ){
                            // Tapping this arrow pops the nav stack directly, without closing the
                            // web view or image viewer first as the back handler does.
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowLeft,
                                contentDescription = "back arrow",
                                tint = Color.White,
                                modifier = Modifier
                                    .size(utils.iconfortopbar.dp)
                                    .clickable { navHostController.popBackStack() }
                            )

                            // weight(1f) lets this text column take all the width left after the
                            // arrow and the trailing icons.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ){

                                Spacer(modifier = Modifier.padding(5.dp))

                                val churchName =  if (utils.homeScreenList.size > utils.selectedImagePosition){
                                    utils.homeScreenList[utils.selectedImagePosition].chruch_name
                                }else{
                                     ""
                                }

                                Text(
                                    text = churchName,
                                    modifier = Modifier.fillMaxWidth(),
                                    fontSize = if (mainActivity.TabDevice()) 22.sp else 17.sp,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                    )
                                )

                                Spacer(modifier = Modifier.padding(3.dp))

                                // An empty opening time, whether from the guard above or from
                                // openingTiming, hides the whole row and its trailing spacer.
                                if (openingTime.length > 0){

                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ){

                                        Image(
                                            painter = painterResource(id = R.drawable.opening),
                                            contentDescription = "image description",
                                            modifier = Modifier.size(size = if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                                            colorFilter = ColorFilter.tint(color = Color.White)
                                        )

                                        Spacer(modifier = Modifier.padding(if (mainActivity.TabDevice()) 6.dp else 3.dp))

                                        // Maps the raw opening string to display text. "Always
                                        // Open" is shown as is, "Closed" becomes "Closed on
                                        // today", and any other value such as "09:00 - 17:00"
                                        // becomes "Open today - 09:00 - 17:00".
                                        val openingTimeText: String = if (openingTime == "Always Open"){
                                             openingTime
                                        }else if (openingTime == "Closed"){
                                           "Closed on today"
                                        }else{
                                            "Open today - ${openingTime}"
                                        }

                                        // A single line with an ellipsis keeps a long schedule
                                        // from making the bar taller.
                                        Text(
                                            text = openingTimeText,
                                            modifier = Modifier,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = TextStyle(
                                                color = Color.White,
                                                fontSize = if (mainActivity.TabDevice()) 18.sp else 14.sp,
                                                fontWeight = FontWeight(400),
                                                fontFamily = FontFamily(Font(R.font.regular)),
                                            )
                                        )
                                    }

                                    Spacer(modifier = Modifier.padding(if (mainActivity.TabDevice()) 8.dp else 6.dp))
                                }
                            }

                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ){

                                LaunchedEffect(utils.onpagerefaracy.value) {
                                }

                                // The favourite icon is drawn only once the shared
                                // church-favourite view model has been set; until then the bar
                                // shows just the menu button.
                                if (utils.chrchFav_viewmodel != null){
                                    // Looks up the saved state by the selected church's id; the
                                    // result picks both the drawable and the tint below.
                                    val isFavor = utils.chrchFav_viewmodel!!.getSingleChruchFavBoolean(
                                        utils.homeScreenList[utils.selectedImagePosition].id
                                    )

                                    val favoriteImage = if (isFavor) {
                                        R.drawable.saved
                                    } else {
                                        R.drawable.unsaved
                                    }

                                    Image(
                                        painter = painterResource(id = favoriteImage),
                                        contentDescription = "image description",
                                        modifier = Modifier
                                            .size(30.dp)
                                            .padding(3.dp)
                                            .clickable {
                                                // Toggling goes through toggleFavoriteClick with the
                                                // activity. The icon shows the new state on the next
                                                // composition that re-reads
                                                // getSingleChruchFavBoolean.
                                                toggleFavoriteClick(mainActivity)
                                            },
                                        colorFilter = ColorFilter.tint(
                                            color = if (isFavor) {
                                                Color.Red
                                            } else {
                                                Color.White
                                            }
                                        )
                                    )

                                }

                                IconButton(
                                    onClick = {},
                                    content = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.three_dots),
                                            contentDescription = "",
                                            tint = Color.White,
                                            modifier = Modifier
                                                .size(25.dp)
                                        )
                                    }
                                )
                            }
                        }

                    }else{

                        // Layout for every theme other than 8: a back button, then the description
                        // card.
                        Spacer(modifier = Modifier.padding(6.dp))

                        // The button grows to 45.dp on tablets while the icon inside stays 25.dp,
                        // so only the touch target widens.
                        IconButton(
                            onClick = { navHostController.popBackStack() },
                            modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 45.dp else 25.dp),
                            content = {
                                Icon(
                                    imageVector = Icons.Default.ArrowBack,
                                    contentDescription = "back arrow",
                                    tint = if (isDrakMode){
                                        Color.White
                                    }else{
                                        Color.Black
                                    },
                                    modifier = Modifier.size(25.dp)
                                )
                            }
                        )

                        Spacer(modifier = Modifier.padding(7.dp))

                        // Receives the same theme colour and dark flag, so its card tint and text
                        // colours match this screen.
                        DescrptionScreen(mainActivity,navHostController,themeColor,isDrakMode)

                    }

                    Spacer(modifier = Modifier.padding(5.dp))

                    // The tab row and tab bodies follow the header in both layouts.
                    HomeScreenAPICall(mainActivity,navHostController,themeColor,isDrakMode)

                    // Back presses close the innermost open layer first. That is the web view if
                    // webviewClicked is set, otherwise the image viewer if churchimageDeatiled is
                    // set. Only when neither is open does it leave the screen. Reordering these
                    // checks would skip past an open overlay.
                    BackHandler(onBack = {
                        if (webviewClicked.value){
                            webviewClicked.value = false
                        }else if (utils.churchimageDeatiled.value){
                            utils.churchimageDeatiled.value = false
                        }else{
                            navHostController.popBackStack()
                        }
                    })
                }

                // The web view overlay fades in while sliding up from half its height, and leaves
                // by fading while sliding fully down. Its visibility follows webviewClicked, which
                // the back handler also clears.
                AnimatedVisibility(
                    visible = webviewClicked.value,
                    enter = fadeIn()+ slideInVertically(initialOffsetY = { it / 2  }),
                    exit = fadeOut()+ slideOutVertically(targetOffsetY = { it }),
                ) {
                    webViewContent(mainActivity)
                }

                // Drawn last, so the image viewer covers the rest of the screen whenever
                // churchimageDeatiled is true; its close button and the back handler both clear
                // that flag.
                if (utils.churchimageDeatiled.value){
                    DeatiledImage(mainActivity)
                }
            }
        }, mainActivity)
}

/**
 * Header card used outside theme 8. It shows the church name, today's opening time and a favourite
 * toggle, with text and icon colours flipped by isDark.
 */
@Composable
fun DescrptionScreen(mainActivity: MainActivity,navHostController:NavHostController,theme:Color,isDark:Boolean){

    LaunchedEffect(
        utils.onpagerefaracy.value,
        block = {
        }
    )

    Column(
        modifier = Modifier.fillMaxWidth()
    ){
        // The card background is the theme colour at 20% alpha with zero elevation, which gives a
        // tinted panel rather than a raised one.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    bottom = 6.dp
                ),
            backgroundColor =  theme.copy(alpha = 0.2f),
            elevation = 0.dp,
        ){
            Row(
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                ),
            ){
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ){

                    // Same size guard as in FHomeScreen: an index past the end of the list gives
                    // an empty name instead of a lookup.
                    val churchName =  if (utils.homeScreenList.size > utils.selectedImagePosition){
                        utils.homeScreenList[utils.selectedImagePosition].chruch_name
                    }else{
                         ""
                    }

                    Text(
                        text = churchName,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = if (mainActivity.TabDevice()) 22.sp else 17.sp,
                        style = TextStyle(
                            color = if (isDark){
                                Color.White
                            } else {
                                Color.Black
                            },
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    )

                    Spacer(modifier = Modifier.padding(6.dp))

                    // openingTiming is called only when the position is in range; an empty result
                    // hides the row.
                    val openingTime = if (utils.homeScreenList.size > utils.selectedImagePosition){
                        openingTiming(utils.selectedImagePosition)
                    }else{
                         ""
                    }

                    if (openingTime.length > 0){

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ){

                            Image(
                                painter = painterResource(id = R.drawable.opening),
                                contentDescription = "image description",
                                modifier = Modifier.size(size = if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                                colorFilter = ColorFilter.tint(color = if (isDark){
                                    Color.White
                                } else{
                                    Color.Black
                                })
                            )

                            Spacer(modifier = Modifier.padding(if (mainActivity.TabDevice()) 6.dp else 3.dp))

                            // Same mapping as in the top bar. "Always Open" passes through,
                            // "Closed" reads "Closed on today", and anything else is prefixed with
                            // "Open today - ".
                            val openingTimeText: String = if (openingTime == "Always Open"){
                                openingTime
                            }else if (openingTime == "Closed"){
                                "Closed on today"
                            }else{
                                "Open today - ${openingTime}"
                            }

                            val openingTimeTextColor =  if (isDark){
                                Color.White
                            } else{
                                Color.Black
                            }

                            Text(
                                text = openingTimeText,
                                modifier = Modifier,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = openingTimeTextColor,
                                    fontSize = if (mainActivity.TabDevice()) 18.sp else 14.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            )
                        }

                        Spacer(modifier = Modifier.padding(if (mainActivity.TabDevice()) 11.dp else 6.dp))
                    }

                    Spacer(modifier = Modifier.padding(6.dp))
                }

                Column(
                ){

                    // As in the top bar, the toggle appears only when utils.chrchFav_viewmodel is
                    // non-null.
                    if (utils.chrchFav_viewmodel != null){
                        val isFavor = utils.chrchFav_viewmodel!!.getSingleChruchFavBoolean(
                            utils.homeScreenList[utils.selectedImagePosition].id
                        )

                        val favoriteImage = if (isFavor) {
                            R.drawable.saved
                        } else {
                            R.drawable.unsaved
                        }

                        Image(
                            painter = painterResource(id = favoriteImage),
                            contentDescription = "image description",
                            modifier = Modifier
                                .size(30.dp)
                                .padding(3.dp)
                                .clickable {
                                    // This card calls toggleDescriptionFavorite rather than the
                                    // toggleFavoriteClick used by the top bar.
                                    toggleDescriptionFavorite(mainActivity)
                                },
                            colorFilter = ColorFilter.tint(
                                color = if (isFavor) {
                                    // Saved is red in both modes; unsaved follows the text colour,
                                    // which is white on dark and black on light.
                                    Color.Red
                                } else {
                                    if (isDark) {
                                        Color.White
                                    }else{
                                        Color.Black
                                    }
                                }
                            )
                        )

                    }
                }
            }
        }
    }
}

/**
 * Shows the tab row and the body for the selected tab, and lets horizontal drags step between
 * tabs. The local page value decides which body is drawn. It is seeded once from
 * utils.currentScreen, and the drags below change it. churchTabItem receives page together with
 * the list state and the coroutine scope.
 */
@Composable
fun HomeScreenAPICall(mainActivity: MainActivity,navHostController: NavHostController,theme:Color,isDark: Boolean){

    // Scope used for the scroll animations launched from drag callbacks, which run outside
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val stateIsGood = rememberLazyListState(initialFirstVisibleItemIndex = 0, initialFirstVisibleItemScrollOffset = 0)
    // Because of remember, utils.currentScreen is read only on first composition; later changes to
    // it do not move page.
    var page by remember { mutableStateOf(utils.currentScreen) }

    // Launched from the composition body, so the scroll runs whenever this function recomposes and
    // keeps the selected tab in view. The -200 offset leaves that tab 200 px in from the row's
    // start.
    coroutineScope.launch {
        stateIsGood.animateScrollToItem(page,-200)
    }

    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        // The composition's density is handed to each tab item for pixel and dp conversions.
        val localDensity = LocalDensity.current

        // One item per entry in utils.churchtablist. Theme 8 draws a light grey rounded border
        // around the row; other themes draw a transparent one.
        LazyRow(
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp
                )
                .border(
                    width = 1.dp,
                    color = if (utils.APPTHEME == 8) {
                        Color.LightGray
                    }else{
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(size = 5.dp)
                )
                .fillMaxWidth(),
            state = stateIsGood,
            reverseLayout = false,
            horizontalArrangement = Arrangement.SpaceEvenly,
            content = {
                items(count = utils.churchtablist.size) { tab ->

                    churchTabItem(tab,coroutineScope,page,stateIsGood,isDark,theme,localDensity,mainActivity)
                }
            }
        )

        Spacer(modifier = Modifier.padding(15.dp))

        // constraints.maxWidth is in pixels. It is cut into four equal strips, one per tab, and
        // the drag position is compared against them.
        BoxWithConstraints(){

            // offsetX tracks a virtual finger position across the strips and starts in the middle
            // of the current page's strip. Example: maxWidth 1080 gives bulkSize 270 by integer
            // division, so page 1 starts offsetX at 270 × 1.5 = 405.
            var offsetX by remember { mutableStateOf((constraints.maxWidth / 4) * (page + 0.5f)) }
            // Both values are remembered, so a later width change does not resize the strips.
            val bulkSize by remember { mutableStateOf(constraints.maxWidth / 4) }

            // Horizontal swipes switch between the tabs
            Column(
                modifier = Modifier.pointerInput(Unit) {
                    // Each drag consumes the event and moves offsetX by its horizontal delta,
                    // clamped to the column width. Crossing a strip boundary moves page by one.
                    // With bulkSize 270 on page 1, dragging right past 540 selects page 2, and
                    // dragging left below 270 selects page 0. offsetX is not reset after a change,
                    // so one long drag can step through several pages.
                    detectDragGestures(
                        onDragEnd = {
                        },
                        onDragCancel = {},
                        onDrag = { change: PointerInputChange, dragAmount: Offset ->

                            change.consume()
                            offsetX += dragAmount.x

                            if (offsetX < 0) {
                                // Clamping keeps offsetX inside the pointer area, so reversing
                                // direction takes effect at once rather than after unwinding an
                                // overshoot.
                                offsetX = 0f
                            } else if (offsetX > size.width) {
                                offsetX = size.width.toFloat()
                            } else {
                                if (offsetX > (bulkSize * (page + 1).toFloat())){
                                    // Capped at 3, the last index handled by the when below.
                                    if (page < 3){
                                        page += 1
                                        // Scrolls the tab row to follow the new page, with the
                                        // same -200 offset as above.
                                        coroutineScope.launch {
                                            stateIsGood.animateScrollToItem(page,-200)
                                        }
                                    }
                                }else if (offsetX < (bulkSize * page.toFloat())) {
                                    // Page 0 is the floor; further drags to the left only lower
                                    // offsetX until it is clamped at 0.
                                    if (page > 0){
                                        page -= 1
                                        coroutineScope.launch {
                                            stateIsGood.animateScrollToItem(page,-200)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            )
            {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    // Pages 0 to 3 map to overview, about, address and gallery; any other value of
                    // page draws no body.
                    when(page){
                        0 -> {
                            overScreen(mainActivity,isDark)
                        }
                        1 -> {
                            AboutusScreen(mainActivity,isDark)
                        }
                        2 -> {
                            ChruchAddress(mainActivity,isDark,theme)
                        }
                        3 -> {
                            GalleryScreen(mainActivity)
                        }
                    }
                }

                Spacer(modifier = Modifier.padding(5.dp))

                // True when chruch_address is neither null nor empty.
                var chruchAddress = false

                if (utils.homeScreenList[utils.selectedImagePosition].chruch_address.isNullOrEmpty()){
                    chruchAddress = false
                }else{
                    chruchAddress = true

                }

                // The View Map card shows when there is an address, or when the string forms of
                // both coordinates are non-empty; either condition is enough.
                if (chruchAddress || ((utils.homeScreenList[utils.selectedImagePosition].latitude.toString().isNotEmpty())  && (utils.homeScreenList[utils.selectedImagePosition].longitude.toString().isNotEmpty()))
                ){

                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ){

                        // Theme 8 stretches the card to full width with 10.dp padding; other
                        // themes wrap it to its content, centred in the Box.
                        val cardmodifier = if (utils.APPTHEME == 8){
                            Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                        } else {
                            Modifier.wrapContentSize()
                        }

                        // Tapping anywhere on the card hands the map request to
                        // mainActivity.chruchAddressClick.
                        Card(
                            modifier = cardmodifier
                                .clickable { mainActivity.chruchAddressClick() }
                                .align(Alignment.Center),
                            backgroundColor = theme
                        ) {

                            // The tablet check reads the composition context and is queried again
                            // for each padding, icon size and text size below.
                            val context = LocalContext.current

                            Row(
                                modifier = Modifier
                                    .padding(
                                        start = if (utils.TabDevice(context)) 15.dp else 10.dp,
                                        top = if (utils.TabDevice(context)) 10.dp else 5.dp,
                                        bottom = if (utils.TabDevice(context)) 10.dp else 5.dp,
                                        end = if(utils.TabDevice(context)) 20.dp else 15.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ){
                                Icon(
                                    painter = painterResource(id = R.drawable.chruchad),
                                    contentDescription = "",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .size(if (utils.TabDevice(context)) 20.dp else 15.dp)
                                )

                                Spacer(modifier = Modifier.padding(if (utils.TabDevice(context)) 7.dp else 5.dp))

                                Text(
                                    text = "View Map",
                                    textAlign = TextAlign.Start,
                                    color = Color.White,
                                    fontSize = if (utils.TabDevice(context)) 18.sp else 13.sp,
                                    style = TextStyle(
                                        fontWeight = FontWeight(800),
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                    )
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.padding(5.dp))

                // The bottom banner is composed only when checkForInternet reports a connection,
                // so offline users get no ad slot at all.
                if (checkForInternet(mainActivity)){
                    ads_Controller().NearByChurchBottom_View(mainActivity, BannerAdStaus.MutipleBanner, modifier = Modifier)
                }
            }
        }
    }
}

/**
 * Overview tab: a LazyColumn with a single item, so the content scrolls vertically inside the tab
 * body.
 */
@Composable
fun overScreen(mainActivity: MainActivity,isDark: Boolean){

    LazyColumn(
        content = {
            item{
                overScreenItem(mainActivity,isDark)
            }
        }
    )
}

/**
 * About tab, with wider side padding on tablets: 20.dp instead of 10.dp.
 */
@Composable
fun AboutusScreen(mainActivity: MainActivity,isDark: Boolean){

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp,end = if (utils.TabDevice(mainActivity)) 20.dp else 10.dp
            ),
        content = {
            item{
                aboutusItem(mainActivity,isDark)
            }
        }
    )

}

/**
 * Address tab. Theme 8 uses chruchAddressDark with the theme colour; other themes use
 * chruchAddressLight.
 */
@Composable
fun ChruchAddress(mainActivity: MainActivity,isDark: Boolean,themeColor:Color){

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp,end = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp
            ),
        content = {
            if (utils.APPTHEME == 8){
                item{
                    chruchAddressDark(isDark,themeColor,mainActivity)
                }
            }else{
                item{
                    chruchAddressLight(mainActivity,isDark)
                }
            }

        }
    )
}

/**
 * Gallery tab. It rebuilds the shared utils.imageArray from the selected church on every
 * composition, images first and then videos. An index below the image count is therefore an image
 * and the rest are videos. DeatiledImage reads the same list by index.
 */
@Composable
fun GalleryScreen(mainActivity: MainActivity){

    // Cleared first, so entries from a previous church or a previous composition do not pile up.
    utils.imageArray.clear()

    // galleryCount equals the number of entries added below. For 3 images and 2 videos it is 5,
    // laid out as three rows of two.
    val galleryCount = utils.homeScreenList[utils.selectedImagePosition].bulk_images.size + utils.homeScreenList[utils.selectedImagePosition].bulk_videos.size

    for (item in utils.homeScreenList[utils.selectedImagePosition].bulk_images){
        // Image entries carry type "0" and an empty video URL.
        utils.imageArray.add(galleryShow(item.image_file_url,"0",""))
    }

    for (item in utils.homeScreenList[utils.selectedImagePosition].bulk_videos){
        // Video entries carry type "1", the thumbnail as their image URL and the video URL;
        // DeatiledImage uses the type to pick the player.
        utils.imageArray.add(galleryShow(item.video_thumb_image,"1",item.video_file_url))
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 10.dp,
                end = 10.dp
            ),
        content = {
            if (galleryCount == 0){
                // With no images or videos, a single placeholder item replaces the grid.
                item{
                    galleryEmptyItem(mainActivity)
                }
            }else{
                // gridItems lays out galleryCount cells in two columns and passes each cell its
                // index.
                gridItems(galleryCount, numColumns = 2) { it ->
                    galleryItemsGrid(it)
                }
            }

        }
    )


}

/**
 * Full-screen viewer for one gallery entry. The shown index lives in utils.chrchimageSize, and
 * horizontal drags move it through utils.imageArray using the same strip logic as the tabs.
 */
@Composable
fun DeatiledImage(mainActivity: MainActivity){

    val coroutineScope = rememberCoroutineScope()
    val stateIsGood = rememberLazyListState(initialFirstVisibleItemIndex = 0, initialFirstVisibleItemScrollOffset = 0)

    coroutineScope.launch {
        stateIsGood.animateScrollToItem(utils.chrchimageSize.value,-200)
    }

    val mTheme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))

    BoxWithConstraints(){

        // Strips are a quarter of the width, as in HomeScreenAPICall. Example: width 1080 and
        // index 2 start offsetX at 270 × 2.5 = 675. Passing 810 then shows index 3, and dropping
        // below 540 shows index 1.
        var offsetX by remember { mutableStateOf((constraints.maxWidth / 4) * (utils.chrchimageSize.value + 0.5f)) }
        val bulkSize by remember { mutableStateOf(constraints.maxWidth / 4) }

        // Horizontal swipes move through the gallery items
        Column(
            modifier = Modifier.pointerInput(Unit) {
                // Drags update offsetX, clamp it to the column width, and step chrchimageSize by
                // one whenever a strip boundary is crossed.
                detectDragGestures(
                    onDragEnd = {
                    },
                    onDragCancel = {},
                    onDrag = { change: PointerInputChange, dragAmount: Offset ->

                        change.consume()
                        offsetX += dragAmount.x
                        if (offsetX < 0) {
                            offsetX = 0f
                        } else if (offsetX > size.width) {
                            offsetX = size.width.toFloat()
                        } else {
                            if (offsetX > (bulkSize * (utils.chrchimageSize.value + 1).toFloat())){
                                // The upper bound is the last index of utils.imageArray, so a step
                                // never moves the index past the list that the lookups below read.
                                if (utils.chrchimageSize.value < utils.imageArray.size - 1){
                                    utils.chrchimageSize.value += 1
                                    coroutineScope.launch {
                                        stateIsGood.animateScrollToItem(utils.chrchimageSize.value,-200)
                                    }
                                }
                            }else if (offsetX < (bulkSize * utils.chrchimageSize.value.toFloat())) {
                                // Index 0 is the floor; dragging further left changes nothing.
                                if (utils.chrchimageSize.value > 0){
                                    utils.chrchimageSize.value -= 1
                                    coroutineScope.launch {
                                        stateIsGood.animateScrollToItem(utils.chrchimageSize.value,-200)
                                    }
                                }
                            }

                        }
                    }
                )
            }
        )
        {
            // Theme 8 uses a white backdrop and other themes use near-black #202020; tablets get
            // 10.dp padding instead of 5.dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        if (utils.APPTHEME == 8){
                        Color(0xFFffffff)
                    }else{
                        Color(0xFF202020)
                    })
                    .padding(
                        if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Column(
                    modifier = Modifier.fillMaxSize(),
                ){
                    Row(
                        modifier = Modifier.padding(
                            top = 10.dp
                        )
                    ){
                        // Closing clears churchimageDeatiled, which removes this viewer from
                        // FHomeScreen on the next composition.
                        IconButton(
                            onClick = {
                                utils.churchimageDeatiled.value = false
                            },
                            modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 45.dp else 25.dp),
                            content = {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "back arrow",
                                    tint = Color.White,
                                    modifier = Modifier
                                        .size(25.dp)
                                )
                            }
                        )
                    }

                    Spacer(modifier = Modifier.padding(7.dp))

                    Box(){
                        // Type "1" entries, added from bulk_videos in GalleryScreen, play their
                        // video URL in ExoplayerExample; everything else loads imageurl as a
                        // picture.
                        if (utils.imageArray[utils.chrchimageSize.value].imagetype == "1"){
                            ExoplayerExample(utils.imageArray[utils.chrchimageSize.value].videoUrl,mainActivity)
                        }else{
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ){
                                // Coil loads the URL, and the slot content below chooses what to
                                // draw from the painter state.
                                SubcomposeAsyncImage(
                                    model = utils.imageArray[utils.chrchimageSize.value].imageurl,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(start = 20.dp, end = 20.dp),
                                    contentScale = ContentScale.FillBounds
                                ) {
                                    // While loading, a spinner shows; on error, the emptybook
                                    // drawable shows; on success, the loaded image is drawn
                                    // through SubcomposeAsyncImageContent.
                                    val state = painter.state
                                    if (state is AsyncImagePainter.State.Loading) {
                                        Box(Modifier.fillMaxSize().size(8.dp), contentAlignment = Alignment.Center) {
                                            CircularProgressIndicator(strokeWidth = 8.dp, modifier = Modifier.size(70.dp))
                                        }
                                    } else if (state is AsyncImagePainter.State.Error) {
                                        Image(
                                            painter = painterResource(id = R.drawable.emptybook),
                                            contentDescription = "",
                                            modifier = Modifier.size(if (utils.TabDevice(LocalContext.current)) 130.dp else 100.dp),
                                            contentScale = ContentScale.FillBounds
                                        )
                                    } else {
                                        SubcomposeAsyncImageContent()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
