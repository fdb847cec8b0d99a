/*
 * Shows the details of the favourite church held in favSelectedItem as a single composable: a bold
 * heading and the church name, then one block per optional field (address, landmark, website,
 * mobile, landline). Each block is composed only when its string is non-empty, and each row pairs
 * an icon tinted by isDark with its text, with sizes and gaps chosen by TabDevice. The website and
 * phone rows hand their strings to AnnotatedClickableText and mobilenoclicked, and the block
 * always ends with openingTimingDealiedScreenForFav. No state is kept here; every value is read
 * from the shared selection while composing.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice

//fav screen: church address for the selected item
@Composable
fun ChruchAddressFor_fav(mainActivity: MainActivity, isDark: Boolean) {

    // The whole detail view is one lazy item, so it scrolls as a single block; everything below
    // comes from favSelectedItem, and a null selection leaves only the heading, an empty name
    // and the opening-times section.
    LazyColumn {
        //item details part
        item {

            //Address
            Text(
                text = stringResource(id = R.string.label_address),
                fontSize = if (utils.TabDevice(mainActivity)) 21.nonScaledSp else 17.nonScaledSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                color = if (isDark) Color.White else Color.Black
            )
            // Padding on an empty Spacer is added on all four sides, so 7.dp gives a 14 dp gap on
            // a phone and 12.dp a 24 dp gap on a tablet; the same doubling applies to every spacer
            // below.
            Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 12.dp else 7.dp))

            // With no selection the text falls back to an empty string, so the name Text is still
            // composed under the heading instead of being skipped.
            Text(
                text = favSelectedItem?.chruch_name ?: "",
                fontSize = if (utils.TabDevice(mainActivity)) 19.nonScaledSp else 15.nonScaledSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                color = if (isDark) Color.White else Color.Black
            )
            Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 8.dp else 4.dp))

            // favSelectedItem is called again for each section rather than cached, so each
            // block reads the selection current at that point of the composition.
            favSelectedItem?.let {
                // The empty check keeps a blank address from leaving an empty line and its
                // trailing gap.
                if (it.chruch_address.isNotEmpty()) {
                    // Tablets get 18 and phones 14 (in nonScaledSp), four points larger on
                    // tablets, like the other texts in this block.
                    val textFontSize = if (utils.TabDevice(mainActivity)) {
                        18.nonScaledSp
                    } else {
                        14.nonScaledSp
                    }
                    // The line height stays at 20 on both device types, so an 18 tablet line has 2
                    // of extra spacing while a 14 phone line has 6.
                    val LineHeight = 20.nonScaledSp
                    Text(
                        text = it.chruch_address,
                        fontSize = textFontSize,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.Normal,
                        color = if (isDark) Color.White else Color.Black,
                        lineHeight = LineHeight
                    )
                    // Here the tablet gap (6.dp, 12 dp in total) is smaller than the phone gap
                    // (14.dp, 28 dp in total), the reverse of the heading and name spacers above.
                    Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 14.dp))
                }

            }
            favSelectedItem?.let { it1 ->
                if (it1.chruch_landmark.isNotEmpty()) {
                    // fillMaxWidth with CenterVertically keeps the 13 or 18 dp icon level with the
                    // middle of the text line beside it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tint recolours the drawable to white or black, so the icon follows
                        // the same theme flag as the text.
                        Image(
                            painter = painterResource(id = R.drawable.locationicon_church),
                            contentDescription = "image description",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                            colorFilter = ColorFilter.tint(
                                if (isDark) Color.White else Color.Black
                            )
                        )
                        // The gap between icon and text is 3.dp (6 dp in total) on tablets and
                        // 6.dp (12 dp) on phones.
                        Spacer(
                            modifier = Modifier.padding(
                                if (TabDevice(mainActivity)) 3.dp else 6.dp
                            )
                        )
                        // weight(1f) gives the text only the width left after the icon and spacer,
                        // so maxLines = 1 with Ellipsis cuts a long landmark short instead of
                        // pushing it past the row. Its size uses plain sp, unlike the nonScaledSp
                        // sizes used by the other texts here.
                        Text(
                            text = it1.chruch_landmark,
                            fontSize = if (TabDevice(mainActivity)) 20.sp else 14.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.Normal,
                            color = if (isDark) Color.White else Color.Black,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // This gap and the ones after the website and phone rows share the same
                    // values: 6.dp on tablets and 11.dp on phones.
                    Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
                }
            }

            //url
            favSelectedItem?.let {
                // The website row appears only for a non-empty church_url, so a missing URL leaves
                // no icon or gap.
                if (it.church_url.isNotEmpty()) {

                    // This row uses the same icon, spacer and alignment pattern as the landmark
                    // row, and only the drawable and trailing composable differ.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.website_nearbychurch),
                            contentDescription = "image description",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(
                                if (utils.TabDevice(mainActivity)) 18.dp else 13.dp
                            ),
                            colorFilter = ColorFilter.tint(
                                if (isDark) Color.White else Color.Black
                            )
                        )
                        Spacer(
                            modifier = Modifier.padding(
                                if (TabDevice(mainActivity)) 3.dp else 6.dp
                            )
                        )
                        // The raw URL string goes to AnnotatedClickableText unchanged, together
                        // with the activity and theme flag.
                        AnnotatedClickableText(it.church_url, mainActivity, isDark)

                    }
                    Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
                }
            }

            //mobileno


            val MobileNumber = if (favSelectedItem == null){
                ""
            }else{
                // MobileNumber is phone_number, or "" when nothing is selected. The ifEmpty branch
                // also yields "", so a missing selection and an empty number both lead to the same
                // hidden row.
                favSelectedItem!!.phone_number.ifEmpty {
                    ""
                }
            }
            // The landline is resolved the same way from landline_number, and is an empty string
            // when there is no selection.
            val landLine = if (favSelectedItem == null){
                ""
            }else{
                favSelectedItem!!.landline_number.ifEmpty {
                    ""
                }
            }

            // Both phone values are worked out before either row is drawn, so these checks need no
            // null handling of their own.
            if (MobileNumber.isNotEmpty()) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Mobile and landline rows differ only in the drawable, mobilephone here and
                    // landline_icon below.
                    Image(
                        painter = painterResource(id = R.drawable.mobilephone),
                        contentDescription = "image description",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(
                            if (utils.TabDevice(mainActivity)) 18.dp else 13.dp
                        ),
                        colorFilter = ColorFilter.tint(
                            if (isDark) Color.White else Color.Black
                        )
                    )
                    Spacer(
                        modifier = Modifier.padding(
                            if (TabDevice(mainActivity)) 3.dp else 6.dp
                        )
                    )
                    // The same mobilenoclicked composable renders both the mobile and the landline
                    // number, and receives just the string, activity and theme flag.
                    mobilenoclicked(MobileNumber, mainActivity, isDark)

                }
                Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
            }

            //landline_number
            if (landLine.isNotEmpty()) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.landline_icon),
                        contentDescription = "image description",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(
                            if (utils.TabDevice(mainActivity)) 18.dp else 13.dp
                        ),
                        colorFilter = ColorFilter.tint(
                            if (isDark) Color.White else Color.Black
                        )
                    )
                    Spacer(
                        modifier = Modifier.padding(
                            if (TabDevice(mainActivity)) 3.dp else 6.dp
                        )
                    )
                    // Reuses mobilenoclicked for the landline, so any change to how it handles a
                    // number applies to both rows.
                    mobilenoclicked(landLine, mainActivity, isDark)

                }
                Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
            }

            // This call sits outside every empty check, so the opening-times section is composed
            // even when nothing is selected. It is given no item from here, only the activity and
            // theme flag.
            openingTimingDealiedScreenForFav(mainActivity, isDark)
        }

    }


}
