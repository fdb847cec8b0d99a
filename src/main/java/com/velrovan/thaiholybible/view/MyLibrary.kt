/*
 * Builds the Compose UI for the library screen. Top-level mutable values are shared with other
 * screens. myLibrary stacks the library content above a bottom banner inside CustomShare and shows
 * a loader overlay while a remembered flag is set. Two card composables draw a saved verse or a
 * note, and every button on them only calls a lambda passed in by the caller. Two delete dialogs
 * each work out a theme color from shared preferences and appear only while commonpopupvariable
 * holds their own alert key.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.Five as five
import com.velrovan.thaiholybible.ui.theme.Four as four
import com.velrovan.thaiholybible.ui.theme.One as one
import com.velrovan.thaiholybible.ui.theme.Six as six
import com.velrovan.thaiholybible.ui.theme.Three as three
import com.velrovan.thaiholybible.ui.theme.Two as two
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel

/**
 * Book, chapter and verse numbers start at -1; nothing in this file reads or writes these three
 * after that.
 */
var mylibrary_booknum = -1
var mylibrary_chapternum = -1
var mylibrary_versenum = -1
var calendar_note_date = -1
var calendar_note_month = ""
var calendar_note_year = -1
var previouspage = 0
var TopAppbar_title_list = ArrayList<String>()
/**
 * network_status and SongTotalTime are Compose state, so a composable that reads their value
 * recomposes when it changes; the other top-level vars here are plain fields and changing them
 * triggers no recomposition.
 */
var network_status = mutableStateOf(false)
var SongTotalTime = mutableStateOf(0L)
var Nextpage = 1
/**
 * Six theme colors in a fixed order, so code that picks one by index gets the same color for the
 * same position.
 */
var LibararyBackGroundColorList = listOf<Color>(one,two,three,four,five,six)

@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun myLibrary(mainActivity: MainActivity, navController: NavHostController) {
    // Remembered so the flag survives recomposition; it is passed into newMyLibararyScreen so that
    // screen can switch the loader overlay on and off.
    val loadIssueHanlder = remember {
        mutableStateOf(false)
    }

    // CustomShare renders the library screen as shareable content. The loader goes in
    // the CustomShare overlay, so it draws on top while loadIssueHanlder is true and stays out
    // of the shared content.
    CustomShare(bitmaptest, null, contenttest, {
            // The outer Column fills the screen, and the inner Column's weight(1f) takes whatever
            // height is left after the banner Box is measured, which keeps the banner pinned to
            // the bottom.
            Column(modifier = Modifier
                .fillMaxSize()) {

                Column(modifier =Modifier.fillMaxWidth().weight(1f)) {

                    newMyLibararyScreen(mainActivity, navController,loadIssueHanlder)

                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                ){
                    // The banner is composed only while customShare.targetState is false; when it
                    // is true the Box stays empty and takes no height.
                    if (!customShare.targetState) {
                        ads_Controller().CollapsibleBannerAdView_My_Libarary(activity = mainActivity, mybanner = BannerAdStaus.MutipleBanner)
                    }
                }
            }
        }, mainActivity, overlay = {

            if(loadIssueHanlder.value){
                LoaderComponent()
            }
        })

}


/**
 * Draws one saved verse on a tinted panel with Copy, Read, Share and Delete buttons. In light mode
 * the panel is the theme color at 20% alpha over white. For theme #3e54af (62,84,175), each
 * channel becomes 0.2·c + 0.8·255, giving about (216,221,239), a pale blue. Dark mode uses plain
 * black instead. Every button only invokes its lambda, so copying, navigating and deleting are
 * left to the caller.
 */
