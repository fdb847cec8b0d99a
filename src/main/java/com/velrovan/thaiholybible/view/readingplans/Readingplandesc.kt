/*
 * Keeps top-level mutable state for the reading-plan description screen and an entry composable
 * that hands the screen's UI to CustomShare. Only values held in mutableStateOf, including the
 * delegated content, trigger recomposition when changed; the plain Int, String and list variables
 * do not. getplandayactivity_details_obj must be assigned before any read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import java.util.Calendar

// Shared state for the reading-plan description screen.
var relatedplanonetime = 0
var apiOneTimeRun = 0
var onetimevalueassignforday = 0
var currentday = 0
var booknum = 0
var chapternum = 0
var versereaderindex = 0
/**
 * Both timestamps are taken once, when these top-level properties are initialized, not on each
 * visit to the screen.
 */
var update_timepstamp = Calendar.getInstance().timeInMillis
var reminderTimeStamp = Calendar.getInstance().timeInMillis
var versenum = ""
var openalert = mutableStateOf(false)

var content: String by mutableStateOf("")
var relatedplanslist = arrayListOf<String>()
var relatedplansapi = arrayListOf<Data>()
var hourvalue = mutableStateOf(0)
var minitesvalue = mutableStateOf(0)
var notificationdesign = mutableStateOf(false)
var beforestartplanpopup = mutableStateOf(false)
lateinit var getplandayactivity_details_obj: List<planday_activity>

// Wraps the reading-plan description UI in the share frame.
@Composable
fun readingplandesc(mainActivity: MainActivity,navController: NavHostController) {

    // The UI goes in as a lambda, so it is composed only where CustomShare invokes it.
    CustomShare(bitmaptest, null, contenttest, {
        readingplandescUI(mainActivity, navController)
    }, mainActivity)
}
