/*
 * A no-argument lambda with an empty body, so invoking it does nothing.
 */
package com.velrovan.thaiholybible.view

val DeleteBookmarkOnDismiss = {

}
