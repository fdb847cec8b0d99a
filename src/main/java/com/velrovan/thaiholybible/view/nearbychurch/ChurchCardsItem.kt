/*
 * Builds one lazy list item with a top gap and then a row of up to two rounded cards. The
 * church-name card appears only when utils.churchNameHomeScreen has text, and the stats card
 * always appears. Both cards use the same background rule, based on utils.APPTHEME and the passed
 * theme color. Their contents come from churchNameCardContent and churchStatsCardContent, which
 * both receive the same three arguments.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.nearbychutch.nearbychurchApi_viewmodel

@Composable
fun LazyItemScope.ChurchCardsItem(
    mainActivity: MainActivity,
    theme: Color,
    viewModel: nearbychurchApi_viewmodel
) {
    // An empty Spacer has no size of its own, so padding on every side makes it 8dp square when
    // utils.TabDevice is true and 4dp otherwise.
    Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 4.dp else 2.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 4.dp else 2.dp))
        if (utils.churchNameHomeScreen.length > 0) {
            Card(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = when (utils.APPTHEME) {
                    // Theme 8 tints the card with theme at 10% alpha composited over white, so
                    // pure red (1, 0, 0) becomes (1, 0.9, 0.9).
                    8 -> theme.copy(alpha = 0.1f).compositeOver(Color.White)
                    else -> Color(0xFFF5F5F5)
                },
                content = churchNameCardContent(mainActivity, theme, viewModel)
            )
        }
        Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 4.dp else 2.dp))
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = when (utils.APPTHEME) {
                8 -> theme.copy(alpha = 0.1f).compositeOver(Color.White)
                else -> Color(0xFFF5F5F5)
            },
            content = churchStatsCardContent(mainActivity, theme, viewModel)
        )
    }
}
