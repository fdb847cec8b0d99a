/*
 * Renders an About page inside a CustomShare wrapper. utils.APPTHEME picks one of two layouts:
 * AboutUs_UI, with feedback, share and rate buttons, or AboutUsScreen, a Scaffold whose body is
 * built from contentView and its helpers. Both layouts read the theme colour and the dark flag
 * from shared preferences through utils.sharedHelper. The share button does not share directly. It
 * writes the globals contenttest, bitmaptest and customShare.targetState, which
 * AboutUsThemeSelection hands to CustomShare. Back navigation is chosen from utils.APPTHEME and
 * utils.screenBackHandler, unless the caller supplies onBackPress. Share is a standalone helper
 * that sends plain text through the system chooser.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Navigation entry point for the About page. It passes no onBackPress, so the chosen layout falls
 * back to its own back routing.
 */
@Composable
fun AboutUs(navController: NavHostController, mainActivity: MainActivity) {

        AboutUsThemeSelection(navController, mainActivity)

}


/**
 * Wraps the chosen About layout in CustomShare and passes it the current bitmaptest and
 * contenttest globals. Those values are only as current as the last recomposition of this
 * function. They are read here, and AboutUs_UI's share button writes them.
 */
@Composable
fun AboutUsThemeSelection(navController: NavHostController, mainActivity: MainActivity, onBackPress: (() -> Unit)? = null) {
    CustomShare(bitmaptest, null, contenttest, {
            // Theme 8 gets the Scaffold layout, which has no share, feedback or rate buttons.
            // Every other theme value gets the button-based layout.
            if (utils.APPTHEME==8){
                AboutUsScreen(
                    mainActivity = mainActivity,
                    navController, onBackPress
                )
            }else{
                AboutUs_UI(navController, mainActivity, onBackPress)
            }
        }, mainActivity)
}

/**
 * Button-based About layout. It shows a top bar with back navigation, the app icon, the name and
 * version, descriptive text, and three themed buttons. A system back handler and a rate-us dialog
 * are attached after the column.
 */
