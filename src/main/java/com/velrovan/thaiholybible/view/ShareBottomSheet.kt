/*
 * Builds the verse-sharing screen in Jetpack Compose and the helpers behind it. ShareBottomSheet,
 * drawn only while sharebottomimages is true, lays a shaded full-screen box inside CustomShare and
 * puts a themed card on it; the card content gets the activity-scoped view models, the screenshot
 * controller and the remembered flags it flips. AutoResizeText shrinks its font step by step until
 * the text fits and hides the text until then. It can also have drawBehind build a rounded
 * highlight path from the per-line boxes that getBoundingBoxesForRange merges out of character
 * boxes. saveMediaToStorage writes a bitmap as a JPEG under the public Pictures folder on an IO
 * coroutine and reports through the shared ALERTCONTENT text and a toast flag, always setting the
 * text before raising the flag. ShareText sends plain text through the system chooser.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.home.GifImage
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.intersitialAfterSave
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.home.sharebottomimages
import com.velrovan.thaiholybible.view.utils.Companion.ALERTCONTENT
import com.velrovan.thaiholybible.view.utils.Companion.adsType
import com.velrovan.thaiholybible.view.utils.Companion.appurl
import com.velrovan.thaiholybible.view.utils.Companion.booknum
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.interstitialAdid
import com.velrovan.thaiholybible.view.utils.Companion.mutipleInterstitialAdid
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.subscriptionEnable
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val REQUEST_CODE = 100
var blink = 0
var istouchenable = 0
var statePagervalue = 0
/**
 * ShareBottomSheet reads this flag: while it is false, a refresh of the sheet images runs on the
 * IO dispatcher, and the flag is then set back to true.
 */
var swapHandler = mutableStateOf(true)
/**
 * Top-level delegated snapshot state, so any composable that reads it recomposes when it is
 * assigned, wherever the assignment happens.
 */
var index1 by mutableStateOf(0)
var verseindex by mutableStateOf(0)

/**
 * Draws one line of text whose colour keeps fading between white and fully transparent, centred at
 * the top of the given modifier's area.
 */
@Composable
fun TextBlinkContious(blinkText: String, modifier: Modifier) {
    val infiniteTransition = rememberInfiniteTransition()
    // tween(500) with RepeatMode.Reverse fades from white to transparent in 500 ms and back in
    // another 500 ms, so one full blink takes 1 s and repeats for as long as this stays composed.
    val blinkColor by infiniteTransition.animateColor(
        initialValue = Color.White,
        targetValue = Color.Transparent,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        )
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = blinkText,
            modifier = Modifier.padding(5.dp),
            color = blinkColor,
            fontSize = getNonScaledSp(default_fontSize),
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            )
        )
    }
}

