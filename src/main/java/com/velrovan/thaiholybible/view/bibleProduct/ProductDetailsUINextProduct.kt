/*
 * Increments shared indexProduct so lookups select the next listContent entry.
 */
package com.velrovan.thaiholybible.view.bibleProduct

object ProductDetailsUINextProduct : () -> Unit {
    override fun invoke() {
        indexProduct.value++
    }
}
