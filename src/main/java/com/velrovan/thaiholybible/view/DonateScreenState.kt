/*
 * Names four states a donation screen can be in.
 */
package com.velrovan.thaiholybible.view

enum class DonateScreenState {
    DonateHome,
    AboutBible,
    DonateWebview,
    Login,
}
