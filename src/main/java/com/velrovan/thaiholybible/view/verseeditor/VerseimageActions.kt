/*
 * Holds the click handlers and sheet steps of the verse image background picker. verseimageItem
 * wraps its MutableState arguments in Ref.ObjectRef holders for VerseimageItemContent. The upload
 * cell's VerseimageUploadClick asks for storage permission and launches the image picker; other
 * cells' VerseimageSelectClick store the cell index and open the bottom sheet. The sheet shows and
 * downloads verseeditorvalue[index - 1], because cell 0 is the upload cell, and
 * shareBottomSheetv22 sets the onboarding flag before handing off to walldownbitmapshare1.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// The verse image screen's back arrows (offline and online page): back to the Bible.
fun verseimageBackClick(navController: NavHostController) = navigateBackToHomeScreen(navController)

/**
 * Same target as verseimageBackClick: both go to the home screen, not one step back.
 */
fun verseimageBackClick2(navController: NavHostController) = navigateBackToHomeScreen(navController)

/**
 * hide() suspends until the sheet has closed, so callers run it inside a coroutine.
 */
suspend fun verseimageSheetHide(sheet: ModalBottomSheetState) = sheet.hide()

// The background sheet never rests half open: it is opened all the way.
suspend fun shareBottomSheetv11(sheet: ModalBottomSheetState) = sheet.show()

// Once the chosen background is downloaded the sheet closes, and the editor opens.
suspend fun walldownbitmapshareSheet(sheet: ModalBottomSheetState) = sheet.hide()

// One cell of the background grid (cell 0 picks a picture from the gallery).
@Composable
fun LazyGridItemScope.verseimageItem(
    mainActivity: MainActivity,
    customePermission: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    index: MutableState<Int>,
    coroutineScope: CoroutineScope,
    shareBottomSheet: ModalBottomSheetState,
    position: Int,
) {
    // VerseimageItemContent returns an item function, called at once with this grid scope and the
    // position.
    VerseimageItemContent(
        mainActivity, Ref.ObjectRef<MutableState<Boolean>>().apply { element = customePermission }, launcher,
        Ref.ObjectRef<MutableState<Int>>().apply { element = index }, coroutineScope, shareBottomSheet
    )(this, position)
}

// The upload cell: with the media permission, picks a picture from the gallery.
internal class VerseimageUploadClick(
    private val mainActivity: MainActivity,
    private val customePermission: Ref.ObjectRef<MutableState<Boolean>>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val indexxx: Ref.ObjectRef<MutableState<Int>>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The first lambda sets customePermission to true; the trailing one stores this cell's
        // index before launching the picker for any image type, so the index is already set when
        // the result returns.
        storagePermissionAsk(mainActivity, { customePermission.element.value = true }) {
            indexxx.element.value = index
            launcher.launch("image/*")
        }
    }
}

// A background cell: opens the sheet that shows it.
internal class VerseimageSelectClick(
    private val indexxx: Ref.ObjectRef<MutableState<Int>>,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val shareBottomSheet: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // The index is set before the sheet opens, so the sheet's content reads the new cell.
        indexxx.element.value = index
        coroutineScope.launch { shareBottomSheet.show() }
    }
}

// The sheet's picture: the chosen background (cell n is verseeditorvalue[n - 1]).
@Composable
fun shareBottomSheetv21(
    index: MutableState<Int>, imageUri: MutableState<Uri?>, bitmap: MutableState<Bitmap?>, context: Context,
    navController: NavHostController, indextext: String?, booknum: String?, chapternum: String?,
) {
    // getOrNull turns index 0, the upload cell, or any index past the list into an early return,
    // so the sheet draws no picture.
    val item = verseeditorvalue.getOrNull(index.value - 1) ?: return
    // FillBounds stretches the picture to the sheet's bounds without keeping its aspect ratio.
    Image(rememberAsyncImagePainter(item.image), contentDescription = item.image_name, contentScale = ContentScale.FillBounds)
}

// The sheet's button: downloads the chosen background for the editor, then opens the editor.
fun shareBottomSheetv22(
    mainActivity: MainActivity, index: MutableState<Int>, onboarding: MutableState<Boolean>, navController: NavHostController,
    indextext: String?, booknum: String?, chapternum: String?, coroutineScope: CoroutineScope, sheet: ModalBottomSheetState,
) {
    // The same out-of-range case returns before onboarding is touched or anything is downloaded.
    val item = verseeditorvalue.getOrNull(index.value - 1) ?: return
    onboarding.value = true
    walldownbitmapshare1(item.image, navController, index, indextext, booknum, chapternum, coroutineScope, sheet, onboarding)
}

// Tells why the gallery cannot be opened, with a way to the app's settings.
@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    // Draws nothing while openDialog is false; a tap outside or a back press sets it false and so
    // removes the dialog.
    if (!openDialog.value) return
    AlertDialog(
        onDismissRequest = { openDialog.value = false },
        buttons = { Column { SimpleAlertDialogContent(openDialog, mainActivity)() } },
    )
}
