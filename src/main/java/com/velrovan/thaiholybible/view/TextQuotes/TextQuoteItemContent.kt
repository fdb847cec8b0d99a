/*
 * Draws one quote card as a composable: a full-width background image, then a centred column
 * holding an opening mark, the quote text, the author line and a closing mark. The card's index
 * selects the matching entry in both tempArrays and textresponseedit.data, so each must have an
 * entry at that position when the card is composed. Tapping the background runs PlayClickAction
 * with the shared MediaPlayer. The quote text takes one of two layouts depending on whether
 * utils.isTabDevice reports a tablet.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.AutoResizeText
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.utils

/**
 * Holds only the data needed to compose one card, and invoke() does all the drawing, so the object
 * is called like a composable function.
 */
@Suppress("NAME_SHADOWING")
internal class TextQuoteItemContent(
    private val index: Int,
    private val mediaPlayer: MediaPlayer,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke() {
        // The card height comes from utils.heightforimage, which also sets the quote area's upper
        // bound below, so the two must stay in step.
        Box(modifier = Modifier.fillMaxWidth().height(utils.heightforimage.dp)) {
            // Only the upper bound is checked: with four backgrounds, indeximage 3 draws the last
            // image, while indeximage 4 draws no image and so leaves the card with no tap handler.
            if (utils.verseBackground.size > (tempArrays[index] as utils.Companion.verse).indeximage) {
                val backgroundResource = utils.verseBackground[(tempArrays[index] as utils.Companion.verse).indeximage]
                Image(
                    painter = painterResource(id = backgroundResource),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().fillMaxHeight().clickable {
                        // A new PlayClickAction is built on every tap and invoked at once, using
                        // the card's index and the shared player.
                        PlayClickAction(mediaPlayer, index)()
                    },
                    contentScale = ContentScale.FillBounds
                )
            }

            Row(
                modifier = Modifier.align(Alignment.Center).wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 50 dp size includes the padding, so the glyph gets 45 dp of width and 30
                    // dp of height, sitting 20 dp below the top.
                    Icon(
                        painter = painterResource(R.drawable.hash), contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Start)
                            .size(50.dp)
                            .padding(start = 5.dp, top = 20.dp, end = 0.dp, bottom = 0.dp),
                        tint = Color.White
                    )

                    // On phones the quote goes into a bounded box: with heightforimage at 300, the
                    // box may grow to 190 dp, which leaves room for the marks and the author line.
                    if (!utils.isTabDevice(mainActivity)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 10.dp, max = (utils.heightforimage - 110).dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // textresponseedit is null-checked before each read, because a quote
                            // or author is shown only when that data is present.
                            if (textresponseedit != null) {
                                val quoteText = textresponseedit!!.data[index].quotes_name.toString()
                                // The font size is given a range of 5 to 18 non-scaled sp, so the
                                // quote's size does not follow the system font scale.
                                AutoResizeText(
                                    text = quoteText,
                                    fontSizeRange = FontSizeRange(getNonScaledSp(5), getNonScaledSp(18)),
                                    style = TextStyle(
                                        textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                                    ),
                                    color = Color.White,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                    modifier = Modifier.padding(9.dp),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    } else {
                        // Tablets skip the bounded box and use a fixed size from utils.textcontent
                        // with 30 dp side padding, so long quotes are not given a height limit
                        // here.
                        if (textresponseedit != null) {
                            val quoteText = textresponseedit!!.data[index].quotes_name
                            Text(
                                text = quoteText,
                                modifier = Modifier.padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
                                color = Color.White,
                                fontSize = getNonScaledSp(utils.textcontent),
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The author line is shown in both layouts; an author "A" is shown as "- A",
                    // right-aligned with 35 dp end padding.
                    if (textresponseedit != null) {
                        val authorText = "- " + textresponseedit!!.data[index].author
                        Text(
                            text = authorText,
                            modifier = Modifier.align(Alignment.End).padding(start = 0.dp, top = 0.dp, end = 35.dp, bottom = 0.dp),
                            color = Color.White,
                            fontSize = getNonScaledSp(utils.textcontent),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }

                    // The same hash drawable, rotated 180 degrees and aligned to the end, serves
                    // as the closing mark that mirrors the opening one.
                    Icon(
                        painter = painterResource(R.drawable.hash), contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.End)
                            .rotate(180f)
                            .size(50.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}
