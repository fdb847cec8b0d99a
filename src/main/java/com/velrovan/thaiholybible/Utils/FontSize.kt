/*
 * Switches the shared size table in utils from phone to tablet values. On a tablet, every sizeXtoY
 * field is overwritten with its Y value. Because the fields are shared, a view that reads them
 * before this call runs gets phone sizes. Nothing here sets them back, so calling it twice gives
 * the same result.
 */
package com.velrovan.thaiholybible.Utils

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

/**
 * Sizes named sizeXtoY start at the phone size X; on a tablet each one takes its tablet size Y.
 */
fun fontSize(mainActivity: MainActivity) {
    // On a phone it returns before any write, so every field keeps the value it already held. For
    // example, size15to17 stays at 15 unless other code changed it.
    if (!utils.isTabDevice(mainActivity)) return
    utils.size280to360 = 360
    utils.size220to260 = 260
    utils.size15to17 = 17
    utils.size200to250 = 250
    utils.size50to65 = 65
    utils.size15to25 = 25
    utils.size45to55 = 55
    utils.size65to90 = 90
    utils.size70to80 = 80
    utils.size70to95 = 95
    utils.size300to500 = 500
    utils.size40to70 = 70
    utils.size215to315 = 315
    utils.size220to320 = 320
    utils.size110to280 = 280
    utils.size10to100 = 100
    utils.size240to340 = 340
    utils.size250to350 = 350
    utils.size30to50 = 50
    utils.size150to250 = 250
    utils.size90to150 = 150
    utils.size150to180 = 180
    utils.size125to180 = 180
    utils.size300to400 = 400
    utils.size50to60 = 60
    utils.size160to330 = 330
    utils.size200to400 = 400
    utils.size90to110 = 110
    utils.size20to25 = 25
    utils.size13to23 = 23
    utils.size20to40 = 40
    utils.size10to30 = 30
    utils.size18to23 = 23
    utils.size100to200 = 200
    utils.size17to22 = 22
    utils.size20to30 = 30
    utils.size5to10 = 10
    utils.size16to21 = 21
    utils.size200to300 = 300
    utils.size12to17 = 17
    utils.size150to200 = 200
    utils.size9to14 = 14
    utils.size10to20 = 20
    utils.size10to15 = 15
    utils.size30to35 = 35
    utils.size15to20 = 20
    utils.size25to30 = 30
    utils.size250to600 = 600
}
