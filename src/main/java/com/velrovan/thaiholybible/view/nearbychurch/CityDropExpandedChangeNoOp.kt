/*
 * Expanded-change callback for the city dropdown that ignores every value.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object CityDropExpandedChangeNoOp : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }
