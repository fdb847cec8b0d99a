package com.velrovan.thaiholybible.view.Popularverse

/** True while the popular verse categories must load again when next shown. */

var refresh_for_popular_verse: Boolean = true
