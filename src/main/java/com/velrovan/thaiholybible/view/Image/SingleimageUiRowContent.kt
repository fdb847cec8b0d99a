/*
 * Draws a horizontal row with the favourite icon and a like label, both in black, placed inside
 * the RowScope the caller supplies.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Keeps the activity so the stored dark-mode preference can be read while the icon is composed.
 */
internal class SingleimageUiRowContent(
	private val mainActivity: MainActivity,
) {
	@Composable
	operator fun invoke(
		it: RowScope,
	) {
		/*Row of like icon and label*/
		androidx.compose.foundation.layout.Row(
			horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically
		) {

			val logo: Painter = painterResource(R.drawable.fav)

			// Both branches of the dark-mode check tint the icon black, so it is black whatever
			// the preference holds. Its size comes from utils.icons in dp.
			Image(
				painter = logo,
				contentDescription = "",
				Modifier.size(utils.icons.dp), colorFilter = if (!utils.sharedHelper.getBoolean(
						mainActivity, utils.dark
					)
				) ColorFilter.tint(Black)
				else ColorFilter.tint(Black)
			)

			// The label uses size 13 through getNonScaledSp and the regular font resource, in the
			// same black as the icon.
			Text(
				text = stringResource(id = R.string.label_like),
				color = Black,
				fontSize = getNonScaledSp(13),
				fontFamily = FontFamily(Font(R.font.regular))
			)
		}
	}
}
