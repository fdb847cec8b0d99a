/*
 * An empty lambda: calling it has no effect and returns Unit.
 */
package com.velrovan.thaiholybible.view

val DeleteNoteOnDismiss = {
}
