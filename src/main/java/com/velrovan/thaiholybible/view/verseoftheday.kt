package com.velrovan.thaiholybible.view

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val searchByTopicdata = ArrayList<searchbyTopic>()

val chapterTitlename = ArrayList<GroupModel>()



@OptIn(ExperimentalLayoutApi::class)
// PENDING reading @Composable
// PENDING reading fun searchByTopic(mainActivity: MainActivity) {
    // PENDING reading val context = mainActivity as Context
    // PENDING reading var darkTheme =
        // PENDING reading utils.sharedHelper.getBoolean(context, utils.dark)
    // PENDING reading var theme =
        // PENDING reading utils.sharedHelper.getString(context, utils.theme)
    // PENDING reading // Several entries can share a category; only the first per category_Id is shown, so each topic
    // PENDING reading // appears once.
    // PENDING reading var uniqueList =
        // PENDING reading searchByTopicdata.distinctBy { it.category_Id }

    // PENDING reading if (utils.APPTHEME != 8) {
        // PENDING reading LazyHorizontalGrid(
            // PENDING reading rows = GridCells.Fixed(2),
            // PENDING reading modifier = Modifier
                // PENDING reading .height(130.dp),
            // PENDING reading horizontalArrangement = Arrangement.spacedBy(10.dp),
            // PENDING reading verticalArrangement = Arrangement.spacedBy(10.dp)
        // PENDING reading ) {
            // PENDING reading itemsIndexed(uniqueList) { index, data ->
                // PENDING reading val colors =
                    // PENDING reading utils.color_popup_highlight[index % utils.color_popup_highlight.size]

                // PENDING reading TopicItem(data, colors)
            // PENDING reading }
        // PENDING reading }
    // PENDING reading } else {
        // PENDING reading if (uniqueList.isNotEmpty()) {
            // PENDING reading FlowRow(
                // PENDING reading horizontalArrangement = Arrangement.Start,
                // PENDING reading verticalArrangement = Arrangement.Top,
            // PENDING reading ) {
                // PENDING reading uniqueList.forEachIndexed { index, searchbyTopic ->
                    // PENDING reading Box(
                        // PENDING reading modifier = Modifier
                            // PENDING reading .padding(5.dp)
                            // PENDING reading .clip(RoundedCornerShape(10.dp))
                            // PENDING reading .shadow(0.dp)
                            // PENDING reading .border(
                                // PENDING reading 1.dp,
                                // PENDING reading if (darkTheme) Color.White else Color(
                                    // PENDING reading android.graphics.Color.parseColor(
                                        // PENDING reading theme
                                    // PENDING reading )
                                // PENDING reading ),
                                // PENDING reading RoundedCornerShape(10.dp)
                            // PENDING reading )
                            // PENDING reading .clickable {
                                // PENDING reading selectedTopciDetails =
                                    // PENDING reading selectTopic(
                                        // PENDING reading searchbyTopic.category_Name,
                                        // PENDING reading theme ?: "#000000"
                                    // PENDING reading )
                                // PENDING reading searchByTopicCategoryId.value = searchbyTopic.category_Id
                                // PENDING reading // Setting -1 resets any book filter so the chosen topic is
                                // PENDING reading // searched across all books.
                                // PENDING reading booknum_for_search = -1
                            // PENDING reading }

                    // PENDING reading ) {
                        // PENDING reading Text(
                            // PENDING reading text = searchbyTopic.category_Name.replace("-", " "),
                            // PENDING reading modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                            // PENDING reading color = if (darkTheme) Color.White else Color.Black,
                            // PENDING reading fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                            // PENDING reading fontWeight = FontWeight.Bold
                        // PENDING reading )
                    // PENDING reading }
                // PENDING reading }
            // PENDING reading }
        // PENDING reading }

    // PENDING reading }
// PENDING reading }

// PENDING reading @Composable
// PENDING reading fun TopicItem(searchbyTopic: searchbyTopic, color: String) {
    // PENDING reading // The colour string must be something parseColor accepts, such as "#RRGGBB", or composition
    // PENDING reading // throws.
    // PENDING reading var colorBG = Color(android.graphics.Color.parseColor(color))
    // PENDING reading Box(
        // PENDING reading modifier = Modifier
            // PENDING reading .clickable {
                // PENDING reading selectedTopciDetails =
                    // PENDING reading selectTopic(
                        // PENDING reading searchbyTopic.category_Name,
                        // PENDING reading color
                    // PENDING reading )

                // PENDING reading searchByTopicCategoryId.value = searchbyTopic.category_Id

                // PENDING reading booknum_for_search = -1


            // PENDING reading }
            // PENDING reading .height(45.dp)
            // PENDING reading .width(150.dp)
            // PENDING reading .clip(RoundedCornerShape(9.dp))
            // PENDING reading .background(Brush.horizontalGradient(listOf(colorBG, colorBG.copy(0.9f))))
            // PENDING reading .padding(10.dp)

    // PENDING reading ) {
        // PENDING reading Text(
            // PENDING reading text = searchbyTopic.category_Name.replace("-", " "),
            // PENDING reading modifier = Modifier
                // PENDING reading .align(Alignment.CenterStart)
                // PENDING reading .padding(start = 5.dp),
            // PENDING reading color = Color.White,
            // PENDING reading fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
            // PENDING reading fontWeight = FontWeight(1000)
        // PENDING reading )
    // PENDING reading }
