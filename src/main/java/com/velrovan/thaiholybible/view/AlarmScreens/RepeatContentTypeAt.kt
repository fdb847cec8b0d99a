/*
 * Turns a per-day content-type function into an index lookup by reading items at that index.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class RepeatContentTypeAt(
    val contentType: Function1<dayEnable, Any?>,
    val items: List<dayEnable>
) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])

}
