/*
 * Draws a 70 dp top bar from a theme colour string, with a back icon, a tappable book-name chip, a
 * tappable chapter chip and search and menu icons, and routes taps on the book chip, chapter chip
 * and menu icon to the caller's callbacks. Before the chips are laid out, the book name is
 * measured off-screen with ParagraphIntrinsics, and the font is shrunk until the measured width
 * fits a fixed limit. That shrunken size is then reused by the visible Text, so the measuring
 * style and the drawing style must stay in step.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * The caller owns all state: bookname and chapternum are only read, and each click is forwarded
 * unchanged to booksOnClick, chapteronClick or openSettingMenu.
 */
@Composable
fun TopAppBarForThemeSeven(
    theme: String,
    bookname: String,
    booksOnClick: () -> Unit,
    chapternum: Int,
    chapteronClick: () -> Unit,
    openSettingMenu: () -> Unit,
) {

    val targetHeight = 70.dp // Desired height in dp
    // theme goes straight to android.graphics.Color.parseColor, which throws
    // IllegalArgumentException for a string it cannot parse, so callers must pass a valid colour
    // such as a hex string.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(android.graphics.Color.parseColor(theme)))
            .height(targetHeight), // Set the Row height
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconButton(
            onClick = {

            },
            modifier = Modifier
                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                .size(30.dp),
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        )

        // fontSize starts at the value getNonScaledSp(30) returns and is only ever reduced by the
        // loop below, never enlarged.
        var fontSize = getNonScaledSp(30)
        // The measured text includes the same leading and trailing spaces as the displayed text,
        // and the same weight, font family and line height, so the measured width matches what is
        // drawn.
        var paraIntrinsics = ParagraphIntrinsics(
            text = " $bookname ",
            style = TextStyle(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center,
                lineHeight = getNonScaledSp(80)
            ),
            density = LocalDensity.current,
            fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
        )

        // Shrink the title font until the book name fits the available width
        var maxIntrinsicWidth = paraIntrinsics.maxIntrinsicWidth
        // The limit is getNonScaledSp(200) converted to pixels with the current density. An empty
        // bookname measures as just two spaces, so the loop is skipped and the starting size is
        // kept.
        while (maxIntrinsicWidth > LocalDensity.current.run { getNonScaledSp(200).toPx() }) {
            // Each pass cuts the size by 10 percent. If the name first measures about 1.3 times
            // the limit, the widths after each pass are roughly 1.17, 1.05 and 0.95 times the
            // limit, so it stops after three passes at 30 × 0.729 ≈ 21.9.
            fontSize *= 0.9f
            paraIntrinsics = ParagraphIntrinsics(
                text = " $bookname ",
                style = TextStyle(
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = getNonScaledSp(80)
                ),
                density = LocalDensity.current,
                fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
            )
            // The width must be re-read from the new intrinsics on every pass, or the condition
            // would never change and the loop would not end.
            maxIntrinsicWidth = paraIntrinsics.maxIntrinsicWidth
        }

        // weight(1f) gives this group whatever width is left after the back button and the
        // trailing icon row, which both have fixed sizes.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // wrapContentWidth lets the book chip grow or shrink with the text that was just
            // sized, and it sits directly against the chapter chip that follows.
            Card(
                modifier = Modifier
                    .background(Color(android.graphics.Color.parseColor("#0F2657")))
                    .wrapContentWidth()
                    .height(45.dp),
                shape = RoundedCornerShape(10.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color(android.graphics.Color.parseColor("#0F2657"))),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only the text itself is clickable, so taps on the chip's padding area
                    // outside the text do not call booksOnClick.
                    Text(
                        text = " $bookname ",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .background(Color(android.graphics.Color.parseColor("#0F2657")))
                            .clickable(
                                onClick = booksOnClick
                            ),
                        style = TextStyle(
                            color = Color(android.graphics.Color.parseColor("#FFFFFF")),
                            fontSize = fontSize,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            lineHeight = getNonScaledSp(80)
                        )
                    )
                }
            }

            // Only the right-hand corners are rounded, so this chip visually continues the book
            // chip on its left.
            Card(
                modifier = Modifier
                    .height(45.dp)
                    .clickable(
                        onClick = chapteronClick
                    ),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 10.dp,
                    bottomEnd = 10.dp, bottomStart = 0.dp
                ),
                backgroundColor = Color(android.graphics.Color.parseColor("#0A1D43"))
            ) {
                Row(
                    modifier = Modifier.padding(4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // chapternum is treated as zero-based, so 0 is shown as "1".
                    Text(
                        "${chapternum + 1}",
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        color = Color.White
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.down),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 2.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Row(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick = {

                },
                modifier = Modifier.size(30.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            )
            // A zero-size Spacer padded by 6 dp on each side takes up 12 dp, which becomes the gap
            // between the search and menu icons.
            Spacer(modifier = Modifier.padding(6.dp))
            // Only this trailing icon is wired to a caller callback. It opens the settings menu
            // through openSettingMenu.
            IconButton(
                onClick = openSettingMenu,
                modifier = Modifier.size(30.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            )
        }
    }
}
