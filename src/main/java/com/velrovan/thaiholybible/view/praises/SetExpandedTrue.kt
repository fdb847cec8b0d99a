/*
 * Function object that calls setExpanded with true on the held expanded state.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState

class SetExpandedTrue(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() = setExpanded(expanded, true)

}
