/*
 * Shows a feedback web form inside a Compose screen, with a back bar on top and a spinner that
 * stays up until the page reports full load. feedback builds a query string from the device, the
 * locale, the stored theme and the user data, then passes it to FormWithInternetConnectionCheck.
 * That function shows either a retry view or FeedBackForm, which hosts a WebView. The WebView
 * writes load progress into a MutableState that feedback owns, and customProgressBar reads that
 * state. Back handling goes through the caller's onBackPress first, then through navigation rules
 * based on the screen name and utils.APPTHEME.
 */
package com.velrovan.thaiholybible.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.ui.theme.fer
import org.json.JSONObject
import java.util.Locale

/**
 * Entry composable for the feedback screen; screenName and onBackPress decide where the back arrow
 * navigates.
 */
@Composable
fun feedback(
    navController: NavHostController,
    mainActivity: MainActivity,
    screenName: String,
    onBackPress: (() -> Unit)? = null
) {

    val context = (mainActivity as Context)
    // The tablet/phone label is what is sent as device_model, not the hardware model, which goes
    // in device_name.
    val deviceType = if (utils.isTabDevice(context)) {
        "Tablet"
    } else {
        "Phone"
    }

    val deviceName = Build.MANUFACTURER + " - " + Build.MODEL
    // Spaces are removed before the value goes into the query, e.g. "Maker - Model X" becomes
    // "Maker-ModelX".
    val DeviceName = deviceName.replace(" ", "")
    val os = Build.VERSION.RELEASE
    // The stored theme colour loses its leading "#" for the query, e.g. "#1A2B3C" is sent as
    // "1A2B3C"; toString turns a missing value into the text "null".
    val bgColor =
        utils.sharedHelper.getString(context, utils.theme)
            .toString().replace("#", "")
    // Dark mode is sent as "1", light as "0".
    val themeMode = if (utils.sharedHelper.getBoolean(context, utils.dark)) "1" else "0"
    // Gives a ready-made query fragment such as "&width=1080&height=2340", appended as-is below.
    val Width = "&width=${utils.screenWidth}&height=${utils.screenHeight}"
    // A missing stored user id becomes an empty user_id parameter rather than the text "null".
    var userId = utils.sharedHelper.getString(context, utils.USER_ID) ?: ""
    val devideId = utils.GetDevice_UDID(context)
    val Feedback_groupId = utils.FEEDBACK_GROUP_ID
    val myLocale = Locale.getDefault()
    // The display language already ends with "&country_code=", so appending Count_code yields two
    // parameters, e.g. "language=English&country_code=US".
    val langauge =
        myLocale.displayLanguage + "&country_code="
    // Country of the first configured locale; it can be empty when the locale has no region.
    val Count_code = mainActivity.resources.configuration.locales.get(0).country
    val APPNAME = mainActivity.resources.getString(R.string.app_name).replace(" ", "")
    // Values are concatenated without URL encoding, so any value that still contains "&" or spaces
    // changes how the query is read.
    val urldistplay =
        "https://feedback.example/m_feedback/API/feedback_form/index.php?device_id=" + devideId + "&device_type=Android" + "&group_id=" + Feedback_groupId + "&device_model=" + deviceType + "&app_version=1.1.2" + "&os_version=" + os + "&device_name=" + DeviceName + "&app_name=" + APPNAME + "&package_name=com.velrovan.thaiholybible&app_type=lite" + "&language=" + langauge + Count_code + "&theme_color=" + bgColor + "&theme_mode=" + themeMode + "&is_develop_or_prod=1" + Width + "&user_id=" + userId


    // Checked once when the screen enters composition; after that it changes only when the retry
    // button runs onRefreshButtonClick.
    val networkStatus: MutableState<Boolean> = remember {
        mutableStateOf(checkForInternet(context))
    }
    // Page load percentage from 0 to 100, written by the WebView's chrome client and read here to
    // hide the spinner.
    val progressstate = remember {
        mutableStateOf(0)
    }
    // Children draw in order, so the app bar sits over the form and the spinner is drawn last,
    // above both.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 65.dp top padding keeps the web content below the app bar drawn over it.
        FormWithInternetConnectionCheck(
            network_status = networkStatus.value,
            mainActivity = mainActivity,
            url = urldistplay,
            progressstate,
            modifier = Modifier
                .padding(top = 65.dp)
                .align(
                    Alignment.Center
                ),
            onRefreshButtonClick = {
                networkStatus.value = checkForInternet(context)
            }
        )
        // Back-arrow routing: a supplied onBackPress wins; otherwise "aboutus" pops the stack.
        // Themes 2 and 4 return to their menu screen when utils.screenBackHandler is "Menu", theme
        // 8 opens the new settings screen, and every other case goes home.
        FeedBackTopAppBar(
            modifier = Modifier
                .align(Alignment.TopCenter),
            mainActivity = mainActivity,
            onClick = {
                if(onBackPress != null){
                    onBackPress()
                }
                else if (screenName == "aboutus") {
                    navigateBack(navController)
                } else if (utils.APPTHEME == 2) {
                    if (utils.screenBackHandler == "Menu") {
                        navController.navigate(Screen.menu.route)
                    } else {
                        navigateBackToHomeScreen(navController)
                    }
                } else if (utils.APPTHEME == 4) {
                    if (utils.screenBackHandler == "Menu") {
                        navController.navigate(Screen.hambarMenuScreen.route)
                    } else {
                        navigateBackToHomeScreen(navController)
                    }
                } else if (utils.APPTHEME == 8) {
                    navController.navigate(Screen.newSettingScreen.route)
                } else {
                    navigateBackToHomeScreen(navController)
                }
            }
        )

        // This calls checkForInternet again on each recomposition instead of reading
        // networkStatus, and hides the spinner once progress hits 100.
        if (checkForInternet(context) && progressstate.value != 100) {
            customProgressBar(
                progressstate = progressstate,
                modifier = Modifier
                    .align(
                        Alignment.Center,
                    )
            )
        }
    }

    BackHandler(enabled = false) {
        if(onBackPress != null){
            onBackPress()
        }
        else if (screenName == "aboutus") {
            navigateBack(navController)
        } else if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            navigateBackToHomeScreen(navController)
        }
    }
}

