/*
 * A stateless callback that only sets the shared delete flag to true.
 */
package com.velrovan.thaiholybible.view

internal object SetDeleteTrue : Function0<Unit> {
    override fun invoke() {
        delete.value = true
    }
}
