/*
 * Draws one saved text quote as a list row: an upper card that hands the verse at the given index
 * to Quotecard, and a grey bar below it with delete, copy and share buttons. The two cards are
 * stacked with rounded top corners on the first and rounded bottom corners on the second, so they
 * read as one tile. The buttons do their work by changing shared state. Delete changes
 * refreshobject and calls the favourite view model. Copy sets utils.ALERTCONTENT and raises a
 * local flag that alerttoast watches. Share writes selectedIndex and raises the alerter flag
 * passed in by the caller.
 */
package com.velrovan.thaiholybible.view.image

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.TextQuotes.selectedIndex
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel
import java.util.Calendar

/**
 * Everything the row needs is supplied by the list that draws it. Every button reads
 * getalldataforTextQuotesfavourite at the row's index directly, so that index must be in range.
 */
class TextquotesItem(
    private val tempArray: SnapshotStateList<utils.Companion.verse>,
    private val mMediaPlayer: MediaPlayer,
    private val selectedindex: MutableState<Int>,
    private val getalldataforTextQuotesfavourite: List<textfavourite>,
    private val mainActivity: MainActivity,
    private val favouriteviewmodel: textFavouriteviewmodel,
    private val alerter: MutableState<Boolean>
) {
    /**
     * Being an operator, it is called per row as item(scope, index). Index addresses tempArray
     * through Quotecard and getalldataforTextQuotesfavourite in the buttons, so both are read at
     * the same position.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The height comes from utils.heightfortextquotes, and there is no bottom padding, so the
        // quote card sits flush on the button bar.
        Card(
            modifier = Modifier
                .height(utils.heightfortextquotes.dp)
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        ) {
            Quotecard(
                tempArray,
                index,
                mMediaPlayer,
                selectedindex,
                getalldataforTextQuotesfavourite,
                mainActivity
            )
        }
        // This card has no top padding, so it meets the quote card with no gap.
        Card(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
        ) {

            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(color = Color.LightGray)
                    .padding(start = 10.dp, end = 10.dp, bottom = 0.dp)
                    .fillMaxWidth()
            ) {
                // Writing the current time gives refreshobject a new value on every tap, so
                // anything that reads it sees a change. The row is then deleted by text_id, and
                // the list is read back afterwards.
                IconButton(onClick = {
                    refreshobject.value = Calendar.getInstance().timeInMillis
                    favouriteviewmodel.deleteimage(getalldataforTextQuotesfavourite[index].text_id
                    )

                    val AfterDeleteimg = favouriteviewmodel.AlltextAfterDelete()
                    // Point the removed entry at the first remaining favourite
                    if (AfterDeleteimg.isNotEmpty()) {
                        // If nothing remains, the entry keeps the id that was just deleted.
                        getalldataforTextQuotesfavourite[index].text_id =
                            AfterDeleteimg[0].text_id
                    }
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.label_remove_from_favourites)
                    )
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.img_delfav),
                        contentDescription = "img_shots",
                        modifier = Modifier.size(20.dp),
                        alignment = Alignment.Center
                    )

                }
                Spacer(modifier = Modifier.padding(start = 10.dp))
                // The flag is remembered for each row. The copy button sets it to true, and
                // alerttoast reacts to it on the next composition.
                val alertotast = remember {
                    mutableStateOf(false)
                }
                alerttoast(alertotast, mainActivity)

                // For example, text "Love" and author "John" give "Love - John ", with a trailing
                // space, which is copied to the clipboard.
                IconButton(onClick = {
                    val strText =
                        getalldataforTextQuotesfavourite[index].text + " - " + getalldataforTextQuotesfavourite[index].author + " "

                    utils.CopyText(
                        mainActivity,
                        strText
                    )
                    utils.ALERTCONTENT = utils.activity!!.resources.getString(
                        R.string.label_Text_copied
                    )
                    alertotast.value = true
                    adView_BannerAds_popup = null
                    adchanger.value = false
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.img_copy),
                        contentDescription = "img_shots",
                        modifier = Modifier.size(20.dp),
                        alignment = Alignment.Center
                    )
                }
                Spacer(modifier = Modifier.padding(start = 10.dp))
                // selectedIndex is set before alerter is raised, so whatever responds to alerter
                // reads this row's index.
                IconButton(onClick = {
                    selectedIndex = index
                    alerter.value = true
                }) {
                    Image(
                        painter = painterResource(id = R.drawable.shareicon),
                        modifier = Modifier
                            .size(20.dp)
                            .height(80.dp),
                        contentDescription = "img_shots"
                    )
                }
            }
        }
    }
}
