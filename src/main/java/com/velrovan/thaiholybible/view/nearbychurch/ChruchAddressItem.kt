/*
 * Draws the address section of a nearby-church detail view in Jetpack Compose, reading the entry
 * at utils.selectedImagePosition in utils.homeScreenList each time it composes. After a heading
 * and the church name, each optional field appears only when its string is non-empty and is
 * followed by its own spacer. Those fields are the address, landmark, website, mobile number and
 * landline number. Text and icon sizes switch on utils.TabDevice(mainActivity), colours switch on
 * isDark, and the section always ends with the opening-times block. The selected position must
 * index a valid entry before this composes, or every lookup here fails.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice

/**
 * Holds the activity, used for the tablet check and passed to the click-handling composables, and
 * the dark-theme flag that picks white text and tints over black.
 */
class ChruchAddressItem(val mainActivity: MainActivity, val isDark: Boolean) {



    @Composable
    fun LazyItemScope.ChruchAddressItemContent() {
        // The heading is 21 on tablets and 17 otherwise, passed through getNonScaledSp like most
        // sizes in this section.
        Text(
            text = stringResource(id = R.string.label_address),
            fontWeight = FontWeight.Bold,
            style = TextStyle(color = if (isDark) Color.White else Color.Black,
                fontSize = getNonScaledSp(if (utils.TabDevice(mainActivity)) 21 else 17), fontWeight = FontWeight(700), fontFamily = FontFamily(Font(R.font.regular)))
        )
        // Padding on an otherwise empty Spacer counts on both sides, so 12.dp gives a 24 dp gap on
        // tablets and 7.dp gives 14 dp on phones.
        Spacer(Modifier.padding(if (utils.TabDevice(mainActivity)) 12.dp else 7.dp))
        Text(
            text =utils.homeScreenList[utils.selectedImagePosition].chruch_name,
            style = TextStyle(color = if (isDark) Color.White else Color.Black, fontSize = getNonScaledSp(if (utils.TabDevice(mainActivity)) 19 else 15), fontWeight = FontWeight(700), fontFamily = FontFamily(Font(R.font.regular)))
        )
        Spacer(Modifier.padding(if (utils.TabDevice(mainActivity)) 8.dp else 4.dp))
        //church address
        if (utils.homeScreenList[utils.selectedImagePosition].chruch_address.length > 0) {
            // Only the address sets a fixed line height of 20, which keeps wrapped address lines
            // evenly spaced.
            Text(
                text = utils.homeScreenList[utils.selectedImagePosition].chruch_address,
                style = TextStyle(color = if (isDark) Color.White else Color.Black, fontSize = if (utils.TabDevice(mainActivity)) getNonScaledSp(18) else getNonScaledSp(14), fontWeight = FontWeight(400), fontFamily = FontFamily(Font(R.font.regular)), lineHeight = getNonScaledSp(20))
            )
            // Phones get the larger gap here, 28 dp total against 12 dp on tablets, because the
            // values are 14.dp and 6.dp doubled.
            Spacer(Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 14.dp))
        }
        //church landmark
        if (utils.homeScreenList[utils.selectedImagePosition].chruch_landmark.length > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Every icon row uses the same pattern: a 18 dp or 13 dp icon tinted to match the
                // text, then a small spacer.
                Image(
                    painterResource(id = R.drawable.locationicon_church),
                    contentDescription = "image description",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                    colorFilter = ColorFilter.tint(if (isDark) Color.White else Color.Black)

                )
                // This spacer gives 6 dp of room on tablets and 12 dp on phones between icon and
                // text.
                Spacer(Modifier.padding(if (TabDevice(mainActivity)) 3.dp else 6.dp))

                val chruchLandmark = utils.homeScreenList[utils.selectedImagePosition].chruch_landmark
                // weight(1f) lets the landmark take the width left after the icon, and with
                // maxLines = 1 a long landmark is cut off with an ellipsis. Its size uses plain sp
                // units, unlike the other texts here, so it follows the system font scale.
                Text(
                    text =chruchLandmark,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (isDark) Color.White else Color.Black,
                        fontSize = (if (TabDevice(
                                mainActivity
                            )
                        ) 20 else 14).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )

            }
            Spacer(Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
        }
        //church Url
        if (utils.homeScreenList[utils.selectedImagePosition].church_url.length > 0) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painterResource(id = R.drawable.website_nearbychurch),
                    contentDescription = "image description",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                    colorFilter = ColorFilter.tint(if (isDark) Color.White else Color.Black)

                )
                Spacer(Modifier.padding(if (TabDevice(mainActivity)) 3.dp else 6.dp))
                // The raw church_url string is passed unchanged to AnnotatedClickableText along
                // with the activity and theme flag.
                AnnotatedClickableText(utils.homeScreenList[utils.selectedImagePosition].church_url,mainActivity, isDark)

            }
            Spacer(Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
        }
        //Church Number
        val chruchNumber = utils.homeScreenList[utils.selectedImagePosition].phone_number
        val churchMobileNumber = if (chruchNumber.length == 0) "" else chruchNumber

        val landLineNumber = utils.homeScreenList[utils.selectedImagePosition].landline_number
        val landLineNumber1 = if (landLineNumber.length == 0) "" else landLineNumber
        // A row is shown only when phone_number is non-empty, and the landline check below works
        // the same way, so an entry can show both rows, one of them, or neither.
        if (churchMobileNumber.length > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painterResource(id = R.drawable.mobilephone),
                    contentDescription = "image description",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                    colorFilter = ColorFilter.tint(if (isDark) Color.White else Color.Black)

                )
                Spacer(Modifier.padding(if (TabDevice(mainActivity)) 3.dp else 6.dp))

                // The same mobilenoclicked composable renders both the mobile and landline
                // numbers, so any change to it affects both rows.
                mobilenoclicked(churchMobileNumber, mainActivity, isDark)
            }
            Spacer(Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
        }
        if (landLineNumber1.length > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(id = R.drawable.landline_icon),
                    contentDescription = "image description",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                    colorFilter = ColorFilter.tint(if (isDark) Color.White else Color.Black)

                )
                Spacer(Modifier.padding(if (TabDevice(mainActivity)) 3.dp else 6.dp))
                mobilenoclicked(landLineNumber1,mainActivity, isDark)
            }
            Spacer(Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 11.dp))
        }
        // Opening times are drawn last and always, even when every optional field above is empty.
        // This call gets the position index rather than the entry itself.
        openingTimingDealiedScreen(utils.selectedImagePosition,mainActivity, isDark)
    }
}
