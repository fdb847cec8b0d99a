/*
 * Function object that calls setExpanded with false on the held expanded state.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState

class SetExpandedFalse(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() = setExpanded(expanded, false)

}
