/*
 * Does nothing when invoked; a no-argument callback object.
 */
package com.velrovan.thaiholybible.view

object OnboardingLoader : () -> Unit  {
    override fun invoke() {
    }
}
