/*
 * Computes a key for an index by passing it and its item to key.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

class ReportOptionsKeyLambda<T>(
    private val key: Function2<Int, T, Any>,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
