/*
 * Runs the supplied download action only when the permission result is granted.
 */
package com.velrovan.thaiholybible.view.praises

import kotlinx.coroutines.Job

class PermissionGrantedCallback(private val downloadImage: () -> Job): (Boolean) -> Unit{
    override fun invoke(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            downloadImage()
        }
    }
}
