/*
 * Keeps the two item labels of the verse popup's menu as composable RowScope lambdas, each drawing
 * one localized string in a Text.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velrovan.thaiholybible.R

/** The labels of the verse popup's menu (DropdownMenuContent): close the popup, or share the verse as a picture. */
internal object DropdownMenuLabels {
    /**
     * Built once with the object and shared by every caller.
     */
    val closeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    val shareAsImageLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.share_as_image)) }
}
