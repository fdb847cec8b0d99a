/*
 * Draws one entry of a lazy video list as a grey rounded card with a thumbnail, a play icon over
 * it and the video title, and opens the player screen when the card is tapped. Both drawing and
 * clicking read the entry at index from the shared nullable videoresponse1, so that value must
 * hold the list before rows compose or clicks arrive. utils.isTabDevice picks one of two layouts:
 * the tablet form stacks the thumbnail row above the title inside a 120dp column, and the phone
 * form puts thumbnail and title side by side in a 100dp row. A tap on an entry that passes
 * checkavailability stores the whole response and the index in the current back stack entry's
 * saved state and then navigates to Pages.youtubeplayer.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Holds the activity and navigation controller that every row built by invoke shares; mainActivity
 * is only used to choose the layout, and navController is passed into the click lambdas.
 */
class VideoItemContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val categoryName: String,
) {

    /**
     * Curried so that invoke can build a per-row () -> Unit while composing; nothing runs until
     * the returned inner lambda fires on a click. The outer parameters shadow the constructor
     * properties of the same names, so the controller passed in is the one used.
     */
    val phoneClick: (Int, NavHostController, String) -> () -> Unit =
        { index, navController, categoryName ->
            {

                // videoresponse1 is read again at click time rather than captured, so a tap made
                // while it is null does nothing.
                if (videoresponse1 != null) {
                    // Only entries whose active value passes checkavailability navigate; index
                    // must be inside data, or the lookup throws before that check runs.
                    if (checkavailability(videoresponse1!!.data[index].active)) {

                        // Both values go onto the entry that is current before navigate, so they
                        // stay on the list screen's entry, which sits under the player once it is
                        // pushed.
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "videoresponse",
                            videoresponse1
                        )
                        // The index is stored as text, for example row 3 is saved as "3", so the
                        // reading side has to parse it back to a number.
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "index",
                            index.toString()
                        )
                        // Navigation must come after both set calls, because after navigate the
                        // current entry is the player's and no longer the one holding these
                        // values.
                        navController.navigate(Pages.youtubeplayer.name)
                    }

                }
            }
        }

    /**
     * Runs the same null check, availability check, saved-state writes and navigation as
     * phoneClick; it is only wired to the tablet card.
     */
    val tabletClick: (Int, NavHostController, String) -> () -> Unit =
        { index, navController, categoryName ->
            {

                if (videoresponse1 != null) {
                    if (checkavailability(videoresponse1!!.data[index].active)) {

                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "videoresponse",
                            videoresponse1
                        )
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "index",
                            index.toString()
                        )
                        navController.navigate(Pages.youtubeplayer.name)
                    }

                }
            }

        }

    /**
     * Builds one card for the entry at index; scope is taken in but the body never reads it, and
     * the layout branch is chosen again on every recomposition.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {

        // A true result selects the stacked tablet layout, and anything else falls through to the
        // side-by-side phone layout below.
        if (utils.isTabDevice(mainActivity)) {
            val roundedCornerShape = RoundedCornerShape(5.dp)
            // clickable comes before padding in the modifier chain, so the padded margin is part
            // of the tap area as well.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = tabletClick(index, navController, categoryName))
                    .padding(start = 5.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
                shape = roundedCornerShape,
                backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
                elevation = 0.dp
            ) {
                // The 120dp column holds the 100dp thumbnail row first and the title column under
                // it.
                Column(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .background(Color(android.graphics.Color.parseColor("#e3e3e3")))
                        .padding(top = 0.dp),

                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .background(Color(android.graphics.Color.parseColor("#e3e3e3"))),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The thumbnail is drawn before the play icon, so the icon paints on
                            // top, centred; when videoresponse1 is null only the icon shows.
                            Box(
                                modifier = Modifier
                                    .background(Color(android.graphics.Color.parseColor("#e3e3e3")))
                                    .padding(start = 5.dp, top = 0.dp)
                                    .height(90.dp)
                                    .width(135.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                if (videoresponse1 != null) {
                                    val image = videoresponse1!!.data[index].thumb_image


                                    // The placeholder drawable is shown while the thumbnail loads
                                    // and the same drawable replaces it if loading fails, so a
                                    // missing thumb_image still leaves a filled box.
                                    val imageRequest =
                                        ImageRequest.Builder(LocalContext.current).data(image)

                                            .apply {
                                                placeholder(R.drawable.videoplaceholder2)
                                                error(R.drawable.videoplaceholder2)
                                            }.build()
                                    // rememberAsyncImagePainter keeps the painter across
                                    // recompositions of this row instead of starting a new request
                                    // each time.
                                    val painter = rememberAsyncImagePainter(imageRequest)
                                    Image(
                                        painter,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(100.dp)
                                            .align(alignment = Alignment.Center),
                                        contentScale = ContentScale.Crop
                                    )

                                }
                                // The play icon is a local drawable resource passed through the
                                // same async painter as the network thumbnail.
                                val painter =
                                    rememberAsyncImagePainter(model = R.drawable.ic_play)
                                Image(
                                    painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(50.dp)
                                        .align(alignment = Alignment.Center)
                                )
                            }
                        }

                        Column(
                            modifier = Modifier
                                .height(90.dp)
                                .wrapContentSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The title is skipped when videoresponse1 is null, which leaves the
                            // 90dp column empty.
                            if (videoresponse1 != null) {
                                val videotitle = videoresponse1!!.data[index].video_name

                                // The family is built from a single regular font resource, and the
                                // Bold weight set below is applied on top of it.
                                val hindifont = FontFamily(Font(R.font.regular))
                                Text(
                                    text = videotitle,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 5.dp, end = 5.dp),
                                    fontSize = utils.fontsizeformylibrary.getNonScaledSp(),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = hindifont,
                                    textAlign = TextAlign.Left,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 2,
                                )
                            }
                        }
                    }
                )
            }
        } else {
            val roundedCornerShape = RoundedCornerShape(5.dp)
            // Same card frame and click wiring as the tablet branch, but the click uses
            // phoneClick.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = phoneClick(index, navController, categoryName))
                    .padding(start = 5.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
                shape = roundedCornerShape,
                backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
                elevation = 0.dp
            ) {
                // The thumbnail box and the title column share this 100dp row, laid out left to
                // right and centred as a group.
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .background(Color(android.graphics.Color.parseColor("#e3e3e3"))),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Same 135 by 90dp thumbnail box as the tablet layout, with the play icon
                    // again drawn after and over the image.
                    Box(
                        modifier = Modifier
                            .background(Color(android.graphics.Color.parseColor("#e3e3e3")))
                            .padding(start = 5.dp, top = 0.dp)
                            .height(90.dp)
                            .width(135.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each read of videoresponse1 checks for null first, so a row composed
                        // before the data arrives shows only the play icon.
                        if (videoresponse1 != null) {
                            val image = videoresponse1!!.data[index].thumb_image


                            // The placeholder is shown while loading and the same image stands in
                            // on error.
                            val imageRequest =
                                ImageRequest.Builder(LocalContext.current).data(image)

                                    .apply {
                                        placeholder(R.drawable.videoplaceholder2)
                                        error(R.drawable.videoplaceholder2)
                                    }.build()
                            val painter = rememberAsyncImagePainter(imageRequest)
                            Image(
                                painter,
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp)
                                    .align(alignment = Alignment.Center),
                                contentScale = ContentScale.Crop
                            )

                        }
                        // This is drawn after the thumbnail, so it stays visible over the image,
                        // and it still shows when no thumbnail is loaded.
                        val painter =
                            rememberAsyncImagePainter(model = R.drawable.ic_play)
                        Image(
                            painter,
                            contentDescription = "",
                            modifier = Modifier
                                .size(50.dp)
                                .align(alignment = Alignment.Center)
                        )
                    }

                    // The title column is centred vertically beside the thumbnail within the 90dp
                    // height.
                    Column(
                        modifier = Modifier
                            .height(90.dp)
                            .wrapContentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // index has to be a valid position in data here too, or the lookup throws
                        // during composition.
                        if (videoresponse1 != null) {
                            val videotitle = videoresponse1!!.data[index].video_name

                            val hindifont = FontFamily(Font(R.font.regular))
                            // The phone title leaves softWrap at its default, so it can wrap onto
                            // a second line before the ellipsis cuts it at maxLines 2.
                            Text(
                                text = videotitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 5.dp, end = 5.dp),
                                fontSize = utils.fontsizeformylibrary.getNonScaledSp(),
                                fontWeight = FontWeight.Bold,
                                fontFamily = hindifont,
                                textAlign = TextAlign.Left,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                        }
                    }
                }
            }
        }
    }
}
