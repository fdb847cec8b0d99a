/*
 * Builds the font settings screen: a themed top bar with a progress strip, a live preview of the
 * first verse, a font chooser and three sliders for size, line height and letter spacing.
 * fontDecorationScreen owns the loading flag and hands it to ContentCompoent, which fills in
 * missing preferences with defaults and loads them into local slider state once per entry into
 * composition. It may also start the downloadable font request. Moving a slider changes only local
 * state, so the preview follows the thumb. Releasing the slider writes the value to shared
 * preferences and to state objects imported from the home view, and picking a radio button stores
 * the font name and rebuilds the FontFamily the preview uses.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.fontSpacing
import com.velrovan.thaiholybible.view.home.lineheight
import com.velrovan.thaiholybible.view.home.share_pref_valueis
import com.velrovan.thaiholybible.view.home.sliderPosition
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.view.utils.Companion.fontListKey
import com.velrovan.thaiholybible.view.utils.Companion.fontListValueCheckBooleanKey
import com.velrovan.thaiholybible.view.utils.Companion.fontis
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.textcontent
import java.io.File

/**
 * Entry composable for the screen. It reads the theme and dark flags from shared preferences on
 * every recomposition and creates the loading flag that the content raises before it requests
 * fonts.
 */
@Composable
fun fontDecorationScreen(
    mainActivity: MainActivity,
    navHostController: NavHostController
) {
    // The stored theme string goes through android.graphics.Color.parseColor, so it must be a
    // color string that method accepts. A null or unparseable value makes parseColor throw, and
    // the screen cannot compose.
    val textColor = Color(android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, utils.theme)))
    val darkathemechecker = sharedHelper.getBoolean(mainActivity, utils.dark)
    // Remembered here rather than in ContentCompoent so that the top bar, built in a separate
    // Scaffold slot, reads the same flag the content sets.
    val fontFamilyApiLoader = remember { mutableStateOf(false) }
    // The Scaffold passes its inner padding to the content, which applies it first so the content
    // starts below the top bar and the progress strip.
    Scaffold(
        topBar = {
            Column {
                // The background modifier paints behind the rounded clip. The cut-away bottom
                // corners therefore show the same grey or white as the content area instead of a
                // gap.
                TopAppBar(
                    modifier = Modifier
                        .background(if (darkathemechecker) Color(0xFF454545) else Color.White)
                        .clip(RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp)),
                    backgroundColor = if (darkathemechecker) Color.Black else textColor,
                    content = {
                        fontDecorationScreenTopBar(darkathemechecker, textColor, navHostController)
                    }
                )
                // The bar appears only while the flag is true. Whatever clears the flag lies in
                // fontFamilyApiCall, which receives this same state object.
                if (fontFamilyApiLoader.value) {
                    // The indicator color is the theme color at 10% alpha composited over white,
                    // so a pale tint of the theme is drawn over a track in the full theme color.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp),
                        color = textColor.copy(alpha = 0.10f).compositeOver(Color.White),
                        backgroundColor = textColor
                    )
                }
            }
        }, content = {
            ContentCompoent(it, textColor, mainActivity, darkathemechecker, fontFamilyApiLoader)
        })
}

/**
 * Holds the screen's editable state. The slider values start at 0f and are filled from preferences
 * in the LaunchedEffect. The font name and the FontFamily are kept as separate states so the radio
 * list can compare names while the preview renders the family.
 */
