/*
 * Builds the detail column for the currently selected nearby church as a stack of TimelineNode2
 * rows, each with an icon in a transparent circle and a flat grey connector line. Every row reads
 * the same shared entry, utils.homeScreenList at utils.selectedImagePosition, so that index must
 * be valid before Content composes. The address, distance, mobile, landline and website rows
 * appear only when their field has a value, in that fixed order, and the opening-time row is
 * always shown last.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.CircleParametersDefaults
import com.velrovan.thaiholybible.view.LineParametersDefaults
import com.velrovan.thaiholybible.view.TimelineNode2
import com.velrovan.thaiholybible.view.TimelineNodePosition
import com.velrovan.thaiholybible.view.utils

/**
 * isDark sets the icon tint and goes to every content builder; mainActivity goes only to the
 * phone, landline and opening-time builders, and dirty only to the opening-time one.
 */
internal class ChruchAddressItemContent(private val isDark: Boolean, private val themeColor: Color, private val mainActivity: MainActivity, private val dirty: Int){
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty address skips the row; the row's text comes from locationContent, which
            // receives only isDark and not this value.
            val address = utils.homeScreenList[utils.selectedImagePosition].chruch_address
            if (address.isNotEmpty()) {
                // The start and end colours are equal, so the gradient draws as one solid grey
                // line; dark mode tints icons light grey (EBEBEB), otherwise the theme colour.
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults.circleParameters(
                        color = Color.Transparent,
                        icon = R.drawable.locationicon_church
                    ),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xff9fa4ba),
                        colorEnd = Color(0xff9fa4ba)

                    ),
                    content = locationContent(isDark = isDark),
                    iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
                )
            }

            val distance = utils.homeScreenList[utils.selectedImagePosition].distance
            // Distance is compared as text, so only the exact string "0.0" hides the row; values
            // such as "0" or "0.00" would still show it.
            if (distance != "0.0") {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults.circleParameters(
                        color = Color.Transparent,
                        icon = R.drawable.distance_icon
                    ),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xff9fa4ba),
                        colorEnd = Color(0xff9fa4ba)

                    ),
                    content = distanceContent(isDark),

                    iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
                )
            }

            val mobile = utils.homeScreenList[utils.selectedImagePosition].phone_number
            // Both branches yield the same text as mobile, so mobilePhoneNumber always equals
            // phone_number; the same holds for landLineNumber below.
            val mobilePhoneNumber = if (mobile.isNotEmpty()) {
                utils.homeScreenList[utils.selectedImagePosition].phone_number
            } else {
                ""
            }

            val landLine = utils.homeScreenList[utils.selectedImagePosition].landline_number
            val landLineNumber = if (landLine.isNotEmpty()) {
                utils.homeScreenList[utils.selectedImagePosition].landline_number
            } else {
                ""
            }
            // The mobile row reuses landline_icon, so both phone rows look alike and differ only
            // in the number passed to their builder; when both numbers are set, mobile is listed
            // first.
            if (mobilePhoneNumber.isNotEmpty()) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults.circleParameters(
                        color = Color.Transparent,
                        icon = R.drawable.landline_icon
                    ),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xff9fa4ba),
                        colorEnd = Color(0xff9fa4ba)

                    ),
                    content = phoneContent(mobilePhoneNumber, isDark, mainActivity),

                    iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
                )
            }
            if (landLineNumber.isNotEmpty()) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults.circleParameters(
                        color = Color.Transparent,
                        icon = R.drawable.landline_icon
                    ),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xff9fa4ba),
                        colorEnd = Color(0xff9fa4ba)
                    ),
                    content = landlineContent(landLineNumber, isDark, mainActivity),

                    iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
                )
            }

            val url_address = utils.homeScreenList[utils.selectedImagePosition].church_url
            // The URL only decides whether the row exists; websiteContent receives just isDark.
            if (url_address.isNotEmpty()) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults.circleParameters(
                        color = Color.Transparent,
                        icon = R.drawable.website_nearbychurch
                    ),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xff9fa4ba),
                        colorEnd = Color(0xff9fa4ba)

                    ),
                    content = websiteContent(isDark),

                    iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
                )
            }

            // No condition guards this row, so opening hours appear even when every other field is
            // empty.
            TimelineNode2(
                position = TimelineNodePosition.FIRST,
                circleParameters = CircleParametersDefaults.circleParameters(
                    color = Color.Transparent,
                    icon = R.drawable.churchopeningtimeclock
                ),
                lineParameters = LineParametersDefaults.linearGradient(
                    colorStart = Color(0xff9fa4ba),
                    colorEnd = Color(0xff9fa4ba)

                ),
                content = openingTimeContent(mainActivity, isDark, dirty),

                iconColor = if (isDark) Color(0xffEBEBEB) else themeColor
            )
        }
    }
}
