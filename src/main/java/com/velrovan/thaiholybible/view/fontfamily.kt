/*
 * Shows the reader's font picker overlay and manages fonts that can be downloaded. Once per
 * process, displayfont asks fontFamilyApiCall for a font list for the stored language code. That
 * call appends the list to FontFamilyListvalue, stores it in shared preferences, clears
 * fontFamilyApiLoader and then runs UnCheckRemoveFontFromApi to reset a selection that is no
 * longer offered. Downloads go through downloadFromUrlFOnt into obbDir/Fonts, and fontisExist
 * checks that folder by file name. The chosen font is kept in three places that must agree: the
 * fontis preference, the valuegetter label and the fonterFamily state used to render text.
 */
package com.velrovan.thaiholybible.view

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.check_back
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.home.openfont
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.view.readingplans.gridItems
import com.velrovan.thaiholybible.view.utils.Companion.AsyncTaskCoroutine
import com.velrovan.thaiholybible.view.utils.Companion.default_fontSize
import com.velrovan.thaiholybible.view.utils.Companion.fontListKey
import com.velrovan.thaiholybible.view.utils.Companion.fontListValueCheckBooleanKey
import com.velrovan.thaiholybible.view.utils.Companion.fontis
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.fontFamiyApiViewmodel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//font
var fontApiOneTimeCall = 0
/**
 * Process-wide loading flag: displayfont sets it true just before the request and the callbacks in
 * fontFamilyApiCall set it false; while it is true the list area shows a loading row.
 */
var fontFamilyApiLoader = mutableStateOf(false)
/**
 * Only fontFamilyApiCall adds to this list, with addAll, and nothing here clears it; the whole
 * accumulated list is what gets written to preferences under fontListKey.
 */
var FontFamilyListvalue: ArrayList<Data> = arrayListOf()
/**
 * Full-screen overlay with two tabs: a font list with a preview line, and size settings handled by
 * fontSizer. It reads the cached font list from preferences and passes the shared MutableState
 * objects down, so a choice made in any child updates the preview and the caller at once.
 */
