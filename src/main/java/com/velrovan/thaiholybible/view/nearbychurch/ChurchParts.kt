/*
 * Holds the shared state and drawing pieces of the nearby-church screens. Top-level mutableStateOf
 * values and utils' fields are written by clicks and read by composables on other screens: a click
 * stores an index or flag, such as utils.selectedImagePosition or webviewClicked, and the screen
 * reading it recomposes. LocationTrack.onUpdate copies the device's last known fix into
 * currentLocation and utils.latitude/longitude. Favourites go through utils.chrchFav_viewmodel:
 * server Data is flattened into churchFav with comma-joined lists, and week() rebuilds the days
 * from them. todayTiming picks how a day's hours read from daySelection, and most composables
 * below only forward to content classes.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Members
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Time
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// The nearby church screens' own pieces that the first commit calls and does not declare.

// The web view of a church's site (utils.homeChurchUrl) is open.
val webviewClicked = mutableStateOf(false)

// The church ids of the last list asked for (cleared before each search).
@get:JvmName("currentChurchIdList")
val currentChurchIds = ArrayList<String>()
/**
 * Returns the same list object, not a copy, so changes a caller makes show in currentChurchIds.
 */
fun getCurrentChurchIds(): ArrayList<String> = currentChurchIds

var stateDrop1 = false

/**
 * Plain reads and writes of the holders' values, used by the swipe handling.
 */
fun readOffsetX(offsetX: MutableState<Float>): Float = offsetX.value
fun writeOffsetX(offsetX: MutableState<Float>, value: Float) { offsetX.value = value }
fun readMinSwipeOffset(minSwipeOffset: MutableState<Int>): Int = minSwipeOffset.value

// The location dialog's "allow": asks for location access.
@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
fun locationAccessClick(context: Context, mainActivity: MainActivity, permissionState: com.google.accompanist.permissions.MultiplePermissionsState) =
    permissionState.launchMultiplePermissionRequest()

// The dialog that sends to the app's settings when location access was refused.
fun onScrimClick() { utils.shhowHomeLocationEnablePermissionDialog.value = false }
/**
 * Deny only closes the dialog. Allow closes it and then opens this app's page in the system
 * settings, where location access can be granted.
 */
fun onDenyClick() = onScrimClick()
fun onAllowClick(mainActivity: MainActivity) {
    onScrimClick()
    // Uri.fromParts("package", name, null) gives a "package:" URI carrying this app's package
    // name. ACTION_APPLICATION_DETAILS_SETTINGS uses it to pick which app's page to open.
    mainActivity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mainActivity.packageName, null)))
}

// The home's search filter is open.
val searchFilterHomeClicked = mutableStateOf(false)

// Location access was granted while no location provider is on.
val gpsDisable = mutableStateOf(false)

// The language of the country names shown ("es" or another).
val utils.Companion.language: String get() = Locale.getDefault().language

// Opening the country list asks for it when it is not there yet.
fun MainActivity.countryDropItemClick(expanded: Boolean, mainActivity: MainActivity) {
    // Only opening the menu triggers the request; closing it (expanded false) asks for nothing.
    if (expanded) countryApiCall(mainActivity)
}

