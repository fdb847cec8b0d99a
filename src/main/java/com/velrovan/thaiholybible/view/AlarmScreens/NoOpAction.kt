/*
 * An empty callback that does nothing when it is invoked.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

val NoOpAction: () -> Unit = {}
