/*
 * Thin entry points that turn plain arguments into the font row and header classes. Each wrapper
 * builds one of those objects and invokes it right away in the caller's LazyItemScope or BoxScope,
 * passing the row index where the class needs one. Values that a class expects inside
 * Ref.ObjectRef holders are wrapped through fontRef. The drawing helper paints the selected marker
 * that the rows place inside the theme-coloured circle.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import kotlin.jvm.internal.Ref

/*
 * The pieces the font screens call and nothing declared: the font decoration screen's top bar, the
 * selected marker of its rows and its rows of downloaded fonts (FontFamilyItemContent,
 * OtherFontTextItem), and the rows of the reading screen's font sheet (displayfont: FontGridItem,
 * FontItemContent, OtherFontsHeader).
 */

private fun <T> fontRef(value: T) = Ref.ObjectRef<T>().apply { element = value }

/** The selected marker inside the theme-coloured circle: a white dot with a soft shadow. */
fun DrawScope.fontDecorationCanvasDraw() =
    drawCircle(Color.White, Shadow(Color.Black.copy(alpha = 0.3f), blurRadius = 4f), radius = size.minDimension / 4)

/**
 * This is the same drawing as a lambda value, for APIs that take a DrawScope block. The radius is
 * a quarter of the smaller side, so a 40 × 40 px area gives 10 px.
 */
val CheckedCircleCanvas: DrawScope.() -> Unit = { fontDecorationCanvasDraw() }

/** The font decoration screen's bar: back, and the title in the middle. */
@Composable
fun fontDecorationScreenTopBar(isDark: Boolean, textColor: Color, navHostController: NavHostController) {
    // The row fills the bar. The title takes the remaining width through weight 1, and a trailing
    // spacer the size of the top bar icon balances the back button, which keeps the title centred.
    Row(
        Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back goes through navigateBack with the controller passed in.
        IconButton(onClick = { navigateBack(navHostController) }) {
            Icon(painterResource(R.drawable.left_arrow), "", tint = Color.White)
        }
        // The title size goes through getNonScaledSp with the shared top bar size, and the text is
        // always white.
        Text(
            text = stringResource(R.string.fontsettings),
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = getNonScaledSp(utils.fontsizefortoppar),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.size(utils.iconfortopbar.dp))
    }
}

/** The heading over the downloaded fonts. */
@Composable
fun LazyItemScope.fontFamilyHeader(fontFamilyFiles: List<Data>, mainActivity: MainActivity, istab: Boolean) =
    OtherFontTextItem(fontRef(fontFamilyFiles), mainActivity, istab, mainActivity.resources.getString(R.string.fontfamilApicontents))
        .invoke(this)

/**
 * Builds a FontFamilyItemContent for the whole list and invokes it with index, so the class draws
 * the row at that position.
 */
@Composable
fun LazyItemScope.fontFamilyItem(
    fontFamilyFiles: List<Data>, mainActivity: MainActivity, alert: MutableState<Boolean>, selectedFont: MutableState<String>,
    fontFamilyType: MutableState<FontFamily>, fontColor: Color, isDark: Boolean, themeColor: Color, index: Int
) = FontFamilyItemContent(fontRef(fontFamilyFiles), mainActivity, alert, selectedFont, fontFamilyType, fontColor, isDark, themeColor)
    .invoke(this, index)

/** The heading between the downloaded fonts and the fonts the app ships. */
@Composable
fun LazyItemScope.fontFamilyOtherFonts(fontFamilyFiles: List<Data>, mainActivity: MainActivity, istab: Boolean, otherFontText: String) =
    OtherFontTextItem(fontRef(fontFamilyFiles), mainActivity, istab, otherFontText).invoke(this)

/** The font sheet's row while the downloadable font list loads (the compiler's singleton of it stays out). */
@Composable
fun displayfontLoading() = LinearProgressIndicator(Modifier.fillMaxWidth())

/**
 * This header row comes from ApiContentsHeader and is composed in this item's scope.
 */
@Composable
fun LazyItemScope.displayfontItemHeader(mainActivity: MainActivity, darkmode: MutableState<Boolean>) =
    ApiContentsHeader(mainActivity, darkmode).invoke(this)

/**
 * This footer row uses OtherFontsHeader, composed as an item of its own in the font sheet's list.
 */
@Composable
fun LazyItemScope.displayfontItemFooter(mainActivity: MainActivity, darkmode: MutableState<Boolean>) =
    OtherFontsHeader(mainActivity, darkmode).invoke(this)

/**
 * Only the list, the downloading flag and the alert are wrapped in new Ref holders, while
 * valuegetter and fonterFamily pass through as the caller's states. Because the holders are fresh
 * on each call, replacing a holder's element does not reach the caller. A write to .value of a
 * wrapped MutableState still does reach it.
 */
@Composable
fun BoxScope.displayfontGridItem(
    index: Int, fontFamilyList: List<Data>, valuegetter: MutableState<String>, fontDownloading: MutableState<Boolean>,
    mainActivity: MainActivity, alert: MutableState<Boolean>, fonterFamily: MutableState<FontFamily>
) = FontGridItem(fontRef(fontFamilyList), valuegetter, fontRef(fontDownloading), mainActivity, fontRef(alert), fonterFamily).invoke(this, index)

/**
 * A null textlist becomes an empty list, so FontItemContent always receives a list.
 */
@Composable
fun BoxScope.displayfontTextItem(
    index: Int, valuegetter: MutableState<String>, textlist: List<fontsetter>?, mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>
) = FontItemContent(valuegetter, textlist.orEmpty(), mainActivity, fonterFamily).invoke(this, index)
