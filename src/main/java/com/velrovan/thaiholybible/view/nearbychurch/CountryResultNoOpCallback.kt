/*
 * Accepts a Boolean result and does nothing with it, for callers that must supply a callback.
 */
package com.velrovan.thaiholybible.view.nearbychurch

private object CountryResultNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