fun MainActivity.hideKeyboard() {
    // Hides the soft keyboard for the window by passing the decor view's token, with flags 0.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

// The states of the country chosen, in the state drop-down.
@Composable
fun ColumnScope.stateList(
    mainActivity: MainActivity, cityLoader: MutableState<Boolean>, cityText: MutableState<String>,
    stateText: MutableState<String>, expanded: MutableState<Boolean>, theme: Color
) = with(StateDropContent(cityLoader, cityText, mainActivity, stateText, expanded, theme.value.toLong())) { invoke() }

// The countries, in the search's country drop-down: a pick asks for its states.
@Composable
fun Countrylist_composable(stateLoader: MutableState<Boolean>, countryExp: MutableState<Boolean>) {
    // For each country, the label and id come from the ES fields when the language is "es" and
    // from the EN fields otherwise. A pick stores the country, resets the state and city texts
    // because they belonged to the previous country, closes the menu and requests the new
    // country's states. The request needs utils.activity to be set; the !! throws when it is null.
    for (country in utils.homeCountryList) {
        androidx.compose.material.DropdownMenuItem(onClick = {
            utils.country_id = if (utils.language == "es") country.camelcaseES else country.camelcaseEN
            utils.country_texts = if (utils.language == "es") country.countryName_ES else country.countryName_EN
            utils.state_texts = "Select state"
            utils.city_texts = "Select city"
            countryExp.value = false
            getStateListByCountryId(utils.country_id, stateLoader, utils.activity!!)
        }) {
            Text(if (utils.language == "es") country.countryName_ES else country.countryName_EN)
        }
    }
}

fun MainActivity.TabDevice(): Boolean = utils.TabDevice(this)

// The device's location as LocationTrack last read it.
fun getCurrentLocation(): Location = currentLocation

// Reads the device's last known location (GPS, else network) from the platform's location
// service into currentLocation and utils.latitude/longitude, when a provider is on and location
// access is granted.
class LocationTrack(private val mainActivity: MainActivity, private val isAnyLocationProviderEnabled: Boolean) {
    /**
     * Kept in the companion object, so the result of the last onUpdate is readable without an
     * instance.
     */
    companion object {
        var isProviderEnabled = false
    }

    fun onUpdate() {
        val manager = mainActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True when either the GPS or the network provider is on.
        isProviderEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either fine or coarse permission is enough to go on.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(mainActivity, it) == PackageManager.PERMISSION_GRANTED }
        // On an early return, currentLocation and utils.latitude/longitude keep their previous
        // values.
        if (!isProviderEnabled || !granted) return
        // Prefers the GPS provider's cached last fix and falls back to the network provider's.
        // When both are null, nothing changes. This reads a cached fix and does not ask for a new
        // one.
        val location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: return
        currentLocation = location
        utils.latitude.value = location.latitude
        utils.longitude.value = location.longitude
    }
}

// Adds the church to the favourites, or removes it when it is one already.
fun utils.Companion.insertOrDeleteChrchFav(church: churchFav) {
    // With no view model set, nothing happens, not even the refresh flip.
    val viewModel = chrchFav_viewmodel ?: return
    // Favourites are matched by id, so toggling the same church twice adds it and then removes it.
    if (viewModel.getSingleChruchFavBoolean(church.id)) viewModel.deleteFavChurch(church.id)
    else viewModel.inserFavChurch(church)
    // The flag changes on every call, so screens reading it recompose even though the list they
    // read is the same object.
    onpagerefaracy.value = !onpagerefaracy.value
}

// A favourite made from a church of the server's list: its lists become comma-separated lists.
fun Data.toChurchFav(): churchFav = churchFav(
    id = id, chruch_name = chruch_name, chruch_address = chruch_address, chruch_landmark = chruch_landmark,
    chruch_description = chruch_description, chruch_short_description = chruch_short_description,
    church_url = church_url, phone_number = phone_number, landline_number = landline_number, distance = distance,
    latitude = latitude, longitude = longitude, daySelection = daySelection, opening_time = opening_time,
    closing_time = closing_time, opening_time_s = opening_time_s, opening_time_e = opening_time_e,
    closing_time_s = closing_time_s, closing_time_e = closing_time_e,
    day_name = timing_list.joinToString(",") { it.day_name }, day_number = timing_list.joinToString(",") { it.day_number },
    is_closed = timing_list.joinToString(",") { it.is_closed }, m_start = timing_list.joinToString(",") { it.m_start },
    m_end = timing_list.joinToString(",") { it.m_end }, e_start = timing_list.joinToString(",") { it.e_start },
    e_end = timing_list.joinToString(",") { it.e_end },
    image_file_url = bulk_images.joinToString(",") { it.image_file_url },
    video_file_url = bulk_videos.joinToString(",") { it.video_file_url },
    video_thumb_image = bulk_videos.joinToString(",") { it.video_thumb_image },
    member_name = members_list.joinToString(",") { it.member_name },
    member_designation = members_list.joinToString(",") { it.member_designation },
    member_number = members_list.joinToString(",") { it.member_number }
)

