/*
 * Adds a gap between lazy list items that is larger on tablets.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

internal class ReadingPlansSpacer(
    private val mainActivity: MainActivity,
) {
    @Composable
    fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier.padding(
                if (utils.isTabDevice(mainActivity)) {
                    10.dp
                } else {
                    5.dp
                }
            )
        )
    }
}
