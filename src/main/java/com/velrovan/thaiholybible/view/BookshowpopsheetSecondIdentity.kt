/*
 * Function object returning its integer argument unchanged, so 9 maps to 9.
 */
package com.velrovan.thaiholybible.view

internal object BookshowpopsheetSecondIdentity : (Int) -> Int {
    override fun invoke(p1: Int): Int = p1
}
