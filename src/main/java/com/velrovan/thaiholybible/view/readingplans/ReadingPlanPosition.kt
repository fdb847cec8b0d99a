package com.velrovan.thaiholybible.view.readingplans

/** The plan the reading screen follows in plan mode (utils.readingplanScreenHandler). */
var planId: String = ""

/** Index of the plan reading that the reading screen opens at. */
var versereaderindex: Int = 0

/**
 * 0 forces a fresh scroll state on the next composition; it is set to 1 right after that.
 */
var readingplanhomescreenLazyListStatereinitialize = 0