@Composable
fun themeEightMyLibraryContentView(theme: Color, verse: String = "", booknameAndDetails: String,annotatedLinkString: AnnotatedString ? = null,
                                   mainActivity: MainActivity,onClickCopyButton:()->Unit,
                                   onClickReadButton:()->Unit,onClickShareButton:()->Unit,
                                   onClickDeleteButton:()->Unit,isLefttoRight:Boolean,textColor:Color = Color.Black,istab:Boolean = false,isDark:Boolean = false) {
    Box(
        modifier = Modifier
            .padding(7.dp)
            .clip(RoundedCornerShape(12.dp))
            .shadow(0.dp)
            .fillMaxWidth()
            .background(if (isDark) Color.Black else theme.copy(alpha = 0.2f).compositeOver(Color.White))
    ) {
        Column(
            modifier = Modifier
                .shadow(0.dp)
        ) {
            Spacer(modifier = Modifier.padding(5.dp))
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (isDark) Color(0xFF414141) else Color.White)
                        .padding(10.dp),verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // A non-null annotatedLinkString is shown instead of verse, takes its
                    // direction from the isarabic string resource, and uses the dark-mode color;
                    // the plain verse branch uses the isLefttoRight flag and textColor instead.
                    if (annotatedLinkString != null) {
                        Text(
                            text = annotatedLinkString,
                            modifier = Modifier.padding(20.dp),
                            color = if (isDark) Color.White else Color.Black,
                            fontSize = getNonScaledSp(utils.textcontent),
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            ),textAlign = TextAlign.Justify,
                            style = TextStyle(
                                textDirection = if (mainActivity.getString(R.string.isarabic) == "true"
                                ) TextDirection.Rtl else TextDirection.Ltr
                            )
                        )
                    } else {
                        Text(
                            text = verse,
                            modifier = Modifier.padding(20.dp),
                            color = textColor,
                            fontSize = getNonScaledSp(utils.textcontent),
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            ),textAlign = TextAlign.Justify,
                            style = TextStyle(
                                textDirection = if (isLefttoRight) TextDirection.Rtl else TextDirection.Ltr
                            )
                        )
                    }

                    // The book and reference line sits under the verse, bold and aligned to the
                    // end edge.
                    Text(text = booknameAndDetails, modifier = Modifier.fillMaxWidth(), color = textColor,
                        fontSize = getNonScaledSp(utils.textcontent), fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        ),textAlign = TextAlign.End
                    )
                }

            }

            // The four buttons share the width evenly; Copy, Read and Share have icon plus label,
            // while Delete is an icon only.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top) {
                IconButton(onClick = onClickCopyButton) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.copy), contentDescription = null, modifier = Modifier.size(if (istab) 19.dp else 16.dp),
                            tint = if (isDark) Color.White else theme
                        )
                        Spacer(modifier = Modifier.padding(5.dp))
                        // Phones use a fixed 15 non-scaled sp label, while tablets use
                        // fontsizefortoppar minus 5; the same istab flag makes icons 19dp instead
                        // of 16dp.
                        Text(text = "Copy", color = if (isDark) Color.White else Color.Black, fontSize = if (!istab) getNonScaledSp(
                                15
                        ) else getNonScaledSp(utils.fontsizefortoppar - 5),
                            fontWeight = FontWeight.ExtraBold)
                    }
                }

                IconButton(onClick = onClickReadButton) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.read), contentDescription = null, modifier = Modifier.size(if (istab) 19.dp else 16.dp),
                            tint = if (isDark) Color.White else theme
                        )
                        Spacer(modifier = Modifier.padding(5.dp))
                        Text(text = "Read", color = if (isDark) Color.White else  Color.Black, fontSize = if (!istab) getNonScaledSp(
                                15
                        ) else getNonScaledSp(utils.fontsizefortoppar - 5),
                            fontWeight = FontWeight.ExtraBold)
                    }
                }

                IconButton(onClick = onClickShareButton) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.share), contentDescription = null, modifier = Modifier.size(if (istab) 19.dp else 16.dp),
                            tint = if (isDark) Color.White else theme
                        )
                        Spacer(modifier = Modifier.padding(5.dp))
                        Text(text = "Share", color = if (isDark) Color.White else Color.Black, fontSize =  if (!istab) getNonScaledSp(
                                15
                        ) else getNonScaledSp(utils.fontsizefortoppar - 5),
                            fontWeight = FontWeight.ExtraBold)
                    }
                }

                IconButton(onClick = onClickDeleteButton) {
                    Icon(
                        painter = painterResource(id = R.drawable.alarm_deleteicon), contentDescription = null , modifier = Modifier.size(if (istab) 19.dp else 16.dp),
                        tint = if (isDark) Color.White else theme
                    )
                }
            }
        }
    }
}

/**
 * Draws one note as a card with its reference, a delete icon, a divider and the note text.
 * clickable comes before padding in the modifier chain, so the 10dp margin around the card also
 * opens the note. The inner IconButton takes its own tap, so pressing delete runs only the delete
 * lambda. The light background is the theme color at 10% alpha over white, and dark mode uses
 * #363841.
 */
@Composable
fun  themeEightNoteView(isdark:Boolean,verse:String,themeColor:Color,booknameAndDetails:String,onClickNoteContentClick:()->Unit,onClickNoteDeleteButtonClick:()->Unit,isTab:Boolean) {
    val textColor = if(isdark) Color.White else Color.Black
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickNoteContentClick() }
            .padding(10.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if(isdark)  Color(0xFF363841) else themeColor.copy(alpha = 0.1f).compositeOver(Color.White),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clip(RoundedCornerShape(9.dp))
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the reference take the row's free width so the delete icon stays
                // at the right edge even for long titles.
                Text(
                    text = booknameAndDetails, modifier = Modifier.weight(1f), style = TextStyle(
                        color = if(isdark) Color.White else themeColor,
                        fontSize = getNonScaledSp(utils.textcontent), fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
                IconButton(onClick = { onClickNoteDeleteButtonClick() }) {
                    noteDeleteIcon(isdark,themeColor)
                }


            }

            // The divider is the theme color at 40% alpha over white in both modes.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = themeColor.copy(alpha = 0.4f).compositeOver(Color.White)
            )
            Spacer(modifier = Modifier.padding(5.dp))
            verse?.let {
                // Tablets get the body text 5 units smaller than textcontent, while phones get the
                // full textcontent size.
                val sizeRequired = if (isTab) getNonScaledSp(
                    utils.textcontent - 5
                ) else getNonScaledSp(utils.textcontent)
                Text(
                    text = it, style = TextStyle(
                        color = textColor,
                        fontSize = sizeRequired, fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
            }
            Spacer(modifier = Modifier.padding(9.dp))
        }
    }
}

