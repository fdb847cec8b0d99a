/*
 * Lists the available Bibles and lets the user download, select or delete each one, and includes a
 * check that opens a downloaded encrypted database. bibleListScreen loads the list once and draws
 * one row per Bible; each row's retryButton keeps its own loading flag and percentage, taken from
 * whether the Bible's zip is on disk. The selection lives in the top-level bibleSelect: row taps,
 * the Select button and deletion write it, and every button reads it for its colour. A deletion
 * bumps a counter that rekeys the rows, so their remembered state is rebuilt from disk.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.BibleApp
import com.velrovan.thaiholybible.Entity.roomEntity.Book
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.versecompare.checkIfTheBibleDownload
import com.velrovan.thaiholybible.view.versecompare.checkStoragePermission
import com.velrovan.thaiholybible.view.versecompare.dataList
import com.velrovan.thaiholybible.view.versecompare.downloadBible_
import com.velrovan.thaiholybible.view.versecompare.loadBibleAllList
import com.velrovan.thaiholybible.view.versecompare.tempList

import java.io.File
import java.util.Locale

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

/**
 * Top-level and shared across the file; inside checkIsDownloadCompleted the parameters of the same
 * names shadow this and password.
 */
var path: File? = null
var password:String = ""
/**
 * Process-wide selection, held outside any composition so it outlives this screen; it is set by a
 * row tap or Select and cleared when the selected Bible is deleted.
 */
val bibleSelect = mutableStateOf<BibleApp?>(null)


@Composable
fun bibleListScreen(mainActivity: MainActivity, navController: NavController){
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    // A stored colour string is parsed with android.graphics.Color.parseColor, which throws on a
    // string it cannot parse; a null or empty value falls back to a fixed default colour.
    val theme = if (themeString.isNullOrEmpty()) Color(0xFF3E54AF) else Color(android.graphics.Color.parseColor(themeString))
    val bibles = remember { mutableStateOf(listOf<BibleApp>()) }
    val openStoragePermission = remember { mutableStateOf(false) }
    val cencelbutton = remember { mutableStateOf(false) }
    // Counts the deletions: a deleted Bible's row is drawn anew, its button back at "Retry".
    val deleted = remember { mutableStateOf(0) }
    // Keyed on Unit, so the list loads once each time the screen enters composition; the callback
    // replaces the whole list.
    LaunchedEffect(Unit) { loadBibleAllList(mainActivity) { bibles.value = it } }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(mainActivity.resources.getString(R.string.bible), color = Color.White) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
            },
            backgroundColor = if (isDark) Color.Black else theme
        )
    }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // The key holds the deleted counter, so one deletion changes the key of every row, not
            // just the deleted one; all rows then rebuild their remembered state.
            items(bibles.value) { bible ->
                key(bible.bibleCategoryId, deleted.value) {
                    // Spaces are removed and the name is lowercased with Locale.ROOT, so "King
                    // James" becomes "kingjames.zip"; the same rule is repeated in retryButton.
                    val fileName = (bible.biblename.replace(" ", "") + ".zip").lowercase(Locale.ROOT)
                    // A downloaded Bible is selected by a tap on its row.
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            // A tap on a row that is not yet downloaded does nothing.
                            if (checkIfTheBibleDownload(mainActivity, bible.biblename, fileName)) bibleSelect.value = bible
                        }.padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(bible.biblename, fontWeight = FontWeight.Bold, color = if (isDark) Color.White else Color.Black)
                            Text(bible.language_name, color = Color.Gray)
                        }
                        // Deletion removes the Bible's folder under obbDir/bibleList, drops its
                        // entries from tempList and dataList by name, clears the selection if it
                        // was this Bible, and bumps the counter so the button shows Retry again.
                        IconButton(onClick = {
                            File(mainActivity.obbDir, "bibleList/" + bible.biblename).deleteRecursively()
                            tempList.removeIf { it.biblename == bible.biblename }
                            dataList.removeIf { it.biblename == bible.biblename }
                            if (bibleSelect.value?.bibleCategoryId == bible.bibleCategoryId) bibleSelect.value = null
                            deleted.value++
                        }) {
                            Icon(Icons.Default.Delete, contentDescription = "Delete " + bible.biblename, tint = Color.Gray)
                        }
                        retryButton(mainActivity, bible, openStoragePermission, theme, cencelbutton)
                    }
                }
            }
        }
    }
}

/**
 * Draws one Bible's action button, which selects the Bible once it is downloaded and otherwise
 * starts a fresh download after the storage permission check.
 */
