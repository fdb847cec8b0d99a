package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Full-width button that runs the given callback on click.
 */
@Composable
fun ReportCancelButton(cancelButtonOnClick: () -> Unit) {
    TextButton(onClick= cancelButtonOnClick,
        modifier= Modifier.fillMaxWidth(),
        content={}
    )
}
