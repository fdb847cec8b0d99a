/*
 * Renders the body of one nearby-church list item as a padded column holding the selected church's
 * short description and up to two cards. Every value comes from shared state in utils:
 * homeScreenList indexed by selectedImagePosition supplies the text and members list, and APPTHEME
 * picks the layout. Themes other than 8 put raised cards 1 and 2 above the text, while theme 8
 * puts flat cards 3 and 4 below it. TabDevice switches padding, spacing and font size between
 * tablet and phone values.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * The operator invoke makes an instance callable like a composable, so a caller writes
 * OverScreenItemContent(activity, dark)(scope) inside a lazy list item.
 */
class OverScreenItemContent(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    /**
     * Precondition: selectedImagePosition must be a valid index into homeScreenList, since the
     * list is indexed directly here and an out-of-range value throws during composition.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp,
                    end = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (utils.APPTHEME != 8) {
                Spacer(modifier = Modifier.padding(10.dp))

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                    elevation = 5.dp
                ) {
                    overScreenCard1(mainActivity, isDark)
                }
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
                // The members card and its 10dp spacer appear only when members_list has entries,
                // so an empty list leaves just the following spacer between the first card and the
                // description.
                if (utils.homeScreenList[utils.selectedImagePosition].members_list.isNotEmpty()) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(5.dp),
                        backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                        elevation = 5.dp
                    ) {
                        overScreenCard2(mainActivity, isDark)
                    }

                    Spacer(modifier = Modifier.padding(10.dp))
                }

                Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
            }

            // Font size is 20 on a tablet and 16 otherwise, passed through getNonScaledSp, with
            // justified alignment.
            Text(
                text = utils.homeScreenList[utils.selectedImagePosition].chruch_short_description,
                style = TextStyle(
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = if (utils.TabDevice(mainActivity)) getNonScaledSp(20) else getNonScaledSp(16),
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify
                )
            )
            // Theme 8 shows the cards after the description instead of before it
            if (utils.APPTHEME == 8) {

                Spacer(modifier = Modifier.padding(10.dp))

                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                    elevation = 0.dp
                ) {
                    overScreenCard3(mainActivity, isDark)
                }
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
                // As in the other branch, the members card is shown only for a non-empty
                // members_list.
                if (utils.homeScreenList[utils.selectedImagePosition].members_list.isNotEmpty()) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(5.dp),
                        backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                        elevation = 0.dp
                    ) {
                        overScreenCard4(mainActivity, isDark)
                    }

                    Spacer(modifier = Modifier.padding(10.dp))
                }

                // This trailing spacer leaves 20dp on a tablet or 10dp otherwise below the last
                // card.
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
            }
        }
    }

}
