/*
 * Dismiss callback for the selected-view alert; calling it does nothing.
 */
package com.velrovan.thaiholybible.view

val SelectedViewAlertDismiss: () -> Unit = {

}
