/*
 * Shows one Bible-story question reached from search and supports that screen's network calls.
 * search_page wraps the screen in CustomShare, and search_pageUI starts SearchApicall and creates
 * the state that searchpageDesign0 renders. The answer callback writes utils.responce_answer and
 * flips the progresscheck and check flags, which decide whether the body shows a progress bar, a
 * no-data message or the question's HTML. The HTML itself comes from store at sampleindex. The
 * file also holds a banner-ad view that rotates ad unit ids, a WebView that loads HTML through a
 * data URL, the top bar, and CommonSearchApiCall for text search.
 */
package com.velrovan.thaiholybible.view.bible_story

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.BannerAdStaus
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.HtmlTexts
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.BannerAdView
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_answer
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Set by SearchApicall to the activity-scoped answer view model, so code outside the composables
 * can reach the same instance.
 */
var viewmode_obj: viewmodel_answer? = null
/**
 * Set to true by the ads-dialog banner's onAdLoaded; nothing in this file sets it back to false.
 */
var adshow: MutableState<Boolean> = mutableStateOf(false)
/**
 * Hands the screen to CustomShare as its content, together with the shared bitmap and text
 * holders.
 */
@Composable
fun search_page(mainActivity: MainActivity, navHostController: NavHostController, qid: String, index: String){
    CustomShare(bitmaptest, null, contenttest, {
        search_pageUI(mainActivity, navHostController,qid, index)
    }, mainActivity)

}
/**
 * Owns the screen's state and starts the answer request for qid. index must be a decimal integer
 * string, because toInt throws NumberFormatException otherwise.
 */
@Composable
fun search_pageUI(mainActivity: MainActivity, navHostController: NavHostController, qid: String, index: String) {
    val context = LocalContext.current
    // Starts true so the progress bar shows until SearchApicall's callback clears it.
    val progresscheck = remember { mutableStateOf(true) }
    val mCheckedState =
        remember { mutableStateOf(utils.sharedHelper.getBoolean(context, utils.dark)) }
    // Turns true only after a successful answer response; the body draws content only while it is
    // true.
    val check = remember { mutableStateOf(false) }
    SearchApicall(mainActivity, progresscheck, check, qid)
    var sampleindex = remember { mutableStateOf(index.toInt()) }
    val mark_enable = remember { mutableStateOf(true) }
    val fav_enable = remember { mutableStateOf(true) }

    // Connectivity is sampled once, on first composition, and the state is passed down so the
    // offline view receives it.
    val network = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }
    searchpageDesign0(mCheckedState, network, mainActivity, progresscheck, check, sampleindex, mark_enable, fav_enable, navHostController)
    // Back first closes the share view if it is open, and navigates back only when it is not.
    BackHandler {
        if (customShare.targetState) {
            customShare.targetState = false
        } else navigateBack(navHostController)
    }
}
/**
 * Lays out the question screen. The body is chosen in this order: offline view, progress bar,
 * no-data message, then the question's HTML. list1 and dataloading are shared between the
 * bottom-bar actions and the alert dialog drawn after the Scaffold.
 */