/**
 * Chooses between an offline prompt and the web form from network_status; isPOST is passed
 * straight through to FeedBackForm.
 */
@Composable
fun FormWithInternetConnectionCheck(
    network_status: Boolean,
    mainActivity: MainActivity,
    url: String,
    progressstate: MutableState<Int>,
    modifier: Modifier = Modifier,
    onRefreshButtonClick: () -> Unit,
    isPOST: Pair<String, ByteArray>? = null,
) {
    // The offline layout fills the whole space with Modifier.fillMaxSize() and does not apply the
    // modifier passed in.
    if (!network_status) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {

                Image(
                    painter = painterResource(id = R.drawable.nowifi),
                    modifier = Modifier.size(40.dp),
                    contentDescription = "",
                )
                Spacer(modifier = Modifier.padding(10.dp))
                Text(
                    text = stringResource(R.string.no_internet_desc),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = getNonScaledSp(utils.default_fontSize),
                    fontFamily = FontFamily(Font(com.velrovan.thaiholybible.R.font.regular)),
                    textAlign = TextAlign.Center,
                )
                // Retry only calls back to the caller; in feedback that updates networkStatus, and
                // the recomposition swaps in the form once a connection is found.
                OutlinedButton(
                    onClick = {
                        onRefreshButtonClick()
                    },
                    modifier = Modifier,
                    enabled = true,
                    shape = RoundedCornerShape(20.dp),
                    border = BorderStroke(2.dp, fer),
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.refresh),
                            modifier = Modifier.padding(0.dp, 0.dp, 4.dp, 0.dp),
                            contentDescription = "",
                            tint = fer
                        )
                        Text(
                            text = mainActivity.resources.getString(R.string.feedbace_Retry),
                            color = fer
                        )
                    }
                }
            }
        }
    } else {
        FeedBackForm(
            modifier = modifier,
            mainActivity = mainActivity,
            url,
            progressstate,
            isPOST
        )
    }
}