// PENDING reading }

// PENDING reading @Composable
// PENDING reading fun searchByTopicShimmerLoader(mainActivity: MainActivity) {
    // PENDING reading if (utils.APPTHEME != 8) {
        // PENDING reading LazyHorizontalGrid(
            // PENDING reading rows = GridCells.Fixed(2),
            // PENDING reading modifier = Modifier
                // PENDING reading .height(130.dp),
            // PENDING reading horizontalArrangement = Arrangement.spacedBy(10.dp),
            // PENDING reading verticalArrangement = Arrangement.spacedBy(10.dp)
        // PENDING reading ) {
            // PENDING reading // A fixed 15 placeholders fill the two-row grid while real data loads; the count does
            // PENDING reading // not depend on the data.
            // PENDING reading items(15) {
                // PENDING reading ShimmerListItem(
                    // PENDING reading isLoading = true,
                    // PENDING reading modifier = Modifier
                        // PENDING reading .padding(10.dp)
                        // PENDING reading .height(45.dp)
                        // PENDING reading .width(150.dp)
                        // PENDING reading .clip(RoundedCornerShape(topEnd = 9.dp, bottomEnd = 9.dp)),
                    // PENDING reading contentAfterLoading = {}
                // PENDING reading )
            // PENDING reading }
        // PENDING reading }

    // PENDING reading } else {
        // PENDING reading LinearProgressIndicator(
            // PENDING reading modifier = Modifier
                // PENDING reading .padding(10.dp)
                // PENDING reading .fillMaxWidth(),
            // PENDING reading color = Color(
                // PENDING reading android.graphics.Color.parseColor(
                    // PENDING reading utils.sharedHelper.getString(
                        // PENDING reading mainActivity,
                        // PENDING reading utils.theme
                    // PENDING reading )
                // PENDING reading )
            // PENDING reading ),
            // PENDING reading backgroundColor = Color.White,

            // PENDING reading )
    // PENDING reading }
// PENDING reading }

// PENDING reading fun searchByTopicLogic(
    // PENDING reading mainActivity: MainActivity,
    // PENDING reading searcgbytopicLoader: MutableState<Boolean>,
    // PENDING reading scope: CoroutineScope
// PENDING reading ) {
    // PENDING reading scope.launch {
        // PENDING reading // Runs once per process: after a successful load the shared list is non-empty and later
        // PENDING reading // calls return without touching the loader flag. If every topic is filtered out, the list
        // PENDING reading // stays empty and the file is parsed again on each call.
        // PENDING reading if (searchByTopicdata.isNotEmpty()) return@launch
        // PENDING reading withContext(Dispatchers.Main) {
            // PENDING reading searcgbytopicLoader.value = true
        // PENDING reading }
        // PENDING reading try {
            // PENDING reading withContext(Dispatchers.IO) {
                // PENDING reading val jsonData =
                    // PENDING reading readJsonFromAssets(mainActivity, "JSON/dailyVerse.json")
                // PENDING reading val gson =
                    // PENDING reading GsonBuilder().create()
                // PENDING reading val offsetList =
                    // PENDING reading gson.fromJson(
                        // PENDING reading jsonData,
                        // PENDING reading Array<searchbyTopic>::class.java
                    // PENDING reading ).toList()

                // PENDING reading val availableOffsetList = arrayListOf<searchbyTopic>()

                // PENDING reading // keep only topics whose verse exists and has content
                // PENDING reading offsetList.forEach { data ->
                    // PENDING reading val isVaialable = collectionofverse.find { item ->
                        // PENDING reading item.book_num == data.book_Id &&
                                // PENDING reading item.chapter_num == data.chapter &&
                                // PENDING reading item.verse_num == data.verse.toInt()
                    // PENDING reading }?.content.isNullOrEmpty().not()
                    // PENDING reading if (isVaialable) {
                        // PENDING reading availableOffsetList.add(data)
                    // PENDING reading }
                // PENDING reading }

                // PENDING reading // The shared list is read by composables, so it is changed and the flag cleared on
                // PENDING reading // the main thread, after all filtering is done.
                // PENDING reading withContext(Dispatchers.Main) {
                    // PENDING reading searchByTopicdata.addAll(availableOffsetList)
                    // PENDING reading searcgbytopicLoader.value = false
                // PENDING reading }
            // PENDING reading }
        // PENDING reading } catch (e: java.lang.Exception) {
            // PENDING reading // This catch runs in the launching scope's context, not on the IO dispatcher, so the
            // PENDING reading // flag is written from whatever dispatcher the scope uses.
            // PENDING reading searcgbytopicLoader.value = false
            // PENDING reading e.printStackTrace()
        // PENDING reading }

    // PENDING reading }
