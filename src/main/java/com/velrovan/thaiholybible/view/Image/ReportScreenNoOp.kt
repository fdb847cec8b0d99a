/*
 * Supplies an empty callback wherever a () -> Unit handler is required.
 */
package com.velrovan.thaiholybible.view.image

object ReportScreenNoOp : () -> Unit {
    override fun invoke() {}
}
