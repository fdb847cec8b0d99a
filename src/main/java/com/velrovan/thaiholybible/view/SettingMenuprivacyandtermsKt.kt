/*
 * Shows a full-screen page that loads either a privacy-policy or a terms-and-conditions URL into
 * an embedded WebView, with a header bar and two tabs drawn over it. The shared pageis state picks
 * the page, and APPTYPE picks which Development getter supplies the URL. Tapping a tab changes
 * pageis, which recomputes the URL and makes the WebView reload it. A network check taken on first
 * composition decides between the WebView and a retry panel, and a progress indicator is overlaid
 * until the WebChromeClient reports 100. Header and tab colours come from sharedHelper's dark flag
 * and stored theme string, or a fixed colour while termsandConditionAndPrivacypolicy.currentState
 * is true.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.loginscreen.termsandConditionAndPrivacypolicy
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.KEY_UPLOAD_IMAGE
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.fontsizefortoppar
import com.velrovan.thaiholybible.view.utils.Companion.iconfortopbar
import com.velrovan.thaiholybible.view.utils.Companion.mFilePathCallback
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.theme

/**
 * Selected tab: 0 means the privacy-policy page and 1 the terms page. It is a top-level state
 * rather than remembered inside the composable, so it keeps its value after the screen leaves
 * composition, and the next visit opens on the last tab chosen. Any composable reading
 * pageis.value recomposes when it changes.
 */
var pageis = mutableStateOf(0)

/**
 * mainActivity serves as the Context for the WebView, the network check and the string resources,
 * and as the activity that launches the file chooser; navController is used only by the back
 * button.
 */
