/*
 * Shows a Material AlertDialog while openDialog is true, with a fixed 300 by 150 dp card as its
 * only content. The card's body comes from the verse editor's SimpleAlertDialogContent, imported
 * here as PermissionInfoContent, and is built from the same state and activity. A dismiss request
 * outside the card sets openDialog to false, and the next recomposition then drops the dialog.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.verseeditor.SimpleAlertDialogContent as PermissionInfoContent

@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    // A new interaction source is created on each recomposition because it is not remembered.
    val source = MutableInteractionSource()

    // While openDialog is false nothing below is composed, so the remembered dismiss lambda also
    // leaves the composition until the dialog opens again.
    if (openDialog.value) {
        // The dismiss lambda is remembered per state object, so the dialog keeps the same callback
        // across recompositions.
        val onDismiss: () -> Unit = remember(openDialog) {
            { openDialog.value = false }
        }
        AlertDialog(onDismissRequest = onDismiss, buttons = {
            Card(
                modifier = Modifier
                    .width(300.dp)
                    .height(150.dp)
            ) {
                SimpleAlertDialogContent(mainActivity, source, openDialog)
            }
        })
    }
}

// The info dialog's body (the permission info of the verse editor's dialog).
@Composable
fun SimpleAlertDialogContent(mainActivity: MainActivity, source: MutableInteractionSource, openDialog: MutableState<Boolean>) {
    // The trailing call invokes whatever PermissionInfoContent(openDialog, mainActivity) returns,
    // so its content is drawn inside this composable.
    PermissionInfoContent(openDialog, mainActivity)()
}
