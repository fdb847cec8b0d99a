/*
 * Builds the detail view for the selected favourite church as one Column: a card with its main
 * content, an optional card listing its members, and its short description. Member rows are
 * rebuilt on every composition from three comma-separated strings on favSelectedItem, paired by
 * position, and handed to OverScreenForFavListContent. Padding, spacer sizes and the description
 * font size are larger when utils.TabDevice(mainActivity) is true. isDark picks black or light
 * grey cards and white or black text.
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

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Members
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

class OverScreenForFavItem(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp,
                    top = 0.dp,
                    end = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //for main content
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                elevation = 5.dp
            ) {
                OverScreenForFavCardContent(mainActivity,isDark)
                }

            // Starts empty on each composition, so the emptiness check below always passes and the
            // rows always follow the current favSelectedItem.
            var lst: MutableList<Members> = mutableListOf()

            if (favSelectedItem != null && lst.isEmpty()) {
                // All three fields must be non-null once favSelectedItem is set, because !! throws
                // otherwise. The same position in each split list describes one member.
                val index: List<String> = favSelectedItem?.member_designation!!.split(",")
                val name: List<String> = favSelectedItem?.member_name!!.split(",")
                val phone: List<String> = favSelectedItem?.member_number!!.split(",")

                // split always returns at least one element, so an empty designation string still
                // gives one pass with a blank designation.
                if (index.isNotEmpty()) {
                    // Iterates over the designation count; a missing name or phone entry is read
                    // as empty.
                    for (i in index.indices) {
                        // Example: designations "Pastor,Elder", names "N1," and phones "081" give
                        // the single row Members("Pastor","N1","081"). Index 1 is skipped because
                        // its name is blank. Names or phones beyond the designation count are
                        // ignored.
                        if (name.getOrElse(i) { "" }.isNotEmpty()) {
                            lst.add(Members(index[i], name[i], phone.getOrElse(i) { "" }))
                        }
                    }
                }
            }


            //second card
            Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
            // With no usable rows, the second card and its trailing spacer are left out.
            if (lst.isNotEmpty()) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = if (isDark) Color.Black else Color(0xFFF8F8F8),
                    elevation = 5.dp
                ) {
                   OverScreenForFavListContent(mainActivity,isDark,lst)
                }
                Spacer(Modifier.padding(10.dp))
            }

            //bottom description
            val fontSize: Int = if (utils.TabDevice(mainActivity)) 20 else 16
            Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 20.dp else 10.dp))
            // Shows an empty string when no favourite is selected. The text is justified at 20 or
            // 16 via nonScaledSp.
            Text(
                text = favSelectedItem?.chruch_short_description ?: "",
                style = TextStyle(
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = fontSize.nonScaledSp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify
                )
            )


        }
    }

}