/**
 * Hosts a WebView with JavaScript on, which the email prefill script needs; progress is pushed
 * into progressstate and file inputs open the system picker.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FeedBackForm(
    modifier: Modifier = Modifier,
    mainActivity: MainActivity,
    url: String,
    progressstate: MutableState<Int>,
    isPOST: Pair<String, ByteArray>? = null,
) {
    // The factory runs once for this node and the update block is empty, so a later change to url
    // or isPOST does not reload the page.
    AndroidView(factory = { context ->

        WebView(context).apply {

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.apply {
                javaScriptEnabled = true
            }
            val win = this
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
            WebView.setWebContentsDebuggingEnabled(false)
            webChromeClient = object : WebChromeClient() {

                // Runs on the main thread on each progress report, so writing the MutableState
                // here triggers recomposition of the spinner condition.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressstate.value = newProgress

                    // Once the form has loaded, prefill its email field with the signed-in user's email
                    if (progressstate.value == 100) {
                        // JSONObject.quote makes the email a valid JS string literal even if it
                        // contains quotes. The value is empty when no user id is stored. If a user
                        // id exists but no email is stored, the value is also empty.
                        // Dispatching an input event lets the page's listeners see the new value.
                        // This script runs on every callback that reports 100.
                        view.evaluateJavascript(
                            "javascript:  var password= document.getElementById('email'); "
                                    + "password.value = " +
                                    JSONObject.quote(if (utils.sharedHelper.getString(
                                            mainActivity,
                                            utils.USER_ID
                                        ).isNullOrEmpty()
                                    ) ""
                                    else if (utils.sharedHelper.getString(
                                            mainActivity,
                                            utils.USER_PROFILE_EMAIL
                                        ).isNullOrEmpty() == false
                                    ) utils.sharedHelper.getString(
                                        mainActivity,
                                        utils.USER_PROFILE_EMAIL
                                    )
                                    else "") + "; password.dispatchEvent(new Event('input')) ", null
                        )
                    }

                }

                // Handles <input type="file"> in the page by opening the system content picker.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {

                    // The callback is kept in shared utils state so the activity's result handling
                    // can later send the chosen Uris to the page.
                    utils.mFilePathCallback = filePathCallback
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    i.type = "*/*"

                    // The result comes back to the activity under request code
                    // utils.KEY_UPLOAD_IMAGE.
                    mainActivity.startActivityForResult(
                        (Intent.createChooser(
                            i,
                            "File Chooser"
                        )), utils.KEY_UPLOAD_IMAGE
                    )
                    // Returning true tells WebView the app takes charge of the chooser and will
                    // answer through filePathCallback.
                    return true
                }
            }
            // With a (url, body) pair the form is sent as a POST of those bytes; feedback never
            // passes one, so it always takes the loadUrl path.
            if (isPOST != null) {
                win.postUrl(isPOST.first, isPOST.second)
            } else
                win.loadUrl(url)
            if (win.parent != null) {
                val parentView =
                    win.parent
                parentView as ViewGroup? // cast to a view group
                parentView?.removeView(win) // remove the web view
            }
        }


    }, modifier = modifier, update = {

    })
}


/**
 * App bar holding only a back arrow; its background is black in dark mode and the stored theme
 * colour otherwise.
 */
@Composable
fun FeedBackTopAppBar(
    modifier: Modifier = Modifier,
    mainActivity: MainActivity,
    onClick: () -> Unit
) {
    // Outside dark mode, parseColor needs the stored value in a form such as "#RRGGBB" and throws
    // IllegalArgumentException on any other text.
    TopAppBar(
        modifier = modifier,
        backgroundColor = if (utils.sharedHelper.getBoolean(
                mainActivity,
                utils.dark
            )
        ) Color.Black
        else
            Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity, utils.theme
                    )
                )
            ),
        content = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // indication = null shows no ripple on tap, and the interactionSource is shared
                // through utils rather than remembered here.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = {
                                onClick.invoke()
                            }
                        )
                        .align(Alignment.CenterStart)
                        .padding(5.dp),
                    tint = if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    )
                        Color.White else Color.White
                )
            }
        }
    )
}

/**
 * Shows an indeterminate spinner; progressstate is taken as a parameter, but the displayed spinner
 * does not reflect its value.
 */
@Composable
fun customProgressBar(
    progressstate: MutableState<Int>,
    modifier: Modifier = Modifier
) {
    // Filling the parent lets the centred arrangement put the spinner in the middle of the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator()
    }

}
