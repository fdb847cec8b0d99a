/*
 * Shows a five-page dialog that introduces streaks, where one remembered page number picks the
 * page body, the highlighted dot and which footer buttons appear. The number starts at 0. The
 * right arrow raises it and the left arrow lowers it, down to 0. On the last page the right arrow
 * gives way to a "Go" box that calls onRedirectButtonClick. The close icon calls onDismiss. The
 * dialog's own dismiss request does nothing, so a back press or outside tap leaves it open and the
 * caller decides when it leaves composition.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

// Intro dialog that pages through the streak explanations and shows the
// redirect controls on the last page.
@Composable
fun AppActivityIntro(mainActivity: MainActivity,
                     onDismiss: () -> Unit,
                     onRedirectButtonClick: () -> Unit)
{
    // Current page, kept in the range 0 to 4 by the two footer buttons. remember keeps it across
    // recompositions, but it starts again at 0 whenever the dialog is removed from composition and
    // shown again.
    var index by remember { mutableStateOf(0) }
    // Checked on every recomposition and used only to choose sizes and the page 0 picture offset.
    val tab = utils.isTabDevice(mainActivity)
    // Size of the large badge icon on pages 2 and 4: 100.dp on a tablet, 90.dp otherwise.
    val img_100_90 = if (tab) 100.dp  else  90.dp
    // Kept as a plain Int rather than Dp so page 4 can add 3 before converting, giving 23.dp on a
    // phone and 28.dp on a tablet against 20 and 25 on page 2.
    val img_25_20 = if (tab) 25  else  20

    // All visible content, both the page area and the white footer, goes in the buttons slot, with
    // no title or text slot. The blue backgroundColor is what the white icons and page text are
    // drawn on.
    AlertDialog(
        onDismissRequest = {},
        buttons = {
            Column(
                Modifier
                    .height(utils.size280to360.dp)
            )
            {
                // The shared close row appears only on pages 1 to 4, because page 0 lays out its
                // own close icon inside its stacked Box.
                if (index != 0)
                {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp, end = 10.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    )
                    {
                        // Tapping only calls onDismiss and leaves index as it is. Whether the
                        // dialog actually closes is up to the caller.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "cross Symbol",
                            modifier = Modifier
                                .size(utils.size18.dp)
                                .clickable(
                                    onClick = onDismiss
                                ),
                            tint = Color.White
                        )
                    }
                }
                // Pages alternate between a question page built with streakQuestionPage and an answer page built
                // with streakBadgePage: 1 and 2 cover the app streak, 3 and 4 cover the refresh streak.
                when (index)
                {
                    // The welcome page is a Box whose children all start at TopStart and overlap,
                    // with each later child drawn above the earlier ones. Their own padding and
                    // arrangements spread them out.
                    0 ->
                    {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        )

                        {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp, end = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top,
                            )
                            {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "cross Symbol",
                                    modifier = Modifier
                                        .clickable(
                                            onClick = onDismiss
                                        )
                                        .size(utils.size18.dp),
                                    tint = Color.White
                                )
                            }
                            // fillMaxSize takes its bounds from the fixed-height Column above.
                            // ContentScale.Crop fills that area without stretching by cutting off
                            // whatever overflows.
                            Image(painter = painterResource(id = R.drawable.mask_group),
                                contentDescription = "",
                                modifier= Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // Title block in the top-left corner, 20.dp down from the top.
                            Column(
                                modifier = Modifier.padding(start = utils.size10.dp, top = 20.dp),
                            )
                            {
                                // Built once here and shared by the two title lines. The bottom
                                // texts and the Go label each build their own family from the same
                                // font.
                                val fontFamily = FontFamily(
                                    Font(R.font.regular))
                                // The heading is split across two Text calls, so each resource
                                // string forms its own line.
                                Text(
                                    text = stringResource(R.string.introducing),
                                    modifier = Modifier,
                                    color = Color.White,
                                    fontSize = getNonScaledSp(utils.size30),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fontFamily
                                )

                                Text(
                                    text = stringResource(R.string.streak_),
                                    color = Color.White,
                                    fontSize = getNonScaledSp(utils.size30),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fontFamily
                                )
                            }

                            // fillMaxSize together with Arrangement.Bottom pushes these two lines
                            // to the bottom-left of the page, 8.dp above its lower edge.
                            Column(
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Bottom,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(start = utils.size10.dp, bottom = 8.dp),
                            )
                            {
                                Text(
                                    text = stringResource(R.string.where_to),
                                    color = Color.White,
                                    fontSize = getNonScaledSp(utils.size10),
                                    fontWeight = FontWeight.Thin,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                                // This line uses a separate colour, 0xFFF7F701, so it stands out
                                // from the white line above it.
                                Text(
                                    text = stringResource(R.string.go_to),
                                    color = Color(0xFFF7F701),
                                    fontSize = getNonScaledSp(utils.size12),
                                    fontWeight = FontWeight.Thin,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }

                            // offset moves the row right after layout without changing its
                            // measured width. The picture can therefore reach past the right edge,
                            // by 20.dp on a tablet and 30.dp on a phone.
                            Row(
                                modifier = Modifier
                                    .padding(start = 10.dp, top = 20.dp)
                                    .fillMaxWidth()
                                    .offset(x = if (tab) 20.dp else 30.dp),
                                verticalAlignment = Alignment.Bottom,
                                horizontalArrangement = Arrangement.End,
                            )
                            {

                                // The 80.dp top padding drops the picture below the title block it
                                // would otherwise overlap.
                                Image(
                                    painter = painterResource(id = R.drawable.appactivityimg),
                                    contentDescription = "plc",
                                    modifier = Modifier
                                        .padding(top=80.dp)
                                        .size(utils.size220to260.dp)
                                )
                            }
                        }
                    }
                    // The question page for the app streak gets already-resolved strings, while
                    // the badge pages get resource ids.
                    1 ->
                    {
                        streakQuestionPage(stringResource(R.string.what_is),stringResource(R.string.an_app_streak))
                    }

                    // Both size modifiers are passed in ready-made, so the badge page does not
                    // need to know whether it runs on a tablet.
                    2 ->
                    {
                        // The hex colour is passed as a string, so streakBadgePage has to parse it; both
                        // pages use "#RRGGBB" form.
                        streakBadgePage(R.drawable.fire,
                            R.string.App_Streak,
                            R.string.your_app,
                            "#FFB401",
                            Modifier.size(img_100_90),
                            Modifier.size(img_25_20.dp))
                    }

                    // Same layout as page 1, with the refresh streak strings.
                    3 ->
                    {
                        streakQuestionPage(stringResource(R.string.what_is_ref),stringResource(R.string.a_refresh_streak))
                    }

                    4 ->
                    {
                        // The last page uses the thunder icon. Its small modifier is 3 units
                        // larger than on page 2.
                        streakBadgePage(R.drawable.thunder,
                            R.string.Refresh_Streak,
                            R.string.your_app_streak,
                            "#FFFFFF",
                            Modifier.size(img_100_90),
                            Modifier.size((img_25_20 + 3).dp))
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(Color.White)
                    .height(60.dp)
                    .padding(start = 15.dp)
                    .fillMaxWidth(),
            )
            {
                // The count of 5 has to match the five branches of the when above, pages 0 to 4.
                // With any other count the dots would disagree with the pages.
                DotsIndicator(
                    5,
                    index,
                    Color(0xFF3F3F3F),
                    Color(0xFFD9D9D9)
                )
                // fillMaxWidth takes whatever width is left after the dots, and Arrangement.End
                // pushes the buttons to the right edge.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 10.dp),
                )
                {
                    // The back button shows on every page, including page 0, where tapping it has
                    // no effect because of the guard below.
                    Box(modifier = Modifier
                        .padding(end = 10.dp)
                        .height(utils.size30.dp)
                        .width(utils.size30.dp)
                        .border(1.5.dp, Color(0xFF196BFD), RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .noRippleClickable {
                            // The guard keeps index from going below 0. For example, a tap on page
                            // 0 leaves it at 0.
                            if (index > 0) index--
                        },
                        contentAlignment = Alignment.Center){
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "",
                            modifier = Modifier.size(utils.size20.dp),
                            tint = Color(0xFF196BFD),
                        )
                    }
                    // On page 4 the right arrow is swapped for Go. Because the increment lives
                    // only in the other branch, index can never go above 4.
                    if (index == 4)
                    {
                        // Wider than the arrow boxes (size50to60 against size30) so the label
                        // fits. clip rounds the filled background.
                        Box(modifier = Modifier
                            .padding(end = 6.dp)
                            .height(utils.size30.dp)
                            .width(utils.size50to60.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFF3F3F3F))
                            .noRippleClickable(onRedirectButtonClick),
                            contentAlignment = Alignment.Center){
                            // The label is a literal, while every other visible text on the pages
                            // comes from string resources.
                            Text(
                                text = "Go",
                                modifier = Modifier,
                                color = Color.White,
                                fontSize = getNonScaledSp(utils.size12),
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                    else
                    {
                        // The next button matches the back button's size and border, so the footer
                        // stays the same on pages 0 to 3.
                        Box(modifier = Modifier
                            .padding(end = 6.dp)
                            .height(utils.size30.dp)
                            .width(utils.size30.dp)
                            .background(Color.White)
                            .border(1.5.dp, Color(0xFF196BFD), RoundedCornerShape(10.dp))
                            .noRippleClickable {
                                // Raising index recomposes the dialog: the page body changes, the
                                // next dot is highlighted, and going from 3 to 4 swaps this box
                                // for Go.
                                index++
                            },
                            contentAlignment = Alignment.Center){
                            // Same tint and size as the back arrow, pointing the other way.
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowRight,
                                contentDescription = "",
                                modifier = Modifier.size(utils.size20.dp),
                                tint = Color(0xFF196BFD),
                            )
                        }
                    }
                }
            }
        },
        backgroundColor = Color(0xFF196BFD),
    )
}
