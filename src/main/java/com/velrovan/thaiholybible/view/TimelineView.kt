/*
 * Composables for a timeline-style list and a video thumbnail card. TimelineNode and TimelineNode2
 * paint a circle marker, an optional dashed connector and a label or icon in drawBehind, so all of
 * it sits behind the caller's content. They then pass a padded Modifier into the content lambda,
 * which moves that content to the right of the circle. MessageBubble and MessageBubble2 are card
 * containers that can fill that content slot. newThemeListViewVideoComponent stacks an async
 * thumbnail, a gradient caption row and a centered play badge inside one clickable, rounded box.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.modell.video.videoData

@Composable
fun MessageBubble(modifier: Modifier, containerColor: Color, contentText: @Composable () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 90.dp)
            .padding(end = 15.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = containerColor,
        elevation = 4.dp
    ) {
        contentText()
    }
}

@Composable
fun TimelineNode(
    position: TimelineNodePosition,
    circleParameters: CircleParameters,
    lineParameters: LineParameters? = null,
    contentStartOffset: Dp = 16.dp,
    spacer: Dp = 24.dp,
    content: @Composable BoxScope.(Modifier) -> Unit, datas: verse, isNotesAdded: Boolean
) {

    // The displayed number is verse_num + 1, so a verse_num of 0 shows "1".
    val textStyle = TextStyle(color = Color.White, fontSize = 12.sp)
    val textMeasurer = rememberTextMeasurer()
    // The measurement is keyed on the displayed number, so it is redone only when the verse
    // changes and not on every recomposition.
    val textLayoutResult = remember(datas.verse_num + 1) {
        textMeasurer.measure(
            text = (datas.verse_num + 1).toString(), style = textStyle
        )
    }
    val painter = painterResource(R.drawable.notes_icon_versereadscreen)

    val modifier = Modifier
        .animateContentSize(animationSpec = tween(durationMillis = 500))
        .wrapContentSize()
        .drawBehind {
            // The circle is centered at (r, r), which pins it to the node's top-left corner. For
            // example, a 12dp radius at density 2 gives r = 24px.
            val radiusPx = circleParameters.radius.toPx()
            // The connector runs down x = r from the circle's bottom edge (y = 2r). A LAST node
            // stops it at half the node height. Any other node runs it to the full height so it
            // reaches the next node's circle.
            lineParameters?.let {
                drawLine(
                    brush = it.brush,
                    start = Offset(x = radiusPx, y = radiusPx * 2),
                    end = Offset(
                        x = radiusPx,
                        y = when (position) {
                            TimelineNodePosition.LAST -> size.height / 2f
                            else -> size.height
                        }
                    ),
                    strokeWidth = it.strokeWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f))

                )
            }


            drawCircle(
                color = circleParameters.backgroundColor,
                radius = radiusPx,
                center = Offset(x = radiusPx, y = radiusPx)
            )

            // The ring is inset by half its stroke width so its outer edge meets the fill's edge.
            // With r = 24 and a 4px stroke, it is drawn at radius 22 and covers 20 to 24px.
            circleParameters.stroke?.let {
                val strokeRadius = it.width.toPx()
                drawCircle(
                    color = it.color,
                    radius = radiusPx - (strokeRadius / 2),
                    center = Offset(x = radiusPx, y = radiusPx),
                    style = Stroke(width = strokeRadius)
                )
            }


            // The number is centered on the circle by subtracting half its measured size. A
            // 14px-wide label with r = 24 starts at x = 17.
            drawText(
                textMeasurer,
                (datas.verse_num + 1).toString(),
                Offset(
                    radiusPx - textLayoutResult.size.width / 2,
                    radiusPx - textLayoutResult.size.height / 2
                ),
                style = textStyle
            )


            // The notes icon is positioned from its 23dp height on both axes. x is r minus half
            // that height. y is a quarter of the node's current height, so the icon moves as the
            // content grows.
            if (isNotesAdded) {
                val svgWidthPx = 25.dp.toPx()
                val svgHeightPx = 23.dp.toPx()
                val svgRadiusPx = svgHeightPx


                val svgChartCenterX = radiusPx - (svgRadiusPx / 2)
                val svgChartCenterY = size.height / 4


                // translate moves the drawing origin, so the painter draws at its own (0, 0). Size
                // takes width first, so the icon is drawn 23dp wide and 25dp tall.
                translate(left = svgChartCenterX, top = svgChartCenterY) {
                    with(painter) {
                        draw(
                            size = Size(svgHeightPx, svgWidthPx)
                        )
                    }
                }
            }

        }

    // The content's minimum height is the circle's diameter, so the node never becomes shorter
    // than its marker. The start padding is diameter plus contentStartOffset; a 12dp radius with
    // 16dp gives 40dp. The bottom gap is spacer, except 10dp for the LAST node.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content(
            Modifier
                .defaultMinSize(minHeight = circleParameters.radius * 2)
                .padding(
                    start = circleParameters.radius * 2 + contentStartOffset,
                    bottom = if (position != TimelineNodePosition.LAST) spacer else 10.dp
                )
        )
    }
}

/**
 * Same layout as TimelineNode, but the circle holds a tinted drawable instead of a measured
 * number.
 */
