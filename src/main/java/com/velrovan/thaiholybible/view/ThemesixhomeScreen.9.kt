/*
 * Builds two parts of a home page: a verse-of-the-day panel and controls that move a pager between
 * its first two pages. The panel takes today's entry from a view model and reads the verse text
 * and book name from the bible database. The controls are drawn inside a BoxScope and share the
 * pager state and the allowswipe flag. The about button scrolls forward and clears allowswipe, and
 * the back arrow scrolls to page 0 and sets it again. Flags in utils decide which parts and labels
 * appear.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.viewModel.verse_of_the_day_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// Finds today's verse of the day and shows its title and text.
@Composable
fun verseoftheday_content(mainActivity: MainActivity, modifier: Modifier) {


    // Formatting the current time as a day string and parsing it back drops the time of day,
    // leaving midnight today, so the search below can compare entries by equality after
    // normalizing them the same way.
    val format: DateFormat = SimpleDateFormat("MM/dd/yyyy")
    val timeStamp = Calendar.getInstance().timeInMillis         // take current date
    val currentDate: Date = format.parse(format.format(timeStamp))

    // The view model is scoped to the activity, so every call of this composable shares one
    // instance and its data.
    val verse_detail_view =
        ViewModelProvider(mainActivity)[verse_of_the_day_viewModel::class.java]

    // Picks the first entry whose timestamp falls on today's calendar day, or null when none does.
    val verse = verse_detail_view.getdata().firstOrNull {
        format.parse(format.format(it.timestamp)) == currentDate
    }

    // Stored numbers are one-based and become zero-based ids here; for example, verse "16" becomes
    // 15. A null entry, or a null or empty verse string, falls back to 0, and a non-numeric string
    // makes toInt throw.
    val verse_id = if (!verse?.verse
            .isNullOrEmpty()
    ) verse!!.verse.toInt() - 1 else 0

    // When no entry matches, both chapter and book fall back to 0, so the panel then shows the
    // first verse of the first chapter of the first book.
    val chapter_id = verse?.chapter?.minus(1) ?: 0

    val book_id = verse?.book_Id?.minus(1) ?: 0

    // Both lookups run directly during composition and take the zero-based ids computed above.
    val db = bibleDatabase.getInstance(mainActivity)
    val verse_text = db.verseDao().getVerse(book_id, chapter_id, verse_id)
    val bookname = db.bookDao().getBookName(book_id)


    Column(
        modifier = modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            mainActivity.getString(R.string.Verse_of_the_Day), color = Color.White,
            fontSize = getNonScaledSp(24),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))
        )

        Spacer(modifier = Modifier.padding(10.dp))
        // Adds one back to each id to show one-based numbers: book_id 0, chapter_id 2 and verse_id
        // 15 give the book name followed by 3:16. When utils.APPTYPE is 2, the chapter number is
        // left out and only a colon comes before the verse.
        val title = "$bookname ${if (utils.APPTYPE == 2) "" else (chapter_id + 1)}:${verse_id + 1}"
        // The verse and its title share one text, and its size is bounded between 5 and 18 through
        // getNonScaledSp.
        AutoResizeText(
            text = "$verse_text  \n- $title",
            fontSizeRange =
            FontSizeRange(
                getNonScaledSp(5),
                getNonScaledSp(18)
            ),
            textAlign = TextAlign.Center,
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))

        )
    }

}

/**
 * The about button is drawn only when utils.about_url is not empty, and the back arrow only when
 * width is nonzero, so an empty url with zero width draws nothing.
 */
@Composable
fun BoxScope.verse_about(
    width: Int,
    scope: CoroutineScope,
    pagerState: PagerState,
    allowswipe: MutableState<Boolean>
) {
    if (utils.about_url.isNotEmpty()) {

        Button(
            interactionSource = remember { MutableInteractionSource() },
            onClick = {

                scope.launch {
                    // With zero width this scrolls to page 0 instead of page 1. Swiping is turned
                    // off once the scroll is launched, and only the back arrow below turns it on
                    // again.
                    pagerState.animateScrollToPage(if (width != 0) 1 else 0)
                }

                allowswipe.value = false

            },
            contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            colors = ButtonColors(
                containerColor = colorResource(id = R.color.button_color),
                contentColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
                disabledContainerColor = Color.Transparent
            ),
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = 30.dp, y = (-60).dp)
                .focusable(false)
        ) {
            // For the TH and PH locales, the label appends the app name with every "Bible"
            // removed; other locales show only the about_app string.
            Text(
                text = if (utils.current_locale == "TH" || utils.current_locale == "PH") stringResource(
                    R.string.about_app
                ) + " " + stringResource(R.string.app_name).replace("Bible","") else stringResource(
                    R.string.about_app
                ),
                fontSize = getNonScaledSp(17),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }
    }

    if (width != 0) {
        Box(
            contentAlignment = Alignment.BottomStart,
            modifier = Modifier
                .width(25.dp)
                .align(Alignment.BottomEnd)
                .offset(x = -5.dp, y = (-65).dp)
                .padding(
                    TextFieldDefaults.contentPaddingWithoutLabel(
                        start = 1.dp,
                        end = 1.dp,
                        top = 1.dp,
                        bottom = 1.dp
                    )
                )
                .clickable {
                    // Returns to page 0 and restores swiping, undoing what the about button set.
                    scope.launch {
                        pagerState.animateScrollToPage(0)
                    }

                    allowswipe.value = true
                }
        ) {
            Box(
                modifier = Modifier
                    .offset(x = -5.dp, y = 15.dp)
                    .size(30.dp)
                    .background(
                        colorResource(id = R.color.button_color), shape =
                        CircleShape
                    )
            ) {
                // A 20 dp icon offset by 5 dp on each axis sits centered in the 30 dp circle,
                // since 5 + 20 + 5 = 30.
                Image(
                    painter = painterResource(id = R.drawable.back),
                    contentDescription = "back",
                    modifier = Modifier
                        .offset(x = 5.dp, y = 5.dp)
                        .size(20.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
