/*
 * Builds the Compose settings screen. It reads the stored user id, name, email and image, shows a
 * spinner while the shared SettingFeatureList is filled off the main thread on first use, and then
 * renders a lazy list of cards. Several remembered MutableState flags switch overlays in and out:
 * the exact-alarm dialog, the logout dialog and the sliding delete-account panel. The logout
 * dialog hands off to the delete panel by setting one flag off and the other on. Card taps go
 * through SettingCard to a screen callback or the more-apps action, and a switch drawn in
 * toggleable cards changes dark mode and the status bar.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.provider.Settings
import android.graphics.Color as AndroidColor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.permisstionask
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.theme
import com.velrovan.thaiholybible.view.loginscreen.AfterLoginDataSync
import com.velrovan.thaiholybible.view.loginscreen.DeleteAccountScreen
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.loginscreen.LogoutScreen
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

/**
 * Top-level list, so it keeps its contents across recompositions and re-entries of the screen;
 * newSettingScreen only starts a load while it is empty and passes it straight to the lazy list.
 */
val SettingFeatureList = ArrayList<SettingMenuHandler>()
/**
 * Runs onAction only when the stored "APPACTIVITY_ENABLE" string equals "OPEN"; a missing value
 * compares unequal, so nothing runs.
 */
fun ActivityIndicator(mainActivity: MainActivity, onAction:()->Unit){
    if(utils.sharedHelper.getString(mainActivity,"APPACTIVITY_ENABLE")=="OPEN"){
        onAction()
    }
}
@Composable
fun newSettingScreen(mainActivity: MainActivity, navHostController: NavHostController) {
    // The three view models come from ViewModelProvider scoped to the activity, so every call
    // returns the same activity-wide instances that AfterLoginDataSync later receives.
    val loginapi = LoginApis(mainActivity)
    val model = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val model1 = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    val model2 = ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]

    val coroutineScope = rememberCoroutineScope()
    val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
    // Logged in means a stored user id that is neither null nor empty; this one flag picks the
    // profile header or the login card, the subscription card shape and whether the Logout button
    // appears.
    val isUserLoggedIn = userId.isNullOrEmpty().not()
    // An empty or never stored name falls back to the localized guest label.
    val userName = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME) ?: ""
    val guest = if (userName.isEmpty()) {
        mainActivity.resources.getString(R.string.guest)
    } else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
    val email = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL) ?: ""
    // An email that is missing or empty becomes an empty string; otherwise storage is read a
    // second time for the value.
    val userMailId = if (email.isEmpty()) {
        ""
    } else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL)
    val ProfileImageUrl = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE)
    // Same rule for the profile image: an empty string when nothing is stored, which makes
    // UserProfileView draw the initial letter instead of loading a URL.
    val image = ProfileImageUrl.isNullOrEmpty().let {
        if (it) {
            ""
        } else {
            utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_IMAGE)
        }
    }
    val settingScreenRoute = Screen.newSettingScreen.route

    var settingMenuLoader by remember {
        mutableStateOf(false)
    }

    // The 9th argument is true when no user is logged in
    val handler = SettingMenuHandler(
        1,
        null,
        R.drawable.n_login_icon,
        RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp),
            "User Account",
        PaddingValues(10.dp, 10.dp, 10.dp, 0.dp),
            screen = Screen.loginscreen.route,
            isEnable = !isUserLoggedIn
    )
    // The shape and padding pair up with the login card above. Logged out: the login card has
    // corners (15,15,0,0) and padding (10,10,10,0), and this card has (0,0,15,15) and
    // (10,0,10,10), so the two join into one rounded block with no gap. Logged in: the login card
    // is not shown, and this card is rounded on all four corners.
    val subItem = SettingMenuHandler(
        14,
        null,
        R.drawable.subscriptionmenu,
        RoundedCornerShape(
            if (isUserLoggedIn) 15.dp else 0.dp,
            if (!isUserLoggedIn) 0.dp else 15.dp,
            15.dp,
            15.dp
        ),
    mainActivity.resources.getString(R.string.subscription),
        PaddingValues(10.dp, 0.dp, 10.dp, 10.dp),
    screen = Screen.subscription.route

    )

    // The emptiness check wraps the effect, so once a recomposition sees a filled list the effect
    // leaves the composition and its coroutine is cancelled. The true key makes it start only once
    // while it stays.
    if (SettingFeatureList.isEmpty()) {
        LaunchedEffect(key1 = true) {
            settingMenuLoader = true
            // Loading runs on the Default dispatcher. The callback switches back to Main before
            // writing settingMenuLoader, because it is Compose state that drives the spinner.
            withContext(Dispatchers.Default) {
                loadSettingsMenuFeatures(context = mainActivity) { success ->
                    withContext(Dispatchers.Main) {
                        // Both outcomes only clear the spinner; success or failure changes nothing
                        // else here.
                        if (success) {
                            settingMenuLoader = false
                        } else {
                            settingMenuLoader = false
                        }
                    }
                }
            }
        }
    }
    // Remembered, so the starting status-bar colour (black in dark mode, else the global theme
    // colour) is computed once; afterwards only the switch changes it.
    val themeState = remember { mutableStateOf(if (darkmode.value) AndroidColor.parseColor("#000000") else AndroidColor.parseColor(theme.value)) }
    val openLogout = remember {
        mutableStateOf(false)
    }

    val openDialog = remember {
        mutableStateOf(false)
    }
    // Applied on every recomposition, so the window's status bar always follows themeState.
    mainActivity.window.statusBarColor=themeState.value
    // Parsed from the stored theme string each recomposition; it colours the top bar, the spinner,
    // the switch thumb and the card tint.
    val themeColor = Color(AndroidColor.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    // A local copy of the stored dark flag that drives this screen's colours; the switch writes it
    // directly.
    var isDark by remember {
        mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark))
    }
    // Passed into SettingItemClickAction below; while true, the alarm-permission dialog is shown.
    val reuestAlarmPermission = remember { mutableStateOf(false) }
    if(reuestAlarmPermission.value){
        // The empty onDismissRequest keeps the dialog open on outside taps and back, so only the
        // two callbacks below close it.
        AlertDialog(onDismissRequest = {
        }, buttons = {
            val addNoteColor = Color(AndroidColor.parseColor(theme.value ?: "#000000"))
            alarmPermission(
                {
                    reuestAlarmPermission.value = false
                },
                {
                    reuestAlarmPermission.value = false
                    // Opens the system screen for the exact-alarm permission after closing the
                    // dialog.
                    mainActivity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                },
                addNoteColor,
                mainActivity,
                modifier = Modifier
            )
        }
        )
    }
    Scaffold(
        modifier = Modifier.background(if (isDark) Color.Black else Color.White),
        topBar = {

            TopAppBar(
                modifier = Modifier
                    .background(if (isDark) Color(0xFF454545) else Color.White)
                    .clip(RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp)),
                backgroundColor = if (isDark) Color.Black else themeColor
            ) {
                // The only back navigation here, since the BackHandler at the end is disabled.
                IconButton(onClick = { navigateBackToHomeScreen(navHostController) }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }

        },
        backgroundColor = if (isDark) Color(0xFF454545) else Color.White,
    ) {
        if (settingMenuLoader) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (isDark) Color.Black else Color.White),
                Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = if (isDark) Color.White else themeColor,
                )
            }
        } else {

            // Positional arguments in order: colour, dark flag, switch slot, feature list,
            // scaffold padding, click router, an empty more-apps action, login flag, logout
            // trigger, name, email, image, login card, subscription card, an empty highlighter
            // action and the stored activity flag string.
            SettingMenuListView(
                themeColor,
                isDark,
                {
                    // This switch is drawn for every row marked as toggleable. Changing it updates
                    // the local dark flag and the status bar colour, and DarkModeToggle stores the
                    // choice and sets the global darkmode.
                    Switch(
                        checked = isDark,
                        onCheckedChange = { checked ->
                            isDark = checked
                            DarkModeToggle(mainActivity)()
                            themeState.value =
                                if (checked) AndroidColor.parseColor("#000000") else themeColor.toArgb()
                        },
                        colors = SwitchDefaults.colors(checkedThumbColor = themeColor)
                    )
                },
                SettingFeatureList,
                it,
                SettingItemClickAction(mainActivity, navHostController, reuestAlarmPermission, settingScreenRoute),
                { },
                isUserLoggedIn,
                { openLogout.value = true },
                guest ?: "",
                userMailId ?: "",
                image ?: "",
                handler,
                subItem,
                { },
                utils.sharedHelper.getString(mainActivity, "APPACTIVITY_ENABLE") ?: ""
            )
        }
    }
    if (openLogout.value) {
        // The name is read again when the dialog opens, with the same guest fallback as above; the
        // non-null assertion expects a stored name at this point.
        val logoutName = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)!!.isEmpty()) {
            mainActivity.resources.getString(R.string.guest)
        } else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_NAME)
        val logoutMailId = if (utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL).isNullOrEmpty()) {
            ""
        } else utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL)

        AlertDialog(onDismissRequest = {
        }, buttons = {
            LogoutScreen(
                logoutName ?: "",
                logoutMailId ?: "",
                "",
                {
                    openLogout.value = false
                    // The dialog flag is cleared first, then LogOutAction is built with openLogout
                    // wrapped in a Ref.ObjectRef and invoked at once through the trailing call.
                    LogOutAction(Ref.ObjectRef<MutableState<Boolean>>().apply { element = openLogout }, mainActivity)()
                },
                { openLogout.value = false },
                {
                    // The delete-account path: it raises the sliding panel and closes this dialog,
                    // so the two never show together.
                    openDialog.value = true
                    openLogout.value = false

                },
                Color(
                    AndroidColor.parseColor(
                        utils.sharedHelper.getString(
                            mainActivity,
                            utils.theme
                        )
                    )
                )
            )
        }
        )
    }


    // initialOffsetY and targetOffsetY equal the panel's full height, so it slides up from below
    // the screen and back down, each in 800 ms.
    AnimatedVisibility(
        visible = openDialog.value,
        enter = slideInVertically(animationSpec = tween(durationMillis = 800), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 800), targetOffsetY = { it })
    ) {

        // Receives both openLogout and openDialog, so the panel can change either overlay flag
        // itself.
        DeleteAccountScreen(
            utils.isTabDevice(mainActivity),
            { openDialog.value = false },
            darkmode.value,
            mainActivity,
            openLogout,
            openDialog
        )
    }
    // Driven by the global permisstionask state: a scrim-coloured full-screen box whose content is
    // whatever permissionAsk composes.
    if (permisstionask.value)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ModalBottomSheetDefaults.scrimColor),
            contentAlignment = Alignment.TopStart
        ) {
            mainActivity.permissionAsk(mainActivity)
        }

    // Called on every composition of this screen with the login API and the three activity-scoped
    // view models.
    AfterLoginDataSync( loginapi,mainActivity, coroutineScope,  model,model1,model2)

    // enabled = false means this handler never intercepts the system back press, so the lambda
    // does not run here.
    BackHandler(enabled = false) {
        navigateBackToHomeScreen(navHostController)
    }
}
/**
 * Draws a 100 dp circular avatar and the name beside it; the image is loaded with Coil when a URL
 * is given, otherwise the name's first letter is drawn on a tinted circle.
 */
