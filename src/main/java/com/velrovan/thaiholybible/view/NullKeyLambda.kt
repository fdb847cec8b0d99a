/*
 * A function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view

class NullKeyLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
