/*
 * Draws the copy drawable as a composable icon, 25.dp on devices isTabDevice reports as tablets
 * and 20.dp otherwise.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice

internal class ThemeFivePagerCopyIcon(
    private val mainActivity: MainActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null contentDescription means screen readers do not announce this icon by itself.
        Icon(
                painter = painterResource(id = R.drawable.copy), contentDescription = null,
                modifier = Modifier.size(if (isTabDevice(mainActivity)) 25.dp else 20.dp)
            )
    }
}
