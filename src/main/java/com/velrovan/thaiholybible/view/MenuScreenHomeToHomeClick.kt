/*
 * A click handler, usable as a plain () -> Unit, that moves from the menu screen to a chosen
 * chapter on the home screen. On invoke it writes the reading position through sharedHelper,
 * clears counter and the book-list popup, and shows a loader. After half a second it navigates
 * back home. All the preference writes are issued before the navigation coroutine is launched.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.chapternum
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.tts_currentverse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Index is the chapter that gets stored. The book number comes from booknumber, not from a
 * constructor argument.
 */
class MenuScreenHomeToHomeClick(private   val mainActivity: MainActivity,
                                private var index: Int, private var counter: MutableState<Boolean>,
                                private var scope: CoroutineScope, private val menuscreen_to_home_loader: MutableState<Boolean>, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {

        sharedHelper.putInt(mainActivity,tts_currentverse,0)
        sharedHelper.putBoolean(mainActivity,"onetimeshowhomescreen",true)
        sharedHelper.putInt(mainActivity, chapternum,index)
        sharedHelper.putInt(mainActivity, booknum_key, booknumber)
        sharedHelper.putInt(mainActivity, chapternum,index)
        counter.value = false
        // The popup's targetState change is launched on scope, so it is not set directly inside
        // the click handler.
        scope.launch {
            bookListPopup_MenuScreenHome.targetState = false
        }


        // The loader flag is raised before the delay, so it stays visible for the 500 ms wait.
        // This class never sets it back to false.
        menuscreen_to_home_loader.value = true

        // Once withContext returns, the coroutine resumes on scope's own dispatcher. Navigation
        // therefore runs there, not on the IO pool.
        scope.launch {
            withContext(Dispatchers.IO) {
                delay(500) // 1. Add the artificial 500 mil sec delay
            }
            // 2. Navigate to the Home Screen
            navController.navigateBackToHomeScreen()
        }

    }
}
