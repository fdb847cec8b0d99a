/*
 * Renders one search result as a column of three parts: the verse text with the search word
 * highlighted, a bold reference line, and a row of copy, read and share buttons. Every part reads
 * the entry at the given index of the shared allBooksContent list. The search text comes from the
 * shared word value, and book titles come from readName. Only the read button's action gets the
 * coroutine scope and navigation controller.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

@Composable
internal fun VerseRowContent(
    index: Int,
    mainActivity: MainActivity,
    fonterFamily: FontFamily,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    navController: NavHostController
) {
    // When index is past the end of allBooksContent, nothing is drawn for this row.
    if (index < allBooksContent.size) {
        Column {
            val spamtext = allBooksContent[index].content
            // Both texts are uppercased with Locale.ROOT so the match ignores case. The offsets
            // found here are then applied to the original, unchanged verse text.
            val lowercasesub = spamtext.uppercase(Locale.ROOT)
            val lowercasenote = word.text.uppercase(Locale.ROOT)
            val intstring = lowercasesub.indexOf(lowercasenote)
            // Worked example: for the verse "In the beginning" and the search word "the", the
            // match starts at 3 and ends at 3 + 3 = 6. Those offsets become the span that gets the
            // red-on-yellow style.
            val resulttoken = word.text.length + intstring
            // Highlight the searched word inside the verse text
            val routewordfind = buildAnnotatedString {
                append(spamtext)
                addStyle(
                    style = SpanStyle(color = Color.Red, background = Color.Yellow),
                    start = if (intstring < 0) 0 else intstring,
                    end = if (resulttoken < 0) 0 else resulttoken
                )
            }
            // Text runs right to left only when the string resource isarabic is exactly "true";
            // any other value gives left to right.
            val textstyle = TextStyle(
                textDirection = if (mainActivity.getString(R.string.isarabic) == "true"
                ) {
                    TextDirection.Rtl
                } else {
                    TextDirection.Ltr
                }
            )

            Text(
                text = routewordfind,
                modifier = Modifier.padding(20.dp),
                color = Color.Black,
                fontSize = utils.textcontent.getNonScaledSp(),
                fontFamily = fonterFamily,
                textAlign = TextAlign.Justify,
                style = textstyle
            )
            // The title is taken from the first readName entry whose book_num matches the verse's
            // book_num.
            val BookName = readName.firstOrNull { books ->
                books.book_num == (allBooksContent[index].book_num)
            }?.title
            // Chapter and verse numbers are stored zero-based, so one is added for display. With
            // chapter_num 2 and verse_num 15 the line reads "- Title  3:16". When APPTYPE is 2 the
            // chapter is left out, giving "- Title  :16".
            val chapternumtxt =
                if (utils.APPTYPE == 2) "" else (allBooksContent[index].chapter_num + 1)
            val text =
                "- " + BookName + "  " + chapternumtxt + ":" + (allBooksContent[index].verse_num + 1)
            Text(
                text = text,
                modifier = Modifier.padding(20.dp),
                color = Color.Black,
                fontSize = utils.textcontent.getNonScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = fonterFamily,
                textAlign = TextAlign.End
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button has weight 1f, so the three buttons split the row width equally. The
                // icon helpers return a composable that is invoked inside content.
                IconButton(
                    onClick = ThemeFivePagerCopyAction(index, mainActivity),
                    modifier = Modifier.weight(1f),
                    content = { ThemeFivePagerCopyIcon(mainActivity)() }
                )
                IconButton(
                    onClick = ThemeFivePagerSaveAndOpenAction(
                        mainActivity,
                        index,
                        scope,
                        navController
                    ),
                    modifier = Modifier.weight(1f),
                    content = { ThemeFivePagerReadIcon(mainActivity)() }
                )
                // The share action is remembered with keyboardController and index as keys. It is
                // built again only when one of those changes, while the copy and read actions are
                // created on every recomposition.
                val localability = remember(keyboardController, index) {
                    ThemeFivePagerShareFromMenuAction(keyboardController, index)
                }
                IconButton(
                    onClick = localability,
                    modifier = Modifier.weight(1f),
                    content = { ShareIconContent(mainActivity) }
                )
            }
            // The gap below each row is 10 dp on tablets and 5 dp on other devices.
            Spacer(modifier = Modifier.padding(if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp))
        }
    }
}
