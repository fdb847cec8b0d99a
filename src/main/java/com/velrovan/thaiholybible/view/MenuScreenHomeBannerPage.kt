/*
 * Renders one page of the home banner pager. Page 0 is a verse-of-the-day card drawn over a
 * bundled background picture that changes from day to day, and every later page shows a remote
 * banner image from the list passed in. For the verse card, invoke reads today's record from the
 * database and resolves the book name and verse text through two activity-scoped view models. It
 * keeps the background rotation in utils.sharedHelper under a timestamp key and an index key.
 * Banner pages hand the list, page number and shared states to MenuScreenHomeBannerPageClick as
 * their tap handler.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.homebannerData
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are kept for every page; videoplay, scope and popupfestival are only
 * passed on to the banner click handler and are never read here.
 */
class MenuScreenHomeBannerPage(
    private val mainActivity: MainActivity,
    private val array: ArrayList<homebannerData>,
    private val videoplay: MutableState<String>,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val popupfestival: Ref.ObjectRef<MutableState<Boolean>>
) {
    /**
     * The pager calls this for each page; pagerScope is not read. Page 0 is the verse card and any
     * other page n shows array[n - 1], so the pager needs array.size + 1 pages for every banner to
     * appear.
     */
    @ExperimentalPagerApi
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        when (page) {
            0 -> {

                // The activity is the Context for the preference reads and writes below.
                val context: Context = mainActivity
                val database = bibleDatabase.getInstance(mainActivity)
                val BIBLE_VERSE_NUM=database.verseofthedaydao().versenum(database.verseofthedaydao().displayMaxTImeStam())
                if(!BIBLE_VERSE_NUM.isNullOrEmpty())
                {
                    database.verseofthedaydao().versenum(database.verseofthedaydao().displayMaxTImeStam())
                }
                val BIBLE_Id=database.verseofthedaydao().booknum(database.verseofthedaydao().displayMaxTImeStam())
                val BOOK_ID=database.verseofthedaydao().booknum(database.verseofthedaydao().displayMaxTImeStam())

                val CHAPTER_Id=database.verseofthedaydao().chapternum(database.verseofthedaydao().displayMaxTImeStam())
                val CHAPTER_NUM=database.verseofthedaydao().chapternum(database.verseofthedaydao().displayMaxTImeStam())

                // Taps on the verse card run an empty handler, so clicking it does nothing.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(utils.imagesize320.dp)
                    .clickable(onClick = { }),contentAlignment = Alignment.TopStart)
                {
                    // The background banner advances to the next image once per day
                    var imageId :Int = R.drawable.bannerbgone
                    // A stored timestamp of zero counts as the first run: it records the current
                    // time, resets the index to 0 and shows bannerbgone.
                    if(utils.sharedHelper.getLong(context, "onetimeapicallbannertimestramp")==0L)
                    {
                        utils.sharedHelper.putLong(context, "onetimeapicallbannertimestramp",Calendar.getInstance().timeInMillis)
                        imageId=R.drawable.bannerbgone
                        utils.sharedHelper.putInt(context, "bannerimageonetimeshow",0)
                    }
                    else{
                        val millis = utils.CurrentDate()

                        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                        // The stored timestamp is turned into a dd-MM-yyyy string so
                        // utils.getCountOfDays can compare it with utils.CurrentDate() in that
                        // same pattern.
                        val date = dateFormat.format(utils.sharedHelper.getLong(context, "onetimeapicallbannertimestramp"))
                        val date_current =
                            utils.getCountOfDays(date, millis, "dd-MM-yyyy")

                        // At least one day has passed, so the day count restarts from now and the
                        // stored index moves forward.
                        if(date_current >=1)
                        {
                            utils.sharedHelper.putLong(context, "onetimeapicallbannertimestramp",Calendar.getInstance().timeInMillis)
                            val indexshow= utils.sharedHelper.getInt( context,"bannerimageonetimeshow")

                           // Steps forward unless the next position equals size - 1, in which case
                           // it wraps to element 0. With four images and a stored index of 1, the
                           // next day shows element 2 and stores 2; the day after, 2 + 1 = 3
                           // equals 4 - 1, so element 0 is shown and 0 is stored.
                           if((indexshow+1) != (utils.bannerimagearrary.size.minus(1)))
                           {
                               imageId=utils.bannerimagearrary[indexshow+1]
                               utils.sharedHelper.putInt(context, "bannerimageonetimeshow",indexshow+1)

                           }
                            else
                           {
                               imageId=utils.bannerimagearrary[0]
                               utils.sharedHelper.putInt(context, "bannerimageonetimeshow",0)
                           }
                        }
                        else{
                            // On the same day, element index + 1 is shown without saving the
                            // index, so redraws that day pick the same picture; only the wrap case
                            // writes 0.
                            val indexshow= utils.sharedHelper.getInt( context,"bannerimageonetimeshow")

                            if((indexshow+1) != (utils.bannerimagearrary.size.minus(1)))
                            {
                                imageId=utils.bannerimagearrary[indexshow + 1]

                            }
                            else
                            {
                                imageId=utils.bannerimagearrary[0]
                                utils.sharedHelper.putInt(context, "bannerimageonetimeshow",0)
                            }
                        }

                    }
                    // FillBounds stretches the picture to the whole box without keeping its aspect
                    // ratio.
                    Image(
                        painter = painterResource(id = imageId),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = "homescreen",
                        modifier = Modifier.fillMaxSize()
                    )
                    // This empty box lays ModalBottomSheetDefaults.scrimColor over the picture;
                    // the white verse text drawn later sits on top of it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ModalBottomSheetDefaults.scrimColor),
                        contentAlignment = Alignment.TopStart
                    ) {

                    }
                    // Formatting now as MM/dd/yyyy and parsing it back gives a Date at the start
                    // of today, so the time of day drops out of the comparison below.
                    val sdf = SimpleDateFormat("MM/dd/yyyy")
                    val currentDate: String = sdf.format(Calendar.getInstance().timeInMillis)
                    val date = sdf.parse(currentDate)

                    val VERSE_OF_THE_DAY=database.verseofthedaydao().getAlldata()

                    // Takes the first stored verse record whose timestamp, normalised the same
                    // way, falls on today; any later record for the same day is ignored.
                    val getdateEntity = VERSE_OF_THE_DAY.firstOrNull{ sdf.parse(sdf.format(it.timestamp)) == date}

                    var BIBLE_VERSE_NUM: Int =0
                    var BIBLE_CHAPTER_NUM: Int=0
                    var BIBLE_BOOK_Id: Int=0

                    // Records hold 1-based numbers while the view models take 0-based indices,
                    // hence the minus one. If no record matches, all three stay 0, which selects
                    // the first verse of the first chapter of the first book. An empty verse
                    // string also leaves the verse index at 0.
                    if(getdateEntity!=null) {
                        if (getdateEntity.verse.isNotEmpty())
                            BIBLE_VERSE_NUM = getdateEntity.verse.toInt() - 1
                        BIBLE_CHAPTER_NUM = getdateEntity.chapter - 1
                        BIBLE_BOOK_Id = getdateEntity.book_Id - 1
                    }
                    // ViewModelProvider keyed on the activity returns the same instance across
                    // recompositions, so both view models are shared with the rest of the
                    // activity.
                    val viewModel: BibleViewModel =
                        ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
                    val get_book_name: String = viewModel.getBookname(BIBLE_BOOK_Id)

                    val versemodel: verse_viewModel =
                        ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
                    val verse_text: String? =
                        versemodel.getverse(
                            BIBLE_BOOK_Id,
                            BIBLE_CHAPTER_NUM,
                            BIBLE_VERSE_NUM
                        )
                    // The column is anchored at the bottom centre of the card, with 15 dp side
                    // margins and 80 dp kept clear at the bottom.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 15.dp, end = 15.dp, bottom = 80.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The label adds 1 back to show 1-based numbers. A record with chapter 3
                        // and verse "16" gives indices 2 and 15 and the line "- <book> 3:16"; when
                        // utils.APPTYPE is 2 the chapter is left out, giving "- <book> :16".
                        // AutoResizeText picks a font size between getNonScaledSp(5) and
                        // getNonScaledSp(18).
                        AutoResizeText(
                            text = verse_text + "  \n- " + get_book_name + " " + (if (utils.APPTYPE == 2) "" else BIBLE_CHAPTER_NUM + 1) + ":" + (BIBLE_VERSE_NUM + 1),
                            fontSizeRange = FontSizeRange(
                                min = getNonScaledSp(5),
                                max = getNonScaledSp(18)
                            ),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            fontFamily = FontFamily(
                                Font(R.font.regular)
                            ),
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
                }
            else -> {
                // Each banner page builds its tap handler from the same list, its own page number
                // and the shared states, so the handler can look up the banner itself.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(utils.imagesize320.dp)
                        .clickable(
                            onClick = MenuScreenHomeBannerPageClick(
                                array,
                                page,
                                mainActivity,
                                videoplay,
                                scope,
                                popupfestival
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                )
                {
                    if (array[page - 1] != null) {
                        // Coil loads the banner URL. While the state is Loading, a thin white
                        // spinner fills the box; for any other state, SubcomposeAsyncImageContent
                        // draws the result.
                        SubcomposeAsyncImage(
                            model = array[page - 1].banner_image_url,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        ) {
                            if (painter.state is AsyncImagePainter.State.Loading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.fillMaxSize(),
                                    strokeWidth = 1.dp,
                                    color = Color.White)
                            } else {
                                SubcomposeAsyncImageContent()
                            }
                        }
                        // The same scrim overlay as on the verse card is drawn over the loaded
                        // banner.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(ModalBottomSheetDefaults.scrimColor),
                            contentAlignment = Alignment.TopStart
                        ) {

                        }
                        // Only banners whose banner_type is the string "5" get a 50 dp play icon
                        // centred over the image.
                        if (array[page - 1].banner_type == "5") {

                            // rememberAsyncImagePainter receives the drawable resource id, so Coil
                            // loads the bundled icon rather than a URL.
                            Image(
                                painter = rememberAsyncImagePainter(R.drawable.ic_play),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(50.dp)
                                    .align(Alignment.Center)
                                    .padding(
                                        bottom = 0.dp
                                    )
                            )

                        }
                    }
                }
            }


        }


    }
}
