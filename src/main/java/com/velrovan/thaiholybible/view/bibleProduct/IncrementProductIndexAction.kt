/*
 * Advances the shared indexProduct state forward by one product position.
 */
package com.velrovan.thaiholybible.view.bibleProduct

val IncrementProductIndexAction: () -> Unit = { indexProduct.value++ }
