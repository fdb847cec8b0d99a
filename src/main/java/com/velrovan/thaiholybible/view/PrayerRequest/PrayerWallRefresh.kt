package com.velrovan.thaiholybible.view.PrayerRequest

/** True while the prayer wall must load its requests again when next shown. */
var refresh_for_prayerrequest_view = true

/** Makes the prayer wall and my prayers load again (after a sign-in change or a new post). */
fun MyFunction() {
    refresh_for_prayerrequest_view = true
}
