package com.velrovan.thaiholybible

import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel

/** The picture of a popup: the first stored popup image, else the app's picture. */
@Composable
fun imagechangeforAlertJesus(modifier: Modifier, mainActivity: MainActivity, popupImageViewmodelObj: popupimageEntity_viewmodel) {
    val image = remember { popupImageViewmodelObj.allImages?.firstOrNull()?.image }
    if (image.isNullOrEmpty()) Icon(painterResource(R.drawable.n_bible), "", modifier.size(90.dp), tint = Color.Unspecified)
    else AsyncImage(image, "", modifier.size(90.dp))
}

/** A short popup with utils.ALERTCONTENT while alerttoastValue is true; its button closes it. */
@Composable
fun alerttoast(alerttoastValue: MutableState<Boolean>, mainActivity: MainActivity, onButtonClick: () -> Unit = {}) {
    if (alerttoastValue.value) AlertDialog(
        onDismissRequest = { alerttoastValue.value = false },
        text = { Text(utils.ALERTCONTENT) },
        buttons = {
            TextButton({ alerttoastValue.value = false; onButtonClick() }) {
                Text(mainActivity.resources.getString(R.string.label_okay))
            }
        }
    )
}
