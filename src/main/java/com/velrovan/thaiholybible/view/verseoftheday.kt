/*
 * Loads Bible topic entries from a bundled JSON asset, keeps only those whose verse is present
 * with text, and shows one tappable chip or tile per category. Data moves one way.
 * searchByTopicLogic fills the shared searchByTopicdata list once, searchByTopicShimmerLoader
 * stands in while a caller-held flag is true, and searchByTopic then renders from the list. A tap
 * writes the shared selection state selectedTopciDetails, searchByTopicCategoryId and
 * booknum_for_search. utils.APPTHEME 8 gets bordered flow chips or a progress bar, and every other
 * value gets a two-row gradient grid or shimmer cells. The remaining helpers load chapter titles,
 * count days between dates, log an analytics event and react to database-open failures.
 */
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

/**
 * Shared topic cache. searchByTopicLogic appends to it on the main thread and skips loading
 * whenever it is already non-empty, so it is filled at most once per process unless a load fails.
 */
val searchByTopicdata = ArrayList<searchbyTopic>()

/**
 * Chapter title entries appended by chapterTitlename(); nothing in this file clears it, so each
 * call adds another full copy.
 */
val chapterTitlename = ArrayList<GroupModel>()



@OptIn(ExperimentalLayoutApi::class)
@Composable
fun searchByTopic(mainActivity: MainActivity) {
    val context = mainActivity as Context
    var darkTheme =
        utils.sharedHelper.getBoolean(context, utils.dark)
    var theme =
        utils.sharedHelper.getString(context, utils.theme)
    // distinctBy keeps the first entry for each category_Id, so three verses tagged with category
    // 4 produce a single chip that uses the first entry's name.
    var uniqueList =
        searchByTopicdata.distinctBy { it.category_Id }

    // Theme 8 uses wrapped, outlined chips; any other theme uses a fixed 130dp two-row grid that
    // scrolls sideways.
    if (utils.APPTHEME != 8) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .height(130.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Tile colors cycle through the palette by position: with 5 colors, the tile at index
            // 7 gets color 7 % 5 = 2.
            itemsIndexed(uniqueList) { index, data ->
                val colors =
                    utils.color_popup_highlight[index % utils.color_popup_highlight.size]

                TopicItem(data, colors)
            }
        }
    } else {
        // Only the flow branch checks for emptiness; the grid branch still takes its 130dp height
        // with no items.
        if (uniqueList.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // The chip border is white in dark mode; otherwise it is the stored theme string
                // parsed by parseColor.
                uniqueList.forEachIndexed { index, searchbyTopic ->
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .shadow(0.dp)
                            .border(
                                1.dp,
                                if (darkTheme) Color.White else Color(
                                    android.graphics.Color.parseColor(
                                        theme
                                    )
                                ),
                                RoundedCornerShape(10.dp)
                            )
                            .clickable {
                                // Tapping stores the topic selection, publishes its category id
                                // through the shared state, and sets booknum_for_search to -1; the
                                // selection's color falls back to black when no theme is stored.
                                selectedTopciDetails =
                                    selectTopic(
                                        searchbyTopic.category_Name,
                                        theme ?: "#000000"
                                    )
                                searchByTopicCategoryId.value = searchbyTopic.category_Id
                                booknum_for_search = -1
                            }

                    ) {
                        // Hyphens in category names become spaces for display, so "Love-and-Grace"
                        // shows as "Love and Grace".
                        Text(
                            text = searchbyTopic.category_Name.replace("-", " "),
                            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                            color = if (darkTheme) Color.White else Color.Black,
                            fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

    }
}

@Composable
fun TopicItem(searchbyTopic: searchbyTopic, color: String) {
    // color must be a string that parseColor accepts, such as "#RRGGBB"; the gradient fades from
    // that color to the same color at 0.9 alpha.
    var colorBG = Color(android.graphics.Color.parseColor(color))
    Box(
        modifier = Modifier
            .clickable {
                // Has the same effect as tapping a flow chip, except that the tile's palette color
                // is passed to selectTopic instead of the theme color.
                selectedTopciDetails =
                    selectTopic(
                        searchbyTopic.category_Name,
                        color
                    )

                searchByTopicCategoryId.value = searchbyTopic.category_Id

                booknum_for_search = -1


            }
            .height(45.dp)
            .width(150.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Brush.horizontalGradient(listOf(colorBG, colorBG.copy(0.9f))))
            .padding(10.dp)

    ) {
        // FontWeight(1000) is the heaviest weight Compose allows, since weights range from 1 to
        // 1000.
        Text(
            text = searchbyTopic.category_Name.replace("-", " "),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 5.dp),
            color = Color.White,
            fontFamily = FontFamily(androidx.compose.ui.text.font.Font(R.font.regular)),
            fontWeight = FontWeight(1000)
        )
    }
}

/**
 * Mirrors the layout searchByTopic will use. It shows 15 shimmer cells sized like real tiles in
 * the grid theme, and a linear bar tinted with the stored theme color for theme 8.
 */
@Composable
fun searchByTopicShimmerLoader(mainActivity: MainActivity) {
    if (utils.APPTHEME != 8) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .height(130.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(15) {
                ShimmerListItem(
                    isLoading = true,
                    modifier = Modifier
                        .padding(10.dp)
                        .height(45.dp)
                        .width(150.dp)
                        .clip(RoundedCornerShape(topEnd = 9.dp, bottomEnd = 9.dp)),
                    contentAfterLoading = {}
                )
            }
        }

    } else {
        LinearProgressIndicator(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            color = Color(
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity,
                        utils.theme
                    )
                )
            ),
            backgroundColor = Color.White,

            )
    }
}

