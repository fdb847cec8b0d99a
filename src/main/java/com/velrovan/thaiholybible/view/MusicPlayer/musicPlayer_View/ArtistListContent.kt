/*
 * Adds the artist section of a lazy list: one header item, then one tappable tile per artist for
 * at most the first seven entries. Each tile shows the artist's picture inside a circular card,
 * loaded asynchronously from singer_image, with singer_name below it. Text colours follow isDark.
 * Tapping a tile passes the navigation controller, the list wrapped by ref, the tile's index and
 * the activity to MusicPlayerHomeArtistClick, then runs the function it returns.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.navigation.NavHostController

import coil.compose.rememberAsyncImagePainter

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.artistdetails

fun LazyListScope.artistList(
    allArticsDetails: List<artistdetails>,
    navigationController: NavHostController,
    isDark: Boolean,
    mainActivity: MainActivity
) {
    // The header is its own item, so it scrolls with the tiles and is still emitted when the
    // artist list is empty.
    item {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Recomended Artists",
                color = if (isDark) Color.White else Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.medium)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 20.dp, start = 15.dp))

        }
    }
    //Artists Sections
    items(allArticsDetails.take(7).size) { showmore ->
        Column(
            modifier = Modifier
                .width(125.dp)
                .clickable {
                    // take(7).size caps the tile count: 10 artists give indices 0 to 6, and 3
                    // artists give 0 to 2, so showmore is always a valid index into the full list.
                    // The call builds the handler, and the trailing () invokes it on each tap.
                    MusicPlayerHomeArtistClick(
                        navigationController,
                        ref(allArticsDetails),
                        showmore,
                        mainActivity
                    )()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RoundedCornerShape(50) means 50 percent corners, which makes the square card a
            // circle. Its 129dp minus 5dp padding on each side leaves 119dp for the 113dp image.
            Card(
                shape = RoundedCornerShape(50),
                modifier = Modifier
                    .size(129.dp)
                    .padding(5.dp),
                content = {
                    val constraints = ConstraintSet {
                        val greenBox = createRefFor("greenBox")

                        constrain(greenBox)
                        {
                            bottom.linkTo(parent.bottom, margin = 0.dp)
                            start.linkTo(parent.start, margin = 0.dp)

                        }
                    }
                    ConstraintLayout(constraintSet = constraints)
                    {
                        // Coil loads singer_image asynchronously, and the painter is remembered
                        // across recompositions of this tile.
                        val image: Painter =
                            rememberAsyncImagePainter(model = allArticsDetails.get(showmore).singer_image)
                        // A border modifier draws after its content, so the outer 2dp ring in
                        // borderfullcolour lies over the 4dp inner border, leaving a 2dp ring of
                        // borderinsidecolour. padding(borderWidth) then insets the picture to 113
                        // - 8 = 105dp, and the last clip keeps it round. The white background
                        // shows wherever ContentScale.Fit leaves space around a non-square
                        // picture.
                        val borderWidth = 4.dp
                        Image(
                            painter = image,
                            contentDescription = "avatarimage",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier
                                .size(113.dp)
                                .clip(RoundedCornerShape(50))
                                .border(
                                    BorderStroke(
                                        borderWidth / 2,
                                        colorResource(R.color.borderfullcolour)
                                    ), RoundedCornerShape(50)
                                )
                                .background(
                                    colorResource(R.color.white)
                                )
                                .border(
                                    BorderStroke(
                                        borderWidth,
                                        colorResource(R.color.borderinsidecolour)
                                    ), RoundedCornerShape(50)
                                )
                                .padding(borderWidth)
                                .clip(RoundedCornerShape(50))
                        )

                    }
                },
            )
            // Names are cut to two lines with an ellipsis, so long names keep the tile 120dp wide.
            Text(
                text = allArticsDetails.get(showmore).singer_name,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .width(120.dp),
                color = if (isDark) Color.White else Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // An empty Spacer with 2dp padding on each side takes up 4dp, which adds a small gap after
        // each tile.
        Spacer(modifier = Modifier.padding(2.dp))
    }
}