@Composable
fun displayfont(
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    valuegetter: MutableState<String>
) {
     // the downloadable font list is requested only once
     if (fontApiOneTimeCall == 0){
         // fontApiOneTimeCall is set to 1 only inside this check, so while no language code is
         // stored the request is tried again on every composition; after it is set, the global
         // stays 1 for the life of the process.
         if (sharedHelper.getString(mainActivity, "LanguageCode")?.isNotEmpty() == true) {
             fontFamilyApiLoader.value = true
             fontFamilyApiCall(mainActivity,fontFamilyApiLoader,fonterFamily,valuegetter)
             fontApiOneTimeCall=1
         }
     }
    var FontFamilyList = listOf<Data>()
    // The boolean flag is written only after a list has been saved, so it keeps getList_fontFamily
    // from reading a key that was never written; without the flag the list is empty.
    FontFamilyList = if (sharedHelper.getBoolean(mainActivity, fontListValueCheckBooleanKey)){
        sharedHelper.getList_fontFamily(mainActivity, fontListKey)
    }else{
        listOf<Data>()
    }
    // alert drives SimpleAlertDialog below and is passed to each grid item. fontDownloading is
    // passed to the items as well. fontChecker starts on the font tab (1). All three are
    // remembered, so they survive recomposition but reset when the overlay leaves composition.
    val alert = remember { mutableStateOf(false) }
    val fontDownloading = remember { mutableStateOf(false) }
    val fontChecker = remember { mutableStateOf(1) }

    var textlist:List<fontsetter>? = null
    // The seven bundled fonts, in display order. The same seven string resources are listed in
    // UnCheckRemoveFontFromApi, so the two lists must change together; the first entry is the
    // fallback font used there.
    textlist = listOf(
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_euphemia), FontFamily(Font(R.font.regular))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_athelas), FontFamily(Font(R.font.athelasregular))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_playfairdisplay), FontFamily(Font(R.font.playfairdisplayregular))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_opensans), FontFamily(Font(R.font.opensans))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_americantypewriter), FontFamily(Font(R.font.americantypewriterregular))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_flamasemicondensed), FontFamily(Font(R.font.flamasemicondensed))),
        fontsetter(mainActivity.resources.getString(R.string.fontfamily_gillsans), FontFamily(Font(R.font.gillsansmedium))),
        )

    // Tapping the dimmed backdrop saves the slider value as text, for example 18.0f becomes "18.0"
    // under "textsize", and then closes the overlay by clearing openfont.
    Box(
        Modifier
            .fillMaxSize()
            .background(shadow)
            .clickable(
                onClick = {
                    val sizeset: String = sliderPosition.value.toString()
                    sharedHelper.putString(mainActivity, "textsize", sizeset)
                    openfont.value = false
                }),
        contentAlignment = Alignment.TopStart
    )  {

        // Anchored to the bottom of the backdrop, so the panel sits at the foot of the screen and
        // the backdrop stays above it.
        Column(
            modifier = Modifier
                .fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (fontChecker.value == 1) {
                // The preview appears only on the font tab and only once verses are loaded. It
                // draws the first verse in fonterFamily, so a new selection shows up right away.
                if (!versevalues.isNullOrEmpty()) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = if (darkmode.value) Color.Black else Color.White,
                        elevation = 0.dp
                        ) {

                        val name = versevalues.first().content
                        Text(
                            text = name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, top = 6.dp, end = 5.dp, bottom = 6.dp),
                            color = if (darkmode.value) Color.White else Color.Black,
                            fontSize = if (isTabDevice(mainActivity)) (25).getNonScaledSp() else (22).getNonScaledSp(),
                            textAlign = TextAlign.Center,
                            fontFamily = fonterFamily.value
                        )

                    }
                }
            }

            // height(390.dp) falls inside the 30–500 dp bounds from heightIn, so the panel is 390
            // dp tall, and the tab bar takes part of that height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 30.dp, max = 500.dp)
                    .height(390.dp)
                    .background(if (darkmode.value) Color.Black else Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (fontChecker.value==1) {

                    // The weight lets the list take whatever height the tab bar below leaves.
                    LazyColumn(Modifier.weight(1F, true))  {

                        // While loading, only a spinner row is added and the list read earlier is
                        // kept. When the flag clears, recomposition reaches the else branch and
                        // reads preferences again, which picks up the list fontFamilyApiCall has
                        // just saved.
                        if (fontFamilyApiLoader.value) {
                            item {
                                displayfontLoading()
                            }
                        }else{
                            FontFamilyList = if (sharedHelper.getBoolean(mainActivity, fontListValueCheckBooleanKey)){
                                sharedHelper.getList_fontFamily(mainActivity, fontListKey)
                            }else{
                                listOf<Data>()
                            }
                        }

                        // The header, and the footer below, are added only when there are
                        // downloadable fonts between them and a language code is stored.
                        if (FontFamilyList.isNotEmpty() && sharedHelper.getString(mainActivity, "LanguageCode")?.isNotEmpty() == true){
                            item {
                                displayfontItemHeader(mainActivity, darkmode)
                            }
                        }

                        if (sharedHelper.getString(mainActivity, "LanguageCode")?.isNotEmpty() == true) {
                            // Two columns on tablets and one on phones; each cell gets its index
                            // into FontFamilyList plus the shared selection, download and alert
                            // states.
                            gridItems(FontFamilyList.size, if (isTabDevice(mainActivity)) 2 else 1) { index ->
                                displayfontGridItem(index, FontFamilyList, valuegetter, fontDownloading, mainActivity,
                                    alert, fonterFamily
                                )
                            }
                        }

                        if (FontFamilyList.isNotEmpty() && sharedHelper.getString(mainActivity, "LanguageCode")?.isNotEmpty() == true){
                            item {
                                displayfontItemFooter(mainActivity, darkmode)
                            }
                        }

                        // Bundled fonts are listed in every case, even while loading or with no
                        // language code, so the picker always has choices.
                        gridItems(textlist.size, if (isTabDevice(mainActivity)) 2 else 1) { index ->
                            displayfontTextItem(index, valuegetter, textlist, mainActivity,
                                fonterFamily
                            )
                        }
                    }
                }
                else{
                    // The size tab gives the whole area to fontSizer, which works on the same
                    // slider, spacing and line-height states that the backdrop tap saves from.
                    Column(
                        modifier = Modifier
                            .weight(1F, true)
                            .background(if (darkmode.value) Color.Black else Color.White),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        fontSizer(sliderPosition,mainActivity, fonterFamily,fontSpacing,lineheight,darkmode)
                    }
                }

                // tabs: 1 shows the font list, 2 shows the size settings
                Card(
                    modifier = Modifier.height(50.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {
                    // Each tab sets fontChecker. The selected tab gets a blue border; the other
                    // one's border matches its green background, so it does not show.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Card(
                            modifier = Modifier
                                .weight(1F)
                                .padding(5.dp)
                                .clickable { fontChecker.value = 1 }
                                .fillMaxHeight(),
                            backgroundColor = Color(android.graphics.Color.parseColor("#87c15d")),
                            border = BorderStroke(2.dp,
                                if (fontChecker.value == 1) Color.Blue else Color(android.graphics.Color.parseColor("#87c15d")))
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Text(text = "Font", color = Color.White, fontFamily = fonterFamily.value)
                            }
                        }
                        Card(
                            modifier = Modifier
                                .weight(1F)
                                .padding(5.dp)
                                .clickable { fontChecker.value = 2 }
                                .fillMaxHeight(),
                            backgroundColor = Color(android.graphics.Color.parseColor("#87c15d")),
                            border = BorderStroke(2.dp,
                                if (fontChecker.value == 2) Color.Blue else Color(android.graphics.Color.parseColor("#87c15d")))
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Text(text = "Size", color = Color.White, fontFamily = fonterFamily.value)
                            }
                        }
                    }
                }
            }
        }
    }
    // The dialog sits outside the Box, so it is composed on every pass and shown according to
    // alert.
    SimpleAlertDialog(mainActivity, alert)
}
/**
 * Only checks whether the file exists; the name is used as given, so "Foo.ttf" maps to
 * obbDir/Fonts/Foo.ttf.
 */
