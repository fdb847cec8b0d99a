/*
 * Decrements shared indexProduct so lookups select the previous listContent entry.
 */
package com.velrovan.thaiholybible.view.bibleProduct

object ProductDetailsUIPreviousProduct : () -> Unit {
    override fun invoke() {
        indexProduct.value--
    }
}