@Composable
fun UserProfileView(
    isDark: Boolean,
    themeColor: Color,
    userName: String,
    userMailId: String,
    ProfileImageUrl: String
) {
    // One regular font resource; the bold look of the name comes from FontWeight.Bold on top of
    // it.
    val fontBold = FontFamily(
        Font(R.font.regular)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {


        Card(
            modifier = Modifier.size(100.dp),
            shape = CircleShape,
            border = BorderStroke(
                1.dp,
                themeColor.copy(alpha = 0.3f).compositeOver(Color.White)
            )
        ) {

            if (ProfileImageUrl.isNullOrEmpty()) {
                // Initial of the user name when no profile image is set
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp)
                        .clip(CircleShape)
                        .background(themeColor.copy(alpha = 0.3f).compositeOver(Color.White)),
                    contentAlignment = Alignment.Center
                ) {
                    // first() needs a non-empty name; newSettingScreen supplies the guest label
                    // when no name is stored. The letter is uppercased with the default locale and
                    // uses non-scaled sp, so system font scaling does not grow it.
                    Text(
                        text = userName.first().toString().uppercase(Locale.getDefault()),
                        modifier = Modifier.align(Alignment.Center),
                        color = themeColor,
                        fontSize = 30.nonScaledSp
                    )
                }

            } else {
                SubcomposeAsyncImage(
                    model = ProfileImageUrl,
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                ) {
                    // Only the loading state shows a spinner; any other painter state, success or
                    // error, is handed to SubcomposeAsyncImageContent.
                    if (painter.state is AsyncImagePainter.State.Loading) {
                        CircularProgressIndicator()
                    } else {
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }


        // weight(1f) lets the name column take the width left after the fixed 100 dp avatar.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = userName,
                color = if (isDark) Color.White else Color.Black,
                fontSize = 24.nonScaledSp,
                fontWeight = FontWeight.Bold, fontFamily = fontBold
            )
        }
    }
}
/**
 * Lays out the whole list in a fixed order: header, subscription card, 10 dp spacer, one card per
 * feature, an optional Logout button and the version label. Click routing and the switch are
 * passed down unchanged to every card.
 */
