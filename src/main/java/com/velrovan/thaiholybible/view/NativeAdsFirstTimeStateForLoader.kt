/*
 * Names three loader states, declared in order: FirstTime, Loading, Stop.
 */
package com.velrovan.thaiholybible.view

enum class NativeAdsFirstTimeStateForLoader{
    FirstTime,
    Loading,
    Stop
}
