/*
 * Emits one dropdown row per entry in utils.state_array, drawn by StateDropItem, whose click
 * passes that index and the shared state holders to StateDropSelect.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

//class for State drop down content
class StateDropContent(
    private val cityLoader : MutableState<Boolean>,
    private val cityText : MutableState<String>,
    private val mainActivity : MainActivity,
    private val stateText : MutableState<String>,
    private val stateExp : MutableState<Boolean>,
    private  val thems : Long) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Loops over indices because both helpers take the position i rather than the state value.
        for (i in utils.state_array.indices) {
            DropdownMenuItem(onClick = {
                StateDropSelect(cityLoader,cityText,i,mainActivity,stateText,stateExp)()
            }) {
                // Passes this, the menu item's row scope, so the item draws inside that row.
                StateDropItem(
                    i, thems,mainActivity
                )(this)
            }
        }
    }
}