@Composable
fun ShareBottomSheet(value: String, mainActivity: MainActivity) {
    // Nothing below is composed while the flag is false, so every remembered state in this block
    // is dropped and starts fresh the next time the sheet opens.
    if (sharebottomimages.value) {
        if (!swapHandler.value) {
            // Keyed on Unit, the effect starts once each time this branch enters composition.
            // Setting swapHandler to true takes the branch out again, so a later reset to false
            // starts a new refresh.
            LaunchedEffect(key1 = Unit, block = {
                withContext(Dispatchers.IO) {
                    refreshBottomSheetImages()
                }
                swapHandler.value = true
            })
        }

        // These holders survive recomposition and are handed to the card content, which reads and
        // writes them; alert is also shared with SimpleAlertDialog below.
        val alert = remember { mutableStateOf(false) }
        val ifVisiable = remember { mutableStateOf(false) }
        val bitmapHolder = remember { mutableStateOf<Bitmap?>(null) }
        var bottomsheetpeekstate = remember { mutableStateOf(false) }
        val toastalert = remember { mutableStateOf(false) }
        val screenshotController = rememberScreenshotController()

        // With the activity as the owner, ViewModelProvider returns the instance kept in the
        // activity's ViewModelStore, so other screens using the same owner see the same view
        // model.
        val bibleviewModel: BibleViewModel =
            ViewModelProvider(mainActivity as ViewModelStoreOwner)[BibleViewModel::class.java]
        var viewmodel: verse_viewModel =
            ViewModelProvider(mainActivity as ViewModelStoreOwner)[verse_viewModel::class.java]

        // Reads the verses for the current booknum and chapernum values at the time of this
        // composition.
        val allBibleVerse =
            viewmodel.versebybook(booknum.value, chapernum.value)

        val buttonHideHandle: MutableState<Boolean> = remember { mutableStateOf(true) }
        val textShareHandle: MutableState<Boolean> = remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888  // Set preferred config to support transparency
        }

        // The lambda passed here sets ifVisiable back to false, the same flag the card content
        // receives.
        alerttoast(toastalert, mainActivity, {

            ifVisiable.value = false

        })
        CustomShare(bitmaptest, null, contenttest, {
                // The full-size box uses the shadow colour as a backdrop, and its empty click
                // handler takes taps on the backdrop so they do nothing.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(shadow)
                        .clickable(
                            onClick = {
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    GifImage(
                        loadinDialogAdsaved,
                        mainActivity
                    )
                    // The card's colour comes from the dark preference: #454545 when it is true,
                    // white otherwise. Its own empty click handler likewise takes taps on the card
                    // without a ripple.
                    Card(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .noRippleClickable(
                                onClick = {
                                }
                            ),
                        backgroundColor = Color(
                            android.graphics.Color.parseColor(
                                if (sharedHelper.getBoolean(
                                        mainActivity,
                                        dark
                                    )
                                ) "#454545"
                                else "#ffffff"
                            )
                        )
                    ) {

                        // The arguments mix named and positional forms; the positional ones must
                        // stay in the order of the callee's parameters.
                        ShareBottomSheetCardContent(
                            mainActivity = mainActivity,
                            allverse = allBibleVerse,
                            screenshotController = screenshotController,
                            ifVisiable,
                            value = value,
                            bibleViewModel = bibleviewModel,
                            alert,
                            scope,
                            toastalert,
                            bitmapHolder,
                            buttonHideHandle,
                            bottomsheetpeekstate,
                            textShareHandle,
                            verseviewModel = viewmodel
                        )
                    }
                }
            }, mainActivity)
        SimpleAlertDialog(mainActivity, alert)
    }
}

/**
 * Shrinks the font from fontSizeRange.max toward min until the text no longer overflows its
 * height. When highlightedText is given it is drawn instead of text.
 */