@Composable
fun AboutUs_UI(navController: NavHostController, mainActivity: MainActivity, onBackPress: (() -> Unit)? = null) {
    // This scope outlives single clicks. The share button uses it to re-enable itself after a
    // short delay.
    val coroutineScope= rememberCoroutineScope() // Create a CoroutineScope
    // Builds the share text in three parts: a first paragraph chosen by APPTYPE, the share URL
    // plus the package id, and a closing paragraph. The two APPTYPE tests differ (==1 first, ==2
    // second). Any value other than 1 or 2 therefore pairs the Quran-style opening with the
    // regular closing. For example, APPTYPE 3 yields about_us_content_quran, then the URL and id,
    // then about_us_content_two.
    val lovittext = if (utils.APPTYPE==1) {
        mainActivity.resources.getString(R.string.about_us_content)
    } else {
        mainActivity.resources.getString(R.string.about_us_content_quran)
    } + Development().getShareUrl() + "com.velrovan.thaiholybible" + if (utils.APPTYPE==2) {
        mainActivity.resources.getString(R.string.about_us_content_two_quran)
    } else {
        mainActivity.resources.getString(R.string.about_us_content_two)
    }

    // Controls the visibility of rateus_alert. It is passed as the state object itself, so the
    // dialog can reset it when it closes.
    val rateUsDialog = remember {
        mutableStateOf(false)
    }
    // The theme colour string is captured once when the screen first composes. A preference change
    // made while the screen is showing is not picked up until the screen is recreated.
    val aboutus_Color = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.theme))
    }
    // The remembered dark flag feeds only rateus_alert. The rest of the layout uses the
    // unremembered `dark` read below.
    val darktheme = remember {
        mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark))
    }
    // Guards the share button against repeated taps. It is cleared on click and set back after 100
    // ms.
    val is_AboutUs_state_ShareBtn_Enabled= remember {
        mutableStateOf(true)
    }
    // Opening the dialog only flips the state. rateus_alert at the end of this function reacts to
    // it.
    val openRateUsDialog = { rateUsDialog.value = true }
    // Read again on every recomposition. Text and card colours follow the current preference,
    // unlike aboutus_Color.
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Text colour is the opposite of the card background, so content stays readable in both modes.
    val oppitecolor = if (dark) Color.White else Color.Black
    val cardbgcolor = if (dark) Color.Black else Color.White
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cardbgcolor), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // In dark mode the bar uses a fixed hex value. Otherwise it uses the stored theme string.
        // That string must be a format android.graphics.Color.parseColor accepts, or parsing
        // throws while composing.
        TopAppBar(
            backgroundColor = Color(android.graphics.Color.parseColor(if (dark) {
                "#000000"
            } else {
                // toString turns a null preference into the text "null". parseColor does not
                // accept that text.
                aboutus_Color.value.toString()
            }))
        ) {

            Box(modifier = Modifier.fillMaxWidth()) {

                // The click handler repeats the routing of the BackHandler below but never calls
                // onBackPress. This icon therefore always uses the APPTHEME-based route.
                Icon(imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(5.dp)
                        .size(utils.iconfortopbar.dp)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = {
                                if (utils.APPTHEME==2) {
                                    // screenBackHandler is compared against the exact string
                                    // "Menu". Any other value, including null, goes back to the
                                    // home screen.
                                    if (utils.screenBackHandler=="Menu") {
                                        navController.navigate(Screen.menu.route)
                                    } else {
                                        navigateBackToHomeScreen(navController)
                                    }
                                } else if (utils.APPTHEME==4){
                                    if (utils.screenBackHandler=="Menu") {
                                        navController.navigate(Screen.hambarMenuScreen.route)
                                    } else {
                                        navigateBackToHomeScreen(navController)
                                    }
                                } else {
                                    navigateBackToHomeScreen(navController)
                                }
                            },
                        ), tint = Color.White)
                Text(text = stringResource(id = R.string.about_us_title),
                    Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)))

            }

        }
        // Only this inner column scrolls. The top bar above it stays fixed while the content
        // moves.
        Column( modifier = Modifier
            .padding(top = 7.dp)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            // Tablets get extra vertical space above the icon. Phones start directly below the 7
            // dp top padding.
            if (utils.isTabDevice(mainActivity)) {
                Spacer(modifier = Modifier.padding(10.dp))
            }

            // Themes 4 and 5 show the bible drawable in an elevated rounded card. All other themes
            // show the store icon as a plain 170 dp image.
            if (utils.APPTHEME == 4 || utils.APPTHEME == 5) {
                // The card is 170 dp square, but its 10 dp top padding sits inside the card's
                // size. The image area is therefore about 160 dp tall.
                val iconsize = 170.dp
                Card(
                    modifier = Modifier
                        .size(iconsize)
                        .padding(top = 10.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = cardbgcolor, elevation = 10.dp
                ) {

                    // Coil loads the drawable resource id asynchronously. FillBounds stretches it
                    // to the card and ignores its aspect ratio.
                    AsyncImage(
                        model = R.drawable.holybible,
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.playstoreicon),
                    contentDescription = "",
                    modifier = Modifier.size(170.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

            if (utils.isTabDevice(mainActivity)) {
                Spacer(modifier = Modifier.padding(6.dp))
            }

            // app name and version
            Text(
                text = stringResource(id = R.string.titlename) + " " + "1.1.2",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = oppitecolor,
                fontSize = getNonScaledSp(utils.font),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)), textAlign =
                TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(10.dp))
            // about us content
            Text(
                text = stringResource(id = if (utils.APPTYPE==1)  R.string.aboutus else R.string.aboutus_quran),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                color = oppitecolor, fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Justify,
                )


            if (utils.isTabDevice(mainActivity)) {
                Spacer(modifier = Modifier.padding(10.dp))
            }
            Text(
                text = stringResource(id = R.string.support_us_by_rating_the_app),
                modifier = Modifier.fillMaxWidth(),
                color = oppitecolor,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            // The fixed 10 dp spacer applies on all devices. The tablet check adds 6 dp more
            // before the buttons.
            Spacer(modifier = Modifier.padding(10.dp))
            if (utils.isTabDevice(mainActivity)) {
                Spacer(modifier = Modifier.padding(6.dp))
            }
        // button feedback


            Button(
                onClick = {
                    if (checkForInternet(mainActivity)) {
                        // The "/aboutus" suffix is passed as a route argument to the feedback
                        // screen. The feedback route must accept that trailing segment.
                        navController.navigate(Screen.feedback.route+"/aboutus")
                    } else {
                        // The toast uses the global utils.activity, not mainActivity. That global
                        // must already be set before this button is pressed.
                        utils.ToastMessage(
                            utils.activity!!,
                            utils.activity!!.resources.getString(R.string.Please_check_your_internet_Connection)
                        )
                    }
                },
                modifier = Modifier
                    .width(utils.widthforaboutusbutton.dp)
                    .padding(start = 20.dp, end = 20.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        android.graphics.Color.parseColor(
                            if (dark) "#BEBEBE" else aboutus_Color.value
                        )
                    )
                ),

                ) {
                Text(
                    text = stringResource(id = R.string.feedback),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.font),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.padding(10.dp))
            //share btn

            Button(onClick = {
                is_AboutUs_state_ShareBtn_Enabled.value = false
                contenttest = lovittext
                customShare.targetState = true
                adView_CollapsibleBannerAds_CustomShare = null
                bitmaptest = null
                coroutineScope.launch {
                    // A 100 ms window blocks double taps from firing the share flow twice.
                    delay(100)
                    is_AboutUs_state_ShareBtn_Enabled.value = true
                }

                },
                modifier = Modifier
                    .width(utils.widthforaboutusbutton.dp)
                    .padding(start = 20.dp, end = 20.dp),
                enabled = is_AboutUs_state_ShareBtn_Enabled.value,
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        android.graphics.Color.parseColor(
                            if (dark) "#BEBEBE" else aboutus_Color.value
                        )
                    )
                )
            ) {

                Text(text = stringResource(id = R.string.menu_share),
                    color = Color.White, fontSize = getNonScaledSp(utils.font),
                    fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                )
            }

            //Rate us btn
            Spacer(modifier = Modifier.padding(10.dp))

            // All three buttons share the width utils.widthforaboutusbutton and the same colour
            // rule. In dark mode the colour is a fixed grey hex; otherwise it is the stored theme
            // string.
            Button(onClick = {
                openRateUsDialog.invoke()
            },
                modifier = Modifier
                    .width(utils.widthforaboutusbutton.dp)
                    .padding(start = 20.dp, end = 20.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        android.graphics.Color.parseColor(
                            if (dark) "#BEBEBE" else aboutus_Color.value
                        )
                    )
                )
            ) {
                Text(text = stringResource(id = R.string.rate_us),
                    color = Color.White, fontSize = getNonScaledSp(utils.font),
                    fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                )
            }
        }

        // This spacer sits outside the scrolling column. It stays at the bottom of the screen
        // rather than scrolling with the content.
        Spacer(modifier = Modifier.padding(10.dp))

    }

    // Handle hardware back button
    BackHandler {
        // A caller-supplied onBackPress takes priority. Otherwise routing matches the top bar
        // icon: theme 2 or theme 4 with "Menu" return to their menu screens, and every other case
        // returns home.
        if (onBackPress != null) {
            onBackPress.invoke()
        } else {
            if (utils.APPTHEME==2) {
                if (utils.screenBackHandler=="Menu") {
                    navController.navigate(Screen.menu.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
            } else if (utils.APPTHEME==4){
                if (utils.screenBackHandler=="Menu") {
                    navController.navigate(Screen.hambarMenuScreen.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
            } else {
                navigateBackToHomeScreen(navController)
            }
        }
    }
    // The dialog is composed on every pass and shows only while rateUsDialog is true. It takes the
    // remembered dark flag, not the live one.
    rateus_alert(rateUsDialog,darktheme.value, navController, mainActivity, "Teodor")
}

/**
 * Scaffold-based About layout used for theme 8. It has a rounded top bar and a scrolling body
 * built by contentView.
 */
@Composable
fun AboutUsScreen(mainActivity: MainActivity, navController: NavHostController, onBackPress: (() -> Unit)? = null) {
    // Both flags are read once per composition and passed down, so child composables do not query
    // preferences themselves.
    val isTabletDevice=utils.isTabDevice(mainActivity)
    val isDarkTheme=utils.sharedHelper.getBoolean(mainActivity,utils.dark)
    // The theme colour is parsed eagerly, even in dark mode where the bar ignores it. An
    // unparsable stored string throws here in either mode.
    val backgroundColor= Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme)))
    // One background modifier is shared by the Scaffold and the top bar, so the area behind the
    // bar's rounded corners matches the page.
    val backgroundalthough= Modifier.background(if (isDarkTheme)  Color(0xFF454545) else Color.White)
    Scaffold(
       modifier = backgroundalthough,
        topBar ={
            TopAppBar(
                modifier = backgroundalthough.clip(RoundedCornerShape(
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp,
                    topStart = 0.dp,
                    topEnd = 0.dp
                )),
                backgroundColor=if(isDarkTheme) Color.Black   else backgroundColor,
                content = {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ){
                        // Here the icon honours onBackPress and otherwise pops one entry off the
                        // back stack. It does not use the APPTHEME routing of the other layout.
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(5.dp)
                                .size(utils.iconfortopbar.dp)
                                .clickable(
                                    interactionSource = utils.interactionSource,
                                    indication = null,
                                    onClick = {
                                        if (onBackPress != null) {
                                            onBackPress.invoke()
                                        } else {
                                            navController.popBackStack()
                                        }
                                    },
                                ), tint = Color.White)
                        Text(text = stringResource(id = R.string.menu_About_US),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = getNonScaledSp(utils.fontsizefortoppar),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            )
                        )
                    }
                })
        },
        content = {
            contentView(
                modifier =Modifier.padding(it),
                isTabletDevice,isDarkTheme )
        }
    )
}






