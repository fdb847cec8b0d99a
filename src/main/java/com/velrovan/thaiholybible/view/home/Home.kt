/*
 * Holds home-screen state as top-level properties that any code in the app can read or assign.
 * Values wrapped in mutableStateOf are Compose snapshot state, so composables that read them
 * recompose when they are assigned, while plain vars such as buttonClick or otpvalue change
 * without notifying anyone. A few are declared with by, so callers read and write the value
 * directly instead of through .value. Every initializer runs once, when any property here is first
 * accessed.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Velocity
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.readingplans.versereaderindex
import com.velrovan.thaiholybible.view.utils
import java.util.ArrayList

// Shared home-screen state: the observable values and
// flags used across the home views, with their starting values.

lateinit var SamlladViewBottom: AdView
/** The bottom banner's view; null while no banner is shown (Home.24.kt clears it). */
var adViewBottom: AdView? = null

var chaptercount: Int = 0
var markbutton: Boolean = false

var markusReadRefreshStop = 0


var pagestater = 0

var tempbooknumber = 0
var commonpopupvariable = mutableStateOf("")

var loadinDialog = mutableStateOf(false)
var buttonClick = ""
var expand =  mutableStateOf(-1)
var startIndex = mutableStateOf(-1)
/**
 * Holds whatever versereaderindex refers to at initialization; reassigning versereaderindex later
 * does not change this state.
 */
var indexvalue = mutableStateOf(versereaderindex)

var dayTaskIncreament = mutableStateOf(1)
var plancompleted_all = mutableStateOf(false)
var plancompleted_all_home = mutableStateOf(false)


var loaderforcommentry = mutableStateOf(false)
var darkmode = mutableStateOf(false)
/**
 * Chosen once at initialization from utils: APPTYPE 1 with APPTHEME 5 gives "#043153", APPTYPE 1
 * with any other theme gives "#3e54af", and any other APPTYPE gives "#009000"; changing utils
 * afterward leaves this value as it is.
 */
var theme = mutableStateOf(
    when (utils.APPTYPE) {
        1 -> {
            when (utils.APPTHEME) {
                5 -> {
                    "#043153"
                }

                else -> {           //default
                    "#3e54af"
                }
            }
        }

        else -> {
            "#009000"
        }
    }
)
var chapernum = mutableStateOf(0)
var counter = mutableStateOf(false)
var PopUp_state = mutableStateOf(0)

var sharebottomimages = mutableStateOf(false)
var openfont=mutableStateOf(false)
var BookTitle = ""

var audiovisibale = mutableStateOf(false)
var chooseaudiotexttospeechsheet = mutableStateOf(false)

var textClickChecker = mutableStateOf(-1)
var verseIndex = mutableStateOf(0)

var ticksetter = mutableStateOf("#000000")
var adchanger = mutableStateOf(false)

var Bookmark_button = mutableStateOf(false)
var notespopupText = ""

var verseContent = mutableStateOf("")

var alerttoastValue = mutableStateOf(false)



var testmentpopuppagervalue = mutableStateOf(0)



var texttospeechpopup = mutableStateOf(false)
var readName: ArrayList<Book> = arrayListOf()
var tts_index = mutableStateOf(0)



var text = mutableStateOf(buildAnnotatedString { append("") })

var versevalues: ArrayList<verse> = arrayListOf()

var share_pref_valueis = mutableStateOf("")

var onetimevariable = 0

var rate_us = mutableStateOf(false)
var fontSpacing = mutableStateOf(1f)
var lineheight = mutableStateOf(1f)
var sliderPosition = mutableStateOf(1f)


/**
 * Current and target state both start false, so the popup begins hidden with no pending animation;
 * setting targetState to true later drives the enter transition.
 */
var bookListPopup: MutableTransitionState<Boolean> = MutableTransitionState(false).apply {
    targetState = false
}

var objectForNavigationHelper by mutableStateOf(0)

var gettingOfflineDataLoader = mutableStateOf(false)

var colorforNoteUpdateIcon by mutableStateOf(Color.Black)

// Lets only vertical scrolling and flinging through by zeroing the horizontal part.
private val VerticalScrollConsumer = object : NestedScrollConnection {
    // The returned offset is what this connection consumes before the child scrolls; for available
    // (12, 30) it returns (0, 30), leaving (12, 0) for the child. Flings are split the same way.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        available.copy(x = 0f)

    override suspend fun onPreFling(available: Velocity): Velocity =
        available.copy(x = 0f)
}

// listofcommentry_datas: declared in Home.28.kt with the commentary it holds.


var urlfromcommentryvalue = mutableStateOf("")


/**
 * Delegated state, read and assigned as a plain Int, like the Boolean loader flag
 * registerOtpVertificationLoader below.
 */
var ApiLoaderLogin by mutableStateOf(0)
var otpvalue = ""
var registerOtpVertificationLoader by mutableStateOf(false)
