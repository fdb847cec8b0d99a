package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.google.accompanist.pager.PagerState

// The app's own colour (its default theme), in which the book list draws a book's marked chapters.
val appclr = Color(0xFF3E54AF)

// A text of the book list's rows (BookPopSheetItems).
@Composable
fun DisplayTexts(
    txt: String, color: Color, fontsize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null,
    fontfamily: FontFamily? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE
) = Text(txt, modifier, color, fontsize, fontWeight = fontWeight, fontFamily = fontfamily, textAlign = textAlign,
    lineHeight = lineHeight, maxLines = maxLines)

// The book list already open (BookListPopupAction): it turns to the testament's page (0 the Old, 1
// the New), then closes.
suspend fun scrollToBookPage(pagerState: PagerState, page: Int, bookListPopup: MutableTransitionState<Boolean>) =
    if (page == 0) hideBookListAfterScrollingToFirstPage(pagerState, bookListPopup)
    else hideBookListAfterScrollingToSecondPage(pagerState, bookListPopup)