@Composable
fun deleteBookmark(booknum: Int, chapternum: Int, versenum: Int, mainActivity: MainActivity, fonterFamily: FontFamily, bookmarkObj: Bookmark_viewModel) {
    // Black in dark mode, otherwise the saved theme color or the app type's default
    val themeColor = if (utils.sharedHelper!!.getBoolean(mainActivity, utils.dark)) android.graphics.Color.parseColor("#000000") else if (utils.sharedHelper!!.getString(
            mainActivity,
            utils.theme
        ).isNullOrEmpty()
    ) if (utils.APPTYPE == 1) {
        // Worked case: dark mode off, no saved theme, APPTYPE 1 and APPTHEME 5 gives #043153,
        // while any other APPTHEME gives #3e54af. A saved theme string that parseColor cannot read
        // throws IllegalArgumentException, and a null sharedHelper throws at the !! before any
        // color is chosen.
        if (utils.APPTHEME == 5) android.graphics.Color.parseColor("#043153") else android.graphics.Color.parseColor(
            "#3e54af"
        )
    } else android.graphics.Color.parseColor("#009000") else android.graphics.Color.parseColor(
        utils.sharedHelper!!.getString(
            mainActivity,
            utils.theme
        )
    )
    // The dialog exists only while commonpopupvariable equals bookmarkDeleteAlert. Since
    // onDismissRequest does nothing, outside taps and back presses leave it open, and it
    // disappears only once that value changes.
    if (commonpopupvariable.value == utils.bookmarkDeleteAlert) {
        AlertDialog(
            onDismissRequest = { }, buttons = {
                Card(modifier = Modifier
                    .height(150.dp)
                    .width(320.dp),
                    backgroundColor = Color.White){
                    // DeleteBookmarkContent's return value is invoked with (), so the dialog body
                    // is whatever that returned function draws, given the bookmark view model and
                    // the verse coordinates.
                    DeleteBookmarkContent(mainActivity, fonterFamily, themeColor,bookmarkObj,booknum,chapternum,versenum)()
                } }, shape = RoundedCornerShape(10.dp)
        )

    }
}

/**
 * Works like deleteBookmark, using the same theme color rule and a fixed 150 by 320 dp white card,
 * but is keyed to NoteAlertPopup and hands the Note_viewModel to the note dialog body.
 */
@Composable
fun deleteNote(booknum: Int, chapternum: Int, versenum: Int, mainActivity: MainActivity, fonterFamily: FontFamily, noter: Note_viewModel) {
    // Black in dark mode, otherwise the saved theme color or the app type's default
    val themeColor = if (utils.sharedHelper!!.getBoolean(mainActivity, utils.dark)) android.graphics.Color.parseColor("#000000") else if (utils.sharedHelper!!.getString(
            mainActivity,
            utils.theme
        ).isNullOrEmpty()
    ) if (utils.APPTYPE == 1) {
        if (utils.APPTHEME == 5) android.graphics.Color.parseColor("#043153") else android.graphics.Color.parseColor(
            "#3e54af"
        )
    } else android.graphics.Color.parseColor("#009000") else android.graphics.Color.parseColor(
        utils.sharedHelper!!.getString(
            mainActivity,
            utils.theme
        )
    )
    // Shown only while commonpopupvariable equals NoteAlertPopup; the empty onDismissRequest means
    // only a change to that value closes it.
    if (commonpopupvariable.value == utils.NoteAlertPopup) {
        AlertDialog(
            onDismissRequest = { }, buttons = {
                Card(modifier = Modifier
                    .height(150.dp)
                    .width(320.dp),
                    backgroundColor = Color.White){
                    // Unlike the bookmark dialog, DeleteNoteContent is called directly as the
                    // card's content, with the note view model and the book, chapter and verse
                    // numbers.
                    DeleteNoteContent(mainActivity, fonterFamily, themeColor,noter,booknum,chapternum,versenum)
                } }, shape = RoundedCornerShape(10.dp)
        )

    }
}