@Composable
fun SettingMenuListView(
    themeColor: Color,
    isDark: Boolean,
    switchObject: @Composable (Int) -> Unit,
    SettingFeatureList: List<SettingMenuHandler>,
    paddingValues: PaddingValues,
    onClickMenuView: (Int, String) -> Unit,
    moreAppsNavigation: () -> Unit,
    isUserLoggedIn: Boolean,
    onLogoutButtonClick: () -> Unit,
    userName: String,
    UserMailId: String,
    ProfileImageUrl: String,
    items: SettingMenuHandler,
    subItem: SettingMenuHandler,
    MenuHighLighter: () -> Unit,
    MenuHighLighterisEnable: String
) {

    LazyColumn(
        modifier = Modifier
            .background(
                if (isDark) Color(0xFF454545) else Color.White
            ),
        contentPadding = paddingValues
    ) {

        item {
            // The header is the profile view when logged in and the login menu card otherwise,
            // which is why the subscription card's top corners depend on the same flag.
            if (isUserLoggedIn) {
                UserProfileView(isDark, themeColor, userName, UserMailId, ProfileImageUrl)
            } else {
                SettingCard(items, themeColor, isDark, switchObject, onClickMenuView, moreAppsNavigation)
            }
        }
        item {
            SubscriptionCard(
                subItem,
                themeColor,
                isDark,
                switchObject,
                onClickMenuView,
                moreAppsNavigation
            )

        }
        item {
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Feature cards are keyed by list position, in the order held in SettingFeatureList.
        items(SettingFeatureList) { feature ->
           SettingCard(feature, themeColor, isDark, switchObject, onClickMenuView,moreAppsNavigation)
        }
        item {
            // The item is always emitted, but it stays empty when nobody is logged in.
            if (isUserLoggedIn) {
                Button(
                    onClick = onLogoutButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = if (isDark) Color.Black else themeColor)
                ) {
                    Text(text = "Logout", color = Color.White)
                }
            }
        }
        item {
            appversion()
        }
    }
}

