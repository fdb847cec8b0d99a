/*
 * Turns a per-item key function into an index lookup by applying it to items[index].
 */
package com.velrovan.thaiholybible.view

import kotlin.jvm.functions.Function1

class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
