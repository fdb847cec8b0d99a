/*
 * Shared action that closes the music sheet by clearing musicSheetOpen.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

val CloseMusicSheetAction: () -> Unit = {
    musicSheetOpen = false
}
