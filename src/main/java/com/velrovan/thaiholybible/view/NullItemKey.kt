/*
 * A key function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