//aboutus content view
@Composable
fun contentView(modifier: Modifier,tab:Boolean,isDark:Boolean) {
    // The Scaffold's inner padding (the modifier argument) is applied first. The content therefore
    // starts below the top bar before it is sized, scrolled and coloured.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(if (isDark) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tablets get a 7 dp top gap, phones 4 dp. Padding on an empty Spacer counts on both
        // sides, so the real gap is twice the value.
        if (tab) {
            Spacer(modifier = Modifier.padding(7.dp))
        } else {
            Spacer(modifier = Modifier.padding(4.dp))
        }
        // The top section and the service grid are stacked in this order inside the one scrolling
        // column. Neither has its own scroll.
        contentComponetTopView(modifier = Modifier, tab = tab,isDark)
        contentComponetbottomView(modifier=Modifier, tab = tab,isDark)
        Spacer(modifier = Modifier.padding(8.dp))
    }
}
/**
 * Intro block: an image card beside a heading and blurb, then a second heading with a two-style
 * paragraph. Sizes switch on the tablet flag.
 */
@Composable
fun contentComponetTopView(modifier: Modifier, tab:Boolean,isDark:Boolean) {
    Column(
        modifier = modifier.padding(start = 7.dp, end = 7.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // The text column takes weight 1f, so it gets whatever width remains after the fixed-size
        // card and the spacer.
        Row(
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp,
                bottom = 5.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The card is 150 dp on tablets and 100 dp on phones. The spacer below uses the same
            // height so the row keeps that height.
            Card(modifier = Modifier.size(if (tab) 150.dp else 100.dp),
                backgroundColor=if (isDark) Color(0xFF454545) else Color.White,
                elevation = 8.dp) {
                AsyncImage(model = R.drawable.holybible, contentDescription = "")
            }

            // Padding of 5 dp on each side gives a 10 dp horizontal gap between the card and the
            // text.
            Spacer(modifier = Modifier
                .padding(5.dp)
                .height(
                    if (tab) 150.dp else 100.dp
                ))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Thank You For Downloading Our App",
                    modifier = Modifier.fillMaxWidth(),
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = if (tab) getNonScaledSp(26) else getNonScaledSp(18),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.padding(6.dp))
                // Phones use one size below the default font. For example, a default of 16 gives
                // 15 on a phone and 16 on a tablet.
                Text(
                    text = "We continually strive to provide users with best possible features and options to read the Holy Bible app. please send us your feedback.",
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = getNonScaledSp(if (!tab) utils.default_fontSize.dec() else utils.default_fontSize),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 7.dp, end = 7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Our Journey, Your Solution",
                modifier = Modifier.fillMaxWidth(),
                color = if (isDark) Color.White else Color.Black,
                fontSize = getNonScaledSp(if (tab) 26 else 18),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.padding(5.dp))
            // Two spans share colour and size. Only the first, the company name, is bold, so the
            // name stands out at the start of the paragraph.
            Text(buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = getNonScaledSp(if (!tab) utils.default_fontSize.dec() else utils.default_fontSize),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                ) {
                    append("Larkfield Technologies ")
                }
                withStyle(
                    SpanStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = getNonScaledSp(if (!tab) utils.default_fontSize.dec() else utils.default_fontSize),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                ) {
                    append("offers cutting-edge software solutions for online businesses (websites) and mobile apps (Android & iOS), along with branding (logo design) and digital marketing services to drive convertible leads. Partner with us for comprehensive solutions that propel your business forward. www.larkfield.example")
                }
            })
        }
    }
}