@Composable
fun appversion() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp), contentAlignment = Alignment.Center){

        // Fixed text that does not come from the build configuration.
        SharedTextComponent(
            text = "Version : 1.1.2",
            color = Color.LightGray
        )
    }
}
@Composable
fun SubscriptionCard(
    items: SettingMenuHandler,
    themeColor: Color,
    isDark: Boolean,
    switchObject: @Composable (Int) -> Unit,
    onClickMenuView: (Int, String) -> Unit,
    moreAppsNavigation: () -> Unit

) {
    // Tapping is disabled when the item carries a toggle, so the switch alone handles input;
    // otherwise it behaves like any SettingCard.
    SettingCard(
        items,
        themeColor,
        isDark,
        switchObject,
        onClickMenuView,
        moreAppsNavigation,
        enable = items.isToggleAvilable.not()
    )
}


/**
 * Draws one menu row: an icon, a title taking the remaining width, and a trailing switch or arrow.
 * A tap records a timestamp and then goes to a screen callback or, for id 16 only, to
 * moreAppsNavigation.
 */
@Composable
fun SettingCard(
    item: SettingMenuHandler,
    themeColor: Color,
    isDark: Boolean,
    switchObject: @Composable (Int) -> Unit,
    onClickMenuView: (Int, String) -> Unit,
    moreAppsNavigation: () -> Unit,
    enable: Boolean = true,
    CardModifier: Modifier = Modifier
) {
    // Modifier order matters: the padding comes before the click and clip, so the outer gap is
    // neither clickable nor painted, while the tinted background fills only the padded area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(item.padding)
            .noRippleClickable(enable) {
                // Each tap stores the current epoch milliseconds as a string in TEMPSURVAYID
                // before any navigation.
                TEMPSURVAYID =
                    Calendar.getInstance().timeInMillis.toString()
                // A row with a screen always goes to onClickMenuView with its id and route; a row
                // without one does nothing unless its id is 16.
                if (item.screen != null) {
                    onClickMenuView(item.id, item.screen)

                } else {
                    if (item.id == 16) {
                        moreAppsNavigation()
                    }
                }
            }
            .clip(item.shape)
            .background(
                if (isDark) Color.Black
                else themeColor.copy(alpha = 0.10f)
            ),
        Alignment.TopStart
    ) {
        Row(
            modifier = CardModifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // A drawable resource wins over a vector; with neither, no icon is drawn and the
            // spacer leads the row.
            if (item.imageId != null) {
                Icon(
                    painter = painterResource(id = item.imageId),
                    contentDescription = "",
                    modifier = Modifier.size(25.dp),
                    tint = if (isDark) Color.White else themeColor
                )
            } else {
                item.imageVector?.let {

                    Icon(
                        imageVector = it,
                        contentDescription = "",
                        modifier = Modifier.size(25.dp),
                        tint = if (isDark) Color.White else themeColor
                    )
                }
            }

            Spacer(modifier = Modifier.padding(6.dp))

            // Fixed 18 sp, unlike the profile texts, so this title follows the system font scale.
            Text(
                text = item.titleName,
                modifier = Modifier
                    .weight(1f),
                color = if (isDark) Color.White else Color.Black,
                fontSize = 18.sp, fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.regular))
            )

            // switchObject receives the item id; the lambda from newSettingScreen ignores it, so
            // each toggleable row shows the same dark-mode switch.
            if (item.isToggleAvilable) {
                switchObject(item.id)
            } else {
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.padding(7.dp),
                    tint = Color(0xFFAEBAC8)
                )
            }
        }

    }

}


