/*
 * Runs a Job-returning download as a plain callback, ignoring the Job.
 */
package com.velrovan.thaiholybible.view.Popularverse

import kotlinx.coroutines.Job

class DownloadImageAction(
    private val downloadImage: () -> Job
) : () -> Unit {
    override fun invoke() {
        downloadImage()
    }
}