//aboutus content bottom view
@Composable
fun contentComponetbottomView(modifier: Modifier, tab:Boolean,  isDark:Boolean) {
    // The context is captured here so the tile and link click lambdas can start activities later,
    // outside composition.
    val context= LocalContext.current
    // Each triple is a circle background hex colour, a label and a drawable id. itemContent parses
    // the first value with parseColor, so it must be a valid colour string.
    val listItem=listOf(
        Triple("#FFE7BD", "Web Design & Development", R.drawable.aboutus_web_dev),
        Triple("#E7FBFF", "Mobile App Development", R.drawable.aboutus_mobile_app_dev),
        Triple("#FFE7E7", "Digital Marketing", R.drawable.aboutus_screen_digital_marketing),
        Triple("#FFF09E", "Branding", R.drawable.aboutus_branding)
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = "Larkfield Services",
            modifier = Modifier.fillMaxWidth(),
            color = if (isDark) Color.White else Color.Black,
            fontSize = getNonScaledSp(if (tab) 26 else 18),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Start
        )
        // The grid width leaves room for two tiles per row. On a tablet, 2 × 245 dp tiles plus 20
        // + 20 dp padding is exactly 530 dp. On a phone, 2 × 165 + 10 + 10 gives 350 dp inside the
        // 400 dp column.
        Column(
            modifier = Modifier
                .width(if (tab) 530.dp else 400.dp)
                .padding(start = if (tab) 20.dp else 10.dp, end = if (tab) 20.dp else 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The first row takes indices 0 until size/2, which is 0 and 1 for four items. The
                // second row starts at a fixed index of 2. The two rows split evenly only while
                // the list has exactly four entries.
                for (i in 0 until listItem.size / 2) {
                    // Every tile opens the same website through an ACTION_VIEW intent, whichever
                    // service it shows.
                    itemContent(triple=listItem[i], tab = tab, onClick = {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("" + Development().getVelrovanWebsite())))
                    }, isDark)
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (i in 2 until listItem.size) {
                    itemContent(triple=listItem[i], tab = tab, onClick = {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("" + Development().getVelrovanWebsite())))
                    }, isDark)
                }
            }

            Spacer(modifier = Modifier.padding(10.dp))
            // A contact box: rounded grey background, same width as the tile grid, and two rows
            // pairing a label with a tappable value.
            Column(
                modifier = Modifier
                    .width(if (tab) 530.dp else 400.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isDark) Color(0xFF272727) else Color(0xFFEBEBEB))
                    .padding(start = if (tab) 20.dp else 10.dp, end = if (tab) 20.dp else 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(5.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) pushes the icon and address to the right end of the row.
                    Text(text = "Email Us", modifier = Modifier.weight(1f), color = if (isDark) Color.White else Color.Black)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(imageVector = Icons.Default.Email, contentDescription = null,
                            modifier = Modifier.size(15.dp), tint = Color(0xFFA3A3A3))
                        // orEmpty shows a blank label when getMailId returns null.
                        Text(text = Development().getMailId().orEmpty(),
                            modifier = Modifier.clickable {
                                // ACTION_SENDTO with a mailto: URI limits the chooser to email
                                // apps. The subject and body extras are fixed placeholder text.
                                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                    putExtra(Intent.EXTRA_SUBJECT, "Subject of email") // Subject of the email
                                    putExtra(Intent.EXTRA_TEXT, "Body of email") // Body text of the email
                                    data = Uri.parse("mailto:" + Development().getMailId()) // Recipient's email address
                                    // NEW_TASK lets the intent start from a plain Context as well
                                    // as an Activity.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }

// Start the activity to open the user's email application
                                context.startActivity(emailIntent)
                            }, color = if (isDark) Color.White else Color.Black)
                    }
                }
                Spacer(modifier = Modifier.padding(5.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Visit website", modifier = Modifier.weight(1f),
                        color = if (isDark) Color.White else Color.Black)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painter = painterResource(id = R.drawable.website_nearbychurch), contentDescription = null,
                            modifier = Modifier.size(15.dp), tint = Color(0xFFA3A3A3))
                        // The visible label is fixed text. The tap opens
                        // Development().getVelrovanWebsite(), so the two need to be kept matching by
                        // hand.
                        Text(text = "larkfield.example",
                            modifier = Modifier
                                .padding(end = if (tab) 45.dp else 40.dp)
                                .clickable {
                                    // Uses the same website getter as the service tiles, so all
                                    // five links lead to one address.
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("" + Development().getVelrovanWebsite())))
                                },
                            color = if (isDark) Color.White else Color.Black
                        )
                    }
                }
                Spacer(modifier = Modifier.padding(5.dp))
            }
        }
    }
}

