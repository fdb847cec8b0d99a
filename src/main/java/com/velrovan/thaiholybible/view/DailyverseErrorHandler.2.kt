package com.velrovan.thaiholybible.view

/**
 * Error handler for retrieving a daily verse.
 *
 * @param onException The function to be called when an exception occurs while retrieving a daily verse.
 */
internal class DailyverseErrorHandler(private val onException: (Exception) -> Unit) :
    (Exception) -> Unit {
    /**
     * Invoked when an exception occurs while retrieving a daily verse.
     *
     * @param e The exception that occurred.
     */
    override fun invoke(e: Exception) {
        // The exception is passed through unchanged, so this wrapper can stand anywhere an
        // (Exception) -> Unit is expected.
        onException(e)
    }
}