/**
 * Runs in the given scope. It raises the loader flag on Main, reads, parses and filters the asset
 * on IO, then appends the results and lowers the flag on Main, so the shared list is only touched
 * on the main thread.
 */
fun searchByTopicLogic(
    mainActivity: MainActivity,
    searcgbytopicLoader: MutableState<Boolean>,
    scope: CoroutineScope
) {
    scope.launch {
        // The early return makes repeat calls cheap once topics are cached, and the flag is never
        // raised in that case.
        if (searchByTopicdata.isNotEmpty()) return@launch
        withContext(Dispatchers.Main) {
            searcgbytopicLoader.value = true
        }
        try {
            withContext(Dispatchers.IO) {
                val jsonData =
                    readJsonFromAssets(mainActivity, "JSON/dailyVerse.json")
                val gson =
                    GsonBuilder().create()
                val offsetList =
                    gson.fromJson(
                        jsonData,
                        Array<searchbyTopic>::class.java
                    ).toList()

                // A topic is kept only when collectionofverse holds a verse with the same book,
                // chapter and verse number and non-empty content, so topics should be loaded after
                // the verses. The search is linear for each topic.
                val availableOffsetList = arrayListOf<searchbyTopic>()

                // keep only topics whose verse exists and has content
                offsetList.forEach { data ->
                    val isVaialable = collectionofverse.find { item ->
                        item.book_num == data.book_Id &&
                                item.chapter_num == data.chapter &&
                                item.verse_num == data.verse.toInt()
                    }?.content.isNullOrEmpty().not()
                    if (isVaialable) {
                        availableOffsetList.add(data)
                    }
                }

                withContext(Dispatchers.Main) {
                    searchByTopicdata.addAll(availableOffsetList)
                    searcgbytopicLoader.value = false
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure, including a non-numeric verse string rejected by toInt, ends up here;
            // nothing is added, so the next call tries the whole load again.
            searcgbytopicLoader.value = false
            e.printStackTrace()
        }

    }
}


/**
 * Parses on the caller's thread; a read or parse error is printed and leaves the list unchanged.
 */
fun chapterTitlename(
    mainActivity: MainActivity
) {
    try {

        val jsonData = readJsonFromAssets(mainActivity, "JSON/ChapterTitle.json")
        val gson = GsonBuilder().create()
        val offsetList = gson.fromJson(jsonData, Array<GroupModel>::class.java).toList()
        chapterTitlename.addAll(offsetList)
    } catch (e: Exception) {
        e.printStackTrace()
    }


}


/**
 * Returns whole days from the created date to the expire date, both parsed with the same pattern.
 * Locale.ENGLISH keeps month and day names parseable on any device language.
 */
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

    val diff = expireCovertedDate!!.time - createdConvertedDate!!.time
    // Divides by 86,400,000 ms per day, and integer division truncates toward zero: 36 hours gives
    // 1, and an expiry 36 hours before creation gives -1.
    return diff / (24 * 60 * 60 * 1000)
}

@Throws(
    IOException::class
)
/**
 * Logs a "bible_basic_crash" analytics event describing the install and device: the top-level
 * asset names joined by commas, whether database/bible.db exists, device id, time, OS release,
 * model and RAM size. Asset listing can throw IOException, which the annotation passes on to the
 * caller.
 */
fun firebaseEvent(mainActivity: MainActivity) {
    var assets = mainActivity.assets
    var pathList = assets.list("")
    var pathName = pathList?.joinToString(",") ?: ""
    var databasePathList = assets.list("database")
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
    // A null asset listing for the database folder is reported as "false".
    bundle.putString("DATABASE_ISAVILABLE", if (isBibleDatabaseAvailable != null) isBibleDatabaseAvailable.toString() else "false")
    bundle.putString("DEVICE_OS_VERSION", Build.VERSION.RELEASE)
    bundle.putString("DEVICEMODEL", Build.MODEL)
    bundle.putString("DEVICE_RAM_SIZE", utils.getDeviceRamSize(mainActivity).toString())

    FirebaseAnalytics.getInstance(mainActivity).logEvent("bible_basic_crash", bundle)
}

/**
 * Runs the database access callback. Only an error whose stack trace text mentions "file is not a
 * database" triggers the toast and clearApplicationUserData, which erases the app's stored data;
 * any other exception is only printed.
 */
fun dataConnectionCheck(mainActivity: MainActivity, dbLoadCheck: () -> Unit) {
    try {
        dbLoadCheck()
    } catch (e: Exception) {
        // stackTraceToString includes the messages of chained causes, so the match also catches
        // that error when it is wrapped in another exception.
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
