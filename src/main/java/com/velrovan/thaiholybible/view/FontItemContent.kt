/*
 * Renders one cell of a grid of font choices as a clickable card whose label is drawn in the font
 * it names. The card compares the shared selected-name state valuegetter with its entry's text and
 * paints a match green and every other card check_back. A click passes the activity, the list, the
 * index and both states to FontSelectClick.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.check_back

/**
 * textlist is the whole list of choices. Each card reads only the entry at its own index, so that
 * index must lie within the list's bounds.
 */
class FontItemContent(
    val valuegetter: MutableState<String>,
    var textlist:List<fontsetter>,
    val mainActivity:MainActivity,
    val fonterFamily: MutableState<FontFamily>
    ) {

    /**
     * it is the position in textlist. With three fonts, it = 2 shows and selects the third entry.
     */
    @Composable
    operator fun invoke(GridItems: BoxScope, it: Int) {
        // A fresh Ref.ObjectRef wrapping textlist is built on every recomposition, so
        // FontSelectClick gets the list held when this card was drawn. Selection is matched by
        // text, so entries with equal text turn green together.
        Card(

            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp)
                .padding(4.dp)
                .clickable(onClick = FontSelectClick(mainActivity,Ref.ObjectRef<List<fontsetter>>().apply { element = textlist },it,valuegetter,fonterFamily)),
            // The currently selected font gets the green background
            backgroundColor = if (valuegetter.value == textlist[it].text) Color(
                android.graphics.Color.parseColor(
                    "#87c15d"
                )
            ) else  check_back

        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
               // Uses the entry's own fontStyle rather than fonterFamily, so each label previews
               // its font.
               Text(text = textlist[it].text, modifier = Modifier
                    .align(Alignment.Center)
                    .padding(5.dp),
                   color =  Color.White,
                   fontSize = utils.default_fontSize.getNonScaledSp(),
                   fontFamily = textlist[it].fontStyle,
                   textAlign = TextAlign.Center,

               )

            }
        }
    }
}
