/*
 * Renders one topic-search result as a Compose column: the verse text, a bold reference line and a
 * row of three equal-width buttons for copy, open-in-reader and share. The class holds the verse
 * plus the activity, coroutine scope and nav controller, and invoke() draws the row only while
 * index is inside bookFilter. The reader button writes the book and chapter to shared preferences
 * and to utils.libearyChapterNo, then launches the block from showVerseInReader on the given
 * scope. The share button fills the global share fields and sets customShare.targetState to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.readName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchByTopicRowLambda(
    private val bookFilter: List<searchbyTopic>,
    private val index: Int,
    private val verse: verse,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // bookFilter is read only for this bounds check; when index is at or past its size,
        // nothing is emitted for this row.
        if (bookFilter.size > index) {
            // The title comes from readName by matching book_num, so bookname and title are null
            // when no entry matches.
            val bookname = readName.find { it.book_num == verse.book_num }
            val title = bookname?.title
            // For APPTYPE 2 the chapter part is empty, so the reference reads like "- title  :5".
            // Otherwise chapter_num is shifted by one for display: chapter_num 2 with verse_num 4
            // gives "- title  3:5".
            val chapter_num_inc = if (utils.APPTYPE == 2) "" else verse.chapter_num + 1

            Column( modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The font size comes from utils.textcontent through getNonScaledSp, and the text
                // is justified.
                Text(
                    text =verse.content,
                    modifier = Modifier.padding(20.dp),
                    color = Color.Black,
                    fontSize = getNonScaledSp(utils.textcontent),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        textDirection = if(mainActivity.getString(R.string.isarabic)== "true") TextDirection.Rtl  else  TextDirection.Ltr),
                )

                Text(
                    text = "- ${title}  ${chapter_num_inc}:${verse.verse_num + 1}",
                    modifier = Modifier.padding(20.dp),
                    color = Color.Black,
                    fontSize = getNonScaledSp(utils.textcontent),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.End,
                )

                //btn content
                Row (
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    //------------ read verse content
                    var readVerse = CopySearchVerseFromPopupAction(verse, mainActivity)
                    // Each of the three buttons uses weight(1f), so they split the row width
                    // equally.
                    IconButton (
                        onClick = {readVerse() },
                        modifier = Modifier.weight(1f),
                    ) {
                        ThemeFivePagerCopyIcon(mainActivity)()
                    }
                    //------------ Direct read from library
                    var showVerseInReader = showVerseInReader(navController, verse)
                    // The preference writes and the chapter field are set in the click handler
                    // before scope.launch, so they are in place when the showVerseInReader block
                    // starts.
                    IconButton(
                        onClick = {
                            utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, verse.book_num)
                            utils.sharedHelper.putInt(mainActivity, utils.chapternum, verse.chapter_num)
                            utils.libearyChapterNo = verse.chapter_num
                            scope.launch ( block = showVerseInReader )
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        // Tablets get a 28dp icon here against 20dp on phones. The share icon
                        // below uses 25dp on tablets.
                        Image(
                            painter = painterResource(id = R.drawable.read),
                            contentDescription = null,
                            modifier = Modifier.size(if (utils.isTabDevice(mainActivity)) 28.dp else 20.dp)
                        )
                    }

                    //------------ Share topic content
                    val shareContent = remember(verse) {
                        {
                            val bookname = readName.find { it.book_num == verse.book_num }
                            val title = bookname?.title
                            val chapter_num_inc = if (utils.APPTYPE == 2) "" else verse.chapter_num + 1
                            // The share text puts spaces around the colon, unlike the on-screen
                            // reference: chapter_num 2, verse_num 4 gives "title 3 : 5" followed
                            // by a blank line and the verse.
                            contenttest = "${title} ${chapter_num_inc} : ${verse.verse_num + 1}\n\n${verse.content}"
                            bitmaptest = null
                            // bitmaptest and the collapsible ad are cleared before and after this
                            // flag is raised, so the share target opens with text only.
                            customShare.targetState=true
                            adView_CollapsibleBannerAds_CustomShare = null
                        }
                    }
                    IconButton(
                        onClick = { shareContent() },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.share),
                            contentDescription = null,
                            modifier = Modifier.size(if (utils.isTabDevice(mainActivity)) 25.dp else 20.dp)
                        )
                    }
                }
                // The gap after each row is 10dp on tablets and 5dp otherwise.
                Spacer(modifier = Modifier.padding(if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp))
            }
        }
    }
}