@Composable
fun searchpageDesign0(mCheckedState: MutableState<Boolean>, network: MutableState<Boolean>, mainActivity: MainActivity, progresscheck: MutableState<Boolean>, check: MutableState<Boolean>, sampleindex: MutableState<Int>, mark_enable: MutableState<Boolean>, fav_enable: MutableState<Boolean>, navHostController: NavHostController) {
    val list1 = remember {
        mutableStateOf("")
    }
    val dataloading = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // Scoped to the activity, so this screen and any other caller of the provider share the same
    // local question store.
    val localdbQuestion = ViewModelProvider(mainActivity)[dbviewmodel_question_page::class.java]
    val l1=if (mCheckedState.value ) Color.Black else Color.White
    Scaffold(topBar = {
        customtopappbar(navHostController, mCheckedState, mainActivity)
    }, bottomBar = {
        val isfav = remember {
            // remember has no key, so this and the two icon states below are computed once for the
            // starting sampleindex. Later changes come from searchpageDesign0BottomBarItems, which
            // receives these states.
            mutableStateOf(localdbQuestion.checkfav(store[sampleindex.value ].question_id.toString()))
        }
        val fav_UI = remember {
            // When checkfav reports the question id, the first row from get_questionid chooses the
            // star: filled if favorite, empty otherwise. An unknown id always gets the empty star.
            mutableStateOf(
                if (localdbQuestion.checkfav(store[sampleindex.value ].question_id.toString())) if (localdbQuestion.get_questionid(store[sampleindex.value ].question_id.toString())
                        .get(0).favorite
                ) R.drawable.ic_rate_us else R.drawable.unselected_rateus_star
                else R.drawable.unselected_rateus_star
            )
        }
        val markas_UI = remember {
            // Same lookup as the star, but reads markasread to pick check_story2 (read) or
            // check_story.
            mutableStateOf(
                if (localdbQuestion.checkfav(store[sampleindex.value ].question_id.toString())) if (localdbQuestion.get_questionid(store[sampleindex.value].question_id.toString())
                        .get(0).markasread
                ) R.drawable.check_story2 else R.drawable.check_story
                else R.drawable.check_story
            )
        }


        BottomAppBar (modifier = Modifier.height(80.dp),
            backgroundColor = if (mCheckedState.value) { // night mode on \\
                Color.DarkGray
            } else { // night mode off: theme colour \\
                // parseColor throws IllegalArgumentException if the stored theme string is not a
                // valid colour.
                Color(
                    android.graphics.Color.parseColor(
                        utils.sharedHelper.getString(mainActivity, utils.theme)
                    )
                )
            }) {
            // dataloading and list1 go in as startAnimation and toastmessage, so an action in the
            // bar can open the alerttoast dialog drawn at the end of this function.
            searchpageDesign0BottomBarItems(
                mark_enable = mark_enable,
                mCheckedState = mCheckedState,
                sampleindex = sampleindex,
                markas_UI = markas_UI,
                localdbQuestion = localdbQuestion,
                fav_UI = fav_UI,
                fav_enable = fav_enable,
                isfav = isfav,
                mainActivity = mainActivity,
                context = context, startAnimation = dataloading, toastmessage = list1)
        }
    }, backgroundColor = l1) {

        if (!network.value) {
            No_internert_connection(mainActivity, network, mCheckedState.value)
        } else {

            // After a failed request, progresscheck is false and check stays false.
            // responce_answer is then null or left over from an earlier call, so both message
            // tests pass and an empty Column is drawn.
            if (progresscheck.value) { // checking the progress bar is visible / not \\
                Progressbar2()
            } else { // if  progress bar is not visible then we show the data. \\
                val responce_answer = utils.responce_answer

                // A null response also passes this test, because null?.message is not equal to "No
                // Data Found".
                if (responce_answer?.message != "No Data Found") { // checking the API response is empty / not \\
                    if (utils.responce_answer?.result != "0") { // checking the API response is empty / not \\
                        Column(Modifier.fillMaxSize()) {
                            if (check.value) {
                                progresscheck.value = false
                                Column(
                                    Modifier
                                        .fillMaxSize()
                                        .verticalScroll(rememberScrollState())
                                        .padding(bottom = 75.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Builds a small HTML page from the current store entry: the
                                    // name in bold, then the description. Dark mode swaps the
                                    // background and text colours between black and white.
                                    val answertestingData = "<head><meta name=viewport\"content=\"width=device-width, user-scalable=no\"></head><style>" +
                                            "body {background-color:" + (if (mCheckedState.value) "Black" else "White") + ";" +
                                            "color:" + (if (mCheckedState.value) "White" else "Black") + ";" +
                                            "</style>" +
                                            "<body>" + "<p>" + "<b>" + " " + "\n" + store[sampleindex.value].question_name + "</b>" + "</p>" + " " +
                                            "<p>" + " " + store[sampleindex.value].question_description + " " + "</p>" + "</body>"
                                    // While the share view is inactive, the page goes to a WebView
                                    // with a banner ad over it. While it is active, HtmlTexts
                                    // draws the same HTML in black through Compose instead.
                                    if (!customShare.targetState)
                                    {
                                        CustomeWebView(mCheckedState.value, mainActivity, answertestingData)
                                        Box(Modifier
                                            .fillMaxSize()
                                            .padding(15.dp), contentAlignment = Alignment.TopStart) {
                                            BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)
                                        }
                                    }
                                    else{
                                        HtmlTexts(
                                            modifier = Modifier.padding(5.dp),
                                            htmlString = answertestingData,
                                            color = Color.Black,
                                            fontFamily = FontFamily(
                                                Font(

                                                    resId = R.font.regular
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } else No_datafound_message(mCheckedState.value)
                } else
                    No_datafound_message(mCheckedState.value)

            }
        }
    }
    // Placed outside the Scaffold so the dialog overlays the whole screen whenever dataloading
    // becomes true.
    alerttoast(list1, dataloading, mainActivity)
}
/**
 * Shows a dialog while startAnimation is true. Back presses, outside taps and dismiss requests are
 * all ignored, so it stays until startAnimation turns false.
 */
@Composable
fun alerttoast(toastmessage: MutableState<String>, startAnimation: MutableState<Boolean>, mainActivity: MainActivity) {
    val entity_viewmodel = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
    val context = LocalContext.current
    val mCheckedState = utils.sharedHelper.getBoolean(context, utils.dark)

    AnimatedVisibility(visible = startAnimation.value) {
        AlertDialog(modifier = Modifier.padding(10.dp),
            shape = RoundedCornerShape(10.dp),
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ),
            buttons = {
                alerttoastContent(mainActivity, entity_viewmodel, toastmessage, startAnimation)
            })
    }

}
/**
 * Shows a medium-rectangle banner only when the device is online, no subscription is stored,
 * adsType is "1" and the banner id list is non-empty. Each composition advances the stored
 * rotation index.
 */
@Composable
fun BannerAdViewAdsDialog(
    mainActivity: MainActivity,
    modifier: Modifier= Modifier
) {
    val context: Context = mainActivity

    if (checkForInternet(context) && !(utils.sharedHelper.getBoolean(
            context,
            utils.subscriptionEnable
        ))
    ) {
        if (utils.sharedHelper.getString(context, utils.adsType) == "1") {
            if (utils.sharedHelper.getString(context, utils.mutipleBannerId).orEmpty().isNotEmpty()) {
                val adView = AdView(context).apply {
                    adListener = object : AdListener() {
                        override fun onAdImpression() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdOpened() {
                        }

                        // The only listener callback with an effect; it marks the global adshow
                        // flag.
                        override fun onAdLoaded() {
                            adshow.value=true
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                        }
                    }
                }
                var defaultRef = ""
                // rotate through the comma-separated banner ids, one per call
                val bannerAdSize: Int = utils.sharedHelper.getInt(context, utils.adsSize)
                val allBannerValue =
                    utils.sharedHelper.getString(context, utils.mutipleBannerId)!!
                        .split(",").toTypedArray()
                // The stored adsSize value is used as an index into the comma-separated banner id
                // list; an index past its end (left from a longer list) takes the first id. With three
                // ids (a,b,c) and a stored 1, this call uses "b" and stores 2; the next call uses
                // "c" and stores 0.
                defaultRef = allBannerValue.getOrElse(bannerAdSize) { allBannerValue[0] }
                // This is the same as bannerAdSize + 1 < size. A stored index already past the
                // end, such as 5 with three ids, uses the first id and stores 0.
                if (allBannerValue.size - 1 >= bannerAdSize + 1) {
                    utils.sharedHelper.putInt(context, utils.adsSize, bannerAdSize + 1)
                } else {
                    utils.sharedHelper.putInt(context, utils.adsSize, 0)
                }
                AndroidView(
                    modifier = modifier.fillMaxWidth(),
                    factory = {
                        adView.apply {
                            setAdSize(AdSize.MEDIUM_RECTANGLE)
                            adUnitId = defaultRef
                            val adRequest = AdRequest.Builder().build()
                            loadAd(adRequest)
                            // A view that already has a parent cannot be attached again, so the
                            // AdView is detached from any earlier parent before AndroidView adds
                            // it.
                            if (adView.parent != null) {
                                (adView.parent as ViewGroup).removeView(adView)
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Hosts a WebView for the HTML. factory builds and configures the view once, and update loads
 * webdata each time it runs, so new HTML replaces the page.
 */
@Composable
fun CustomeWebView(isDarkMode:Boolean, mainActivity: MainActivity, webdata: String, modifier: Modifier = Modifier) {
    AndroidView(
        modifier =    modifier.background(if (isDarkMode) Color.Black else Color.White),
        factory = { context ->
            WebView(context).apply {
                // Full width with wrap-content height, so the view grows with its content inside
                // the scrolling parent Column.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                webViewClient = WebViewClient()
                settings.standardFontFamily = "Times New Roman"
                // textZoom is a percentage, so tablets render text at 120 percent and other
                // devices at 100.
                settings.textZoom = if (utils.isTabDevice(mainActivity)) 120 else 100
                settings.javaScriptEnabled = true
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                settings.defaultTextEncodingName = "UTF-8"
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
            }
        },
        update = { webView ->
            webView.loadHtmlContent(webdata)
        }
    )
}
/**
 * Percent-encodes the whole HTML before using it as a data URL. Without this, a "#" in the text
 * would be read as the start of a URL fragment, and a "%" would be decoded as an escape.
 */
fun WebView.loadHtmlContent(htmlContent: String) {
    val encodedHtml = Uri.encode(htmlContent)
    this.loadUrl("data:text/html;charset=UTF-8,$encodedHtml")
}
/**
 * Top bar with a back arrow that calls navigateBack and a centred search title. The bottom corners
 * are rounded by 10dp, and the colour is dark gray at night or the stored theme colour otherwise.
 */
@Composable
fun customtopappbar(
    navHostController: NavHostController, mCheckedState: MutableState<Boolean>, mainActivity: MainActivity
) {
    val padding1 = 10.dp
    TopAppBar(title = {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Icon(imageVector = Icons.Filled.ArrowBack,
                contentDescription = "backIcon",
                Modifier
                    .align(Alignment.CenterStart)
                    .noRippleClickable { navigateBack(navHostController) },
                tint = Color.White)
            val toolbar_titlename = mainActivity.resources.getString(R.string.search)
            Text(text = toolbar_titlename,
                Modifier.align(Alignment.Center),
                fontSize = utils.home_heading.getNonScaledSp())
        }
    },
        modifier = Modifier.clip(
            RoundedCornerShape(
                bottomEnd = padding1,
                bottomStart = padding1
            )
        ),
        backgroundColor = if (mCheckedState.value) { // night mode on \\
            Color.DarkGray
        } else { // night mode off: theme colour \\
            Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(mainActivity, utils.theme)
                )
            )
        },
        contentColor = Color.White,
        elevation = 0.dp
        )
}

/**
 * Fetches the answer for qid through the activity-scoped viewmodel_answer and reports the result
 * through the two flags.
 */
fun SearchApicall(mainActivity: MainActivity, progresscheck: MutableState<Boolean>, check: MutableState<Boolean>, qid: String){
    val mViewmodel = ViewModelProvider(mainActivity).get(viewmodel_answer::class.java)
    viewmode_obj = mViewmodel
    var fetch_answer: Call<NewQuestionV2>? = null
    try {
        if (mViewmodel != null) {
            fetch_answer = mViewmodel.fetch_answer(qid)
            if (fetch_answer != null) {
                // The call runs asynchronously; the flags change only inside these callbacks.
                fetch_answer.enqueue(object : Callback<NewQuestionV2> {
                    override fun onResponse(
                        call: Call<NewQuestionV2>, response: Response<NewQuestionV2>
                    ) {
                        try {
                            // A non-success HTTP status returns without touching the flags, so
                            // progresscheck stays true and the progress bar remains.
                            if (!response.isSuccessful) {
                                return
                            }
                            // The body is stored before the flags change, so the recomposition
                            // they trigger already sees the new response. A null body is stored as
                            // is.
                            utils.responce_answer = response.body()
                            progresscheck.value = false
                            check.value = true
                        } catch (ex: SocketTimeoutException) {
                            ex.printStackTrace()
                        } catch (ex: SocketException) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Network failures clear progresscheck so the progress bar does not stay on
                    // screen.
                    override fun onFailure(call: Call<NewQuestionV2>, t: Throwable) {
                        t.printStackTrace()
                        progresscheck.value = false
                    }
                })
            }
        }
    } catch (ex: java.net.SocketException) {
        // Catches anything thrown while creating or enqueueing the call; the flags are then left
        // unchanged.
        ex.printStackTrace()
    }catch (ex: Exception) {
        ex.printStackTrace()
    }
}
/**
 * Runs a text search with the current field text and the stored BibleStoryAppId. The request is
 * sent only when that id is present and not "0".
 */
fun CommonSearchApiCall(mainActivity: MainActivity, text: MutableState<TextFieldValue>, progresscheck: MutableState<Boolean>, check: MutableState<Boolean>){
    if (!utils.sharedHelper.getString(mainActivity, "BibleStoryAppId").isNullOrEmpty() && utils.sharedHelper.getString(mainActivity, "BibleStoryAppId") != "0") {
        var progress2: Call<search>? = null
        val value3 = utils.sharedHelper.getString(mainActivity, "BibleStoryAppId")
        // If viewmode_search_obj is null, progress2 stays null and no request is sent, leaving
        // both flags as they were.
        if (value3 != null) progress2 = viewmode_search_obj?.fetch_search(text.value.text, value3)

        try {
            if (progress2 != null) {
                progress2.enqueue(object : Callback<search> {
                    override fun onResponse(
                        call: Call<search>, response: Response<search>
                    ) {
                        try {
                            // A non-success status leaves check and progresscheck as they were.
                            if (!response.isSuccessful) {
                                return
                            }

                            // The result goes to the shared responce_search before check and
                            // progresscheck change.
                            responce_search = response.body()
                            check.value = true
                            progresscheck.value = false
                        } catch (ex: SocketTimeoutException) {
                            ex.printStackTrace()
                        } catch (ex: SocketException) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // On network failure only the progress flag is cleared; check stays false.
                    override fun onFailure(call: Call<search>, t: Throwable) {
                        t.printStackTrace()
                        progresscheck.value = false
                    }
                })
            }
        } catch (ex: java.net.SocketException) {
            ex.printStackTrace()
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
