/*
 * Key function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view.home

internal object ItemsNullKey : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
