/*
 * Builds a lazy-list item for the no-internet case: a 150 dp box with a no-wifi icon at the top, a
 * centered message, and a rounded outlined retry button at the bottom. The message is white when
 * utils.sharedHelper.getBoolean reports utils.dark as true for the activity, and black otherwise.
 * The button's click handler is a NetworkStatusRefresh built from the same network-status holder
 * and activity that this item receives, and its label is drawn by RetryButtonContent.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The three invoke parameters (item scope, composer, int) match the Lambda arity of 3.
 */
class NoInternetContent(
    private val mainActivity: MainActivity,
    private val networkStatus: Ref.ObjectRef<MutableState<Boolean>>
) : Lambda<Unit>(3){
    @Composable
    fun invoke(itemScope: LazyItemScope, composer: Composer, i: Int) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed height gives TopCenter, Center and BottomCenter one shared 150 dp area, so
            // icon, text and button land at its top, middle and bottom.
            val size = 150.dp
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size),
                contentAlignment = Alignment.TopStart
            )
            {
                Image(painter = painterResource(id = R.drawable.nowifi),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.TopCenter))

                // In a Box, children overlap instead of stacking, so this Spacer opens no gap
                // between icon and text; their positions come only from the align modifiers.
                Spacer(modifier = Modifier.padding(10.dp))
                // The color is chosen at composition time, so a change to the stored flag shows
                // only when this item recomposes.
                Text(
                    text = stringResource(id = R.string.no_internet_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The NetworkStatusRefresh object is passed as the handler, so it must be callable
                // as () -> Unit.
                OutlinedButton(
                    onClick = NetworkStatusRefresh(networkStatus, mainActivity),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    shape = RoundedCornerShape(20.dp),
                    border = BorderStroke(2.dp, fer)
                ) {
                    // RetryButtonContent is constructed, then invoked right away with the button's
                    // RowScope to draw the label.
                    RetryButtonContent(mainActivity)(this)
                }

            }
        }
    }
}
