package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity

/**
 * Stops the auto slide and calls delayremove before switching the bottom navigation to the index
 * content.
 */
private object ThemesixIndexEveryCharClickable : DropdownClickable {
    override fun clickable() {
        cancelAutoSlideIndex()
        delayremove()
        MainActivity.mainActivity.selectedIndexOfBottomNavItem = MainActivity.showindexContent
    }
}
