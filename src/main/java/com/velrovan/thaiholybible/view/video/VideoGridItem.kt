/*
 * Draws one cell of a video grid from the shared videoresponse1 list, using index to pick the
 * entry in its data. The lazy grid calls invoke once for each cell. A click stores index in the
 * shared videoId, clears the shared player-screen banner reference and navigates to the player.
 * While videoresponse1 is null, the cell shows only the gray box with the play icon, and a click
 * does nothing.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_Video_Player_Screen
import com.velrovan.thaiholybible.view.utils

/** Grid cell for one video: thumbnail with a play icon and the title; a click opens the player. */
class VideoGridItem(
    private val navController: NavHostController,
    private val categoryName: String
) {

    /**
     * As an operator, invoke lets a holder call the instance like a function, for example
     * item(scope, index); index must lie within videoresponse1.data.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val shape = RoundedCornerShape(5.dp)
        // clickable comes before padding, so the touch area includes the 5dp side and 10dp top and
        // bottom padding around the card.
        val modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable {
            if (videoresponse1 != null) {
                // videoId is set before navigating, so the shared value already points at this
                // entry when the player screen reads it.
                videoId = index
                adView_CollapsibleBannerAds_Video_Player_Screen = null

                // Navigate to the video play page
                navController.navigate("videoplay /${index} /${videoresponse1!!.data[index].video_id} /${android.net.Uri.encode(categoryName)}")
            }
        }.padding(start = 5.dp, end = 5.dp, top = 10.dp, bottom = 10.dp)

        // The card, column, box and text area all use the same gray with no elevation, so the cell
        // reads as one flat block with 5dp rounded corners.
        Card(
            modifier = modifier,
            shape = shape,
            backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
            elevation = 0.dp
        ) {
            Column(modifier = Modifier
                .background(Color(android.graphics.Color.parseColor("#e3e3e3")))
                .fillMaxWidth(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The box has a fixed height of heightimage, so cells keep the same size whether
                // or not a thumbnail has loaded.
                Box(
                    modifier = Modifier
                        .background(
                            Color(
                                android.graphics.Color.parseColor("#e3e3e3")
                            )
                        )
                        .height(heightimage.dp)
                        .fillMaxWidth()

                ) {


                    videoresponse1?.let { videoResponse ->
                        val thumbImage = videoResponse.data[index].thumb_image
                        // The thumbnail has the same height as its box and uses Crop scaling, so
                        // it fills the box and trims any overflow instead of leaving bars.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(thumbImage)
                                    .apply {
                                        // The same drawable shows while the image loads and also
                                        // replaces it if the load fails.
                                        placeholder(R.drawable.videoplaceholder2)
                                        error(R.drawable.videoplaceholder2)
                                    }
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .height(heightimage.dp)
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // Box stacks its children in order, so the 50dp play icon, drawn second, sits
                    // centered on top of the thumbnail.
                    Image(painter = rememberAsyncImagePainter(
                        model = R.drawable.ic_play
                    ), contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center)
                            .padding(bottom = 0.dp))
                }

                Column(modifier = Modifier
                    .wrapContentHeight()
                    .background(Color(android.graphics.Color.parseColor("#e3e3e3")))
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A Spacer with padding(5.dp) on every side measures 10dp tall, and one sits
                    // above the title and one below it.
                    Spacer(modifier = Modifier.padding(5.dp))
                    videoresponse1?.let { videoResponse ->
                        val videoName = videoResponse.data[index].video_name
                        // The title is centered and capped at two lines, with an ellipsis at the
                        // end of longer names.
                        Text(
                            text = videoName,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                .padding(start = 10.dp, end = 10.dp, bottom = 5.dp),
                            color = Color.Black,
                            fontSize = utils.fontsizeformylibrary.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    Spacer(modifier = Modifier.padding(5.dp))

                }

            }

        }
    }

}