// The favourite star of the church shown (utils.homeScreenList at utils.selectedImagePosition).
fun toggleFavoriteClick(mainActivity: MainActivity) {
    // Toggles the shown church first, then asks the view model again. The toast therefore reports
    // the state after the toggle: "added" if the church is now a favourite, "removed" otherwise.
    utils.insertOrDeleteChrchFav(utils.homeScreenList[utils.selectedImagePosition].toChurchFav())
    utils.ToastMessage(
        mainActivity, mainActivity.getString(
            if (utils.chrchFav_viewmodel!!.getSingleChruchFavBoolean(utils.homeScreenList[utils.selectedImagePosition].id))
                R.string.label_Added_To_Favourites else R.string.label_remove_from_favourites
        )
    )
}

/**
 * The description screen's star runs the same toggle and toast.
 */
fun toggleDescriptionFavorite(mainActivity: MainActivity) = toggleFavoriteClick(mainActivity)

// Morning and evening ranges as one text ("8 - 11 , 17 - 19"), either part may be missing.
private fun hours(ms: String, me: String, es: String, ee: String): String =
    listOf(listOf(ms, me), listOf(es, ee)).map { it.filter(String::isNotEmpty).joinToString(" - ") }
        .filter(String::isNotEmpty).joinToString(" , ")

/**
 * Gives the English full day name, such as "Monday", on the device's clock. Locale.ENGLISH keeps
 * it comparable with timing_list day names whatever the device language is, and the comparison
 * ignores case.
 */
private fun today(): String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().time)

// Today's hours: "Always Open" when a church open every day gives no time, "Closed" when it is
// closed today, else the hours; "" when unknown.
private fun todayTiming(
    daySelection: String, opening: String, closing: String,
    os: String, oe: String, cs: String, ce: String, week: List<Time>
): String = when (daySelection) {
    "1" -> if (opening.isEmpty()) "Always Open" else hours(opening, closing, "", "")
    "2" -> week.firstOrNull { it.day_name.equals(today(), true) }
        ?.let { if (it.is_closed != "0") "Closed" else hours(it.m_start, it.m_end, it.e_start, it.e_end) } ?: ""
    else -> hours(os, oe, cs, ce)
}

// A favourite's week, from its comma-separated lists.
fun churchFav.week(): List<Time> = day_name.split(",").filter(String::isNotEmpty).indices.map { i ->
    fun List<String>.at() = getOrElse(i) { "" }
    // Time is built by position in the order day_name, day_number, e_end, e_start, is_closed,
    // m_end, m_start, which must follow Time's own parameter order. The number of days is the
    // count of non-empty day names. A shorter list yields "" for the days it lacks: day_name
    // "mon,tue" with m_start "9" gives tue an m_start of "". An empty day_name gives an empty
    // week.
    Time(day_name.split(",").at(), day_number.split(",").at(), e_end.split(",").at(), e_start.split(",").at(),
        is_closed.split(",").at(), m_end.split(",").at(), m_start.split(",").at())
}

/**
 * index must be a valid position in utils.homeScreenList.
 */
fun openingTiming(index: Int): String = utils.homeScreenList[index].run {
    todayTiming(daySelection, opening_time, closing_time, opening_time_s, opening_time_e, closing_time_s, closing_time_e, timing_list)
}

/**
 * Same rule as openingTiming, but the week is rebuilt from the favourite's comma lists.
 */
fun openingTiming_Fav(church: churchFav): String = church.run {
    todayTiming(daySelection, opening_time, closing_time, opening_time_s, opening_time_e, closing_time_s, closing_time_e, week())
}

