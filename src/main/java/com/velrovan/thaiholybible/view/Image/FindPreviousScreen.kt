/*
 * Stores a route string in the shared findPrevious_Screen for later back handling to read.
 */
package com.velrovan.thaiholybible.view.image

// The route of the screen that opened the current page (images, wallpapers, privacy, terms), kept
// for the screens that go back to it. Written by their routes; the images area reads it.
fun setFindPrevious_Screen(route: String) {
    findPrevious_Screen = route
}
