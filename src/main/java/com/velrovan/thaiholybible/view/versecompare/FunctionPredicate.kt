/*
 * Wraps a Kotlin boolean lambda as a java.util.function.Predicate, forwarding test to it.
 */
package com.velrovan.thaiholybible.view.versecompare

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean {
        return function(t)
    }
}
