/*
 * Returns null for any index, after reading that index's element from items.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

class ReportOptionsTypeLambda<T>(private val items: List<T>) :
    Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }

}