@Composable
fun retryButton(
    mainActivity: MainActivity,
    it: BibleApp,
    openStoragePermission: MutableState<Boolean>,
    theme:Color,
    cencelbutton: MutableState<Boolean>,
) {

    val isLoading =  remember {
        mutableStateOf<Boolean>(false)
    }
    // Computed only when the row first composes (or after a rekey): 100 if the Bible is already on
    // disk, else 0; the same state object is passed to downloadBible_.
    val progressPercentage = remember {
        val directoryName = it.biblename
        val fileName = (it.biblename.replace(" ","")+".zip").lowercase(Locale.ROOT)
        mutableStateOf(
            if (checkIfTheBibleDownload(mainActivity,directoryName,fileName)) 100 else 0
        )
    }
    // Green marks the selected Bible; otherwise red means nothing is downloaded (0) and white
    // covers every other percentage, including a partial download such as 40.
    val color = if(bibleSelect.value!=null){
        if(bibleSelect.value!!.bibleCategoryId==it.bibleCategoryId){
            Color.Green
        }else if(progressPercentage.value == 0){
            Color.Red
        }else{
            Color.White
        }
    }else{
        if(progressPercentage.value == 0){
            Color.Red
        }else{
            Color.White
        }
    }
    // Only a finished, idle row selects on a click; any other click falls through to clearing old
    // files and downloading again.
    Button(onClick = {
        if (!isLoading.value && progressPercentage.value == 100) {
            bibleSelect.value = it
            return@Button
        }

        val directoryName = it.biblename
        val directoryPath = mainActivity.obbDir.absolutePath + "/bibleList/" + directoryName
        val exectPathTemp = File("$directoryPath/" + it.biblename.replace(" ","") + ".zip")
        val exectPath = File("$directoryPath/bible.dp")
        if (exectPathTemp.exists()) {
            exectPathTemp.delete()
        }
        if (exectPath.exists()) {
            exectPath.delete()
        }

        checkStoragePermission(mainActivity,openStoragePermission){
            isLoading.value = true
            val url = it.bibleContentURL_android
            val fileName = (it.biblename.replace(" ","")+".zip").lowercase(Locale.ROOT)
            downloadBible_(mainActivity,isLoading,url,it.biblename,fileName,progressPercentage,cencelbutton,it.bibleCategoryId)
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.Loading))
        }
    },
        modifier = Modifier.width(130.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 10.dp
        ),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color
        ),

        ) {
        // Three labels: idle at 100 shows Select, idle below 100 shows Retry, and loading shows a
        // progress ring with the percentage.
        if(!isLoading.value){
            if(progressPercentage.value == 100){
                Text("Select")
            }else{
                Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(29.dp),
                    tint = Color.White
                )
                Text(text = "Retry", modifier = Modifier.weight(1f),color= Color.White,)
        }
            }
        }else{
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box() {
                    // At 0% nothing measurable has arrived, so an indeterminate spinner runs;
                    // after that a full light-grey ring serves as the track beneath the progress
                    // ring.
                    if(progressPercentage.value == 0){
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(26.dp)
                                .align(Alignment.Center),
                            color = theme
                        )
                    }else{
                        CircularProgressIndicator(
                            progress = 100f,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(26.dp),
                            color = Color.LightGray
                        )
                    }
                    // The percentage is scaled to the 0–1 range the indicator takes, e.g. 45
                    // becomes 0.45.
                    CircularProgressIndicator(
                        progress = progressPercentage.value / 100f,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(26.dp),
                        color = theme
                    )
                }

                Text(
                    text = "${progressPercentage.value}%",
                    modifier = Modifier.weight(1f),
                    fontSize = 7.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
/**
 * Opens the SQLCipher database at path with password and reads every row of its book table; it
 * returns true if any step throws and false if reading finishes.
 */
fun checkIsDownloadCompleted(activity: MainActivity,path:File,password: String): Boolean {

    try {
        // The native SQLCipher libraries must be loaded before openDatabase can be called.
        SQLiteDatabase.loadLibs(activity)
        val hook = object : SQLiteDatabaseHook {
            override fun preKey(database: SQLiteDatabase?) {
                database?.query("pragma cipher = rc4")
            }

            override fun postKey(database: SQLiteDatabase?) {
                database?.query("pragma cipher = rc4")
            }
        }

        val db = SQLiteDatabase.openDatabase(
            path.absolutePath,
            password,
            null,
            SQLiteDatabase.NO_LOCALIZED_COLLATORS,
            hook
        )

        // If openDatabase gives null, the cursor is null too, and the !! below throws, so that
        // case also returns true.
        val cursor =
            db?.query("book", arrayOf("book_num", "title", "short_title", "chapter_count"), null, null, null, null, null)



        // Reading every row fails with an exception when the database is incomplete
        generateSequence {
            // generateSequence stops at the first null, which here means the cursor has no rows
            // left; each Book is built only to force every column to be read, and the list is
            // discarded.
            if (cursor?.moveToNext()!!) {
                val bookNum = cursor.getInt(cursor.getColumnIndex("book_num"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val shortTitle = cursor.getInt(cursor.getColumnIndex("short_title"))
                val chapterCount = cursor.getInt(cursor.getColumnIndex("chapter_count"))

                Book(bookNum, title, shortTitle, chapterCount)
            } else {
                null
            }
        }.toList()

        // This close is skipped when a read throws, because control jumps straight to the catch.
        cursor?.close()

    } catch (e: Exception) {
// Any exception, from loading the libraries through reading the rows, ends in this branch.
return true
    }
    return false
}