fun fontisExist(mainActivity: MainActivity, name: String): Boolean {
    return File(mainActivity.obbDir.absolutePath + "/Fonts/" + name).exists()
}

/**
 * Downloads URLs into obbDir/Fonts/name. The coroutine task runs onPreExecute, then doInBackground
 * off the UI path, then onPostExecute. Errors raised while starting the task are only printed.
 */
fun downloadFromUrlFOnt(context: MainActivity, fontDownloading: MutableState<Boolean>, URLs: String, name: String, fonterFamily: MutableState<FontFamily>, valuegetter: MutableState<String>) {
    try {
        (object : AsyncTaskCoroutine<Int?, Boolean?>() {
            override fun onPostExecute(result: Boolean?) {


                // doInBackground always returns null, so this runs after failures too. Success is
                // judged only by whether the file is now on disk.
                val path = context.obbDir.absolutePath + "/Fonts/" + name
                val file = File(path)
                fontDownloading.value = false

                // A successful download stores the absolute path, for example ".../Fonts/Foo.ttf";
                // otherwise only the bare name is stored. UnCheckRemoveFontFromApi compares
                // against exactly these two forms.
                sharedHelper.putString(context, fontis, if (!file.exists()) file.getName() else file.absolutePath)
                // In both cases the label gets just the last path component. The !! depends on the
                // key having been written on the line above.
                valuegetter.value = File(sharedHelper.getString(context, fontis)!!).name
                // The family is only replaced when the file exists, so a failed download keeps the
                // current font.
                if (file.exists()) fonterFamily.value = FontFamily(Font(file))


                if (file.exists()) fonterFamily.value= FontFamily(
                    Font(File(context.obbDir.absolutePath+"/Fonts/"+name)))

            }

            override fun onPreExecute() {
                // fontFamilItem shows its spinner while this is true for the selected item.
                fontDownloading.value = true
            }

            override fun doInBackground(vararg params: Int?): Boolean? {
                var partial: File? = null
                try {
                    // mkdirs also creates any missing parent folders, so the first download works
                    // on a fresh install.
                    val root = File(context.obbDir.absolutePath + "/Fonts/")
                    if (!root.exists()) {
                        root.mkdirs()
                    }
                    val target = File(root, name)
                    // Rejects names that resolve outside the font folder, such as "../x.ttf". The
                    // added separator stops a sibling folder like "Fonts2" from passing the prefix
                    // test. No file is written, so onPostExecute stores the bare name and leaves
                    // the family unchanged.
                    if (!target.canonicalPath.startsWith(root.canonicalPath + File.separator)) {
                        Log.d("error", "font name outside of font folder: $name")
                        return null
                    }
                    // Wrapped by Firebase Performance so the request is recorded as a network
                    // trace.
                    val conn = FirebasePerfUrlConnection.instrument(URL(URLs).openConnection()) as HttpURLConnection
                    conn.requestMethod = "GET"
                    conn.doOutput = true
                    conn.connect()

                    val fileLength: Int = conn.contentLength

                    // download the file
                    partial = target
                    // FileOutputStream truncates an existing file, so downloading again replaces
                    // the old font rather than appending to it.
                    val output: FileOutputStream = FileOutputStream(target)
                    val input: InputStream = conn.inputStream
                    val data = ByteArray(1024)
                    var count: Int = 0
                    // Copies in 1 KB chunks, where count is the number of bytes read: a 2500-byte
                    // font arrives as 1024, 1024 and 452 bytes, then read returns -1.
                    while (input.read(data).also({ count = it }) != -1) {
                        output.write(data, 0, count)
                    }
                    // If read or write throws, this close is skipped and the catch below logs the
                    // error and deletes the partial file.
                    output.close()
                } catch (e: Exception) {
                    Log.d("error", e.toString())
                    // Deleting the partial file stops fontisExist from treating a truncated font
                    // as downloaded, and stops onPostExecute from loading it.
                    partial?.delete()
                }
                return null
            }
        }).execute()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * One selectable cell for a downloadable font. It is green when value matches font_name. It shows
 * a spinner while z is true for the selected item; otherwise it shows a download icon only if the
 * font file is not yet on disk.
 */
@Composable
fun fontFamilItem(item: Data,onClick:()->Unit,value: MutableState<String>,z: Boolean, mainActivity: MainActivity) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp)
            .padding(4.dp)
            .clickable(onClick = onClick),
        backgroundColor = if (value.value == item.font_name)
            Color(android.graphics.Color.parseColor("#87c15d")) else check_back,
        ) {

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Text(
                text = item.font_name,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(5.dp),
                color = if (value.value == item.font_name) Color.White else Color.White,
                fontSize = default_fontSize.getNonScaledSp(),
                textAlign = TextAlign.Center)

            // Only the selected item shows progress, so a download in progress for one font does
            // not mark the others.
            if (z  && value.value == item.font_name) {
                FontdownloadCircular(Modifier.align(Alignment.CenterEnd).padding(end = 4.dp))
            } else {
                if (!fontisExist(mainActivity, item.font_name)) {
                    Icon(painter = painterResource(R.drawable.download), contentDescription = null,
                        Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 4.dp))
                }
            }
        }
    }
}


