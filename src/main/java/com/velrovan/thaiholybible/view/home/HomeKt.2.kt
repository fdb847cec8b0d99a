/*
 * Renders one list row per book: a tab-like colored card showing the one-based position, a gap,
 * then that book's title read from readName at the same index. The card color arrives as a string
 * parsed by Android's Color.parseColor, which throws IllegalArgumentException on an unrecognized
 * value. Title size and color come from the caller, while the number stays white at a fixed size.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.nonScaledSp
import java.util.ArrayList


// Draws one book's numbered card beside its title inside a horizontal row.
@Composable
fun booknamesui(
	index: Int,
	background_color_object: String,
	bookfontsize: TextUnit,
	modeColor: Color,
) {
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// Only the top-end and bottom-end corners are rounded, so the 55dp card reads as a tab
		// attached to the row's left edge.
		Card(
			modifier = Modifier.wrapContentSize().width(55.dp),
			backgroundColor = Color(android.graphics.Color.parseColor(background_color_object)),
			shape = RoundedCornerShape(0.dp, 20.dp, 20.dp, 0.dp),
		) {
			// Index is zero-based, so index 0 displays "1".
			Text(
				text = "${index + 1}",
				modifier = Modifier.padding(start = 2.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
				fontSize = 20.nonScaledSp,
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
				color = Color.White
			)
		}
		// Padding of 10dp on every side gives this empty Spacer a 20dp footprint, which becomes
		// the horizontal gap between card and title.
		Spacer(modifier = Modifier.padding(10.dp))
		// Weight 1 lets the title take whatever width the card and spacer leave; index must be a
		// valid position in readName.
		Text(
			text = readName[index].title,
			modifier = Modifier.weight(1.0f).padding(start = 9.dp),
			fontSize = bookfontsize,
			color = modeColor,
			textAlign = TextAlign.Start
		)
	}
}
