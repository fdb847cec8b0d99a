/*
 * Draws a fixed-height dark card that either tells the user why search cannot run yet or shows how
 * many results were found. It reads shared state from this package (word, searchByTopicCategoryId,
 * totalbookcount), so it redraws whenever that state changes. The hint branch is taken only when
 * the search text is empty or shorter than 3 characters and no topic category is selected (-1);
 * any other case shows the result count.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Color
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

/**
 * The function extends AnimatedVisibilityScope, so it can only be called inside an
 * AnimatedVisibility content block, though the body itself uses nothing from that scope.
 */
@Composable
internal fun AnimatedVisibilityScope.PopuperThemeFiveAnimatedContent(
    mainActivity: MainActivity,
    fonterFamily: FontFamily
) {
    // The height is fixed at 80 dp, so the card keeps the same size whichever message is shown.
    // The background is parsed from a hex string on each composition.
    Card(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        backgroundColor = ComposeColor(Color.parseColor("#303030")),
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A hint is shown until the search is usable, otherwise the number of results
                if ((word.text.isNullOrEmpty() ||
                            word.text.length < 3) &&
                    searchByTopicCategoryId.value == -1
                ) {
                    // This is reached only when there is no text or the text is under 3
                    // characters. For example, "ab" with category -1 shows the length hint, while
                    // empty text falls through to the final else.
                    if (!word.text.isNullOrEmpty()) {
                        if (word.text.length < 3) {
                            Text(
                                text = "The search text must be at least 3 characters long",
                                fontSize = 18.nonScaledSp,
                                fontFamily = fonterFamily,
                                color = ComposeColor.White,
                                fontWeight = FontWeight.Bold,
                            )
                        } else {
                            Text(
                                text = mainActivity.resources.getString(R.string.pleaseentertext),
                                fontSize = 18.nonScaledSp,
                                fontFamily = fonterFamily,
                                color = ComposeColor.White,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    } else {
                        // This case is empty text with no topic category selected.
                        Text(
                            text = "please enter text to search",
                            fontSize = 18.nonScaledSp,
                            fontFamily = fonterFamily,
                            color = ComposeColor.White,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                } else {
                    // This shows when the text has at least 3 characters or a topic category other
                    // than -1 is chosen. For example, "abc", or category 4 with empty text, shows
                    // the count. totalbookcount is placed before the localized suffix.
                    Text(
                        text = "${totalbookcount} ${
                            mainActivity.resources.getString(
                                R.string.recordfound
                            )
                        }",
                        fontSize = 18.nonScaledSp,
                        fontFamily = fonterFamily,
                        color = ComposeColor.White,
                        fontWeight = FontWeight.Bold,
                    )
                }


            }
        })
}