@Composable
fun FontdownloadCircular(modifier: Modifier) {
    // The spinner size is fixed at 26 dp; the caller supplies only position and padding.
    CircularProgressIndicator(modifier = modifier.size(26.dp))
}

/**
 * Requests the list of downloadable fonts for the stored language. The ViewModel comes from the
 * activity's provider, so it is shared across calls within that activity.
 */
fun fontFamilyApiCall(mainActivity: MainActivity, fontFamilyApiLoader: MutableState<Boolean>, fonterFamily: MutableState<FontFamily>, valuegetter: MutableState<String>) {

    val viewmodel: fontFamiyApiViewmodel =
        ViewModelProvider(mainActivity).get(fontFamiyApiViewmodel::class.java)

    // Only null is rejected here, so an empty stored code is still sent, and the elvis fallback to
    // "" is never reached.
    if (sharedHelper.getString(mainActivity, "LanguageCode") != null) {

        // The request takes the app's package name and the language code.
        viewmodel.fontfamilyApiViewmodel(
            "com.velrovan.thaiholybible",
            sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
        ).enqueue(object : Callback<fontFamilyApi> {
            override fun onResponse(
                call: Call<fontFamilyApi>,
                response: Response<fontFamilyApi>,
            ) {
                // Non-success HTTP responses return at once.
                if (!response.isSuccessful) {
                    return
                }
                try {
                    // A result of "1" marks success; any other value, or a missing body, just
                    // clears the loader.
                    if (response.body() != null && response.body()!!.result == "1") {
                        val list: List<Data>? = response.body()!!.data
                        if (!list.isNullOrEmpty()) {
                            // The list is saved before the flag is set and the loader is cleared.
                            // The recomposition that follows therefore already finds the new list
                            // in preferences.
                            FontFamilyListvalue.addAll(list)
                            sharedHelper.setLists_fontFamily(FontFamilyListvalue, mainActivity, fontListKey)
                            sharedHelper.putBoolean(mainActivity, fontListValueCheckBooleanKey, true)
                            fontFamilyApiLoader.value = false
                            // Runs after the list is saved, so the check compares the current
                            // selection against the new list.
                            UnCheckRemoveFontFromApi(mainActivity,
                                valuegetter, fonterFamily)
                        } else {
                            fontFamilyApiLoader.value = false
                        }
                    }else{
                        fontFamilyApiLoader.value = false
                    }
                } catch (e: SocketTimeoutException) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
                catch (e: SocketException) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
                catch (e: Exception) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
            }

            // A failed request only clears the loader. fontApiOneTimeCall is already 1, so nothing
            // retries and the picker shows whatever list was cached before.
            override fun onFailure(call: Call<fontFamilyApi>, t: Throwable) {
                fontFamilyApiLoader.value = false
                try {
                    fontFamilyApiLoader.value = false
                } catch (e: SocketTimeoutException) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
                catch (e: SocketException) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
                catch (e: Exception) {
                    fontFamilyApiLoader.value = false
                    e.printStackTrace()
                }
            }

        })

    }else{
        fontFamilyApiLoader.value = false
    }

}
/**
 * Resets the selection to the first bundled font when the stored fontis value is no longer among
 * the available fonts. It does nothing until a font list has been saved.
 */
