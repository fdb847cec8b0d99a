/*
 * Draws one lazy-list item that shows the selected verse with its book, chapter and verse
 * reference. When utils.APPTHEME is 8, all drawing is handed to SelectedVerseView. Otherwise it
 * builds a flat card with a vertical gradient, a decorative image in each corner, and a centred
 * column with the app name, the verse text and the reference. Chapter and verse come from the
 * shared chapernum and verseIndex states, which are zero-based, so one is added to each. Every
 * padding, image size and font size picks a tablet or phone value from
 * utils.isTabDevice(mainActivity).
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.verseIndex
import com.velrovan.thaiholybible.view.utils

/**
 * The bibleAppName and istab parameters are read only in the theme-8 branch; the card branch asks
 * utils.isTabDevice(mainActivity) instead of using istab.
 */
@Composable
internal fun LazyItemScope.VersecompareItem(
    bibleAppName: String?,
    selectedverse: String?,
    bookname: String?,
    theme: Color,
    istab: Boolean,
    mainActivity: MainActivity,
    isDark: Boolean
) {
    // Only theme value 8 takes this branch; every other value falls through to the card layout
    // below.
    if (utils.APPTHEME == 8) {
        // The reference is built the same way as in the card branch, for example bookname "John",
        // chapernum 2 and verseIndex 15 give "John 3:16".
        SelectedVerseView(
            bibleAppName ?: capitalizeWords("") ?: "", selectedverse,
            ("$bookname " + (chapernum.value + 1)) + ":" + (verseIndex.value + 1), theme, istab
        )
    } else {
        // The card has square corners and no elevation, so only the gradient box inside it is
        // visible; its outer padding is 10 dp on tablets and 7 dp on phones.
        Card(
            modifier = Modifier
                .padding(if (utils.isTabDevice(mainActivity)) 10.dp else 7.dp),
            shape = RoundedCornerShape(0.dp),
            elevation = 0.dp
        ) {
            // In dark mode the gradient runs between two fixed colours; otherwise it goes from the
            // theme colour at 0.98 alpha at the top to the opaque theme colour at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        Brush.verticalGradient(
                    listOf(
                        if (isDark) Color(android.graphics.Color.parseColor("#163C85")) else theme.copy(alpha = 0.98f),
                        if (isDark) Color(android.graphics.Color.parseColor("#0F2257")) else theme
                    )
                ))
            ) {

                // Decorative corner images, one rotated into each corner
                Image(
                    painter = painterResource(R.drawable.verseeditorcorner), contentDescription = "",
                    modifier = Modifier
                        .size(if (utils.isTabDevice(mainActivity)) 75.dp else 55.dp)
                        .align(Alignment.TopStart)
                )
                // This image is turned 90 degrees so the same drawable fills the top-end corner.
                Image(
                    painter = painterResource(R.drawable.verseeditorcorner), contentDescription = "",
                    modifier = Modifier
                        .rotate(90f)
                        .size(if (utils.isTabDevice(mainActivity)) 75.dp else 55.dp)
                        .align(Alignment.TopEnd)
                )
                // The image is sized before it is rotated by -90 degrees, then placed in the
                // bottom-start corner.
                Image(
                    painter = painterResource(R.drawable.verseeditorcorner), contentDescription = "",
                    modifier = Modifier
                        .size(if (utils.isTabDevice(mainActivity)) 75.dp else 55.dp)
                        .rotate(-90f).align(
                        Alignment.BottomStart
                    )
                )
                // Rotation only changes drawing and not layout, so this image still takes a 75 or
                // 55 dp slot in the bottom-end corner even though its modifiers come in a
                // different order.
                Image(painter = painterResource(R.drawable.verseeditorcorner),
                    contentDescription = "",
                    modifier = Modifier
                        .rotate(185f)
                        .align(Alignment.BottomEnd)
                        .size(if (utils.isTabDevice(mainActivity)) 75.dp else 55.dp))
                // Even a short verse gets a centred area at least 250 dp tall on tablets and 200
                // dp on phones; the 30000 dp maximum puts no practical limit on height.
                Box(
                    Modifier
                        .align(Alignment.Center)
                        .heightIn(
                            min = if (utils.isTabDevice(mainActivity)) 250.dp else 200.dp,
                            max = 30000.dp

                        )
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // A Spacer with 6 dp padding on each side takes up 12 dp, which separates
                        // each line of text.
                        Spacer(Modifier.padding(6.dp))
                        // The heading comes from the app_name string resource, not from the
                        // bibleAppName parameter.
                        Text(
                            text = mainActivity.resources.getString(R.string.app_name), color = Color.White, fontSize = getNonScaledSp(
                                if (utils.isTabDevice(mainActivity)) 23
                                else 20
                            )
                        )
                        Spacer(Modifier.padding(6.dp))
                        Text(
                            text = selectedverse.toString(),
                            modifier = Modifier.padding(
                                start = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp,
                                end = if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp
                            ),
                            color = Color.White,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 21 else 18),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.padding(6.dp))
                        // This is the same one-based reference string as in the theme-8 branch,
                        // drawn smaller and at normal weight below the verse.
                        Text(
                            text = ("$bookname " + (chapernum.value + 1)) + ":" + (verseIndex.value + 1),
                            color = Color.White,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 16 else 14),
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(Modifier.padding(6.dp))
                    }
                }

            }

        }
    }
}
