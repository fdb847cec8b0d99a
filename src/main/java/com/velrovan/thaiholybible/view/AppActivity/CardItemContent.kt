/*
 * Draws one card for a lazy list: a flat, rounded card tinted from the saved theme colour, with
 * three bold text lines on the left and a square image on the right. The constructor fixes the
 * padding, image size and line gap. Each call to invoke reads the theme colour from shared storage
 * through the activity on every composition.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * padd30 is the card's start and end padding in dp, imageSize is the edge of the square image in
 * dp, and spacing is the dp gap between text lines. mainActivity is only used as the context for
 * reading the theme.
 */
internal class CardItemContent(
    private val padd30: Int,
    private val mainActivity: MainActivity,
    private val imageSize: Int,
    private val spacing: Int
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // parseColor throws IllegalArgumentException for a stored theme string it cannot read. For
        // example, #FF0000 at alpha 0.2 over white gives 0.2×0 + 0.8×1 = 0.8 for green and blue,
        // about #FFCCCC, an opaque pastel that looks the same on any background.
        Card(
            modifier = Modifier
                .padding(
                    start = padd30.dp,
                    top = utils.size20.dp,
                    end = padd30.dp,
                    bottom = utils.size20.dp
                ),
            shape = RoundedCornerShape(8.dp),
            // Theme colour at 20% alpha, flattened onto white
            backgroundColor = Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity,
                        utils.theme
                    )
                )
            )
                .copy(alpha = 0.2f)
                .compositeOver(Color.White),
            elevation = 0.dp
        ) {
            // Bottom alignment keeps the text column and the image flush along their bottom edges
            // when their heights differ.
            Row(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the column all the row width left after the fixed-size image,
                // so long lines wrap inside it instead of pushing the image out.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = utils.size15.dp,
                            end = 0.dp,
                            bottom = utils.size15.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // All three lines share colour, size, font and weight, and only the string
                    // resource differs, so a style change has to be made in all three.
                    Text(
                        text = stringResource(R.string.line1),
                        color = Color(0xFF272727),
                        fontSize = getNonScaledSp(
                            utils.size18
                        ),
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        ),
                        fontWeight = FontWeight.Bold,
                    )
                    // A fixed gap of spacing dp; a value of zero stacks the lines directly.
                    Spacer(Modifier.height(spacing.dp))
                    Text(
                        text = stringResource(R.string.line2),
                        color = Color(0xFF272727),
                        fontSize = getNonScaledSp(
                            utils.size18
                        ),
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        ),
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(spacing.dp))
                    Text(
                        text = stringResource(R.string.line3),
                        color = Color(0xFF272727),
                        fontSize = getNonScaledSp(
                            utils.size18
                        ),
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        ),
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The box is square at imageSize dp, and the default Fit scaling fits the drawable
                // inside it.
                Image(
                    painter = painterResource(R.drawable.appactivityimg),
                    contentDescription = "plc",
                    modifier = Modifier
                        .size(imageSize.dp)
                )
            }
        }
    }
}
