/*
 * Holds the home screen's shared menu state as module-level flows and a Compose state, along with
 * small helpers for starting the reading screen. Each menu flow starts in its loading state with
 * an empty list. When its entries arrive, the flow is replaced whole by a new data class copy, so
 * collectors always see one consistent snapshot. readingScreenState drives the load sequence one
 * step at a time, and the chapter titles load only while their collection is still empty.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.SettingEntitys
import com.velrovan.thaiholybible.view.chapterTitlename
import kotlinx.coroutines.flow.MutableStateFlow

/** The verse actions of the reading screen (share, copy, bookmark, notes ...). */
data class BottomMenuList(
    val loading: Boolean = true,
    val menuList: List<bottompopup> = emptyList(),
    val showError: Boolean = false
)

/** The module sheet's tiles. */
data class ModuleMenuList(
    val loading: Boolean = true,
    val menuList: List<SettingEntitys> = emptyList(),
    val loaded: Boolean = false
)

/** The navigation drawer's entries. */
data class NavBarMenuListState(
    val loading: Boolean = true,
    val menuList: List<NavBarSubList> = emptyList(),
    val loaded: Boolean = false
)

/** Which sign-in prompt the home screen asks for. */
enum class LoginCreatentialAskCompoent { None, PrayerRequest }

/**
 * These are module-level and internal, so every screen in the module shares one instance of each
 * flow for as long as the process lives.
 */
internal val _iconsSetting = MutableStateFlow(SettingMenusState())
internal val _listofbottompopup = MutableStateFlow(BottomMenuList())
internal val _loadModuleMenuList = MutableStateFlow(ModuleMenuList())
internal val _navBarMenuList = MutableStateFlow(NavBarMenuListState())

/**
 * Where the reading screen's load sequence stands (homeViewmodel.ReadingScreenDataStoreINQueue).
 * It is state: each change relaunches the screen's load effect, which takes the next step.
 */
var readingScreenState by mutableStateOf(ReadingScreenDataState.OTHERS)

/** Loads the chapter titles (assets JSON/ChapterTitle.json) once. */
fun readingScreenChapterJob(mainActivity: MainActivity) {
    // The isEmpty check turns repeat calls into no-ops once the titles are loaded.
    if (chapterTitlename.isEmpty()) chapterTitlename(mainActivity)
}

/** Publishes the verse actions. */
suspend fun bottomMenuJob(mainActivity: MainActivity) = loadBottomMenu(mainActivity)

/** The testament page the book pager shows: 0 the Old, 1 the New. */
@OptIn(ExperimentalPagerApi::class)
fun currentTestament(pagerState: PagerState): Int = pagerState.currentPage
