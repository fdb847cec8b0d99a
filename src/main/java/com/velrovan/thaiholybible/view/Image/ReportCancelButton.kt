/*
 * Draws a full-width text button, labelled with the cancel string, that runs the given callback
 * when tapped.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velrovan.thaiholybible.R

@Composable
fun ReportCancelButton(cancelButtonOnClick: () -> Unit) {
    // The caller decides what cancelling does; nothing is dismissed here.
    TextButton(onClick= cancelButtonOnClick,
        modifier= Modifier.fillMaxWidth(),
        content={ Text(stringResource(R.string.label_cancel)) }
    )
}
