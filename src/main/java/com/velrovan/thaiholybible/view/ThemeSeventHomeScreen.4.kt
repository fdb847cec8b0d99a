/*
 * Shows one verse of a list as two stacked cards: a front card with the verse at
 * IncrementVariable.value and, behind it, a smaller back card previewing the verse after
 * tempNumber. The front card can be dragged up and down. Its offset, scale and alpha live in
 * remembered Animatable state and snap back to their starting values when the drag ends. The
 * screen reads its position from IncrementVariable and tempNumber, both declared outside this
 * function, and on first composition it writes the list size into sizeEnd. Text direction on both
 * cards follows the isarabic string resource.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.home.VerseScreenUiUpdate
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.launch



/**
 * Takes the verses from VerseList.verseList and draws both cards in one Box, where the later
 * child, the front card, is drawn over the earlier back card.
 */
@Composable
fun VerseShowScreen(VerseList: VerseScreenUiUpdate, mainActivity: MainActivity, fonterFamily: FontFamily) {
    // A ViewModelProvider keyed on the activity returns the same verse_viewModel instance for the
    // activity's lifetime, not a new one per composition.
    val model = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)

    val configuration = LocalConfiguration.current

    // This scope is tied to the composition, so animation coroutines started from the drag
    // callbacks are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val verseList : List<verse> = VerseList.verseList

    // Keyed on a constant, this effect runs once when the screen enters composition. Later changes
    // to the list size do not reach sizeEnd until the screen is composed anew.
    LaunchedEffect(key1 = true) {
        sizeEnd = verseList.size
    }

    // Falls back to an empty placeholder verse when the index is past the end. An empty list, or
    // an index of 5 on a 5-verse list, shows "0 0 : 0" and blank text instead of throwing.
    val currentVerseItem = if (verseList.isNotEmpty() && verseList.size > IncrementVariable.value) verseList[IncrementVariable.value] else verse(0,0,0,0,"")

    Box(modifier = Modifier) {
        // Draws the back card only while a following verse exists. This check reads
        // tempNumber, while the front card reads IncrementVariable, so the two cards follow
        // separate counters and can fall out of step.
        if (verseList.size - 1 > tempNumber) {
            Column {
                Spacer(modifier = Modifier.padding(20.dp))

                // Scaled to 0.9 and drawn first, this card sits behind the front card and shows at
                // its edges as a smaller, lighter card.
                Card(
                    modifier = Modifier
                        .scale(0.9f)
                        .padding(start = 20.dp, end = 20.dp)
                        .height(500.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor("#EBF4FF"))
                ) {
                    Column(
                        Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Card(
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.TopStart),
                                backgroundColor = Color(android.graphics.Color.parseColor("#EBF4FF"))
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(16.dp)
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The header is formatted as book, space, chapter, " : ",
                                        // verse from the entry at tempNumber, so book 1, chapter
                                        // 3, verse 16 reads "1 3 : 16".
                                        Text(
                                            text = "${verseList[tempNumber].book_num}" + " " + "${verseList[tempNumber].chapter_num}" + " : " + "${verseList[tempNumber].verse_num}",
                                            fontFamily = FontFamily.Default,
                                            color = Color.Black
                                        )
                                    }
                                }
                            }
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            Column(
                                modifier = Modifier.align(Alignment.Center),
                                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                            ) {
                                // Reads the entry one past tempNumber, so this back card
                                // previews the verse after the one the index points at; the guard
                                // verseList.size - 1 > tempNumber is what keeps that + 1
                                // inside the list. With 10 verses, index 8 shows verse 9 and index
                                // 9 hides the card.
                                val text = verseList[tempNumber + 1].content

                                // The direction comes from the isarabic string resource: exactly
                                // "true" gives right-to-left, and any other value gives
                                // left-to-right.
                                val textStyle = TextStyle(
                                    textDirection = if (mainActivity.getString(R.string.isarabic) == "true") {
                                        TextDirection.Rtl
                                    } else {
                                        TextDirection.Ltr
                                    }
                                )

                                // The back card caps its font size at 18 against the front card's
                                // 20, and it centres its text instead of justifying it.
                                AutoResizeText(
                                    color = Color.White,
                                    fontSizeRange = FontSizeRange(
                                        5.nonScaledSp,
                                        18.nonScaledSp
                                    ),
                                    text = text,
                                    fontFamily = fonterFamily,
                                    textAlign = TextAlign.Center,
                                    style = textStyle,
                                    modifier = Modifier.padding(10.dp)
                                )
                            }
                        }
                    }
                }
            }
        }

        // These values are remembered, so the drag state survives recomposition. Each frame reads
        // their current values through the offset, scale and alpha modifiers below.
        val alpha = remember { Animatable(1f) }
        val offsetY = remember { Animatable(0f) }
        val scale = remember { Animatable(1f) }

        val modifier1 = Modifier
            .pointerInput(Unit) {
                detectDragGestures(onDragEnd = {
                    coroutineScope.launch {
                        // A zero-length tween makes the reset immediate. Scale and alpha return to
                        // 1 and the offset to 0 as soon as the finger lifts, so no movement
                        // carries past the drag.
                        scale.animateTo(1f, tween(0));alpha.animateTo(1f, tween(0));offsetY.animateTo(0f, tween(0))
                    }
                },
                    onDrag = { change: PointerInputChange,
                               dragAmount: Offset ->
                        change.consume()
                        coroutineScope.launch {
                            // Only the vertical part of each move is added, so sideways motion is
                            // ignored. A drag of 12 px followed by one of 30 px leaves the card 42
                            // px below its start. snapTo is a suspend call, which is why each step
                            // runs in a launched coroutine.
                            offsetY.snapTo(offsetY.value + dragAmount.y)
                        }
                    })
            }
            .offset { IntOffset(0, offsetY.value.roundToInt()) }
            .graphicsLayer { }
            .scale(scale = scale.value)
            .alpha(alpha.value)

        // Composed after the back card, this card is drawn on top. It carries modifier1, so this
        // is the card that moves with the drag.
        Card(
            modifier = modifier1
                .padding(start = 20.dp, end = 20.dp)
                .height((500.dp))
                .fillMaxWidth(),
            shape = RoundedCornerShape(10.dp), // Rounded corner shape
            backgroundColor = Color(android.graphics.Color.parseColor("#233E86")) // Card background color
        ) {
            Column(
                Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                ) {
                    Card(
                        modifier = Modifier
                            .padding(5.dp)
                            .align(Alignment.TopStart),
                        backgroundColor = Color(android.graphics.Color.parseColor("#233E86")), elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(16.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The header comes from currentVerseItem, so for the placeholder
                                // it reads "0 0 : 0".
                                Text(
                                    text = "${currentVerseItem.book_num}" + " " + "${currentVerseItem.chapter_num}" + " : " + "${currentVerseItem.verse_num}",
                                    fontFamily = FontFamily.Default,
                                    color = Color.Black
                                )
                            }
                        }
                    }
                }

                // This horizontal padding of 10 dp adds to the 10 dp the text applies itself,
                // which keeps the body further from the card edge than on the back card.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 10.dp, end = 10.dp)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        val text = currentVerseItem.content

                        val textStyle = TextStyle(
                            textDirection = if (mainActivity.getString(R.string.isarabic) == "true") {
                                TextDirection.Rtl
                            } else {
                                TextDirection.Ltr
                            }
                        )

                        // The text is justified and given a font-size range of 5 to 20
                        // nonScaledSp, the larger upper bound of the two cards.
                        AutoResizeText(
                            color = Color.White,
                            fontSizeRange = FontSizeRange(
                                5.nonScaledSp,
                                20.nonScaledSp
                            ),
                            text = text,
                            fontFamily = fonterFamily,
                            textAlign = TextAlign.Justify,
                            style = textStyle,
                            modifier = Modifier.padding(10.dp)
                        )
                    }
                }
            }
        }
    }
}
