/*
 * Builds the two pages of the alarm tone sheet and the download path for setting a tone. Page 0
 * lists the tone categories from the local table, refreshed from the backend when online. A tap on
 * a category stores its id in categoryId_AlarmTone and scrolls the pager to page 1. Page 1 reads
 * that id, lists its tones, previews them through the shared utils.exoPlayer and sets one as the
 * alarm's tone. Setting a tone writes an mp3 under obbDir/AlarmTone, and storagePermission decides
 * whether that write may run or the permission dialog must open.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.android.exoplayer2.ExoPlayer
import com.velrovan.thaiholybible.Entity.ApiEntity.alarmtone.alarmtonelist
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmTonecategoryViewmodel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmtoneviewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Page 0 of the tone sheet: the tone categories. Online, the backend's tones are fetched and kept
 * first; offline the kept ones show.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun alarmToneCategoryPage(
    mainActivity: MainActivity, isDark: Boolean, theme: Color, pagerState: PagerState, onClose: () -> Unit,
    scope: CoroutineScope, alarmToneCategoryViewmodel: alarmTonecategoryViewmodel, alarmToneSongsTableViewmodel: alarmtoneviewmodel
) {
    // The grid starts from the stored categories. The network result replaces them only after it
    // has been stored.
    val categories = remember { mutableStateOf(alarmToneCategoryViewmodel.getAllCategories()) }
    // The effect runs once each time this page enters composition. Retrofit delivers the callback
    // on Android's main thread.
    LaunchedEffect(Unit) {
        if (checkForInternet(mainActivity)) {
            alarmToneCategoryViewmodel.alarmtonelist().enqueue(object : Callback<alarmtonelist> {
                override fun onResponse(call: Call<alarmtonelist>, response: Response<alarmtonelist>) {
                    // A missing body, a result other than "1" or a failed call all leave the
                    // stored list showing.
                    val list = response.body() ?: return
                    if (list.result == "1") {
                        // The fetched tones are inserted first, and the categories are then read
                        // back, so the grid shows exactly what is stored.
                        alarmToneCategoryViewmodel.insertTones(list)
                        categories.value = alarmToneCategoryViewmodel.getAllCategories()
                    }
                }

                override fun onFailure(call: Call<alarmtonelist>, t: Throwable) {}
            })
        }
    }
    Column {
        // The close icon first runs CloseMusicSheetAction and then the caller's onClose.
        ToneSheetHeader(mainActivity.resources.getString(R.string.setalarmtone), Icons.Default.Close, isDark) {
            CloseMusicSheetAction()
            onClose()
        }
        // The categories go in two columns at a fixed height, so the sheet stays the same size.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.height(300.dp)) {
            MusicSheetItem(categories.value, scope, pagerState, isDark)
        }
    }
}

// Opens a category's tones (page 1 of the tone sheet).
@OptIn(ExperimentalPagerApi::class)
fun MusicSheetItemClick(category: alarmTonecategoryEntity, scope: CoroutineScope, pagerState: PagerState): () -> Unit = {
    categoryId_AlarmTone = category.categoryId
    scope.launch { scrollToMusicPage(pagerState) }
}

/**
 * Page 1 of the tone sheet: the tones of categoryId_AlarmTone. A tap plays the tone; the player
 * below plays and pauses it and sets it (downloading it first) as the alarm's tone.
 */
