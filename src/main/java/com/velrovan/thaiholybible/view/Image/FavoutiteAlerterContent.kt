/*
 * Draws one favourite-verse card in Compose: a background image picked by the indeximage of the
 * current tempArray entry, with the text and author of the current getalldata entry laid over it
 * between two hash icons, plus an optional close icon and an optional corner watermark. Entries
 * are read at the imported selectedIndex, not at the selectedindex parameter, and getalldata is
 * indexed without a bounds check, so it must hold an entry there. Tapping the background either
 * starts downloadNew when online or rebuilds utils.tempsaver and shows a toast when offline.
 * Shared state passes through the MutableState parameters and mutable fields on utils.
 */
package com.velrovan.thaiholybible.view.image

import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.AutoResizeText
import com.velrovan.thaiholybible.view.TextQuotes.selectedIndex
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.utils

/**
 * Writes only to state the caller passes in (buttonHider and hider are only read) and to fields on
 * utils; the index parameter is used only to fetch the book text for the offline page count.
 */
@Composable
fun FavoutiteAlerterContent(
    tempArray: SnapshotStateList<utils.Companion.verse>,
    buttonHider: MutableState<Boolean>,
    alerter: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    mMediaPlayer: MediaPlayer,
    selectedindex: MutableState<Int>,
    getalldata: List<textfavourite>,
    index: Int,
    mainActivity: MainActivity,
) {

        // Children stack in this Box, so the text row, close icon and watermark overlay the image;
        // the close icon and watermark set their own corner with align.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            // Drawn only while tempArray has entries. Because SnapshotStateList is observed,
            // clearing it in the online branch removes the image on the next recomposition.
            if (tempArray.isNotEmpty()) Image(
                painterResource(utils.verseBackground[tempArray[selectedIndex].indeximage]),
                contentDescription = "",
                modifier = Modifier
                    .height(utils.heightfortextquotes.dp)
                    .fillMaxWidth()
                    .clickable {
                        // The online and offline branches both set selectedindex back to 0, so
                        // either tap starts again from the first entry.
                        if (com.velrovan.thaiholybible.view.checkForInternet(mainActivity)) {
                            selectedindex.value = 0
                            // tempArray is emptied before downloadNew is called, so the old
                            // entries are gone by the time it runs.
                            tempArray.clear()
                            downloadNew(
                                context = mainActivity,
                                mMediaPlayer,
                                number = selectedindex
                            )
                        } else {

                            // Offline path: the page count comes from utils.getpage over the text
                            // for this index and the ranges that utils.returnfavpages builds from
                            // the favourites list.
                            var page = utils.getpage(
                                bookslist = utils.gettextforimagequotes(index),
                                persianRanges = utils.returnfavpages(getalldata)
                            )
                            // This clear runs before the old tempsaver list is replaced, so any
                            // other reference to that list object sees it empty.
                            utils.tempsaver.clear()


                            // Builds one false flag per page, e.g. page = 3 gives res [1, 2, 3]
                            // and a tempsaver of [false, false, false]; a page of 0 or less gives
                            // an empty range and an empty tempsaver.
                            var res = (1..page).toList()
                            var invtempsaver: ArrayList<Boolean> = ArrayList<Boolean>()
                            for (a in res) {

                                invtempsaver.add(false)
                            }
                            utils.tempsaver.clear()
                            // The utils field now points to the new list; the old list object is
                            // not reused.
                            utils.tempsaver = invtempsaver
                            selectedindex.value = 0

                            // Shown only in the offline branch, after the state reset, using the
                            // NetworkNotAvailable string resource.
                            Toast.makeText(
                                mainActivity,
                                mainActivity.getString(
                                    R.string.NetworkNotAvailable
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    },
                contentScale = ContentScale.FillBounds
            )
            // Centred on the Box, so the quote block sits over the middle of the background image.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) lets the column take the row's width, which the fillMaxWidth text box
                // and End-aligned author rely on.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentSize(),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Opening hash mark at the start, padded 20dp from the top; the matching one
                    // at the bottom is rotated 180 degrees.
                    Icon(
                        painter = painterResource(R.drawable.hash),
                        "",
                        Modifier
                            .align(alignment = Alignment.Start)
                            .size(50.dp)
                            .padding(
                                start = 5.dp,
                                top = 20.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        Color.White
                    )

                    // Non-tablet devices get the auto-resizing text in a height-limited box;
                    // tablets get plain text at the fixed utils.textcontent size.
                    if(!utils.isTabDevice(context = mainActivity))
                    {


                        // The height is capped at utils.heightforimage minus 110, e.g. a
                        // heightforimage of 400 gives a max of 290dp, leaving room for the author
                        // line and the hash icons.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 10.dp, max = (utils.heightforimage-110).dp),
                            contentAlignment = Alignment.TopStart
                        ) {




                            // Font size is chosen between 5 and 18 by AutoResizeText inside the
                            // capped box. Text direction is RTL only when the isarabic string
                            // resource equals "true".
                            AutoResizeText(
                                text = getalldata[selectedIndex].text,
                                fontSizeRange = FontSizeRange(min=5.getNonScaledSp(),max=18.getNonScaledSp()),
                                modifier = Modifier
                                    .padding(9.dp),
                                color = Color.White,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.regular
                                    )
                                ),
                                textAlign = TextAlign.Center,     // Center align the text horizontally
                                style = TextStyle(
                                    textDirection = if(mainActivity.getString(R.string.isarabic)=="true") TextDirection.Rtl else TextDirection.Ltr,

                                )


                            )
                        }
                    }
                    else
                    {
                        // Tablet text is bold, centred and inset 30dp on each side, with no
                        // resizing.
                        Text(text = getalldata[selectedIndex].text,
                            modifier = Modifier
                                .padding(
                                    start = 30.dp,
                                    top = 0.dp,
                                    end = 30.dp,
                                    bottom = 0.dp
                                ),
                            Color.White,
                            fontSize =utils.textcontent.getNonScaledSp(),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,

                            )
                    }



                    // The author line is prefixed with a dash, kept at the column's end and padded
                    // 35dp from the right edge.
                    Text(text = "- " + getalldata[selectedIndex].author,
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 35.dp,
                                bottom = 0.dp
                            ),
                        Color.White,
                        fontSize = utils.textcontent.getNonScaledSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                    )
                    // Closing hash mark: the same drawable as the opening one, flipped by a
                    // 180-degree rotation and aligned to the end.
                    Icon(
                        painter = painterResource(R.drawable.hash),
                        "",
                        Modifier
                            .align(alignment = Alignment.End)
                            .rotate(180f)
                            .size(50.dp)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        Color.White
                    )
                }
            }
            // The close icon is drawn only while buttonHider is true.
            if (buttonHider.value) {
                Icon(
                    painter = painterResource(R.drawable.close),
                    "",
                    Modifier
                        .size(utils.iconfortopbar.dp)
                        .rotate(45f)
                        .padding(
                            start = 0.dp,
                            top = 10.dp,
                            end = 5.dp,
                            bottom = 0.dp
                        )
                        .align(
                            Alignment.TopEnd
                        )
                        .clickable {
                            // The tap closes the alert only when utils.CloserTracker is 0. Setting
                            // it to 1 means later taps do nothing while it stays 1.
                            if (utils.CloserTracker == 0) {
                                alerter.value = false
                                utils.CloserTracker = 1
                            }
                        },
                    Color.White
                )
            }
            // While hider is true, the watermark icon is drawn at 70% opacity in the bottom-left
            // corner.
            if (hider.value) {
                Image(
                    painter = painterResource(id = R.drawable.playstoreicon),
                    contentDescription = "",
                    alpha = 0.7f,
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.BottomStart)
                        .padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        ),

                    )


            }


        }
}
