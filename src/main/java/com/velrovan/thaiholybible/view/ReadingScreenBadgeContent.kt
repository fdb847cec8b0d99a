/*
 * Shows a chapter number as red, clickable text placed in a row. Its font size is passed through
 * getNonScaledSp, and a tap runs the callback supplied at construction.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.subscription.SharedTextComponent

class ReadingScreenBadgeContent(
    private val onClickChapterNumber: () -> Unit,
    private val chapterNumberFontSize: Int,
    private val chapterNumber: String
) {
    @Composable
    operator fun invoke(content: RowScope) {
        // Copies the callback into a local, so the click lambda captures it directly.
        val onClick = onClickChapterNumber
        SharedTextComponent(text = chapterNumber,
            modifier = Modifier.clickable { onClick() },
            color = Color.Red,
            fontSize = getNonScaledSp(chapterNumberFontSize)
        )
    }
}