// PENDING reading }


// PENDING reading fun chapterTitlename(
    // PENDING reading mainActivity: MainActivity
// PENDING reading ) {
    // PENDING reading try {

        // PENDING reading val jsonData = readJsonFromAssets(mainActivity, "JSON/ChapterTitle.json")
        // PENDING reading val gson = GsonBuilder().create()
        // PENDING reading val offsetList = gson.fromJson(jsonData, Array<GroupModel>::class.java).toList()
        // PENDING reading // Appends without clearing, so calling this twice duplicates every title; a parse failure
        // PENDING reading // leaves the list unchanged.
        // PENDING reading chapterTitlename.addAll(offsetList)
    // PENDING reading } catch (e: Exception) {
        // PENDING reading e.printStackTrace()
    // PENDING reading }


// PENDING reading }


fun getCountOfDays(createdDateString: String?, expireDateString: String?, pattern: String?): Long {
    val sdf =
        SimpleDateFormat(pattern, Locale.ENGLISH)
    var createdConvertedDate: Date? = null
    var expireCovertedDate: Date? = null
    try {
        createdConvertedDate = sdf.parse(createdDateString!!)
        expireCovertedDate = sdf.parse(expireDateString!!)

    } catch (e: Exception) {
        e.printStackTrace()
    }

    // If either parse failed above, the matching date stays null and this line throws a
    // NullPointerException rather than returning a count.
    val diff = expireCovertedDate!!.time - createdConvertedDate!!.time
    // Whole days by integer division, truncated toward zero: a 36-hour gap gives 86,400,000 * 1.5
    // / 86,400,000 = 1. A negative gap gives a negative count.
    return diff / (24 * 60 * 60 * 1000)
}

@Throws(
    IOException::class
)
fun firebaseEvent(mainActivity: MainActivity) {
    var assets = mainActivity.assets
    var pathList = assets.list("")
    // With no asset listing the field is sent as an empty string rather than omitted.
    var pathName = pathList?.joinToString(",") ?: ""
    var databasePathList = assets.list("database")
    // Null when the database folder cannot be listed; it is then reported as "false" below.
    var isBibleDatabaseAvailable = databasePathList?.contains("bible.db")
    val bundle = Bundle()
    bundle.putString("APPNAME", mainActivity.getString(R.string.app_name))
    bundle.putString("PACKAGENAME", "com.velrovan.thaiholybible")
    bundle.putString("ASSETPATHFILELIST", pathName)
    bundle.putString(
        "DEVICEID",
        if (utils.GetDevice_UDID(mainActivity) != null) utils.GetDevice_UDID(mainActivity) else ""
    )
    bundle.putString("TIMSTAMP", System.currentTimeMillis().toString())
    bundle.putString("DATABASE_ISAVILABLE", if (isBibleDatabaseAvailable != null) isBibleDatabaseAvailable.toString() else "false")
    bundle.putString("DEVICE_OS_VERSION", Build.VERSION.RELEASE)
    bundle.putString("DEVICEMODEL", Build.MODEL)
    bundle.putString("DEVICE_RAM_SIZE", utils.getDeviceRamSize(mainActivity).toString())

    FirebaseAnalytics.getInstance(mainActivity).logEvent("bible_basic_crash", bundle)
}

fun dataConnectionCheck(mainActivity: MainActivity, dbLoadCheck: () -> Unit) {
    try {
        dbLoadCheck()
    } catch (e: Exception) {
        // Only a corrupt-database failure wipes app data; the message is matched in the whole
        // trace text, so a cause nested deeper in the chain still counts.
        if (e.stackTraceToString().contains("file is not a database")) {
            mainActivity.runOnUiThread {
                Toast.makeText(
                    mainActivity,
                    "Something went wrong, please reopen the " + mainActivity.resources.getString(
                        R.string.app_name
                    ) + " app",
                    Toast.LENGTH_LONG
                ).show()
            }
            e.printStackTrace()
            (mainActivity.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)!!.clearApplicationUserData()
        } else {
            e.printStackTrace()
        }
    }

}
