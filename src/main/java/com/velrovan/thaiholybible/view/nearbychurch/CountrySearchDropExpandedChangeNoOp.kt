/*
 * Expanded-change callback for the country dropdown that ignores its argument.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object CountrySearchDropExpandedChangeNoOp : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }
