/*
 * Support types and helpers for the favourite books and text quote tabs: a favourite book record,
 * reading settings held as snapshot state, fixed colour and font values, a screen-relative size, a
 * raised button modifier and a bitmap converter. It also gives the player the cards follow, and a
 * ClickableText that keeps its last text layout so a tap can be turned into a character offset.
 */
package com.velrovan.thaiholybible.view.image

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.google.android.exoplayer2.Player
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import ir.kaaveh.sdpcompose.sdp

// The pieces of the favourite books and text quotes tabs (FavoutiteScreenKt.kt).

/** A favourite book: its id, its name (a string resource) and its cover's address. */
data class bookfavourite(
    val book_id: Int,
    val bookname: Int,
    val bookimage: String
)

/** The reading settings the favourite quote cards are drawn with. */
object CustomeSettings {
    /**
     * Each setting is snapshot state, so a change recomposes every card that reads it. They start
     * at utils.default_fontSize, the regular font, line spacing 1 and start alignment.
     */
    val fontsize = mutableIntStateOf(utils.default_fontSize)
    val fonts = mutableStateOf(FontFamily(Font(R.font.regular)))
    val linespace = mutableFloatStateOf(1f)
    val textAlign = mutableStateOf(TextAlign.Start)
    // true draws the text in normal weight, false in bold.
    val weight = mutableStateOf(true)
    // true draws the text dark grey, false black.
    val color = mutableStateOf(true)
}

object lightcolor {
    /**
     * A fixed ARGB colour, fully opaque.
     */
    val BrownDark = Color(0xFF8B5E3C)
}

object customfont {
    /**
     * Built once, when customfont is first used, and shared by all readers.
     */
    val myfontbold = FontFamily(Font(R.font.bold))
}

/** Sizes in proportion to the screen, like sdp. */
val Int.mdp: Dp
    @Composable get() = this.sdp

/** A raised button look: the colour drawn on rounded corners of mdifferent, moved by x and y. */
fun Modifier.the3dbutton(color: Color, x: Dp, y: Dp, mdifferent: Dp): Modifier =
    this.offset(x = x, y = y).background(color, RoundedCornerShape(mdifferent))

/**
 * Compose's Image and painters take ImageBitmap, so an Android Bitmap passes through here first.
 */
fun bitmap2ImageBitmap(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** The player whose position the quote cards follow: the app's music player. */
val MainActivity.controller: Player?
    get() = utils.exoPlayer

/** A word tap has nothing further to do: the cards move no player. */
fun onClick() {}

/**
 * ClickableText with the text's alignment and inline content, which foundation's ClickableText
 * does not take: a tap hands onClick the character offset under it.
 */
@Composable
fun ClickableText(
    modifier: Modifier,
    textAlign: TextAlign,
    text: AnnotatedString,
    style: TextStyle,
    inlineContent: Map<String, InlineTextContent>,
    onClick: (Int) -> Unit
) {
    // Holds the layout that onTextLayout delivers. Until the first layout it is null and taps are
    // ignored.
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    BasicText(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            // Keying pointerInput on onClick restarts the detector when a new lambda arrives, so
            // an old handler is never called. getOffsetForPosition returns the character offset
            // nearest the tap, counting from 0.
            detectTapGestures { pos -> layout.value?.let { onClick(it.getOffsetForPosition(pos)) } }
        },
        style = style.copy(textAlign = textAlign),
        onTextLayout = { layout.value = it },
        inlineContent = inlineContent
    )
}
