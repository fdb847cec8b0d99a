/*
 * A lambda that switches the shared reading screen state to the subscription API call state.
 */
package com.velrovan.thaiholybible.view.home

val showSubscriptionApiCall = {
    readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
}
