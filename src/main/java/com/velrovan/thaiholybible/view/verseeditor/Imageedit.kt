/*
 * Builds the verse image editor screen and saves its output. The composable looks up the verse
 * text and reference once through two view models. It keeps the font, colour, size and filter
 * picks in remembered state, and starts filter generation for the shared background bitmap off the
 * main thread. The square ScreenshotBox draws the filtered picture, or the raw one, with the verse
 * on top; Save and Share each call capture() before reading the screenshot state's bitmap.
 * saveVerseImage writes that bitmap as a JPEG under the public DCIM folder and asks the media
 * scanner to index it.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.ScreenshotBox
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.io.File
import java.io.FileOutputStream

// The editor's fonts and text colours.
private val editorFonts = listOf(R.font.regular, R.font.bold, R.font.italic, R.font.playfairdisplayregular, R.font.americantypewriterregular)
/**
 * Both lists are read by position: the picks start at 0, so the first font and colour are the
 * defaults, and the picker rows are generated from these lists, so a pick never goes out of range.
 */
private val editorColours = listOf(Color.White, Color.Black, Color.Yellow, Color(0xFF3E54AF), Color(0xFFE53935))

/**
 * The verse image editor: the verse (book, chapter and verse of the route, 0-based) on the chosen
 * background (utils.imageEditerbitmap), in a font, colour and size the user picks; saved in the
 * gallery or shared as an image.
 */
@Composable
fun Imageedit(
    navController: NavHostController, mainActivity: MainActivity, index: String?, indextext: String?,
    booknum: String?, chapternum: String?,
) {
    // With no remember key the text is built once while the screen stays composed; a missing or
    // non-numeric argument gives an empty string instead of a lookup. Example: book 0, chapter 2,
    // verse 15 ends with '- <book name> 3:16' after a blank line.
    val verse = remember {
        val book = booknum?.toIntOrNull()
        val chapter = chapternum?.toIntOrNull()
        val number = indextext?.toIntOrNull()
        if (book == null || chapter == null || number == null) "" else {
            // A null verse still yields the reference line, with empty text above it.
            val text = ViewModelProvider(mainActivity)[verse_viewModel::class.java].getverse(book, chapter, number).orEmpty()
            val name = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(book)
            "$text\n\n- $name ${chapter + 1}:${number + 1}"
        }
    }
    val font = remember { mutableIntStateOf(0) }
    val colour = remember { mutableIntStateOf(0) }
    // Size in sp; the A- and A+ buttons step it by 2 within 12..40, so from 20 it takes four
    // presses to reach 12 and ten to reach 40.
    val size = remember { mutableIntStateOf(20) }
    // Each save overwrites it with its own result, so a failed save after a good one hides the
    // saved message again.
    val saved = remember { mutableStateOf(false) }
    val screenshotState = rememberScreenshotStates()
    // The filter strip's state (FilterItemContent): the filter picked, and the picture the filters are made of.
    val fill = remember { mutableStateOf(0) }
    val imageIndex = remember { mutableStateOf<Int?>(0) }
    val refresh = remember { mutableStateOf(false) }
    val circleAlert = remember { mutableStateOf<Bitmap?>(null) }
    // Read once; a later change to utils.imageEditerbitmap does not reach this screen while it
    // stays composed, and null leaves only the grey box behind the text.
    val background = remember { utils.imageEditerbitmap }
    LaunchedEffect(background) {
        // Zeroing the flag first empties the filter strip so it cannot show the previous picture's
        // filters while new ones are made; loadImageFilters sets it to 1 at the end.
        imageEditRefresh.value = 0
        // GPUImage needs OpenGL ES 2.0; where there is none (Robolectric) the strip stays empty
        background?.let { withContext(Dispatchers.Default) { runCatching { loadImageFilters(mainActivity, it) } } }
    }

    Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().background(Color.DarkGray), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navigateBack(navController) }) {
                Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "back", tint = Color.White)
            }
            Text(stringResource(R.string.label_verse_editor), color = Color.White)
        }
        // Only this square, picture plus verse, is what a capture records; the controls below are
        // not in the saved or shared image.
        ScreenshotBox(Modifier.fillMaxWidth().aspectRatio(1f), screenshotState) {
            Box(Modifier.fillMaxSize().background(Color.Gray), contentAlignment = Alignment.Center) {
                (filteredBitmap.value ?: background)?.let {
                    Image(it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                }
                Text(
                    verse, modifier = Modifier.padding(20.dp).testTag("verse"), color = editorColours[colour.intValue],
                    fontSize = size.intValue.sp, fontFamily = FontFamily(Font(editorFonts[font.intValue])), textAlign = TextAlign.Center
                )
            }
        }
        LazyRow(Modifier.fillMaxWidth()) {
            // While imageEditRefresh is 0 the strip has no cells, so nothing reads imagefilterlist
            // before loadImageFilters replaces it; FilterItemContent returns an item function that
            // is called at once with this scope and the cell index.
            items(if (imageEditRefresh.value == 0) 0 else imagefilterlist.size) { FilterItemContent(fill, imageIndex, refresh, circleAlert)(this, it) }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            editorFonts.indices.forEach { i ->
                TextButton(onClick = { font.intValue = i }, modifier = Modifier.testTag("font$i")) {
                    Text("Aa", fontFamily = FontFamily(Font(editorFonts[i])), color = if (font.intValue == i) Color.Red else Color.Black)
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            editorColours.forEachIndexed { i, c ->
                Box(Modifier.size(32.dp).clip(CircleShape).background(c)
                    .border(if (colour.intValue == i) 3.dp else 1.dp, Color.DarkGray, CircleShape)
                    .testTag("colour$i").clickable { colour.intValue = i })
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { if (size.intValue > 12) size.intValue -= 2 }) { Text("A-", color = Color.Black) }
            Text("${size.intValue}", color = Color.Black)
            TextButton(onClick = { if (size.intValue < 40) size.intValue += 2 }) { Text("A+", color = Color.Black) }
            // capture() must come first, since bitmap holds the last capture; saveVerseImage
            // returns null for a null bitmap or any failure, which clears the saved message.
            TextButton(onClick = {
                screenshotState.capture()
                saved.value = saveVerseImage(screenshotState.bitmap, mainActivity) != null
            }) { Text(stringResource(R.string.label_save), color = Color.Black) }
            TextButton(onClick = {
                screenshotState.capture()
                utils.shareImageBitmap(screenshotState.bitmap, "", mainActivity)
            }) { Text(stringResource(R.string.label_share), color = Color.Black) }
        }
        if (saved.value) Text(stringResource(R.string.label_saved_in_Gallery), color = Color.Black, modifier = Modifier.padding(8.dp))
    }
}

// Saves the picture in the gallery (DCIM/<app name without spaces>/Images/verse_<time>.jpg); null when there is none.
fun saveVerseImage(bitmap: Bitmap?, mainActivity: MainActivity): File? {
    if (bitmap == null) return null
    return try {
        // Spaces are stripped from the app name: a name 'My App' gives the folder
        // DCIM/MyApp/Images.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            mainActivity.resources.getString(R.string.app_name).replace(" ", "") + File.separator + "Images")
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream
        // throws and the catch returns null.
        folder.mkdirs()
        val file = File(folder, "verse_" + System.currentTimeMillis() + ".jpg")
        // Quality 100 is the JPEG maximum; use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The scan broadcast asks the media scanner to index the new file so gallery apps list it.
        mainActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)))
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
