/*
 * Dismiss callback for verse contents; calling it has no effect.
 */
package com.velrovan.thaiholybible.view

val VersContentsDismiss: () -> Unit = {

}