fun UnCheckRemoveFontFromApi(mainActivity: MainActivity,
                             valuegetter: MutableState<String>, fonterFamily: MutableState<FontFamily>) {

    if (sharedHelper.getBoolean(mainActivity, fontListValueCheckBooleanKey)){

        val fontList_new: List<Data> = sharedHelper.getList_fontFamily(mainActivity, fontListKey)

        // Downloaded fonts appear as absolute paths and others as bare names, matching the two
        // forms that downloadFromUrlFOnt writes to fontis.
        val NewFontListOnly: List<String?> = fontList_new.map {
            if (File(mainActivity.obbDir.absolutePath+"/Fonts/"+it.font_name).exists())
                File(mainActivity.obbDir.absolutePath+"/Fonts/"+it.font_name).absolutePath
            else
                it.font_name
        }

        // The same seven bundled names as the list in displayfont, in the same order.
        val PreDownloadedFontList = listOf<String?>(
            mainActivity.resources.getString(R.string.fontfamily_euphemia),
            mainActivity.resources.getString(R.string.fontfamily_athelas),
            mainActivity.resources.getString(R.string.fontfamily_playfairdisplay),
            mainActivity.resources.getString(R.string.fontfamily_opensans),
            mainActivity.resources.getString(R.string.fontfamily_americantypewriter),
            mainActivity.resources.getString(R.string.fontfamily_flamasemicondensed),
            mainActivity.resources.getString(R.string.fontfamily_gillsans),
        )

        val allfonts= NewFontListOnly + PreDownloadedFontList

        // fall back to the default font if the selected one is no longer available
        if (allfonts.isNotEmpty()
            && !allfonts.contains(sharedHelper.getString(mainActivity,fontis))){
            // Example: fontis holds ".../Fonts/Old.ttf" but Old.ttf is missing from the new list,
            // or its file was deleted so it now appears only by name. The value then finds no
            // match, and fontis, the label and the family all switch to the first bundled font,
            // drawn from R.font.regular.
            sharedHelper.putString(mainActivity,fontis, PreDownloadedFontList.first())
            // Reads back the value written on the line above, so the label shows the bundled
            // font's name.
            valuegetter.value = sharedHelper.getString(mainActivity, fontis)!!
            fonterFamily.value = FontFamily(Font(R.font.regular))
        }
    }


}
