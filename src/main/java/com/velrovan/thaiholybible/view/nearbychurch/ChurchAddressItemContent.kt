/*
 * Renders the detail rows for the church held in favSelectedItem as a top-aligned column of
 * TimelineNode2 entries, each with an icon circle and a content bubble. The address, distance,
 * mobile, landline and website rows appear only when their field has a value, and the opening-time
 * row is always added last. Every node uses the same transparent circle, flat grey line and FIRST
 * position. The icon tint is light grey in dark mode and themeColor otherwise. The class itself
 * acts as a LazyItemScope item lambda, so its captured isDark, themeColor and mainActivity stay
 * fixed for the life of each instance.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.CircleParametersDefaults
import com.velrovan.thaiholybible.view.LineParametersDefaults
import com.velrovan.thaiholybible.view.TimelineNode2
import com.velrovan.thaiholybible.view.TimelineNodePosition

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * LazyItemScope item content lambda is expected.
 */
private class ChurchAddressItemContent(
    private val isDark: Boolean,
    private val themeColor: Color,
    private val mainActivity: MainActivity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null favSelectedItem, a null address or an empty address all make the comparison
            // false, so the address row is skipped.
            if (favSelectedItem?.chruch_address?.isNotEmpty() == true) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults
                        .circleParameters(color = Color.Transparent, icon = R.drawable.locationicon_church),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xFF9FA4BA),
                        colorEnd = Color(0xFF9FA4BA)
                    ),
                    content = { ChruchAddressBubble(it, isDark) },
                    iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
                )
            }
            // The elvis binds tighter than !=, so this compares (distance ?: "0") with "0.0". The
            // row is hidden only when distance is exactly the string "0.0". A null distance
            // becomes "0" and still shows the row, as do strings like "0" or "0.00".
            if (favSelectedItem?.distance ?: "0" != "0.0") {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults
                        .circleParameters(color = Color.Transparent, icon = R.drawable.distance_icon),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xFF9FA4BA),
                        colorEnd = Color(0xFF9FA4BA)
                    ),
                    content = { ChruchDistanceBubble(it, isDark) },
                    iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
                )
            }

            // The mobile number may be null, while the landline falls back to "". Both are tested
            // with isNullOrEmpty, so null and empty are handled alike.
            var phone_number = favSelectedItem?.phone_number
            var landline_number = favSelectedItem?.landline_number ?: ""

            // Inside this check phone_number is known to be non-null and non-empty, which is what
            // phoneContent receives.
            if (!phone_number.isNullOrEmpty()) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults
                        .circleParameters(color = Color.Transparent, icon = R.drawable.ic_baseline_smartphone_24),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xFF9FA4BA),
                        colorEnd = Color(0xFF9FA4BA)
                    ),
                    content = phoneContent(phone_number, isDark = isDark, mainActivity),
                    iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
                )
            }

            if (!landline_number.isNullOrEmpty()) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults
                        .circleParameters(color = Color.Transparent, icon = R.drawable.landline_icon),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xFF9FA4BA),
                        colorEnd = Color(0xFF9FA4BA)
                    ),
                    content = landlineContent(landline_number, isDark = isDark, mainActivity),
                    iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
                )
            }


            // The website row needs a non-empty church_url, but ChurchUrlBubble is not passed
            // the URL.
            if (favSelectedItem?.church_url?.isNotEmpty() == true) {
                TimelineNode2(
                    position = TimelineNodePosition.FIRST,
                    circleParameters = CircleParametersDefaults
                        .circleParameters(color = Color.Transparent, icon = R.drawable.website_nearbychurch),
                    lineParameters = LineParametersDefaults.linearGradient(
                        colorStart = Color(0xFF9FA4BA),
                        colorEnd = Color(0xFF9FA4BA)
                    ),
                    content = { ChurchUrlBubble(isDark)(this, it) },
                    iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
                )
            }
            // No condition here, so the opening-time node shows even when every field above is
            // empty. The bubble is built and invoked at once with this scope and the node's
            // argument.
            TimelineNode2(
                position = TimelineNodePosition.FIRST,
                circleParameters = CircleParametersDefaults
                    .circleParameters(color = Color.Transparent, icon = R.drawable.churchopeningtimeclock),
                lineParameters = LineParametersDefaults.linearGradient(
                    colorStart = Color(0xFF9FA4BA),
                    colorEnd = Color(0xFF9FA4BA)
                ),
                content = { ChurchAddressMainBubble(mainActivity, isDark)(this, it) },
                iconColor = if (isDark) Color(0xFFEBEBEB) else themeColor,
            )
        }
    }
}
