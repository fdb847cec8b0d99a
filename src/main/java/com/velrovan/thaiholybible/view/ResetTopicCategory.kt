/*
 * Each invocation sets the shared searchByTopicCategoryId back to -1.
 */
package com.velrovan.thaiholybible.view

internal object ResetTopicCategory : (() -> Unit) {
    override fun invoke() {
        searchByTopicCategoryId.value = -1
    }
}