@Composable
fun alarmToneListCategory(
    mainActivity: MainActivity, isDark: Boolean, theme: Color, onBack: () -> Unit,
    alarmToneCategoryViewmodel: alarmTonecategoryViewmodel, alarmToneSongsTableViewmodel: alarmtoneviewmodel
) {
    // A single player is kept in utils and created the first time this page is shown. Later visits
    // reuse it.
    if (utils.exoPlayer == null) utils.exoPlayer = ExoPlayer.Builder(mainActivity).build()
    // The tones are read again on every composition for whatever category categoryId_AlarmTone
    // currently holds.
    val tones = alarmToneSongsTableViewmodel.getTonesByCategory(categoryId_AlarmTone)
    val songPlayScreen = remember { mutableStateOf(false) }
    val indexS = remember { mutableStateOf(-1) }
    // The highlight follows the chosen tone. If that tone is not in this category, the index is
    // -1, which no row matches.
    indexS.value = tones.indexOfFirst { it.songID == userSelectedUri }
    // ObjectRef holders let the handlers below share these values with this composable. The
    // directory is "<obbDir>/AlarmTone".
    val directory = Ref.ObjectRef<File>().apply { element = File(mainActivity.obbDir.absolutePath + "/AlarmTone") }
    val openStoragePermission = Ref.ObjectRef<MutableState<Boolean>>().apply { element = remember { mutableStateOf(false) } }
    val playpause = Ref.ObjectRef<MutableState<Boolean>>().apply { element = remember { mutableStateOf(true) } }
    // The percentage label appears only from 1 to 99. For example, 45 gives " 45%", while 0 and
    // 100 show the plain label.
    val percentage = Ref.ObjectRef<MutableState<Int>>().apply { element = remember { mutableStateOf(0) } }
    // before Android 10 the download needs the storage permission
    val showRationale = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
        mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) != PackageManager.PERMISSION_GRANTED
    Column {
        // The header shows the category's name, or nothing if the id matches no stored category.
        ToneSheetHeader(alarmToneCategoryViewmodel.getAllCategories().find { it.categoryId == categoryId_AlarmTone }?.name ?: "",
            Icons.Default.KeyboardArrowLeft, isDark, onBack)
        LazyColumn(modifier = Modifier.height(260.dp)) {
            // Each row gets songPlayScreen and indexS, so a tap on a row can change the highlight
            // and the player row.
            items(tones.size) { AlarmToneItemContent(tones, it, isDark, theme, mainActivity, songPlayScreen, indexS) }
        }
        // The player row and the set button appear only while songPlayScreen is true.
        if (songPlayScreen.value) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
                IconButton(onClick = AlarmTonePlayPauseAction(mainActivity, directory, showRationale, openStoragePermission, playpause)) {
                    Icon(Icons.Default.PlayArrow, null, tint = theme)
                }
                Text(tempSongNameForAlarmTone, color = if (isDark) Color.White else Color.Black, modifier = Modifier.weight(1f))
                IconButton(onClick = PauseSongAction(songPlayScreen)) { Icon(Icons.Default.Close, null) }
            }
            // The target file is named by tempSongIdForAlarmTone, the tone last previewed, in the
            // AlarmTone directory.
            Button(
                onClick = AlarmToneItemClick(directory, showRationale, openStoragePermission, mainActivity,
                    File(directory.element, "$tempSongIdForAlarmTone.mp3"), songPlayScreen, percentage),
                colors = ButtonDefaults.buttonColors(backgroundColor = theme),
                modifier = Modifier.fillMaxWidth().padding(8.dp)
            ) {
                Text(mainActivity.resources.getString(R.string.setalarmtone) +
                        if (percentage.element.value in 1..99) " ${percentage.element.value}%" else "", color = Color.White)
            }
        }
    }
    // The dialog's OK button runs OpenAppSettingsAction, and dismissing it only clears the flag.
    if (openStoragePermission.element.value) {
        AlertDialog(
            onDismissRequest = { openStoragePermission.element.value = false },
            text = { Text(mainActivity.resources.getString(R.string.storage_permission)) },
            confirmButton = { TextButton(onClick = OpenAppSettingsAction(mainActivity, openStoragePermission)) { Text("OK") } }
        )
    }
}

// One tone of the list; the chosen tone is marked in the theme colour.
@Composable
fun AlarmToneItem(onClick: () -> Unit, item: alarmToneSong, isDark: Boolean, theme: Color, position: Int, selectedIndex: Int) {
    // The background is applied before the padding, so the highlight covers the whole row, padding
    // included.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            .background(if (position == selectedIndex) theme.copy(alpha = 0.2f) else Color.Transparent).padding(12.dp)
    ) {
        Icon(painterResource(R.drawable.music), null, Modifier.size(24.dp), tint = if (isDark) Color.White else Color.Black)
        Spacer(Modifier.size(12.dp))
        Text(item.songName, color = if (isDark) Color.White else Color.Black, fontSize = 16.sp)
    }
}

/**
 * Shared header for both pages: an icon button (close or back) followed by a bold title.
 */
@Composable
private fun ToneSheetHeader(title: String, icon: androidx.compose.ui.graphics.vector.ImageVector, isDark: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClick) { Icon(icon, null, tint = if (isDark) Color.White else Color.Black) }
        Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = if (isDark) Color.White else Color.Black)
    }
}

/**
 * Runs the download when it may write the tone: from Android 10 on always (obbDir is the app's
 * own), before only with the storage permission, which it asks for otherwise.
 */
fun storagePermission(mainActivity: MainActivity, openStoragePermission: MutableState<Boolean>, download: () -> Unit) {
    // The SDK check comes first, so from Android 10 on no permission is queried. Otherwise,
    // without the permission, the dialog opens and the download is not run, so it must be started
    // again once the permission is granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    ) download()
    else openStoragePermission.value = true
}
