/*
 * Starts the download action only when permission is granted; a denial is silently ignored.
 */
package com.velrovan.thaiholybible.view.Popularverse

import kotlinx.coroutines.Job

class PermissionResultHandler(
    private val downloadImage: () -> Job
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            downloadImage()
        }
    }
}
