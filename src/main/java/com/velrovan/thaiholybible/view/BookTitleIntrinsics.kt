/*
 * Measures the intrinsic text metrics of a book title, padded with a space on each side, in the
 * regular font at SemiBold, centred, with a fixed non-scaled line height.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Ref
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

class BookTitleIntrinsics(
  private val bookname: String,
  private val shrunkFontSize: Ref.ObjectRef<TextUnit>
) {
  @Composable
  operator fun invoke(): ParagraphIntrinsics {
    val filledTitle = " $bookname "
    // The size is read from shrunkFontSize.element on every call, so changing the ref and invoking
    // again gives metrics for the new size.
    val textStyleBook = TextStyle(
      fontSize = shrunkFontSize.element,
      fontWeight = FontWeight.SemiBold,
      fontFamily = FontFamily(
        Font(R.font.regular)
      ),
      textAlign = TextAlign.Center,
      lineHeight = getNonScaledSp(80)
    )
    // Density and context come from composition locals, so this must be called inside a
    // composable.
    val bookTitleParagraphIntrinsics = ParagraphIntrinsics(
      text = filledTitle,
      style = textStyleBook,
      density = LocalDensity.current,
      fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
    )
    return bookTitleParagraphIntrinsics
  }
}
