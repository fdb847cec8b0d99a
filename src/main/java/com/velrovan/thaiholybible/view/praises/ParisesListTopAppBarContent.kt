/*
 * Draws the top bar content for the praises list on the given dark-mode bar colour. The bar holds
 * a back arrow that pops the navigation stack, the category title centred in the remaining width,
 * and a trailing spacer. The class is called like a function from a composable context with a
 * RowScope.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class ParisesListTopAppBarContent(
    private val darkModeBackgroundTopAppBar: Color,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(topAppBar: RowScope) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(darkModeBackgroundTopAppBar),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Clicks use the shared utils.interactionSource with no indication, so tapping the
            // arrow shows no ripple.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "",
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable(interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = { navController.popBackStack() }),
                tint = Color.White)

            // The title is the second component of categoryDetails. weight(1f) gives it the width
            // left over by the icon and spacer, and it wraps to at most two lines, ending with an
            // ellipsis beyond that.
            Text(text = categoryDetails.second, modifier = Modifier
                .weight(1f)
                .padding(start = 5.dp, end = 5.dp),
                color = Color.White, fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // Padding on every side makes the spacer twice utils.iconfortopbar wide. For example,
            // 24 gives a 48 dp spacer against a 24 dp icon.
            Spacer(modifier = Modifier.padding(utils.iconfortopbar.dp))
        }
    }
}
