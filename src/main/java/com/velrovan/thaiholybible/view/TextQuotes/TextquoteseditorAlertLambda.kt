/*
 * Draws a tappable preview card: a full-width background image, with a centred column on top
 * holding an opening mark, the quote text, the author line and a flipped closing mark. The
 * selectedIndex entry picks both the background (through tempArrays) and the text (through
 * textresponseedit's data). The caller owns the two Ref holders, and the MutableState inside each
 * decides whether the top-end close icon and the bottom-start store badge are shown. Tapping the
 * background starts the supplied MediaPlayer. On phones the quote text resizes itself inside a
 * height-capped box, while on tablets it is drawn at a fixed size with side padding.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.AutoResizeText
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

// Preview card of the editor alert: background image, quote text, author,
// quote marks and the optional close / store icon overlays.
internal class TextquoteseditorAlertLambda(
    private val buttonHider: Ref.ObjectRef<MutableState<Boolean>>,
    private val hider: Ref.ObjectRef<MutableState<Boolean>>,
    private val mMediaPlayer: MediaPlayer,
    private val mainActivity: MainActivity
) {
    /**
     * Being an operator invoke, an instance can be called like a composable function, e.g.
     * TextquoteseditorAlertLambda(...)(), inside another composition.
     */
    @Composable
    operator fun invoke() {
        // The Box stacks its children in order, so the background comes first and the text and
        // overlays are drawn on top of it.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The selected entry's indeximage is itself an index into utils.verseBackground, so it
            // must be within that list's range. FillBounds stretches the picture to the fixed
            // height without keeping its aspect ratio.
            Image(
                painter = painterResource(id = utils.verseBackground[tempArrays[selectedIndex].indeximage]),
                contentDescription = "",
                modifier = Modifier
                    .height((utils.heightfortextquotes).dp)
                    .fillMaxWidth()
                    .clickable { mMediaPlayer.start() },
                contentScale = ContentScale.FillBounds,
            )
            // Centred over the image, so the quote block's position does not depend on the image's
            // height.
            Row(
                modifier = Modifier.align(Alignment.Center).wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f).wrapContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Opening quote mark. The 20dp top padding sits inside the 50dp size, which
                    // makes the drawn glyph smaller than 50dp.
                    Icon(
                        painter = painterResource(id = R.drawable.hash),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Start)
                            .size(50.dp)
                            .padding(start = 5.dp, top = 20.dp),
                        tint = Color.White,
                    )

                    // Phones get auto-resized text so that long quotes fit the capped height,
                    // while tablets use the fixed utils.textcontent size.
                    if (!utils.isTabDevice(mainActivity)) {
                        // The maximum height is utils.heightforimage minus 110dp. For example, a
                        // value of 400 caps the text box at 290dp.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 10.dp, max = (utils.heightforimage - 110).dp), contentAlignment = Alignment.TopStart){
                            // If textresponseedit is null, the run block is skipped and no quote
                            // text is drawn, though the rest of the card still renders.
                            textresponseedit?.run {
                                // AutoResizeText picks a size between 5 and 18 non-scaled sp, so
                                // the user's system font scaling does not change it. The text runs
                                // right to left only when the isarabic string resource is exactly
                                // "true".
                                AutoResizeText(
                                    text = data[selectedIndex].quotes_name,
                                    fontSizeRange = FontSizeRange(5.nonScaledSp, 18.nonScaledSp),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(9.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        textDirection = if(mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                                    ),
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            }
                        }
                    } else {
                        // The tablet branch has no height cap, so a long quote grows the column
                        // instead of shrinking its font.
                        textresponseedit?.run {
                            Text(
                                text = data[selectedIndex].quotes_name,
                                color = Color.White,
                                fontSize = (utils.textcontent).nonScaledSp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // The author line is right-aligned under the quote, prefixed with "- ", and it
                    // disappears along with the quote when textresponseedit is null.
                    textresponseedit?.run {
                        Text(
                            text = "- ${data[selectedIndex].author}",
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(end = 35.dp),
                            color = Color.White,
                            fontSize = (utils.textcontent).nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }

                    // The same hash drawable rotated 180 degrees serves as the closing mark at the
                    // end of the column.
                    Icon(
                        painter = painterResource(id = R.drawable.hash),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.End)
                            .rotate(180f)
                            .size(50.dp)
                            .padding(start = 0.dp, bottom = 0.dp),
                        tint = Color.White,
                    )
                }
            }
            // Reading .value during composition subscribes this card to the caller's state, so
            // toggling it recomposes the card to show or hide the icon.
            if (buttonHider.element.value) {
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .rotate(45f)
                        .padding(top = 10.dp, end = 5.dp)
                        .align(Alignment.TopEnd)
                        .clickable { },
                    tint = Color.White
                )
            }
            // The store badge is drawn at 70% opacity in the bottom-left corner, and only while
            // the hider state's value is true.
            if (hider.element.value) {
                Image(
                    painter = painterResource(id = R.drawable.playstoreicon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.BottomStart)
                        .padding(start = 10.dp, bottom = 10.dp),
                    alpha = 0.7f
                )
            }
        }
    }
}
