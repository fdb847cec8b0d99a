/*
 * Shows a full-screen dimmed popup with a card holding today's verse of the day, its image, and a
 * themed action button. It appears only while the shared opendailyversepopup flag is true. It
 * finds today's entry in the verse-of-the-day view model's list by calendar date. Those 1-based
 * book, chapter and verse numbers become 0-based database lookups for the verse text and book
 * name. An activity-scoped popup image view model is shared by the image and the button, so both
 * use the same instance.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.VerseDisplay
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.dailyversePopupImage
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_of_the_day_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar


// Popup card showing today's verse of the day, its image and an action button.
@Composable
fun verseofthedaypopupview(mainActivity: MainActivity) {

    // Everything below is composed only while this flag is true, so setting it to false from the
    // close icon removes the whole popup on the next recomposition.
    if(opendailyversepopup.value) {
        var localcolor: String? = null
        // Picks the button colour: black in dark mode, otherwise the saved theme string, otherwise
        // a default chosen by APPTYPE and APPTHEME when no theme is saved.
        val darkon: Boolean = utils.sharedHelper.getBoolean(mainActivity,utils.dark)
        localcolor = if(darkon){
            "#000000"
        }
        else{
            // A null or empty saved theme both fall through to the built-in defaults.
            if(utils.sharedHelper.getString(mainActivity,utils.theme) == null || utils.sharedHelper.getString(mainActivity,utils.theme)?.isEmpty() == true) {
                if(utils.APPTYPE == 1) {
                    if (utils.APPTHEME == 5) {
                        "#043153"
                    } else {
                        "#3e54af"
                    }
                }
                else{
                    "#009000"
                }
            }
            else {
                // The saved theme must be a string that parseColor accepts, such as #RRGGBB, or
                // the parse two steps below throws.
                utils.sharedHelper.getString(mainActivity,utils.theme)
            }
        }
        val statuebarColor = android.graphics.Color.parseColor(localcolor)

        // Formatting and then parsing back drops the time of day, so a moment at 14:35 becomes
        // midnight of the same date in the default time zone.
        var formatter = SimpleDateFormat("MM/dd/yyyy")
        var presentdate =   formatter.format(Calendar.getInstance().getTimeInMillis());
        var localpresentdate = formatter.parse(presentdate)

        val mverseOfTheDayModel = ViewModelProvider(mainActivity).get(verse_of_the_day_viewModel::class.java)
        val listofVersedisplay = mverseOfTheDayModel.getdata()

        // Pick the entry whose date matches today
        var verseDisplay: VerseDisplay? = null
        var verseDisplay1: VerseDisplay
        var iterator : Iterator<VerseDisplay> = listofVersedisplay.iterator()
        while(iterator.hasNext()){
            verseDisplay1 = iterator.next()
            // Each timestamp goes through the same format-then-parse step, so the Date equality
            // matches on calendar day alone; the first matching entry wins and the loop stops.
            if(formatter.parse(formatter.format(verseDisplay1.timestamp)) == localpresentdate){
                verseDisplay = verseDisplay1
                break
            }
        }

        // The stored book, chapter and verse are 1-based and the DAO queries take 0-based indexes,
        // hence the minus one. If no entry matches today, all three stay 0 and the first verse of
        // the first chapter of the first book is shown. An empty verse string also stays 0.
        var verse : Int  = 0
        if(verseDisplay?.verse != null && verseDisplay.verse.isEmpty() == false){
             verse  = Integer.parseInt(verseDisplay!!.verse) - 1
        }
        var Chapter_Id : Int = 0
        if(verseDisplay != null) {
             Chapter_Id  = verseDisplay!!.chapter - 1
        }
        var Book_Id: Int = 0
        if(verseDisplay != null){
             Book_Id = verseDisplay!!.book_Id - 1
        }
        // These lookups run each time this block recomposes, because nothing here caches them with
        // remember.
        val dbs : bibleDatabase = bibleDatabase.getInstance(mainActivity)
        var mVerseContent = dbs.verseDao().getVerse(Book_Id, Chapter_Id ,verse)
        var mBook = dbs.bookDao().getBookName(Book_Id)
        var isarabic = mainActivity.getString(R.string.isarabic)

        // Only the exact resource value "true" turns on right-to-left layout for the verse text.
        var isRTL : Boolean = isarabic.equals("true")
        var verseDirection = if(isRTL) TextDirection.Rtl else TextDirection.Ltr

        var sharedViewModel: popupimageEntity_viewmodel = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
        // The full-size box with the shadow background dims the screen behind the centred 320dp
        // card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(shadow),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .width(320.dp),
                backgroundColor = Color.White
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp, end = 15.dp)
                    ) {
                        // The icon has an empty content description, so accessibility services get
                        // no label for it.
                        Icon(
                            painterResource(id = com.velrovan.thaiholybible.R.drawable.cancel),
                            contentDescription = "",
                            modifier = Modifier
                                .align(alignment = Alignment.TopEnd)
                                .clickable {
                                    opendailyversepopup.value = false
                                })
                    }

                    var popupheader = mainActivity.getString(R.string.Verse_of_the_Day)
                    Text(
                        text = popupheader,
                        modifier = Modifier.padding(top = 9.dp),
                        color = Color.Black,
                        fontSize = getNonScaledSp(utils.textcontent),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                    // The image composable gets the same shared view model that the button click
                    // later receives.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        dailyversePopupImage(mainActivity, Modifier.align(
                            Alignment.Center), sharedViewModel)
                    }

                    // The fixed 150dp height bounds the verse area, and the auto-resizing text
                    // shrinks to fit inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 5.dp, end = 5.dp)
                            .height(150.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Converts back to 1-based for display. For example, Chapter_Id 2 and
                        // verse 4 read as "3:5".
                        var chapterNumber = (Chapter_Id+1).toString()
                        // When APPTYPE is 2 the chapter number is blanked, so the reference reads
                        // like "Book :5" with only the verse number.
                        if(utils.APPTYPE == 2){
                            chapterNumber = ""
                        }
                        // The reference goes on its own line after the verse, prefixed with "- ",
                        // for example "verse text  \n- Book 3:5".
                        var verseone = mVerseContent + "  " + "\n- " + mBook + " " + chapterNumber + ":" + (verse + 1)
                        // The font is picked between 5 and 18 non-scaled sp, so the user's system
                        // font scale does not change the range.
                        AutoResizeText(
                            text = verseone,
                            fontSizeRange = FontSizeRange(getNonScaledSp(5), getNonScaledSp(18)),
                            modifier = Modifier.padding(9.dp),
                            color = Color.Black,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(textDirection = verseDirection)
                        )

                    }


                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The button uses the same theme colour computed at the top of this block.
                        Button(
                            onClick = {
                                verseButtonClick(sharedViewModel, mVerseContent, mBook)
                            },
                            modifier = Modifier
                                .align(alignment = Alignment.Center)
                                .padding(top = 8.dp, bottom = 10.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)),
                        ) {
                            // The button label comes from verseButtonLabel, which is given the
                            // activity.
                            verseButtonLabel(mainActivity)
                        }
                    }


                }

            }
        }
    }



}