/**
 * One service tile: a square clickable box holding a coloured circle with an icon and a centred
 * bold label.
 */
@Composable
fun itemContent(triple: Triple<String, String, Int>, tab: Boolean, onClick: () -> Unit ,isDark: Boolean){
    // clickable comes before size and padding, so the tap area covers the full 245 or 165 dp
    // square, including the 10 dp margin. clip and background apply only inside that margin.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .size(if (tab) 245.dp else 165.dp)
            .padding(10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (isDark) Color(0xFF272727) else Color(0xFFFBFBFB)),
        contentAlignment = Alignment.Center)
    {
        // The fixed column width (115 or 95 dp) makes longer labels wrap onto several centred
        // lines instead of stretching the tile.
        Column(   modifier = Modifier.width(if (tab) 115.dp else 95.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon sits in a fixed 60 dp circle on both device types. Only the outer tile and
            // the label size change with the tablet flag.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(60.dp)
                    .background(Color(android.graphics.Color.parseColor(triple.first))),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = triple.third),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.padding(6.dp))
            Text(text = triple.second,
                modifier = Modifier.fillMaxWidth(),
                color = if (isDark) Color.White else Color.Black,
                fontSize = (if (tab) getNonScaledSp(15) else getNonScaledSp(10)),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center)
        }
    }
}

/**
 * Sends the given text through the system share chooser as text/plain, with a fixed subject line
 * and "ShareWith" as the chooser title.
 */
fun Share(context: Context, value: String) {
    val Itent = Intent(Intent.ACTION_SEND)
    Itent.type = "text/plain"
    val shareBody = "Your subject"
    Itent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
    Itent.putExtra(Intent.EXTRA_TEXT, value)
    // The options bundle is null, so the chooser opens with default launch behaviour. A context
    // that cannot start activities without NEW_TASK may reject this call.
    ContextCompat.startActivity(
        context,
        Intent.createChooser(
            Itent, "ShareWith"
        ), null
    )
}
