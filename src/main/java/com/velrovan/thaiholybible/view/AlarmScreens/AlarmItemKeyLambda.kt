/*
 * Returns the key function's result for the item at that index; null index throws.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class AlarmItemKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int?, Any?> {
    override fun invoke(index: Int?): Any? = this.key.invoke(items[index!!])
}
