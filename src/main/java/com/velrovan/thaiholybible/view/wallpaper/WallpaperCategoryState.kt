/*
 * Shared wallpaper-category state: a counter and the loaded category list.
 */
package com.velrovan.thaiholybible.view.wallpaper

import com.velrovan.thaiholybible.model.imagecatData

var oneTimeApiCall = 0

var wallpapercategorydatas: ArrayList<imagecatData> = ArrayList()