// The opening hours of the church at index: every day's, or one line a day of the week.
@Composable
fun openingTimingDealiedScreen(index: Int, mainActivity: MainActivity, isDark: Boolean) {
    // daySelection "2" draws one line per listed day. Any other value draws one "Open Every day"
    // line: "1" uses opening_time/closing_time, and the rest use the four split times.
    val church = utils.homeScreenList[index]
    val color = if (isDark) Color.White else Color.Black
    val size = if (utils.TabDevice(mainActivity)) 19.sp else 14.sp
    Column(Modifier.padding(8.dp)) {
        Text(stringResource(R.string.label_opening_timing), color = color, fontSize = size, fontWeight = FontWeight.Bold)
        if (church.daySelection == "2") {
            for (day in church.timing_list) {
                // A day counts as closed whenever is_closed is not "0". Example: hours("8", "11",
                // "", "") keeps "8 - 11" and drops the empty evening pair, while four empty values
                // give "".
                val text = if (day.is_closed != "0") "Closed" else hours(day.m_start, day.m_end, day.e_start, day.e_end)
                // Only the first letter is upper-cased, so "monday" becomes "Monday : 8 - 11".
                Text(day.day_name.replaceFirstChar { it.uppercase() } + " : " + text, color = color, fontSize = size)
            }
        } else {
            val text = if (church.daySelection == "1") hours(church.opening_time, church.closing_time, "", "")
            else hours(church.opening_time_s, church.opening_time_e, church.closing_time_s, church.closing_time_e)
            // No line is drawn when no times are known.
            if (text.isNotEmpty()) Text("Open Every day : $text", color = color, fontSize = size)
        }
    }
}

// The tabs of a church's page; the one shown is drawn in the theme colour.
@Composable
fun churchTabItem(
    tab: Int, coroutineScope: CoroutineScope, page: Int, stateIsGood: LazyListState, isDark: Boolean,
    theme: Color, localDensity: Density, mainActivity: MainActivity
) {
    // Draws the label utils.churchtablist[tab]. Only the tab whose number equals page gets the
    // theme colour and bold weight; the others are white or black by theme.
    Text(
        utils.churchtablist[tab],
        modifier = Modifier.padding(10.dp),
        color = if (tab == page) theme else if (isDark) Color.White else Color.Black,
        fontSize = if (utils.TabDevice(mainActivity)) 19.sp else 15.sp,
        fontWeight = if (tab == page) FontWeight.Bold else FontWeight.Normal
    )
}

/**
 * These wrappers construct a content class on each call and invoke it, passing the item scope as
 * the receiver where the class expects one.
 */
@Composable
fun LazyItemScope.overScreenItem(mainActivity: MainActivity, isDark: Boolean) = OverScreenItemContent(mainActivity, isDark)(this)

@Composable
fun overScreenCard1(mainActivity: MainActivity, isDark: Boolean) = ChurchInfoSection(mainActivity, isDark)

@Composable
fun overScreenCard2(mainActivity: MainActivity, isDark: Boolean) = ChurchMembersSection(mainActivity, isDark)

@Composable
fun overScreenCard3(mainActivity: MainActivity, isDark: Boolean) = ChurchInfoSection(mainActivity, isDark)

@Composable
fun overScreenCard4(mainActivity: MainActivity, isDark: Boolean) = FlatChurchMembersSection(mainActivity, isDark)()

@Composable
fun LazyItemScope.aboutusItem(mainActivity: MainActivity, isDark: Boolean) = AboutusScreenItem(mainActivity, isDark).invoke(this)

@Composable
fun LazyItemScope.chruchAddressDark(isDark: Boolean, themeColor: Color, mainActivity: MainActivity) =
    with(ChruchAddressItemContent(isDark, themeColor, mainActivity, 0)) { Content() }

@Composable
fun LazyItemScope.chruchAddressLight(mainActivity: MainActivity, isDark: Boolean) =
    with(ChruchAddressItem(mainActivity, isDark)) { ChruchAddressItemContent() }

