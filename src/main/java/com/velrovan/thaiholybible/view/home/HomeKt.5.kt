/*
 * Shows the commentary screen for one chapter and picks one of four views: an offline notice when
 * there is no connection and nothing cached, a spinner while loading, the loaded verses, or an
 * error message. The data, loading flag and chapter number are read from state declared outside
 * this function, so changing them rebuilds the screen. A single highlight index is shared by the
 * verse chips in the top row and the entries in the column below, and a timed effect clears it.
 * Every view has a close button that calls CloseCommentryBible.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.commentrybibleEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext






@Composable
fun commentrybiblefunction(
    mainActivity: MainActivity,
    theme: MutableState<String>,
    darkmode: MutableState<Boolean>,
    bookname:String,
    CloseCommentryBible: () -> Unit
) {

    // Index of the highlighted verse, with -1 meaning none. It is passed to both the row chips and
    // the column entries, and the effect below sets it back to -1.
    val colorhighlight = remember { mutableStateOf(-1) }


    // Scroll state of the commentary column. It is also handed to each row chip, so a chip can
    // reach the column's scroll position.
    val commentryState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Scroll state of the verse-chip row, also handed to each chip along with the coroutine scope.
    val lazyrowstate = rememberLazyListState()

    // While true, a back arrow shows at the header's left, and tapping the arrow sets it back to
    // false.
    val openwebview = remember { mutableStateOf(false) }
    // Worked out again on every recomposition. For example, an index of 4 gives true and -1 gives
    // false.
    val highlightSet = colorhighlight.value != -1
    // Keyed on whether a highlight is set, not on the index, so the effect re-runs only when the
    // highlight flips between set and unset. Resetting colorhighlight to -1 at the end flips the
    // key back, which runs the wait one more time before it settles. (The tab's tap loads the
    // commentary.)
    LaunchedEffect(highlightSet) {
        // A tapped verse stays highlighted for the wait (commentryDelay), on the IO dispatcher.
        // The reset below runs only after it returns, on the effect's own context.
        withContext(Dispatchers.IO){
        commentryDelay()}

        colorhighlight.value = -1
    }

    // Offline with nothing cached: show the no-internet notice; otherwise show the cached or loaded content
    if(!checkForInternet(mainActivity) && (listofcommentry_datas == null || listofcommentry_datas!!.isEmpty())) {
            // The content alignment is TopStart, but each child sets its own align, so the notice
            // is centred and the close button sits over it at the top end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (darkmode.value) Color.Black else Color.White)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .background(if (darkmode.value) Color.Black else Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The icon is decorative, so its content description is left empty.
                    val image = painterResource(R.drawable.nowifi)
                    Image(painter = image, contentDescription = "", modifier = Modifier.size(40.dp))

                    Spacer(modifier = Modifier.padding(10.dp))

                    Text(
                        text = mainActivity.resources.getString(R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp, top = 0.dp, bottom = 0.dp),
                        color = if (darkmode.value) Color.White else Color.Black,
                        fontSize = getNonScaledSp(utils.default_fontSize),
                        fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                    )


                }
                // Declared after the Column, so it is drawn on top of the notice within the Box.
                IconButton(
                    onClick = CloseCommentryBible,
                    modifier = Modifier
                        .padding(end =8.dp)
                        .align(Alignment.TopEnd)
                ) {
                    commentryCloseIcon()
                }
            }

    }
    else{
    // While the loading flag is true, the spinner replaces the whole screen, header included. Only
    // the close button stays available.
    if (loaderforcommentry.value) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(if (darkmode.value) Color.Black else Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))

        IconButton(
            onClick = CloseCommentryBible,
            modifier = Modifier
                .align(Alignment.TopEnd)
        ) {
            commentryCloseIcon()
        }

        }
    } else {

        // Loaded layout, top to bottom: a header, then either the chip row and commentary column
        // or an error message.
        Column(
            Modifier
                .fillMaxSize()
                .background(if (darkmode.value) Color.Black else Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header Box places up to three children by alignment: the optional back arrow at
            // the start, the title in the centre and the close button at the end.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (openwebview.value) {
                IconButton(onClick = { openwebview.value = false }, modifier = Modifier
                    .align(Alignment.CenterStart)) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = null,
                        tint = if (darkmode.value) Color.White else Color.Black
                    )
                }
            }
                // Title built from the book name and chapter. chapernum counts from zero, so
                // adding 1 gives the chapter shown; for example, chapernum 0 is displayed as "1".
                Row(modifier = Modifier.align(Alignment.Center), verticalAlignment =Alignment.CenterVertically ) {
                    Text(
                        text = bookname ?: "",
                        color = if (darkmode.value) Color.White else Color.Black,
                        fontSize = getNonScaledSp(20),
                        fontWeight = FontWeight.ExtraBold,

                        )

                    Spacer(modifier = Modifier.padding(3.dp))

                    Text(

                        text = (chapernum.value + 1).toString() ?: "",
                        color = if (darkmode.value) Color.White else Color.Black,
                        fontSize = getNonScaledSp(20),
                        fontWeight = FontWeight.ExtraBold,

                        )
                }



            // The close button stays in the header whether the list or the error message is shown
            // below.
            IconButton(onClick = CloseCommentryBible, modifier = Modifier.align(Alignment.CenterEnd)) {
                commentryCloseIcon()
            }}

            // With the safe call, a null list compares as false, so a null list and an empty list
            // both fall through to the error message.
            if (listofcommentry_datas?.isNotEmpty() == true) {

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp), contentAlignment = Alignment.TopStart) {

                    // The Card is a faint backdrop behind the chips, drawn at 10% alpha. In dark
                    // mode it is light gray; otherwise its colour comes from theme.value through
                    // android.graphics.Color.parseColor, which throws IllegalArgumentException for
                    // a string it does not recognise.
                    Card(modifier = Modifier.fillMaxWidth()
                        .alpha(0.1f)
                        .height(60.dp),
                        backgroundColor =if (darkmode.value) Color.LightGray else Color(  android.graphics.Color.parseColor(theme.value))
                        ) {

                    }

                    // Laid over the backdrop and centred vertically. It holds one fixed label item
                    // and then one chip for each commentary entry.
                    LazyRow(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 7.dp, end = 7.dp),
                        state = lazyrowstate
                    ) {
                        item {
                            CommentryVerseLabel(mainActivity, darkmode)
                        }

                        // A null list gives a count of 0. Each chip receives only its index and
                        // the shared state, not the entry itself.
                        items(listofcommentry_datas?.size ?: 0) { index ->

                            CommentryItem(
                                index,
                                mainActivity,
                                colorhighlight,
                                theme,
                                darkmode,
                                scope,
                                lazyrowstate,
                                commentryState
                            )

                        }

                    }
                }

                // One entry per commentary item, counted the same way as the chips, so chip n and
                // column entry n share index n.
                LazyColumn(
                    state = commentryState,
                ) {


                    // Each entry receives the same highlight state as the chips, along with the
                    // close callback.
                    items(listofcommentry_datas?.size ?: 0) { index ->

                        commentryColumnItem(
                            mainActivity,
                            theme,
                            colorhighlight,
                            darkmode,
                            CloseCommentryBible,
                          index
                        )

                    }

                }
            } else {



                    // Reached only when loading has finished and the list is null or empty. The
                    // header with its close button stays above this message.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(if (darkmode.value) Color.Black else Color.White),
                        verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally) {


                        Text(
                            text = stringResource(R.string.label_something_went_wrong),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
                            color = if (darkmode.value) Color.White else Color.Black,
                            fontSize = getNonScaledSp(utils.default_fontSize),
                            fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                        )


                    }

            }
        }
    }
    }

}
