/*
 * Moves the shared indexProduct state back by one product position.
 */
package com.velrovan.thaiholybible.view.bibleProduct

val DecrementProductIndexAction: () -> Unit = { indexProduct.value-- }
