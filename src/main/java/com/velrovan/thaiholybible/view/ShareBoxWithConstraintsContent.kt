package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kpstv.compose.kapture.ScreenshotController
import com.kpstv.compose.kapture.attachController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The share sheet's preview: the verse (value) on the chosen background (utils.verseBackground at
 * index1), then sharing it as a picture (captured through appBarScreenshotController into the
 * share sheet, bitmap holds it) or as text.
 */
fun ShareBoxWithConstraintsContent(
    verseInDe: List<verse>,
    appBarScreenshotController: ScreenshotController,
    mainActivity: MainActivity,
    buttonHider: MutableState<Boolean>,
    value: String,
    bibleViewModels: BibleViewModel,
    alert: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    toast: MutableState<Boolean>,
    bitmap: MutableState<Bitmap?>,
    buttonClick: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    textShareHandle: MutableState<Boolean>,
    verseViewModels: verse_viewModel
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val side = maxWidth
    Column(Modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(side)
                .attachController(appBarScreenshotController)
                .testTag("share picture"),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(utils.verseBackground[index1]), null, Modifier.fillMaxWidth().height(side),
                contentScale = ContentScale.Crop
            )
            Text(
                value, Modifier.padding(24.dp), color = Color.White, fontWeight = FontWeight.Bold,
                fontSize = getNonScaledSp(20), textAlign = TextAlign.Center
            )
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button({
                coroutineScope.launch {
                    appBarScreenshotController.captureToBitmap().onSuccess {
                        bitmap.value = it
                        bitmaptest = it
                        contenttest = value
                        customShare.targetState = true
                    }
                }
            }) { Text(mainActivity.resources.getString(R.string.label_share_as_image)) }
            Button({
                ShareText(mainActivity, value, mainActivity, ifExtraContentEnable = true)
            }) { Text(mainActivity.resources.getString(R.string.label_share_as_text)) }
        }
    }
}
