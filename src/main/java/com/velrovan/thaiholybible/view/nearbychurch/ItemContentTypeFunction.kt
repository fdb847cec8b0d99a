/*
 * Reads items[index], which throws if the index is out of range, and returns null for every valid
 * index.
 */
package com.velrovan.thaiholybible.view.nearbychurch

class ItemContentTypeFunction(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = items[index]?.let { item -> null }
}
