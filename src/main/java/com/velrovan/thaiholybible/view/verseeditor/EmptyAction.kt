/*
 * Defines a shared lambda that does nothing when called.
 */
package com.velrovan.thaiholybible.view.verseeditor

val emptyaction: () -> Unit = {

}