@Composable
fun LazyItemScope.overScreenFor_favItem(mainActivity: MainActivity, isDark: Boolean) = OverScreenForFavItem(mainActivity, isDark)(this)

@Composable
fun LazyItemScope.AboutusScreenFor_FavItem(mainActivity: MainActivity, isDark: Boolean) = AboutusScreenForFavItem(mainActivity, isDark)

// The name of the favourite shown.
@Composable
fun OverScreenForFavCardContent(mainActivity: MainActivity, isDark: Boolean) {
    // Tablets get wider padding. With no favourite selected, the name reads "".
    Column(Modifier.padding(if (utils.TabDevice(mainActivity)) 18.dp else 8.dp)) {
        Text(stringResource(R.string.label_Church_Name), color = if (isDark) Color.LightGray else Color.Black, fontSize = 10.sp)
        Text(favSelectedItem?.chruch_name ?: "", color = if (isDark) Color.White else Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

// The contact page of a favourite: where it is, how to reach it, and its hours.
@Composable
fun LazyItemScope.ChruchAddressForFavItem(mainActivity: MainActivity, isDark: Boolean) {
    val color = if (isDark) Color.White else Color.Black
    // Without a selected favourite, this block draws nothing, but ChurchAddressFavContent below is
    // still drawn.
    favSelectedItem?.let { church ->
        Text(stringResource(R.string.label_address), color = color, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(church.chruch_name, color = color, fontWeight = FontWeight.Bold)
        // Empty address or landmark values are skipped, and each non-empty phone number becomes a
        // dial link.
        listOf(church.chruch_address, church.chruch_landmark).filter(String::isNotEmpty).forEach { Text(it, color = color) }
        listOf(church.phone_number, church.landline_number).filter(String::isNotEmpty).forEach { mobilenoclicked(it, mainActivity, isDark) }
        if (church.church_url.isNotEmpty()) AnnotatedClickableText(church.church_url, mainActivity, isDark)
    }
    ChurchAddressFavContent(mainActivity, isDark).invoke()
}

@Composable
fun LazyItemScope.ChruchAddressForFavDarkItem(isDark: Boolean, themeColor: Color, mainActivity: MainActivity) =
    ChruchAddressForFavItem(mainActivity, isDark)

/**
 * Copies the members into a new ArrayList before handing them on.
 */
@Composable
fun OverScreenForFavListContent(mainActivity: MainActivity, isDark: Boolean, members: List<Members>) =
    ChurchMembersContent(mainActivity, isDark, ArrayList(members))()

// The timeline rows of a church's contact page (TimelineNode2's content).
fun locationContent(isDark: Boolean): @Composable BoxScope.(Modifier) -> Unit = { ChruchAddressBubble(isDark).invoke(this, it) }
/**
 * Each of these returns a lambda with a BoxScope receiver and a Modifier argument. It builds the
 * bubble object and passes the scope and modifier straight on.
 */
fun distanceContent(isDark: Boolean): @Composable BoxScope.(Modifier) -> Unit = { ChruchDistanceBubble(isDark).invoke(this, it) }
fun phoneContent(phone: String, isDark: Boolean, mainActivity: MainActivity): @Composable BoxScope.(Modifier) -> Unit =
    { ChruchPhoneBubble(phone, isDark, mainActivity).invoke(this, it) }
fun landlineContent(landline: String, isDark: Boolean, mainActivity: MainActivity): @Composable BoxScope.(Modifier) -> Unit =
    { ChruchAddressLandlineBubble(landline, isDark, mainActivity)(this, it) }
fun websiteContent(isDark: Boolean): @Composable BoxScope.(Modifier) -> Unit = { ChruchUrlBubble(isDark)(this, it) }
fun openingTimeContent(mainActivity: MainActivity, isDark: Boolean, dirty: Int): @Composable BoxScope.(Modifier) -> Unit =
    { ChruchTimingBubble(mainActivity, isDark)(this, it) }

// A phone number that opens the dialler.
@Composable
fun mobilenoclicked(number: String, mainActivity: MainActivity, isDark: Boolean) =
    Text(number, Modifier.clickable { utils.openDialPad(mainActivity, number) }, color = if (isDark) Color.White else Color.Black)

// A church's site, opened in the screen's web view.
@Composable
fun AnnotatedClickableText(url: String, mainActivity: MainActivity, isDark: Boolean) =
    Text(url, Modifier.clickable { utils.homeChurchUrl = url; webviewClicked.value = true }, color = Color(0xFF1E88E5))

// The church's place in the device's map app.
fun MainActivity.chruchAddressClick() {
    // Uses the church at utils.selectedImagePosition. For a church at 13.7, 100.5 the URI starts
    // "geo:13.7,100.5?q=", followed by the address with spaces and other special characters
    // encoded.
    val church = utils.homeScreenList[utils.selectedImagePosition]
    val uri = Uri.parse("geo:${church.latitude},${church.longitude}?q=" + Uri.encode(church.chruch_address))
    // runCatching swallows the failure when no app can open the URI, so the click then does
    // nothing.
    runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
}

// The church's site (utils.homeChurchUrl) in a web view.
@Composable
fun webViewContent(mainActivity: MainActivity) {
    // AndroidView calls its factory once for the view's life in composition, so the URL is read
    // once and a later change to homeChurchUrl does not reload an open view. Setting a
    // WebViewClient keeps followed links inside this view.
    AndroidView(factory = { WebView(it).apply { webViewClient = WebViewClient(); loadUrl(utils.homeChurchUrl) } },
        modifier = Modifier.fillMaxSize().background(Color.White))
}

// A gallery video, played on the gallery's own player.
@Composable
fun ExoplayerExample(url: String, mainActivity: MainActivity) {
    // Releases any earlier gallery player before building a new one, so utils only ever holds one.
    // With playWhenReady set, playback starts as soon as the media is ready.
    AndroidView(factory = {
        utils.GallleryexoPlayer?.release()
        val player = ExoPlayer.Builder(it).build().apply { setMediaItem(MediaItem.fromUri(url)); prepare(); playWhenReady = true }
        utils.GallleryexoPlayer = player
        StyledPlayerView(it).apply { this.player = player; utils.GallleryplayerView = this }
    }, modifier = Modifier.fillMaxSize())
}

// Rows of nColumns cells over count items.
fun LazyListScope.gridItems(count: Int, numColumns: Int = 2, nColumns: Int = numColumns, itemContent: @Composable BoxScope.(Int) -> Unit) {
    // The row count rounds up: 5 items in 2 columns give (5 + 1) / 2 = 3 rows. The last row's
    // second cell, index 5, is not drawn but its Box still takes its share of the width, so the
    // cells stay aligned.
    items((count + nColumns - 1) / nColumns) { row ->
        Row(Modifier.fillMaxWidth()) {
            for (column in 0 until nColumns) {
                Box(Modifier.weight(1f)) { (row * nColumns + column).takeIf { it < count }?.let { itemContent(it) } }
            }
        }
    }
}

// A picture (or a video's thumbnail) of the gallery; a tap opens it large.
@Composable
fun GridItem(item: galleryShow) {
    AsyncImage(
        model = item.imageurl, contentDescription = item.imagetype, contentScale = ContentScale.Crop,
        modifier = Modifier.padding(4.dp).aspectRatio(1f).clickable {
            // Stores the first position in utils.imageArray equal to this item, or -1 if the item
            // is not there, before the flag opens the large view.
            utils.chrchimageSize.value = utils.imageArray.indexOf(item)
            utils.churchimageDeatiled.value = true
        }
    )
}

/**
 * index must be a valid position in utils.imageArray.
 */
@Composable
fun galleryItemsGrid(index: Int) = GridItem(utils.imageArray[index])

/**
 * The dark setting is read from the stored preferences through utils.sharedHelper.
 */
@Composable
fun LazyItemScope.galleryEmptyItem(mainActivity: MainActivity) = GalleryScreenForFavEmptyItem(mainActivity, utils.sharedHelper.getBoolean(mainActivity, utils.dark))

@Composable
fun LazyItemScope.GalleryScreenForFavEmptyItem(mainActivity: MainActivity, isDark: Boolean) =
    Text(stringResource(R.string.label_No_data_found), Modifier.fillMaxWidth().padding(20.dp), color = if (isDark) Color.White else Color.Black)

// A church of the list: its name, address, distance and today's hours; a tap opens its page.
@Composable
fun NewListScreen(mainActivity: MainActivity, data: Data, navController: NavHostController, index: Int, isDark: Boolean, theme: Color) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).clickable {
            // The index is stored before navigating so the destination can read which church to
            // show.
            utils.selectedImagePosition = index
            utils.currentScreen = 0
            navController.navigate(Screen.fHomeScreen.route)
        },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isDark) Color.Black else theme.copy(alpha = 0.1f)
    ) {
        Column(Modifier.padding(10.dp)) {
            val color = if (isDark) Color.White else Color.Black
            Text(data.chruch_name, color = color, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(data.chruch_address, color = color, fontSize = 14.sp)
            if (data.distance.isNotEmpty()) Text(data.distance, color = color, fontSize = 13.sp)
            // "Always Open" and "Closed" are shown as they are. Hours get a prefix, so "8 - 11"
            // reads "Open today - 8 - 11", and an empty timing draws no line.
            val timing = openingTiming(index)
            if (timing.isNotEmpty()) Text(if (timing == "Always Open" || timing == "Closed") timing else "Open today - $timing", color = color, fontSize = 13.sp)
        }
    }
}

// A favourite of the list: a tap opens it (nearbychurchDescriptionFromMyLib).
@Composable
fun nearbyChurchItem(
    item: churchFav, list: List<churchFav>, dark: Boolean, themeColor: Color, mainActivity: MainActivity,
    refresh: MutableState<Long>, navController: NavHostController, modifier: Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth().clickable {
            // The favourite and its position (-1 if it is not in list) are stored before
            // navigating, and the destination reads them.
            favSelectedItem = item
            utils.selectedImagePosition = list.indexOf(item)
            utils.currentScreen = 0
            navController.navigate(Screen.nearbychurchDescriptionFromMyLib.route)
        },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (dark) Color.DarkGray else themeColor.copy(alpha = 0.1f)
    ) {
        Column(Modifier.padding(10.dp)) {
            Text(item.chruch_name, color = if (dark) Color.White else Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(item.chruch_address, color = if (dark) Color.White else Color.Black, fontSize = 14.sp)
        }
    }
}

@Composable
fun nearbyChurchFooter(mainActivity: MainActivity) = Spacer(Modifier.height(20.dp))

// ChurchCardsItem's cards: the church name searched for, and how many churches the list holds.
fun churchNameCardContent(mainActivity: MainActivity, theme: Color, viewModel: nearbychurchApi_viewmodel): @Composable () -> Unit =
    { Text(utils.churchNameHomeScreen, Modifier.padding(8.dp), color = theme) }
/**
 * Shows how many churches utils.homeScreenList holds when drawn.
 */
fun churchStatsCardContent(mainActivity: MainActivity, theme: Color, viewModel: nearbychurchApi_viewmodel): @Composable () -> Unit =
    { Text("${utils.homeScreenList.size}", Modifier.padding(8.dp), color = theme) }

// The location dialog of the home (EnableLocationAccessDialog), asked for by "Locate me" without location.
fun openAlertDialog(mainActivity: MainActivity) {
    // Only raises the flag; the dialog composable reads it and shows itself.
    utils.shhowHomeLocationDialog.value = true
}

// A picture from the web (a country's flag in CountryResult).
@Composable
fun WebImage(url: String, height: Int, width: Int) =
    AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(width.dp, height.dp))