@Composable
fun TimelineNode2(
    position: TimelineNodePosition,
    circleParameters: CircleParameters,
    lineParameters: LineParameters? = null,
    contentStartOffset: Dp = 16.dp,
    spacer: Dp = 32.dp,
    content: @Composable BoxScope.(Modifier) -> Unit,
    iconColor: Color
) {


    // painterResource is composable, so it must be resolved here and not inside the non-composable
    // drawBehind lambda. It stays null when there is no icon.
    val painter = circleParameters.icon?.let { painterResource(it) }

    val modifier = Modifier
        .animateContentSize(animationSpec = tween(durationMillis = 500))
        .wrapContentSize()
        .drawBehind {
            val radiusPx = circleParameters.radius.toPx()

            lineParameters?.let {
                drawLine(
                    brush = it.brush,
                    start = Offset(x = radiusPx, y = radiusPx * 2),
                    end = Offset(
                        x = radiusPx,
                        y = when (position) {
                            // For a LAST node, start and end are both at y = 2r, so the dashed
                            // line has zero length and is not visible.
                            TimelineNodePosition.LAST -> radiusPx * 2
                            else -> size.height
                        }
                    ),
                    strokeWidth = it.strokeWidth.toPx(),
                    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f))
                )
            }

            drawCircle(
                color = circleParameters.backgroundColor,
                radius = radiusPx,
                center = Offset(x = radiusPx, y = radiusPx)
            )

            circleParameters.stroke?.let {
                val strokeRadiusPx = it.width.toPx()
                drawCircle(
                    color = Color.Transparent,
                    radius = radiusPx - (strokeRadiusPx / 2),
                    center = Offset(x = radiusPx, y = radiusPx),
                    style = Stroke(width = strokeRadiusPx)
                )
            }



            // The icon is drawn at its intrinsic pixel size, centered on (r, r) by offsetting half
            // that size. It is tinted with iconColor through a ColorFilter.
            painter?.let {
                withTransform({
                    translate(
                        left = radiusPx - (it.intrinsicSize.width / 2),
                        top = radiusPx - (it.intrinsicSize.height / 2)
                    )
                }) {
                    with(it) {
                        draw(
                            size = it.intrinsicSize,
                            colorFilter = ColorFilter.tint(
                                iconColor
                            )
                        )
                    }
                }
            }
        }

    // Unlike TimelineNode, the bottom padding here is a fixed 10dp whatever the position. There is
    // also no minimum height.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content(
            Modifier
                .padding(
                    start = circleParameters.radius * 2 + contentStartOffset, bottom = 10.dp
                )
        )
    }
}

@Composable
fun MessageBubble2(modifier: Modifier, containerColor: Color, contentText: @Composable () -> Unit) {
    Card(
        modifier = modifier
            .wrapContentWidth()
            .padding(end = 15.dp),
        shape = RoundedCornerShape(13.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        contentText()
    }
}

/**
 * Video list card. The caller supplies the screen width and a tablet flag, which size the card and
 * its text.
 */
@Composable
fun newThemeListViewVideoComponent(
    data: videoData,
    onClickCard: () -> Unit,
    screenWidth: Int,
    istab: Boolean
) {
    Box(
        modifier = Modifier
            .clickable(onClick = onClickCard)
            .fillMaxWidth()
            .padding(8.dp)
            .height((screenWidth / 2 + 8).dp)
            .clip(RoundedCornerShape(7.dp))
    ) {

        // FillBounds stretches the thumbnail to the box on both axes and ignores its aspect ratio.
        SubcomposeAsyncImage(
            model = data.thumb_image,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        ) {
            SubcomposeAsyncImageContent()
        }

        // The caption row sits at the bottom over a transparent-to-black vertical gradient, so the
        // white text stays readable on bright thumbnails.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .shadow(0.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent, Color.Black
                        )
                    )
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title all the width the duration does not need, which pushes
            // the duration to the end of the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, bottom = 5.dp),
                text = data.video_name,
                color = Color.White,
                fontSize = if (istab) {
                    22.getNonScaledSp()
                } else {
                    18.getNonScaledSp()
                },
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
            )

            Text(
                modifier = Modifier.padding(end = 5.dp, bottom = 5.dp),
                text = data.video_duration,
                color = Color.White,
                fontSize = if (istab) {
                    22.getNonScaledSp()
                } else {
                    18.getNonScaledSp()
                },
                fontFamily = FontFamily(Font(R.font.regular)),
            )
        }

        // The play badge is declared last, so it is drawn on top of the image and the caption row.
        // It is centered in a 50dp circle with a 1dp white outline.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(50.dp)
                .border(width = 1.dp, color = Color.White, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.play),
                contentDescription = "",
                tint = Color.White
            )
        }

    }

}
