/*
 * Renders one entry of the quote editor list as two stacked cards for the same index: a top card
 * whose height comes from utils.heightfortextquotes and holds the quote content, and a 50dp bottom
 * card holding the editor row. Only the top corners of the first card and the bottom corners of
 * the second are rounded, and there is no padding between them, so the pair reads as one card. The
 * Ref holders are read through element each time invoke runs, so the row gets whatever they hold
 * at that moment.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel
import kotlin.jvm.internal.Ref

class TextquoteseditorItemContent(
    private val mediaPlayer: MediaPlayer,
    private val mainActivity: MainActivity,
    private val deleteChecker: Ref.ObjectRef<MutableState<Boolean>>,
    private val favouriteviewmodel: Ref.ObjectRef<textFavouriteviewmodel>,
    private val toast: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ){

        Card(
            modifier = Modifier
                .height(utils.heightfortextquotes.dp)
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
            shape = RoundedCornerShape(
                topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp
            )
        ) {
            // Builds the quote content for this index and invokes it at once with the trailing
            // call.
            TextQuoteItemContent(
                index,mediaPlayer,mainActivity)()
        }

        // The result is not used; the favourite card below is always shown
        if (textresponseedit != null) {
            textresponseedit!!.data.isEmpty()
        }

        Card(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            shape = RoundedCornerShape(
                bottomEnd = 10.dp, bottomStart = 10.dp
            )
        ) {
            // Passes the current contents of both Ref holders, together with the shared toast
            // state, so the row can change them.
            TextquoteseditorRowContent(
                deleteChecker.element,favouriteviewmodel.element,index,mainActivity,  toast)
        }


    }
}
