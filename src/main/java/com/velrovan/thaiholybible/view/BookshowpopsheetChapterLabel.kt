/*
 * Renders one book's chapter count as a bold, centered white label. The book list is read through
 * a shared reference holder, so whatever list it holds when this composes is the one used.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.R

import kotlin.jvm.internal.Ref

@Composable
internal fun BookshowpopsheetChapterLabel(readName: Ref.ObjectRef<List<Book>>, index: Int) {
    Text(
        text           = readName.element[index].chapter_count.toString(),
        modifier       = Modifier.padding(start = 2.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
        color          = Color.White,
        fontWeight     = FontWeight.Bold,
        fontFamily     = FontFamily(Font(R.font.regular)),
        textAlign      = TextAlign.Center
    )
}