/**
 * Draws an upward blue triangle inside a grey 100 dp circle, using a fixed 100 x 200 pixel size
 * instead of the 50 dp canvas.
 */
@Composable
fun AutoScrollPausePlay(triagleModifier: Modifier = Modifier) {
    val highlightColor = Color.Blue.copy(alpha = 0.2f).compositeOver(Color.White)
    val size = Size(100f, 200f)
    Box(
        modifier = Modifier
            .size(100.dp)
            .background(Color(0xFFE0E0E0), shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(50.dp)) {
            // Uses the fixed local size, not the canvas size
            val width = size.width
            val height = size.height
            // Only used to raise the base; no corner is actually rounded. At density 2, 8 dp is 16
            // px, so the base sits at y = 100 - 8 = 92.
            val cornerRadiusPx = 8.dp.toPx()

            // With the fixed size the vertices are (50, 0), (100, 92) and (0, 92) at density 2; a
            // 50 dp canvas is 100 px there, so the triangle fits only at about that density.
            val path = Path().apply {
                moveTo(width / 2f, 0f) // Top vertex
                lineTo(width, height / 2f - cornerRadiusPx / 2f) // Right vertex
                lineTo(0f, height / 2f - cornerRadiusPx / 2f) // Left vertex
                close() // Close the path to create the triangle
            }

            drawPath(path = path, color = Color(0xFF3F51B5))
        }

    }

}
