/*
 * Turns a key function of (index, item) into one of index only: index i returns key(i, items[i]),
 * and an out-of-range index throws.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class ItemsIndexedKeyLambda(
    private val key: kotlin.jvm.functions.Function2<kotlin.Int, kotlin.Any?, kotlin.Any?>,
    private val items: kotlin.collections.List<kotlin.Any?>,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(index: kotlin.Int): Any? {
        return key(index, items[index])
    }

}