@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {

    // Recomputed on every recomposition: pageis picks the page, then APPTYPE == 1 picks the Bible
    // getter and any other value picks the Guran getter. For example, pageis 1 with APPTYPE 2
    // gives getGuranTermsCondition().
    var url = if (pageis.value == 0) {
        if (APPTYPE == 1){
            Development().getBiblePrivacyPolicy()

        }else{
            Development().getGuranPrivacyPolicy()

        }
    }else{
        if (APPTYPE == 1){
            Development().getBibleTermsCondition()

        }
        else{
            Development().getGuranTermsCondition()

        }
    }

    // Checked once when the screen first composes, and remember keeps that result across
    // recompositions. A lost or restored connection is therefore only noticed when Retry re-runs
    // checkForInternet.
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }

    // Last page-load percentage reported by the WebChromeClient. Starting at 0 means the progress
    // overlay shows from the first frame until a load reaches 100.
    val progressstate = remember { mutableStateOf(0) }
    // Children of a Box are drawn in order, so the header column declared after the web content is
    // drawn on top of it, and the progress bar is drawn last of all.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)){
        if (networkStatus.value) {
            // factory runs once to build the WebView; later URL changes go through update instead
            // of rebuilding the view.
            AndroidView(factory = {
                WebView(it).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    // A plain WebViewClient makes link navigations load inside this WebView rather
                    // than being handed to an external browser.
                    webViewClient = WebViewClient()
                    // This is a static setting that applies to every WebView in the app process,
                    // not just this one.
                    WebView.setWebContentsDebuggingEnabled(false)
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            // Writing to the remembered state from the WebView callback triggers
                            // recomposition, which hides the progress bar once newProgress is 100.
                            progressstate.value = newProgress
                        }

                        override fun onShowFileChooser(
                            webView: WebView?,
                            filePathCallback: ValueCallback<Array<Uri>>?,
                            fileChooserParams: FileChooserParams?
                        ): Boolean {
                            // The callback is stored in the shared mFilePathCallback so that code
                            // handling the KEY_UPLOAD_IMAGE result can hand the picked URIs back
                            // to the page.
                            mFilePathCallback = filePathCallback

                            // ACTION_GET_CONTENT with CATEGORY_OPENABLE, any MIME type and
                            // EXTRA_ALLOW_MULTIPLE lets the user pick one or more files of any
                            // type that can be opened as streams.
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            i.type = "*/*"

                            // The picker's result arrives back in mainActivity under request code
                            // KEY_UPLOAD_IMAGE.
                            mainActivity.startActivityForResult(
                                Intent.createChooser(i, "File Chooser"),
                                KEY_UPLOAD_IMAGE
                            )
                            // Returning true tells WebView that the chooser request was taken
                            // over. filePathCallback must then be invoked later, with the chosen
                            // URIs or null, before the page can open another chooser.
                            return true;
                        }
                    }
                    // orEmpty turns a null URL into an empty string so that loadUrl gets a
                    // non-null argument.
                    loadUrl(url.orEmpty())

                    // A View can have only one parent, so the new WebView is detached from any
                    // existing parent before AndroidView adds it to its own container.
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }
                }
            }, update = remember(url) {
                {

                    // remember(url) yields a new update lambda whenever url changes. Switching
                    // tabs therefore makes AndroidView run it and load the other page into the
                    // existing WebView.
                    it.loadUrl(url.orEmpty())

                }
            }, modifier = Modifier.padding(top = 125.dp)
            )
        } else {

            // Shown instead of the WebView while networkStatus is false. It fills the screen and
            // centres a 100dp-high box, with the no-wifi image at its top and the Retry button at
            // its bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "", modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )

                    // Retry re-runs the connectivity check. If it now returns true, recomposition
                    // swaps this panel for the WebView, whose factory then loads the current url.
                    OutlinedButton(onClick = {
                        networkStatus.value = checkForInternet(mainActivity)
                    }, shape = RoundedCornerShape(20.dp), border = BorderStroke(2.dp, fer),
                        modifier = Modifier.align(Alignment.BottomCenter)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                                tint = fer
                            )
                            Text(
                                mainActivity.getResources()
                                    .getString(R.string.feedbace_Retry),
                                color = fer,
                                fontSize = default_fontSize.getNonScaledSp(),
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.regular
                                    )
                                )

                            )


                        }
                    }
                }

            }

        }
        // The header column is aligned to the top and drawn over the web content; the WebView's
        // 125dp top padding is what keeps the page below it.
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The background is the fixed colour while
            // termsandConditionAndPrivacypolicy.currentState is true. Otherwise it is black when
            // the dark flag is set, or else the stored theme string. parseColor throws
            // IllegalArgumentException if that string is not a colour form it accepts, such as
            // #RRGGBB. The tabs below repeat the same rule.
            TopAppBar(
                backgroundColor = if (termsandConditionAndPrivacypolicy.currentState == true) {
                    Color(color = 0xFF196BFD)
                } else {
                    Color(
                        android.graphics.Color.parseColor(
                            if (sharedHelper.getBoolean(mainActivity, dark)) {
                                "#000000"
                            } else {
                                sharedHelper.getString(mainActivity, theme)
                            }
                        )
                    )
                },


                ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // When currentState is false, this pops the screen through navigateBack. When
                    // it is true, it instead sets targetState to false on the shared
                    // termsandConditionAndPrivacypolicy state and does not touch navController.
                    IconButton(
                        onClick = {
                            if (termsandConditionAndPrivacypolicy.currentState == false) {
                                navigateBack(navController)
                            } else {
                                termsandConditionAndPrivacypolicy.targetState = false
                            }

                        },
                        modifier = Modifier
                            .size(iconfortopbar.dp)
                            .align(Alignment.CenterStart),
                        content = {
                            Icon(
                                Icons.Filled.ArrowBack,
                                "contentDescription",
                                tint = Color.White
                            )
                        },
                    )

                    Text(
                        mainActivity.resources.getString(R.string.policy),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = fontsizefortoppar.getNonScaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }


            }
            // Tab strip under the app bar. Its bottom corners are clipped to a 10dp radius, and
            // each of its two boxes has weight 1f, so each tab takes half the width.
            Row(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            bottomStart = 10.dp,
                            bottomEnd = 10.dp
                        )
                    )
                    .fillMaxWidth()
                    .height(60.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The tab box background follows the same colour rule as the app bar, so the strip
                // blends with it.
                Box(
                    modifier = Modifier
                        .background(if (termsandConditionAndPrivacypolicy.currentState == true) {
                            Color(color = 0xFF196BFD)
                        } else {
                            Color(
                                android.graphics.Color.parseColor(
                                    if (sharedHelper.getBoolean(mainActivity, dark)) {
                                        "#000000"
                                    } else {
                                        sharedHelper.getString(mainActivity, theme)
                                    }
                                )
                            )
                        }
                        ).fillMaxSize()
                        .weight(1f)
                        .padding(3.dp)
                        .clickable {
                            // Selecting this tab sets pageis to 0; url is recomputed from it, and
                            // the remembered update lambda reloads the WebView.
                            pageis.value = 0
                        }
                ) {
                    // The selected label is inverted: a white rounded background with
                    // header-coloured text. The unselected label uses the header colour as its
                    // background with white text, so it looks flat. For example, with pageis 1
                    // this label sits on the header colour in white. The added spaces pad the text
                    // inside its rounded background.
                    Text(
                        " " + mainActivity.resources.getString(R.string.label_privacy_policy) + " ",
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (pageis.value == 0) {
                                    Color.White
                                } else {
                                    if (termsandConditionAndPrivacypolicy.currentState == true) {
                                        Color(color = 0xFF196BFD)
                                    } else {
                                        Color(
                                            android.graphics.Color.parseColor(
                                                if (sharedHelper.getBoolean(mainActivity, dark)) {
                                                    "#000000"
                                                } else {
                                                    sharedHelper.getString(mainActivity, theme)
                                                }
                                            )
                                        )
                                    }
                                }
                            )
                            .align(Alignment.Center),
                        color = if (pageis.value == 0) {
                            Color(
                                android.graphics.Color.parseColor(
                                    if (sharedHelper.getBoolean(mainActivity, dark)) {
                                        "#000000"
                                    } else {
                                        sharedHelper.getString(mainActivity, theme)
                                    }
                                )
                            )
                        } else {
                            Color.White
                        },
                        fontWeight = FontWeight.Bold
                    )

                }
                Box(
                    modifier = Modifier
                        .background(
                            if (termsandConditionAndPrivacypolicy.currentState == true) {
                                Color(color = 0xFF196BFD)
                            } else {
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (sharedHelper.getBoolean(mainActivity, dark)) {
                                            "#000000"
                                        } else {
                                            sharedHelper.getString(mainActivity, theme)
                                        }
                                    )
                                )
                            }
                        )
                        .fillMaxSize()
                        .weight(1f)
                        .padding(3.dp)
                        .clickable {
                            // Selecting this tab sets pageis to 1, which switches url to the terms
                            // getter and reloads the WebView.
                            pageis.value = 1
                        }
                ) {
                    Text(
                        " " + mainActivity.resources.getString(R.string.label_term) + " ",
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (pageis.value == 1) {
                                    Color.White
                                } else {
                                    if (termsandConditionAndPrivacypolicy.currentState == true) {
                                        Color(color = 0xFF196BFD)
                                    } else {
                                        Color(
                                            android.graphics.Color.parseColor(
                                                if (sharedHelper.getBoolean(
                                                        mainActivity,
                                                        dark
                                                    )
                                                ) {
                                                    "#000000"
                                                } else {
                                                    sharedHelper.getString(mainActivity, theme)
                                                }
                                            )
                                        )
                                    }
                                }).align(Alignment.Center),
                        color = if (pageis.value == 1) {
                            // Gives the same result as the privacy label's rule with the branches
                            // written in reverse order: the theme string unless dark, and black
                            // when dark.
                            Color(
                                android.graphics.Color.parseColor(
                                    if (!sharedHelper.getBoolean(mainActivity, dark)) {

                                        sharedHelper.getString(mainActivity, theme)
                                    } else {
                                        "#000000"
                                    }
                                )
                            )
                        } else {
                            Color.White
                        },
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                }
            }

        }
        // The progress indicator appears only alongside the WebView and disappears once reported
        // progress reaches exactly 100. Because progressstate is never reset, a later load from a
        // tab switch shows it again only after the WebChromeClient reports a lower value.
        if (networkStatus.value) {
            if (progressstate.value != 100) {
                customProgressBar(progressstate, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
