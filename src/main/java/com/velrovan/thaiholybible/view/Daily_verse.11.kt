package com.velrovan.thaiholybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.ui.theme.Five
import com.velrovan.thaiholybible.ui.theme.Four
import com.velrovan.thaiholybible.ui.theme.One
import com.velrovan.thaiholybible.ui.theme.Six
import com.velrovan.thaiholybible.ui.theme.Three
import com.velrovan.thaiholybible.ui.theme.Two
import com.velrovan.thaiholybible.view.AppActivity.verseOfThestrike
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import java.util.Calendar
import kotlinx.coroutines.launch

@Composable
fun Daily_Verse_Item(
    it: Int,
    currentdate: String,
    context: MainActivity,
    colorwithbar: Color,
    isallert: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    navController: NavHostController,
    darkcheck: Boolean,
    regularorItalic: MutableState<Pair<Int?, String?>>
) {
    val defaultscrollstate = utils.daily_verses_scrollstate

    val date = getDailyversedatas()[it].Date.toString()
    var message = getDailyversedatas()[it].Message.toString()


    // Once an item's date matches the saved scroll-state date, it is added to veryuniqulist and
    // stays highlighted on later compositions.
    if (defaultscrollstate == date) {
        veryuniqulist.add(date)
    }


    if (veryuniqulist.contains(date)) {
        // defaulthighlightcolor is shared by all items. It is read right away below, so each item
        // picks up the value just set for its own date.
        defaulthighlightcolor = Color(0xFF0DDBDB)
    } else {
        defaulthighlightcolor = Color.Transparent
    }



    var colorwithbarr by remember {
        // remember has no keys, so this colour is fixed the first time the item is composed. Later
        // changes to currentdate or to the highlight do not update it.
        mutableStateOf(if (date == currentdate) colorwithbar else defaulthighlightcolor)
    }


    // Matches `<br>` with optional spaces, alone or with the italic style attribute. For example,
    // `<br>` and `< br style='font-style:italic;' >` both match. `<br/>` and `</br>` are not
    // matched.
    val regexforunwantedcharacter = Regex("""<\s*br(\s+style=["']font-style:italic;["'])?\s*>""")

    // Tags are removed, not replaced with a line break, so "Line1<br>Line2" becomes "Line1Line2".
    // The share text and regularvsItalic both receive this stripped message.
    message = message.replace(regexforunwantedcharacter, "")


    Column() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showDates(
                date,
                isalllterrrr = veryuniqulist,
                currentdate,
                context,
                colorwithbar
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_share_vector),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .clickable(
                        indication = null,
                        interactionSource = utils.interactionSource,
                        onClick = {

                            lastRandomNumber = -1
                            sharedDrawable = generateRandomBitmap()


                             customShare.targetState = true
                            utils.textfor_customshare = message
                            utils.textfor_customshare_dailyverse = true
                            utils.datefordailyverse = date

                        }
                    ),
                tint = Color.Black
            )
        }

        Spacer(modifier = Modifier.padding(top = 10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),

                    style = TextStyle(
                        fontSize = utils.fontforallscreen.sp,
                        color = if (darkcheck) Color.White else Color.Black,
                        fontFamily = utils.fontfamilyforallscreen
                    ),
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_edit_text_vector),
                contentDescription = "",
                modifier = Modifier
                    .size(34.dp)
                    .padding(horizontal = 3.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {

                            isLoading.value = true
                            coroutineScope.launch {

                                // Builds the data for this date. The highlighter is opened only
                                // when the result is non-empty.
                                val insertstatement =
                                    insertDataIntoRoomEntityUsingDates(
                                        date,
                                        mContext = context
                                    )


                                if (insertstatement.isNotEmpty()) {
                                    setChapterPassedHi(hightlightedPassage(date,insertstatement))
                                    // Navigation runs in its own coroutine after the passage has
                                    // been stored with setChapterPassedHi.
                                    coroutineScope.launch {
                                        moveToHighlighter(isLoading, navController,false)
                                    }
                                }
                            }

                        },
                    ),
                tint = Color.Black
            )

        }
        // Receives this item's colour, which is either the theme bar for today or the highlight or
        // transparent default.
        regularvsItalic(date, context, message, colorwithbarr,regularorItalic)
    }

}


