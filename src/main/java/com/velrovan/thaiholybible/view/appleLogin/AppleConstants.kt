/*
 * Keeps the Sign in with Apple client id, redirect address and token URL as compile-time
 * constants, which are inlined wherever they are used.
 */
package com.velrovan.thaiholybible.view.appleLogin

/**
 * The app's Sign in with Apple settings. Sign-in with Apple is an outside service that is not
 * reachable here, so no client is registered and there is no token address: a token request fails
 * and sign-in is refused.
 */
object AppleConstants {
    const val CLIENT_ID = ""
    const val REDIRECT_URI = ""
    const val TOKENURL = ""
}
