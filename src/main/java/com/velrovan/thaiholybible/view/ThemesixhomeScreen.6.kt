/*
 * Picks a banner image that rotates once per calendar day and draws the verse-of-the-day header
 * over it. topverseofthedayview keeps a timestamp and a banner index in shared preferences. It
 * moves the index forward after a day change, then renders the chosen drawable in a fixed-height
 * box. When utils.designSixOldTestamentIsEnable is 1, both the rotation and the overlay are
 * skipped and the default drawable is shown. Otherwise verseoftheday_content and sharebutton are
 * layered on top; sharebutton reads verse-of-the-day data through the database DAOs while
 * composing, and its tap is handled by logShareTap.
 */
package com.velrovan.thaiholybible.view

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale


//For Every day picture one picture
@Composable
fun topverseofthedayview(mainActivity: MainActivity) {


    // Default drawable, which stays in use when the design flag is 1 and on the very first run.
    var bannerimageonetimeshow = R.drawable.bannerbgone
    
    if(utils.designSixOldTestamentIsEnable == 1){

    }else{

        // A stored value of 0 means no timestamp was ever saved, so this run records the current
        // time and starts the rotation at index 0.
        if (utils.sharedHelper.getLong(mainActivity, "onetimeapicallbannertimestramp") == 0L) {

            utils.sharedHelper.putLong(
                mainActivity,
                "onetimeapicallbannertimestramp",
                Calendar.getInstance().timeInMillis
            )

            bannerimageonetimeshow = R.drawable.bannerbgone

            utils.sharedHelper.putInt(mainActivity, "bannerimageonetimeshow", 0)

        } else {

            val seconddate = utils.CurrentDate()

            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

            val firstdate = dateFormat.format(
                utils.sharedHelper.getLong(
                    mainActivity, "onetimeapicallbannertimestramp"
                )
            )

            // The stored timestamp is first formatted as dd-MM-yyyy, dropping the time of day, and
            // is then compared with utils.CurrentDate() under that same pattern.
            val differeceday = utils.getCountOfDays(firstdate, seconddate, "dd-MM-yyyy")
            if (differeceday >= 1) {


                // The timestamp is refreshed only when the index advances, so the next advance
                // needs another day change measured from this moment.
                utils.sharedHelper.putLong(
                    mainActivity,
                    "onetimeapicallbannertimestramp",
                    Calendar.getInstance().timeInMillis
                )

                var getfistdata =
                    utils.sharedHelper.getInt(mainActivity, "bannerimageonetimeshow") + 1

                // Worked example: with a 5-entry utils.bannerimagearrary and a saved index of 2,
                // the next day gives 3, so entry 3 is shown and 3 is saved. The day after gives 4,
                // which equals size - 1, so entry 0 is shown and 0 is saved.
                if (getfistdata != utils.bannerimagearrary.size - 1) {
                    bannerimageonetimeshow =
                        utils.bannerimagearrary[getfistdata] as Int

                    utils.sharedHelper.putInt(
                        mainActivity,
                        "bannerimageonetimeshow",
                        getfistdata
                    )
                } else {
                    bannerimageonetimeshow =
                        utils.bannerimagearrary[0] as Int

                    utils.sharedHelper.putInt(
                        mainActivity,
                        "bannerimageonetimeshow",
                        0
                    )
                }


            } else {

                // On the same day the saved index is reused without advancing, but an index equal
                // to size - 1 is still mapped to entry 0 and reset to 0.
                var getfistdata =
                    utils.sharedHelper.getInt(mainActivity, "bannerimageonetimeshow")

                if (getfistdata != utils.bannerimagearrary.size - 1) {
                    bannerimageonetimeshow =
                        utils.bannerimagearrary[getfistdata] as Int
                } else {
                    bannerimageonetimeshow =
                        utils.bannerimagearrary[0] as Int

                    utils.sharedHelper.putInt(
                        mainActivity,
                        "bannerimageonetimeshow",
                        0
                    )
                }


            }
        }
    }


    // The box height comes from utils.imagesize320. The card fills the box, and FillBounds
    // stretches the drawable to it regardless of aspect ratio.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(utils.imagesize320.dp), Alignment.TopStart
    ) {

        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(0.dp),
            elevation = 0.dp
        ) {

            Image(
                painter = painterResource(id = bannerimageonetimeshow), contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
        }

        // The verse text and the share button are layered over the banner only when the design
        // flag is not 1. The button is aligned to the box's top-right corner.
        if(utils.designSixOldTestamentIsEnable == 1){


        }else{
            verseoftheday_content(mainActivity = mainActivity, modifier = Modifier.fillMaxSize())

            sharebutton(modifier = Modifier.align(Alignment.TopEnd),mainActivity)
        }

    }


}

//Share Button
@Composable
fun sharebutton(modifier: Modifier, mainActivity: MainActivity) {

    val localClipboardManager = LocalClipboardManager.current

    // Each lookup passes the value of displayMaxTImeStam() to the verse-of-the-day DAO. All of
    // them run whenever this composable is composed.
    val versrefernce = bibleDatabase.getInstance(mainActivity)
    var verse = versrefernce.verseofthedaydao().versenum(versrefernce.verseofthedaydao().displayMaxTImeStam())

    // A null or empty verse number becomes "0", so verse.toInt() below always receives a non-empty
    // string.
    if(!verse.isNullOrEmpty()){
         verse =versrefernce.verseofthedaydao().versenum(versrefernce.verseofthedaydao().displayMaxTImeStam())

    }else{
         verse ="0"
    }
    versrefernce.verseofthedaydao().booknum(versrefernce.verseofthedaydao().displayMaxTImeStam())
    val booknum = versrefernce.verseofthedaydao().booknum(versrefernce.verseofthedaydao().displayMaxTImeStam())

    versrefernce.verseofthedaydao().chapternum(versrefernce.verseofthedaydao().displayMaxTImeStam())
    val chapter = versrefernce.verseofthedaydao().chapternum(versrefernce.verseofthedaydao().displayMaxTImeStam())

    // The book, chapter and verse numbers gathered above are passed to verseDao().getVerse, and
    // the book number alone is passed to bookDao().getBookName.
    val displayversebooknameandchapter = versrefernce.verseDao().getVerse(
        booknum, chapter, verse.toInt()
    )
    val displayversebookname = versrefernce.bookDao().getBookName(booknum)


    // A tap only calls logShareTap; nothing is shared or copied.
    IconButton(modifier = modifier, onClick = { logShareTap()}) {

        // Modifier order sets the size: 15 dp of padding surrounds a 20 dp-high area that carries
        // the circular border, and the inner 5 dp padding leaves the glyph about 10 dp tall.
        Icon(
            painter = painterResource(id = R.drawable.sharenew),
            contentDescription = "back arroww",
            tint = Color(utils.colorname),
            modifier = Modifier
                .padding(15.dp)
                .height(20.dp)
                .border(
                    1.dp,
                    color = textcolor_color.copy(0.4f), CircleShape
                )
                .padding(5.dp)
        )
    }

}
    /**
     * Writes one info-level log entry under the tag "shere", which is the whole effect of a share
     * tap.
     */
    private fun logShareTap(){

        Log.i("shere","shere")

    }
