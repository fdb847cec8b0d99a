/*
 * A do-nothing callback for places that need a () -> Unit action.
 */
package com.velrovan.thaiholybible.view.readingplans

object CompletedPlansEmptyAction : () -> Unit {

    override fun invoke() {


    }

}
