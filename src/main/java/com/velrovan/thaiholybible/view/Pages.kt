/*
 * Builds the settings pages reached from the menu: privacy and terms, support or FAQ, reset and
 * donation. Support and the donation site go through WebPage, which puts a page behind a
 * connectivity check under the theme-coloured bar from themeColor. The reset screen keeps one
 * pending ResetChoice and clears only after the dialog confirms it. The donation page is a small
 * state machine: screen picks home, about, login or web view, and backEnd tracks the currency call
 * that must succeed before the donation site opens.
 */
package com.velrovan.thaiholybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.currency.currenyfordonation
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.loginscreen.loginandSignUpNewDesign
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The title the support and FAQ page shows, set by the menu entry that opens it.
var screenName = ""

/**
 * Dark mode always gives black; otherwise it uses the stored theme, or "#3e54af" when none is
 * stored. A stored string that parseColor can't read makes it throw IllegalArgumentException.
 */
private fun themeColor(mainActivity: MainActivity) = Color(android.graphics.Color.parseColor(
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
    else utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))

// The privacy and terms pages, opened on the privacy tab.
@Composable
fun Privacypolicy(navController: NavHostController, mainActivity: MainActivity) {
    // The assignment sits in remember so it runs only on the first composition; a tab picked later
    // on the pages is not reset by recompositions.
    remember { pageis.value = 0 }
    settingMenuprivacyandterms(mainActivity, navController)
}

// The privacy and terms pages, opened on the terms tab.
@Composable
fun TermsandCondition(navController: NavHostController, mainActivity: MainActivity) {
    remember { pageis.value = 1 }
    settingMenuprivacyandterms(mainActivity, navController)
}

// A web page of the app's under a top bar with a back arrow.
@Composable
private fun WebPage(mainActivity: MainActivity, title: String, url: String, onBack: () -> Unit) {
    // Connectivity is checked once when the page first composes, and again only when the refresh
    // button is pressed.
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }
    val progress = remember { mutableStateOf(0) }
    // The system back button does the same as the arrow in the bar.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopAppBar(backgroundColor = themeColor(mainActivity)) {
            IconButton(onClick = onBack, content = FundDonationSlots.backArrow)
            Text(title, color = Color.White, fontWeight = FontWeight.Bold)
        }
        FormWithInternetConnectionCheck(networkStatus.value, mainActivity, url, progress,
            onRefreshButtonClick = { networkStatus.value = checkForInternet(mainActivity) })
    }
}

// Customer support or the FAQs (screenName says which), as the support site shows them.
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController) {
    // An empty screenName falls back to the customer support title, and a null support address
    // becomes an empty string.
    WebPage(mainActivity, screenName.ifEmpty { mainActivity.getString(R.string.customer_support) },
        Development().getTalktoSupport().orEmpty()) { navController.navigateBack() }
}

// What the reset screen can clear, and how.
private class ResetChoice(val title: String, val clear: (MainActivity) -> Unit)

/**
 * The list order is the order of the rows on the reset screen; each clear gets the activity so it
 * can reach preferences or the activity-scoped view models.
 */
private val resetChoices = listOf(
    ResetChoice("Settings") { activity ->
        // The defaults of the reading settings: light mode, speech pitch and speed 1, the app's
        // theme colour, font and text sizes.
        val helper = utils.sharedHelper
        helper.putBoolean(activity, utils.dark, false)
        helper.putString(activity, utils.pitch, "1")
        helper.putString(activity, utils.speed, "1")
        /**
         * The default theme depends on the build: APPTYPE 1 with APPTHEME 5 gives "#043153",
         * APPTYPE 1 otherwise gives "#3e54af", and any other APPTYPE gives "#009000".
         */
        helper.putString(activity, utils.theme,
            if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000")
        helper.putString(activity, utils.fontis, activity.getString(R.string.fontfamily_euphemia))
        /**
         * The text size and spacing preferences are stored as strings of the utils values.
         */
        helper.putString(activity, "textsize", utils.textcontent.toString())
        helper.putString(activity, "font_space", utils.letterlinespacing.toString())
        helper.putString(activity, "letterspace", utils.lineHightspacing.toString())
    },
    ResetChoice("Notes") { ViewModelProvider(it)[Note_viewModel::class.java].deleteAllNoteData() },
    ResetChoice("Highlights") { ViewModelProvider(it)[verseColorSaver_viewModel::class.java].deleteAllHighLight() },
    ResetChoice("Bookmarks") { ViewModelProvider(it)[Bookmark_viewModel::class.java].deleteAllBookmarkdatas() },
)

// The reset screen: each entry, once confirmed, clears what it names on this device.
@Composable
fun resetScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Null means no dialog. A row's tap only stores its choice here, and nothing is cleared until
    // the dialog confirms it.
    val confirm: MutableState<ResetChoice?> = remember { mutableStateOf(null) }
    BackHandler { navController.navigateBack() }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopAppBar(backgroundColor = themeColor(mainActivity)) {
            IconButton(onClick = { navController.navigateBack() }, content = FundDonationSlots.backArrow)
            Text(stringResource(R.string.reset), color = Color.White, fontWeight = FontWeight.Bold)
        }
        resetChoices.forEach { choice ->
            Text(choice.title, Modifier.fillMaxWidth().clickable { confirm.value = choice }.padding(16.dp))
        }
    }
    // The dialog runs the clear, closes itself by clearing confirm, then shows a toast naming what
    // was reset; dismissing or cancelling just clears confirm.
    confirm.value?.let { choice ->
        AlertDialog(
            onDismissRequest = { confirm.value = null },
            text = { Text("Reset ${choice.title}?") },
            confirmButton = {
                TextButton(onClick = {
                    choice.clear(mainActivity)
                    confirm.value = null
                    utils.ToastMessage(mainActivity, "${choice.title} reset")
                }) { Text(stringResource(R.string.reset)) }
            },
            dismissButton = { TextButton(onClick = { confirm.value = null }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

/**
 * The donation page: a home with "About Bible" and "Donate"; donating needs an account (the
 * auth screen opens inline), then the currency of the user's country is asked for and the donation
 * site opens with it.
 */
@Composable
fun fundDonation(mainActivity: MainActivity, navController: NavHostController) {
    val screen = remember { mutableStateOf(DonateScreenState.DonateHome) }
    val backEnd = remember { mutableStateOf(DonationBackStateHandle()) }
    val currency = remember { mutableStateOf("") }
    // A lambda, so the user id is read from preferences on each call; after a login it sees the
    // newly stored id.
    val signedIn = { !utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty() }
    when (screen.value) {
        DonateScreenState.DonateHome -> {
            BackHandler { navController.navigateBack() }
            Column(Modifier.fillMaxSize().background(Color.White)) {
                TopAppBar(backgroundColor = themeColor(mainActivity)) {
                    IconButton(onClick = { navController.navigateBack() }, content = FundDonationSlots.backArrow)
                    Text(stringResource(R.string.donation), color = Color.White, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(24.dp))
                SharedTextComponent(stringResource(R.string.about_us_content_two), modifier = Modifier.padding(16.dp))
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    Button(onClick = { screen.value = DonateScreenState.AboutBible }, Modifier.weight(1f).padding(4.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.LightGray),
                        content = FundDonationSlots.aboutBibleLabel)
                    // Donating with no stored user id goes through the login screen first.
                    Button(onClick = {
                        screen.value = if (signedIn()) DonateScreenState.DonateWebview else DonateScreenState.Login
                    }, Modifier.weight(1f).padding(4.dp), colors = ButtonDefaults.buttonColors(backgroundColor = themeColor(mainActivity)),
                        content = FundDonationSlots.donateLabel)
                }
            }
        }
        DonateScreenState.AboutBible ->
            AboutUsThemeSelection(navController, mainActivity) { screen.value = DonateScreenState.DonateHome }
        // The login result alone is not enough: a user id must also be stored, or the flow goes
        // back to the donation home.
        DonateScreenState.Login -> loginandSignUpNewDesign(mainActivity, navController) { loggedIn ->
            screen.value = if (loggedIn && signedIn()) DonateScreenState.DonateWebview else DonateScreenState.DonateHome
        }
        DonateScreenState.DonateWebview -> {
            // The effect sits inside the APICALL check and is keyed on Unit, so it starts the
            // request once when that state is entered and leaves the composition when the state
            // moves on. backEnd is remembered for the whole page, so after a success, going home
            // and back to donate reopens the site without another call.
            if (backEnd.value.State == DonationBackEnd.APICALL) LaunchedEffect(Unit) {
                ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java]
                    .currenyfordonation(mainActivity.resources.configuration.locales.get(0).country)
                    .enqueue(object : Callback<currenyfordonation> {
                        override fun onResponse(call: Call<currenyfordonation>, response: Response<currenyfordonation>) {
                            val body = response.body()
                            // Only a body whose result is "1" counts as success and supplies the
                            // currency. A null body, as Retrofit gives for an error status, falls
                            // to ERROR like a failed call.
                            if (body?.result == "1") currency.value = body.data
                            backEnd.value = DonationBackStateHandle(if (body?.result == "1") DonationBackEnd.WEBVIEW else DonationBackEnd.ERROR, false)
                        }

                        override fun onFailure(call: Call<currenyfordonation>, t: Throwable) {
                            backEnd.value = DonationBackStateHandle(DonationBackEnd.ERROR, false)
                        }
                    })
            }
            when (backEnd.value.State) {
                // The site gets the currency and user id as query parameters: with currency "THB"
                // and user id "42", the address ends in ?currency=THB&user_id=42. A null base
                // address leaves only the query.
                DonationBackEnd.WEBVIEW -> WebPage(mainActivity, mainActivity.getString(R.string.donation),
                    Development().getDontationUrl().orEmpty() + "?currency=" + currency.value + "&user_id=" +
                            utils.sharedHelper.getString(mainActivity, utils.USER_ID).orEmpty()) {
                    // Back from the site returns to the donation home, not to the previous
                    // navigation entry.
                    screen.value = DonateScreenState.DonateHome
                }
                DonationBackEnd.ERROR -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // A tap replaces backEnd with a fresh DonationBackStateHandle; a new request
                    // starts only if its default state is APICALL.
                    TextButton(onClick = { backEnd.value = DonationBackStateHandle() }) {
                        Text(stringResource(R.string.label_something_went_wrong))
                    }
                }
                DonationBackEnd.APICALL -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }
}