@Composable
fun ContentCompoent(
    paddingValues: PaddingValues,
    themeColor: androidx.compose.ui.graphics.Color,
    mainActivity: MainActivity,
    isDark: Boolean,
    fontFamilyApiLoader: MutableState<Boolean>
) {

    // Destructured into a value and a setter. The setter goes down to the slider, so each drag
    // frame recomposes this function and the preview with the new size.
    val (fontSizeSeekbar, fontSizeSeekbarSet) = remember { mutableStateOf(0.0f) }
    val (line_height_seek_bar, line_height_seek_bar_set) = remember { mutableStateOf(0.0f) }
    val (font_spacing, fontSpacing_seek_bar_set) = remember { mutableStateOf(0.0f) }
    // Holds the display name of the chosen font: either a built-in name or only the file name of a
    // downloaded font. It is compared against the radio labels to mark the selection.
    val fontSelection = remember { mutableStateOf("") }
    // Keyed on a constant, so it runs once each time this composable enters composition, after a
    // first frame has been composed with every slider at 0f.
    LaunchedEffect(true) {
        // Each preference follows the same pattern. If it is absent or empty, the default is
        // written first and then read back and parsed, so after this block each of these keys
        // holds a value. A stored value that is not a valid float makes toFloat throw.
        if (sharedHelper.getString(mainActivity, "textsize").isNullOrEmpty()) {
            sharedHelper.putString(mainActivity, "textsize", textcontent.toString())
            fontSizeSeekbarSet(sharedHelper.getString(mainActivity, "textsize")!!.toFloat())
        } else {
            fontSizeSeekbarSet(sharedHelper.getString(mainActivity, "textsize")!!.toFloat())
        }
        if (sharedHelper.getString(mainActivity, "font_space").isNullOrEmpty()) {
            // The "font_space" key carries letter spacing and feeds font_spacing. Its default
            // comes from utils.letterlinespacing.
            sharedHelper.putString(mainActivity, "font_space", utils.letterlinespacing.toString())
            fontSpacing_seek_bar_set(
                sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
            )
        } else {
            fontSpacing_seek_bar_set(
                sharedHelper.getString(
                    mainActivity,
                    "font_space"
                )!!.toFloat()
            )
        }
        if (sharedHelper.getString(mainActivity, "letterspace").isNullOrEmpty()) {
            // The "letterspace" key carries line height despite its name. It is seeded from
            // utils.lineHightspacing and drives the line height slider, and the line height finish
            // callback below writes back to this same key.
            sharedHelper.putString(mainActivity, "letterspace", utils.lineHightspacing.toString())
            line_height_seek_bar_set(sharedHelper.getString(mainActivity, "letterspace")!!.toFloat())
        } else {
            line_height_seek_bar_set(sharedHelper.getString(mainActivity, "letterspace")!!.toFloat())
        }
        // The fontis preference holds either a font name or a filesystem path to a downloaded font
        // file. An empty or missing value is replaced with the euphemia name from resources before
        // it is read.
        if (sharedHelper.getString(mainActivity, fontis).isNullOrEmpty()) {
            sharedHelper.putString(
                mainActivity,
                fontis,
                mainActivity.resources.getString(R.string.fontfamily_euphemia)
            )
            fontSelection.value = sharedHelper.getString(mainActivity, fontis)!!
        } else {
            // A value that does not name an existing file is treated as a plain name and shown as
            // is. For an existing file only the last path segment is kept, so a stored path
            // /data/x/fonts/custom.ttf is shown as custom.ttf.
            if (!File(sharedHelper.getString(mainActivity, fontis)!!).exists()) {
                fontSelection.value = sharedHelper.getString(mainActivity, fontis)!!
            } else {
                fontSelection.value = File(sharedHelper.getString(mainActivity, fontis)).name
            }
        }
    }
    // Built once, on first composition. At that moment fontSelection is still "" because the
    // LaunchedEffect has not run yet, so the family is picked from the stored value directly.
    // A built-in name maps to its family; a value naming an existing file loads from that file;
    // otherwise the family is regular. Later changes come only through fontFamilyType.value.
    val fontFamilyType = remember {
        mutableStateOf(
            when (sharedHelper.getString(mainActivity, fontis)) {
                mainActivity.resources.getString(R.string.fontfamily_euphemia) -> {
                    FontFamily(Font(R.font.regular))
                }
                "Athelas" -> {
                    FontFamily(Font(R.font.athelasregular))
                }
                "PlayfairDisplay" -> {
                    FontFamily(Font(R.font.playfairdisplayregular))
                }
                "OpenSans" -> {
                    FontFamily(Font(R.font.opensans))
                }
                "AmericanTypewriter" -> {
                    FontFamily(Font(R.font.americantypewriterregular))
                }
                "FlamaSemicondensed" -> {
                    FontFamily(Font(R.font.flamasemicondensed))
                }
                "Kohinoordevanagar" -> {
                    FontFamily(Font(R.font.regular))
                }
                mainActivity.resources.getString(R.string.fontfamily_gillsans) -> {
                    FontFamily(Font(R.font.gillsansmedium))
                }
                else -> {
                    // orEmpty turns a missing preference into an empty path instead of passing
                    // null to File.
                    if (!File(sharedHelper.getString(mainActivity, fontis).orEmpty()).exists()) {
                        FontFamily(Font(R.font.regular))
                    } else {
                        FontFamily(Font(File(sharedHelper.getString(mainActivity, fontis))))
                    }
                }
            }
        )
    }
    // Passed down to the downloadable font rows. Nothing in this function reads or sets it beyond
    // that.
    val alert = remember {
        mutableStateOf(false)
    }
    // The downloadable font list is requested only once, and only when a language code is stored
    if (fontApiOneTimeCall == 0) {
        if (!sharedHelper.getString(mainActivity, "LanguageCode").isNullOrEmpty()) {
            // The flag is raised before the call, so the top bar shows progress in the same
            // recomposition. The counter is set to 1 only after a call is made, so while no
            // language code is stored, the check repeats on every recomposition.
            fontFamilyApiLoader.value = true
            fontFamilyApiCall(mainActivity, fontFamilyApiLoader, fontFamilyType, fontSelection)
            fontApiOneTimeCall = 1
        }
    }

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .then(
                if (utils.isTabDevice(mainActivity)) {
                    Modifier
                } else {
                    Modifier.verticalScroll(rememberScrollState())
                }
            )
            .background(if (isDark) Color(0xFF454545) else Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.padding(7.dp))
            Text(
                text = "Preview",
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                color = if (isDark) Color.White else Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.padding(10.dp))
            // The float slider values are truncated to Int before use, so a size of 17.9 previews
            // as 17. The preview changes in whole steps while the slider moves continuously.
            fontPreview(
                fontSizeSeekbar.toInt(),
                line_height_seek_bar.toInt(),
                font_spacing.toInt(),
                fontFamilyType.value,
                isDark,
                utils.isTabDevice(mainActivity)
            )
            Spacer(modifier = Modifier.padding(10.dp))
        }
        // The lambda below is the handler for the built-in radio buttons. The downloaded font rows
        // receive fontSelection and fontFamilyType directly instead.
        fontFamilyComponets(
            modifier = Modifier,
            themeColor,
            {
                // The name is stored before the mapping, so the else branch below reads this new
                // value back from preferences as a path. share_pref_valueis mirrors it in the home
                // view's state.
                fontSelection.value = it.text
                sharedHelper.putString(mainActivity, fontis, fontSelection.value)
                share_pref_valueis.value = fontSelection.value
                // The same mapping as the initial remember block, now keyed on the freshly chosen
                // name. A name that matches none of the listed strings falls back to the regular
                // font unless it is a path to an existing file.
                fontFamilyType.value = when (fontSelection.value) {
                    mainActivity.resources.getString(R.string.fontfamily_euphemia) -> {
                        FontFamily(Font(R.font.regular))
                    }
                    "Athelas" -> {
                        FontFamily(Font(R.font.athelasregular))
                    }
                    "PlayfairDisplay" -> {
                        FontFamily(Font(R.font.playfairdisplayregular))
                    }
                    "OpenSans" -> {
                        FontFamily(Font(R.font.opensans))
                    }
                    "AmericanTypewriter" -> {
                        FontFamily(Font(R.font.americantypewriterregular))
                    }
                    "FlamaSemicondensed" -> {
                        FontFamily(Font(R.font.flamasemicondensed))
                    }
                    "Kohinoordevanagar" -> {
                        FontFamily(Font(R.font.regular))
                    }
                    mainActivity.resources.getString(R.string.fontfamily_gillsans) -> {
                        FontFamily(Font(R.font.gillsansmedium))
                    }
                    else -> {
                        // The path checked here is the value stored by the putString call just
                        // above, not the one loaded at first composition.
                        if (!File(sharedHelper.getString(mainActivity, fontis)).exists()) {
                            FontFamily(Font(R.font.regular))
                        } else {
                            FontFamily(
                                Font(
                                    File(
                                        sharedHelper.getString(
                                            mainActivity,
                                            fontis
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }, fontSelection, isDark, utils.isTabDevice(mainActivity),
            mainActivity.resources.getString(R.string.otherFonts), mainActivity, alert, fontFamilyType
        )

        Column(
            modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "Font Settings",
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                color = if (isDark) Color.White else Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(10.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box {
                    // A drag updates only the local state. The value is persisted and copied to
                    // sliderPosition only when the drag ends.
                    FontSizeComponent(
                        themeColor,
                        fontSizeSeekbar,
                        { fontSizeSeekbarSet(it) },
                        {
                            // sliderPosition is a state object imported from the home view. The
                            // preference stores the float's toString, for example "18.0", which
                            // the LaunchedEffect parses again on the next visit.
                            sliderPosition.value = fontSizeSeekbar
                            sharedHelper.putString(
                                mainActivity,
                                "textsize",
                                fontSizeSeekbar.toString()
                            )
                        }, isDark
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Both sliders get weight 1f, so they split the row's width equally after the
                    // 10dp gap between them.
                    FontLineHeightComponent(
                        Modifier.weight(1f),
                        themeColor,
                        lineHeight = line_height_seek_bar,
                        { line_height_seek_bar_set(it) },
                        {
                            // Copies the value into the home view's lineheight state and stores it
                            // under "letterspace", the key the LaunchedEffect reads for line
                            // height.
                            lineheight.value = line_height_seek_bar
                            sharedHelper.putString(
                                mainActivity,
                                "letterspace",
                                lineheight.value.toString()
                            )
                        },
                        isDark
                    )
                    fontSpacingComponent(
                        Modifier.weight(1f),
                        themeColor,
                        letterSpacing = font_spacing,
                        { fontSpacing_seek_bar_set(it) },
                        {
                            // The same finish step for letter spacing, stored under "font_space"
                            // and mirrored in the home view's fontSpacing state.
                            fontSpacing.value = font_spacing
                            sharedHelper.putString(
                                mainActivity,
                                "font_space",
                                fontSpacing.value.toString()
                            )
                        },
                        isDark
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Shows the first loaded verse with the chosen settings, and draws nothing when versevalues is
 * empty. The box has a fixed height, so a long verse scrolls inside it instead of pushing the
 * controls down.
 */
@Composable
fun fontPreview(
    fontSize: Int,
    lineHeight: Int,
    letterSpacing: Int,
    fontFamily: FontFamily,
    isDark: Boolean,
    istab:Boolean
) {
    if (!versevalues.isNullOrEmpty() && versevalues.size > 0) {
        // The height is 85dp on tablets and 100dp on other devices.
        Box(Modifier
            .fillMaxWidth()
            .height(if(istab)85.dp else 100.dp)) {
            // Size, line height and letter spacing each go through getNonScaledSp with the Int
            // passed by the caller. The family is whatever FontFamily the caller currently holds.
            Text(
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .verticalScroll(rememberScrollState()),
                text = versevalues.first().content,
                fontSize = getNonScaledSp(fontSize),
                fontFamily = fontFamily,
                color =if(isDark) Color.White else Color.Black,
                fontWeight = FontWeight.Medium,
                lineHeight = getNonScaledSp(lineHeight),
                letterSpacing = getNonScaledSp(letterSpacing)
            )
        }
    }

}

/**
 * Builds the font chooser: a header with the downloaded fonts read from preferences, then a
 * heading for other fonts with seven built-in radio rows. A built-in selection goes through
 * onClickRadioButton, while the downloaded rows get the shared name, family and alert states to
 * act on themselves.
 */
@Composable
fun fontFamilyComponets(
    modifier: Modifier,
    themeColor: Color,
    onClickRadioButton: (fontsetter) -> Unit,
    selectedFont: MutableState<String>,
    isDark: Boolean,
    istab:Boolean,
    otherFontText: String,
    mainActivity: MainActivity,
    alert: MutableState<Boolean>,
    fontFamilyType: MutableState<FontFamily>
) {
    // Each entry pairs a display name from string resources with its bundled font. The radio rows
    // below read the text of each entry.
    val textlist = listOf(
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_euphemia),
            FontFamily(Font(R.font.regular)),
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_athelas),
            FontFamily(Font(R.font.athelasregular)),
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_playfairdisplay),
            FontFamily(Font(R.font.playfairdisplayregular))
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_opensans),
            FontFamily(Font(R.font.opensans))
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_americantypewriter),
            FontFamily(Font(R.font.americantypewriterregular))
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_flamasemicondensed),
            FontFamily(Font(R.font.flamasemicondensed))
        ),
        fontsetter(
            mainActivity.resources.getString(R.string.fontfamily_gillsans),
            FontFamily(Font(R.font.gillsansmedium))
        )
    )
    val titleText = if (isDark) {
        Color.White
    } else {
        Color.Black
    }
    // The cached list of downloadable fonts is read only when the boolean flag key is set.
    // Otherwise the list is empty, so the header gets an empty list and no downloaded rows appear.
    val fontFamilyFiles: List<Data> =
        if (sharedHelper.getBoolean(mainActivity, fontListValueCheckBooleanKey)) {
            sharedHelper.getList_fontFamily(mainActivity, fontListKey)
        } else {
            emptyList()
        }
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Choose Font",
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                color = if (isDark) Color.White else Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = getNonScaledSp(20),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The height is fixed at 500dp on tablets or 300dp on phones, so the LazyColumn inside
            // scrolls within that box.
            Column(
                modifier = Modifier
                    .height(if (istab) 500.dp else 300.dp)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(
                        if (isDark) {
                            Color.Black
                        } else {
                            themeColor.copy(alpha = 0.10f).compositeOver(Color.White)
                        }
                    )
            ) {
                LazyColumn {
                    // The header, downloaded rows, other-fonts heading and built-in rows appear in
                    // this order in a single lazy list.
                    item {
                        fontFamilyHeader(fontFamilyFiles,mainActivity,istab = istab)
                    }

                    // Downloaded rows are added only when a language code is stored, the same
                    // condition that gates the font request. The header above is added either way
                    // and still receives the list.
                    if (!sharedHelper.getString(mainActivity, "LanguageCode").isNullOrEmpty()) {
                        // items(count) passes the index, so each row looks up its own entry in
                        // fontFamilyFiles.
                        items(fontFamilyFiles.size) { it ->
                            fontFamilyItem(fontFamilyFiles, mainActivity, alert, selectedFont,
                                fontFamilyType, titleText, isDark, themeColor, it)
                        }
                    }

                    item {
                        fontFamilyOtherFonts(fontFamilyFiles,mainActivity,istab,otherFontText)
                    }

                    items(textlist) {
                        Row(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 10.dp,
                                end = 10.dp,
                            ), verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A row is selected when its label exactly equals the text in
                            // selectedFont. Clicking a row hands the whole entry to the handler,
                            // which reads its text.
                            RadioButton(
                                selected = (it.text == selectedFont.value),
                                onClick = {
                                    onClickRadioButton(it)
                                },
                                colors = RadioButtonDefaults.colors(selectedColor = themeColor)
                            )
                            // Labels are drawn in the regular font, not in the font each one
                            // names.
                            Text(
                                text = it.text,
                                color = titleText,
                                fontFamily = FontFamily(Font(R.font.regular)),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a circle through the platform canvas so that a shadow can be attached. The defaults mirror
 * DrawScope.drawCircle: the radius is half the smaller side, which is 40 on an 80 by 120 area, and
 * the circle is centered in the scope.
 */
fun DrawScope.drawCircle(
    color: Color,
    shadow: Shadow,
    radius: Float = size.minDimension / 2,
    center: Offset = this.center,
    alpha: Float = 1f,
    style: PaintingStyle = PaintingStyle.Fill,
    colorFilter: ColorFilter? = null,
    blendMode: BlendMode = DrawScope.DefaultBlendMode,
) {
    // drawIntoCanvas exposes the underlying canvas, and a new Paint is built from the arguments on
    // each call.
    drawIntoCanvas { canvas ->
        val paint = Paint().apply {
            this.color = color
            this.alpha = alpha
            this.blendMode = blendMode
            this.colorFilter = colorFilter
            this.style = style
        }
        canvas.nativeCanvas.drawCircle(
            center.x,
            center.y,
            radius,
            paint.asFrameworkPaint().apply {
                    // setShadowLayer on the framework paint takes the blur radius, the x and y
                    // offsets and an ARGB int. A blur radius of 0 removes the shadow layer on the
                    // platform.
                    this.setShadowLayer(
                        shadow.blurRadius,
                        shadow.offset.x,
                        shadow.offset.y,
                        shadow.color.toArgb()
                    )

            }
        )
    }
}

/**
 * Letter spacing control. It reports each drag value and a separate finish event upward, leaving
 * state and persistence to the caller.
 */
@Composable
fun fontSpacingComponent(
    modifier: Modifier,
    themeColor: Color,
    letterSpacing: Float,
    onFontSpacingValueChange: (Float) -> Unit,
    onFontSpacingValueChangeFinished: () -> Unit,
    isDark: Boolean
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (isDark) {
                    Color.Black
                } else {
                    themeColor.copy(alpha = 0.10f).compositeOver(Color.White)
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services pass over it.
        Icon(
            painter = painterResource(id = R.drawable.fontspacing),
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp),
            tint = if (isDark) Color.White else Color.Black,
        )
        // The range is 0 to 5 with steps 0, so the value is continuous. After truncation in the
        // preview it yields six distinct spacings, 0 through 5.
        Slider(
            value = letterSpacing,
            onValueChange = { onFontSpacingValueChange(it) },
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            valueRange = 0f..5f,
            steps = 0,
            onValueChangeFinished = {
                onFontSpacingValueChangeFinished()
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = if (isDark) {
                    Color.White
                } else {
                    themeColor
                },
                inactiveTickColor = if (isDark) {
                    Color.White
                } else {
                    themeColor.copy(alpha = 0.3f).compositeOver(Color.White)
                },
            )
        )
    }
}

/**
 * Line height control, built the same way as the spacing control but with a different icon and
 * range.
 */
@Composable
fun FontLineHeightComponent(
    modifier: Modifier,
    themeColor: Color,
    lineHeight: Float,
    onLineHeightValueChange: (Float) -> Unit,
    onLineHeightValueChangeFinished: () -> Unit,
    isDark: Boolean
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (isDark) {
                    Color.Black
                } else {
                    themeColor.copy(alpha = 0.10f).compositeOver(Color.White)
                },
            ), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.linespacing),
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp),
            tint = if (isDark) Color.White else Color.Black,
        )
        // The range is 25 to 30. Until the stored value loads, the state passed in is 0f, which
        // lies below this range.
        Slider(
            value = lineHeight,
            onValueChange = { onLineHeightValueChange(it) },
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = 10.dp),
            valueRange = 25f..30f,
            steps = 0,
            onValueChangeFinished = {
                onLineHeightValueChangeFinished()
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = if (isDark) {
                    Color.White
                } else {
                    themeColor
                },
                inactiveTickColor = if (isDark) {
                    Color.White
                } else {
                    themeColor.copy(alpha = 0.3f).compositeOver(Color.White)
                },
            )
        )
    }
}

/**
 * Size row with fixed A- and A+ labels around the slider. The slider takes the remaining width
 * through weight.
 */
@Composable
fun FontSizeComponent(
    themeColor: Color,
    fontSizeSeekbar: Float,
    fontSizeOnvalueChange: (Float) -> Unit,
    fontSizeOnvalueChangeFinished: () -> Unit,
    isDark: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (isDark) {
                    Color.Black
                } else {
                    themeColor.copy(alpha = 0.10f).compositeOver(Color.White)
                },
            ), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "A-",
            modifier = Modifier.padding(start = 10.dp),
            color = if (isDark) {
                Color.White
            } else {
                Color.Black
            },
            fontSize = getNonScaledSp(18),
            fontWeight = FontWeight.Bold
        )
        FontSizeSlider(
            fontSizeSeekbar,
            themeColor,
            Modifier
                .weight(1f)
                ,
            fontSizeOnvalueChange,
            fontSizeOnvalueChangeFinished,
            isDark
        )
        Text(
            text = "A+",
            modifier = Modifier.padding(end = 10.dp),
            color = if (isDark) {
                Color.White
            } else {
                Color.Black
            },
            fontSize = getNonScaledSp(18),
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Size slider with a continuous range of 10 to 28. A value of 17.6 is previewed at size 17 after
 * the truncation upstream.
 */
@Composable
fun FontSizeSlider(
    fontSizeSeekbar: Float,
    themeColor: Color,
    modifier: Modifier,
    fontSizeOnvalueChange: (Float) -> Unit,
    fontSizeOnvalueChangeFinished: () -> Unit,
    isDark: Boolean
) {
    // Only the finish callback leads to persistence. onValueChange forwards every intermediate
    // value so the caller's state and preview follow the thumb.
    Slider(
        value = fontSizeSeekbar,
        onValueChange = {
            fontSizeOnvalueChange(it)
        },
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = if (isDark) {
                Color.White
            } else {
                themeColor
            },
            inactiveTickColor = if (isDark) {
                Color.White
            } else {
                themeColor.copy(alpha = 0.3f).compositeOver(Color.White)
            },
        ),
        modifier = modifier
            .padding(start = 10.dp, end = 10.dp),
        onValueChangeFinished = { fontSizeOnvalueChangeFinished() },
        valueRange = 10f..28f,
        steps = 0
    )
}