@Composable
fun AutoResizeText(
    highlightedText: AnnotatedString? = null,
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    selectedPartPaths: MutableState<Path>? = null,
    maxtextLength: Int = 0,
    keyValue: MutableState<Int> = mutableStateOf(0),
    columnScrolModifier: Modifier = Modifier
) {
    // Both values are remembered per keyValue.value, so changing that key restarts the fit at the
    // maximum size with the text hidden again.
    var fontSizeValue by remember(keyValue.value) {
        mutableStateOf(
            fontSizeRange.max.value
        )
    }
    var readyToDraw by remember(keyValue.value) { mutableStateOf(false) }

    Column(
        modifier = columnScrolModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Skips drawing until the fit is settled, so the oversized intermediate layouts never show
        // on screen.
        val drawModifier = modifier.drawWithContent {
            if (readyToDraw) {
                drawContent()
            }
        }
        // The lambda is rebuilt when the size or readiness changes, so each layout pass tests the
        // current font size.
        val onTextLayout = remember(
            selectedPartPaths,
            maxtextLength, readyToDraw, fontSizeValue, fontSizeRange
        ) {
            { result: TextLayoutResult ->
                if (selectedPartPaths != null && maxtextLength != 0) {
                    // Runs on every layout, so the highlight path follows the text's current size
                    // and wrapping for its first maxtextLength characters.
                    drawBehind(selectedPartPaths, result, maxtextLength)
                }
                if (result.didOverflowHeight && !readyToDraw) {
                    // Example: max 30, min 12, step 4. Layouts that overflow at 30, 26, 22, 18 and
                    // 14 give next values down to 10, and 10 <= 12 clamps to 12 and draws. If the
                    // text fits at 22, the else branch shows it at 22.
                    val nextFontSizeValue = fontSizeValue - fontSizeRange.step.value
                    if (nextFontSizeValue <= fontSizeRange.min.value) {
                        // Reached minimum, now draw with current settings
                        fontSizeValue = fontSizeRange.min.value
                        // Once readyToDraw is true, later overflow no longer changes the size
                        // until keyValue changes.
                        readyToDraw = true
                    } else {
                        fontSizeValue = nextFontSizeValue
                    }
                } else {
                    // Don't change, we can show this
                    readyToDraw = true
                }
            }
        }
        if (highlightedText != null) Text(
            text = highlightedText,
            modifier = drawModifier,
            color = color,
            fontSize = fontSizeValue.sp,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
        else Text(
            text = text,
            modifier = drawModifier,
            color = color,
            fontSize = fontSizeValue.sp,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}

/**
 * Builds one path of rounded rectangles, one per merged line box. Only the first box gets rounded
 * left corners and only the last gets rounded right corners, so a highlight that wraps looks like
 * one pill split across lines.
 */
fun drawBehind(selectedPartPaths: MutableState<Path>, layoutResult: TextLayoutResult, maxLenth: Int) {
    val cornerRadius = CornerRadius(20f, 20f)
    var path = Path()
    val boundingRects = layoutResult.getBoundingBoxesForRange(0, maxLenth)
    for (i in boundingRects.indices) {
        // Shrinks the box by 8 px at top and bottom and widens it by 7 px at each side. For
        // example, (10, 0, 110, 40) becomes (3, 8, 117, 32).
        val boundingRect = boundingRects[i].inflate(-8f, 7f)
        val startCornerRadius = if (i == 0) cornerRadius else CornerRadius.Zero
        val endCornerRadius =
            if (i == boundingRects.lastIndex) cornerRadius else CornerRadius.Zero
        path.addRoundRect(
            RoundRect(
                rect = boundingRect,
                topLeft = startCornerRadius,
                bottomLeft = startCornerRadius,
                bottomRight = endCornerRadius,
                topRight = endCornerRadius
            )
        )
    }

    // Assigning a new Path object replaces the state value, so readers of selectedPartPaths redraw
    // with the new highlight.
    selectedPartPaths.value = path
}

/**
 * Positive deltas grow the rect and negative ones shrink it; note that the vertical delta comes
 * first.
 */
fun Rect.inflate(verticalDelta: Float, horizontalDelta: Float) = Rect(
    left = this.left - horizontalDelta,
    top = this.top - verticalDelta,
    right = this.right + horizontalDelta,
    bottom = this.bottom + verticalDelta
)

/**
 * Merges per-character boxes in [start, end) into one rect per visual line. A new line is detected
 * when a box's bottom differs from the previous kept box, and each merged rect runs from the
 * line's first kept box to the right edge of the previous kept box.
 */
fun TextLayoutResult.getBoundingBoxesForRange(start: Int, end: Int): List<Rect> {
    // prevent downstream errors
    if (start > end) return emptyList()

    // An empty range (start == end) never enters the loop and returns this list empty.
    val result = mutableListOf<Rect>()
    // Start with the first rect
    var currentRect: Rect? = null
    var previousRect: Rect? = null
    // The range excludes end, so index end - 1 is the last one visited; this is the only point
    // where a pending box is flushed into the result.
    for (i in start until end) {
        val box = getBoundingBox(i)
        val lastChar = i == end - 1

        // If the range has only one character, or every earlier box was skipped, both are seeded
        // with the last box, so the flush below emits that box alone.
        if (lastChar && currentRect == null) {
            previousRect = box
            currentRect = box
        }
        // A box whose right edge is at 0 is not kept unless it is the last character; it neither
        // starts nor ends a line.
        if (!lastChar && box.right == 0f) {
            // skip zero-width boxes, except for the last character
        } else {
            if (currentRect == null) {
                currentRect = box
            } else if (previousRect != null) {
                // Example for "ab" on one line: 'a' becomes currentRect. At 'b', lastChar forces a
                // flush of currentRect ending at 'a''s right edge, and 'b''s box becomes the new
                // currentRect, which the loop never adds.
                if (previousRect.bottom != box.bottom || lastChar) {
                    result.add(
                        currentRect.copy(
                            right = previousRect.right
                        )
                    )
                    currentRect = box
                }
            }
            previousRect = box
        }
    }
    return result
}
fun saveMediaToStorage(
    bitmap: Bitmap,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // When online, the saved message is shown through the interstitial flow, so the saved toast below
    // is raised only when offline.
    if (checkForInternet(mainActivity)) {
        ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
        intersitialAfterSave(
            mainActivity = mainActivity,
            loadinDialogAdsaved,
            toast, coroutineScope
        )
    }
    coroutineScope.launch(Dispatchers.IO) {
        // The name is the current time in milliseconds, so two saves in the same millisecond get
        // the same file, and FileOutputStream replaces the earlier one.
        val filename = Calendar.getInstance().timeInMillis
        try {
            // The folder is Pictures/<app name>/Images in public external storage.
            val imagesDir: File =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + mainActivity.getString(R.string.app_name) + File.separator + "Images"
                )
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // shows up later as an exception when the stream is opened, and the catch below says so.
            if (!imagesDir.exists()) {
                // Create the directory if it does not exist
                imagesDir.mkdirs();
            }
            val imageFile =
                File(imagesDir, filename.toString() + ".jpg");
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Scan the file to make it visible in the gallery
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            val contentUri = Uri.parse("file://" + imageFile)
            scanIntent.data = contentUri
            // The scan broadcast asks the media scanner to index the file so gallery apps list it.
            mainActivity.sendBroadcast(scanIntent)
            // Connectivity is checked again after the write, so the toast depends on the state at
            // this moment, not on the first check.
            if (!checkForInternet(mainActivity)) {
                ALERTCONTENT =
                    mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                toast.value = true

            }
        } catch (e: Exception) {
            e.printStackTrace();
            // The image was not saved, so the toast says that it failed, online or not.
            ALERTCONTENT = mainActivity.resources.getString(R.string.label_something_went_wrong)
            toast.value = true
        }
    }
}

fun ShareText(
    context: Context,
    value: String,
    mainActivity: MainActivity,
    isQuiz: Boolean = false,
    isBibleStory: Boolean = false,
    ifExtraContentEnable: Boolean = false
) {
    // Joins the text, an optional second line and appurl with " \n ". Any of the three flags adds
    // the same text_share_and_copy string, checked in order quiz, story, extra. With all flags
    // false the result is value + " \n  \n " + appurl.
    val content =
        value + " \n " + (if (isQuiz) context.getString(
            R.string.text_share_and_copy
        ) else if (isBibleStory) context.getString(
            R.string.text_share_and_copy
        ) else if (ifExtraContentEnable) mainActivity.resources.getString(R.string.text_share_and_copy) else "") + " \n " + appurl
    // A plain-text ACTION_SEND inside createChooser makes the system list the apps that can
    // receive text each time, instead of using a saved default app.
    val abc = Intent(Intent.ACTION_SEND)
    abc.type = "text/plain"
    abc.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
    abc.putExtra(Intent.EXTRA_TEXT, content)
    context.startActivity(Intent.createChooser(abc, "ShareWith"))
}

