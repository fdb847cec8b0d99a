/*
 * Function object returning its integer argument unchanged, so 4 maps to 4.
 */
package com.velrovan.thaiholybible.view

internal object BookshowpopsheetFirstIdentity : (Int) -> Int {
    override fun invoke(p1: Int): Int = p1
}
